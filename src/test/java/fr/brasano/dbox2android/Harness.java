package fr.brasano.dbox2android;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.j256.ormlite.table.TableUtils;

import fr.brasano.dbox2android.core.database.DatabaseHelper;
import fr.brasano.dbox2android.core.model.Device;
import fr.brasano.dbox2android.core.model.PictureDevice;
import fr.brasano.dbox2android.core.model.PictureStudy;
import fr.brasano.dbox2android.core.model.Position;
import fr.brasano.dbox2android.core.model.Study;
import fr.brasano.dbox2android.core.model.VehicleType;

import org.robolectric.RuntimeEnvironment;

import java.sql.SQLException;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Does the host's part for the start command and the tests: plugs modules in, runs the main looper, reads the screen. */
public final class Harness {

    private Harness() {
    }

    /** DatabaseHelper is a static singleton whose database outlives each test's Application: tests start from empty tables. */
    public static void emptyTables() throws SQLException {
        for (Class<?> table : new Class<?>[] {Study.class, Device.class, Position.class, VehicleType.class, PictureDevice.class, PictureStudy.class}) {
            TableUtils.clearTable(DatabaseHelper.instance.getConnectionSource(), table);
        }
    }

    /** Registers the DBox module stand-in of this serial number as a USB device of vendor 1027, as Android's UsbManager reports a plugged module. */
    public static UsbDevice attach(String serial) {
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/" + serial, 1027, 24597, 0, 0, 0, "FTDI", "DBox", "1.0",
                new UsbConfiguration[0], serial, false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return serial;
                    }
                });
        UsbManager usbManager = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        shadowOf(usbManager).addOrUpdateUsbDevice(device, true);
        return device;
    }

    /** Removes the device from UsbManager's list, as unplugging does. */
    public static void detach(UsbDevice device) {
        UsbManager usbManager = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        shadowOf(usbManager).removeUsbDevice(device);
    }

    /** Runs the main looper while background work (RxJava io threads, timers) goes on, for the given time. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The action-bar title and subtitle, then every visible, non-empty text of the screen (of the top fragment in the content frame). */
    public static List<String> screen(AppCompatActivity activity) {
        List<String> texts = new ArrayList<>();
        texts.add(String.valueOf(activity.getSupportActionBar().getTitle()));
        texts.add(String.valueOf(activity.getSupportActionBar().getSubtitle()));
        collect(activity.findViewById(android.R.id.content), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Fragments are added on top of each other in the content frame: only the top one shows.
            int first = view.getId() == R.id.DrawerActivity_Content ? group.getChildCount() - 1 : 0;
            for (int i = Math.max(first, 0); i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
