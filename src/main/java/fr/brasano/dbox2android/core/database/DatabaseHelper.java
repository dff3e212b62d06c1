/*
 * Opens the app's SQLite database through ORMLite as one shared helper bound to the application
 * object, with one table per model class. The framework calls onCreate when no schema exists yet
 * and onUpgrade when the stored version is older than DATABASE_VERSION. onUpgrade drops every
 * table and then reuses onCreate, so an upgrade discards all stored rows instead of migrating
 * them.
 */
package fr.brasano.dbox2android.core.database;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import fr.brasano.dbox2android.core.DBox2Android;
import fr.brasano.dbox2android.core.model.Device;
import fr.brasano.dbox2android.core.model.PictureDevice;
import fr.brasano.dbox2android.core.model.PictureStudy;
import fr.brasano.dbox2android.core.model.Position;
import fr.brasano.dbox2android.core.model.Study;
import fr.brasano.dbox2android.core.model.VehicleType;

import java.sql.SQLException;

/** Database helper. */
public final class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /** Instance singleton. */
    public static final DatabaseHelper instance = new DatabaseHelper();

    private static final String DATABASE_NAME = "dbox2Android.db";
    /**
     * Raising this number makes the next open call onUpgrade, which wipes and recreates all six
     * tables.
     */
    private static final int DATABASE_VERSION = 35;

    private DatabaseHelper() {
        super(DBox2Android.Companion.getInstance(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(final SQLiteDatabase poDatabase, final ConnectionSource poConnectionSource) {
        try {
            // createTableIfNotExists skips tables already present, so running onCreate again, as
            // onUpgrade does, is harmless. The checked SQLException is wrapped because the
            // override cannot throw it.
            TableUtils.createTableIfNotExists(poConnectionSource, VehicleType.class);
            TableUtils.createTableIfNotExists(poConnectionSource, Position.class);
            TableUtils.createTableIfNotExists(poConnectionSource, PictureDevice.class);
            TableUtils.createTableIfNotExists(poConnectionSource, PictureStudy.class);
            TableUtils.createTableIfNotExists(poConnectionSource, Device.class);
            TableUtils.createTableIfNotExists(poConnectionSource, Study.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /** Update Database Version. */
    @Override
    public void onUpgrade(final SQLiteDatabase poDatabase, final ConnectionSource poConnectionSource,
                          final int piOldVersion, final int piNewVersion) {
        try {
            // dropAllTables
            TableUtils.dropTable(poConnectionSource, VehicleType.class, true);
            // The true flag ignores errors such as a missing table, so a partly created schema
            // still drops fully.
            TableUtils.dropTable(poConnectionSource, Position.class, true);
            TableUtils.dropTable(poConnectionSource, PictureDevice.class, true);
            TableUtils.dropTable(poConnectionSource, PictureStudy.class, true);
            TableUtils.dropTable(poConnectionSource, Device.class, true);
            TableUtils.dropTable(poConnectionSource, Study.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        // createTables
        onCreate(poDatabase, poConnectionSource);
    }
}
