package fr.brasano.dbox2android;

import fr.brasano.dbox2android.mvp.activity.DrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android does (Application, then the launcher activity from the manifest) with one DBox module
 * stand-in plugged in, and prints what the screen shows. Run: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Harness.attach(System.getProperty("dbox.serial", "DB2A0001"));
        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        Harness.settle(Long.getLong("dbox.settle", 6000L));
        for (String text : Harness.screen(activity)) {
            System.out.println(text);
        }
    }
}
