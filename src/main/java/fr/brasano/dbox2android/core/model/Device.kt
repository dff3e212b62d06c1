/*
 * Stores a device record in the "devices" table through ORMLite and formats how long ago the
 * device last connected. Each device links to a position row that is refreshed on load, an
 * optional study, and a picture collection that is loaded with it. The nested DAO wraps one Dao
 * shared through its companion, which is taken from DatabaseHelper.instance on first use. The
 * picture field's initializer also reads that Dao, so the helper must be ready before any Device
 * is built. Serial-number lookups reload the study, and the state setters change the given device
 * and then write it back.
 */
package fr.brasano.dbox2android.core.model

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.ForeignCollection
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.field.ForeignCollectionField
import com.j256.ormlite.table.DatabaseTable
import fr.brasano.dbox2android.core.database.DatabaseHelper
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.io.Serializable
import java.sql.SQLException

@DatabaseTable(tableName = "devices")
data class Device(
    @DatabaseField(columnName = "serial_number_ft_device")
    var serialNumberFtDevice: String,
    @DatabaseField(columnName = "state")
    var state: DeviceState,
    @DatabaseField(
        columnName = "position",
        foreign = true,
        foreignAutoRefresh = true,
        canBeNull = false
    )
    var position: Position = Position(PositionEnum.UNKNOWN),
) : Serializable {
    companion object {
        private const val HINT_SECONDS = " sec "
        private const val HINT_MIN = " min "
        private const val HINT_HOUR = " H "
        private const val SLASH = " / "
        /**
         * These millisecond spans decide between the relative form and the plain date form in
         * lastConnectionToPhoneDateTimeString.
         */
        private const val MILLISECONDS_IN_ONE_DAY = 86400000
        private const val MILLISECONDS_IN_ONE_HOUR = 3600000
        private const val MILLISECONDS_IN_ONE_MINUTE = 60000
        private const val MAX_ACQUISITION_FILES_ALLOWED = 10
    }

    @DatabaseField(generatedId = true)
    var id: Int? = null

    @DatabaseField(columnName = "device_study", foreign = true)
    var study: Study? = null

    @DatabaseField(columnName = "device_is_plugged")
    var isPlugged: Boolean = false

    @DatabaseField(columnName = "device_last_connection_date_time")
    var lastConnectionDateTime: DateTime? = null

    var freeSpace: Long = 0L
    var percentFreeSpace: Double = 0.0
    var usedSpace: Long = 0L
    var totalSpace: Long = 0L
    var numFiles: Long = 0L
    var batteryPercent: Int = 0

    @DatabaseField(columnName = "serial_number")
    var serialNumberOfDevice: String = ""

    /**
     * Because the collection is eager, the pictures come in with the device. Before the device is
     * saved it starts as an empty collection bound to the column name, so it counts zero pictures.
     */
    @ForeignCollectionField(columnName = "device_pictures", eager = true)
    var pictureDevices: ForeignCollection<PictureDevice> =
        DeviceDao.dao.getEmptyForeignCollection("device_pictures")

    /**
     * ORMLite needs this no-argument constructor to build rows. It gives an empty serial, an
     * UNKNOWN state and a new UNKNOWN position.
     */
    constructor() : this("", DeviceState.UNKNOWN, Position(PositionEnum.UNKNOWN))

    fun countPictures(): Int {
        return pictureDevices?.size ?: 0
    }

    fun hasPictures(): Boolean {
        return pictureDevices?.isEmpty() == false
    }

    /**
     * A null date gives "". A connection 90 minutes ago gives a difference of 5,400,000 ms, shown
     * as "1 H 30 min ". One 45 seconds ago gives "45 sec ". Anything older than 24 hours prints
     * day / month / year with no zero padding.
     */
    val lastConnectionToPhoneDateTimeString: String
        get() {
            return if (lastConnectionDateTime != null) {
                if ((lastConnectionDateTime?.millis ?: 0) > DateTime.now().millis - MILLISECONDS_IN_ONE_DAY) {
                    // The elapsed milliseconds are read as a UTC instant after the epoch. Its
                    // hour, minute and second fields then act as parts of a duration, and using
                    // UTC keeps the local offset out of them. The span is under a day, so
                    // hourOfDay is enough.
                    val diff = DateTime(DateTime.now().millis - (lastConnectionDateTime?.millis ?: 0), DateTimeZone.UTC)
                    if (diff.millis < MILLISECONDS_IN_ONE_MINUTE) {
                        diff.secondOfMinute.toString() + HINT_SECONDS
                    } else if (diff.millis < MILLISECONDS_IN_ONE_HOUR) {
                        diff.minuteOfHour.toString() + HINT_MIN
                    } else {
                        diff.hourOfDay.toString() + HINT_HOUR + diff.minuteOfHour.toString() + HINT_MIN
                    }
                } else {
                    (lastConnectionDateTime?.dayOfMonth?.toString()).toString() + SLASH +
                            (lastConnectionDateTime?.monthOfYear?.toString()).toString() + SLASH +
                            (lastConnectionDateTime?.year?.toString()).toString()
                }
            } else ""
        }

    fun getNumberOfMaxAllowedAcquisitionFiles(): Number {
        return MAX_ACQUISITION_FILES_ALLOWED
    }

    class DeviceDao {
        companion object {
            /**
             * The companion holds one Dao shared by every DeviceDao instance.
             */
            var dao: Dao<Device, Int> = DatabaseHelper.instance.getDao(Device::class.java)
        }

        /**
         * createOrUpdate inserts a row when the id is new or absent and updates it otherwise. The
         * returned status tells which happened.
         */
        fun add(loDevice: Device): Dao.CreateOrUpdateStatus {
            return dao.createOrUpdate(loDevice)
        }

        fun delete(loDevice: Device): Int {
            return dao.delete(loDevice)
        }

        /**
         * Rows are deleted one at a time, one statement for each device.
         */
        fun removeAll() {
            for (device: Device? in queryForAll()) {
                dao.delete(device)
            }
        }

        fun queryForAll(): List<Device?> {
            return dao.queryForAll()
        }

        /**
         * Matches on the serial_number column, which is serialNumberOfDevice and not
         * serialNumberFtDevice. Returns the first match, or null if none.
         */
        @Throws(SQLException::class)
        fun queryForSerialNumber(
            psSerialNumber: String
        ): Device? {
            val loDevice = dao
                .queryBuilder()
                .where()
                .eq("serial_number", psSerialNumber)
                .queryForFirst()
            if (loDevice != null) {
                // The foreign study holds little more than its id, so it is reloaded in full. A
                // matched device with no study keeps a null study.
                loDevice.study = loDevice.study?.uid?.let { Study.StudyDao().queryForId(it) }
            }
            return loDevice
        }

        /**
         * Results are sorted by last connection in ascending order, oldest first.
         */
        fun queryForDevicesInStudy(piStudyId: Int): List<Device?> {
            return dao
                .queryBuilder()
                .orderBy("device_last_connection_date_time", true)
                .where()
                .eq("device_study", piStudyId).query()
        }

        /**
         * Matches serial_number_ft_device only within the current study. Returns null when there
         * is no current study or no matching row.
         */
        fun queryForDeviceInCurrentStudyBySerialNumber(psSerialNumber: String): Device? {
            if (Study.StudyDao().queryForCurrent() != null) {
                val lsIdCurrentStudy: Int? = Study.StudyDao().queryForCurrent()?.uid
                val loDevice = dao
                    .queryBuilder()
                    .where()
                    .eq("device_study", lsIdCurrentStudy)
                    .and()
                    .eq("serial_number_ft_device", psSerialNumber)
                    .queryForFirst()
                if (loDevice != null) {
                    return loDevice
                }
            }
            return null
        }

        fun update(loDevice: Device): Int {
            return dao.update(loDevice)
        }

        /**
         * Stamps the current time, saves it, and returns the same object so callers can keep using
         * it.
         */
        fun updateLastSeenDateTime(poDevice: Device): Device {
            poDevice.lastConnectionDateTime = DateTime.now()
            dao.update(poDevice)

            return poDevice
        }

        /**
         * The flag is set before the update so the stored row matches the object.
         */
        fun updateToPlugged(poDevice: Device) {
            poDevice.isPlugged = true
            dao.update(poDevice)
        }

        fun updateToUnplugged(poDevice: Device) {
            poDevice.isPlugged = false
            dao.update(poDevice)
        }
    }
}
