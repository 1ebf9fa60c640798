package com.syrenor.bsr.apollobsrhospital;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app in its host (see README): the backend stand-in, then the manifest's launcher
 * activity under Robolectric, and prints the texts of the screen it shows. Not part of the test
 * suite; run it with -Dtest=AppStart.
 */
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        idle();
        System.out.println("Backend stand-in on http://127.0.0.1:" + backend.port() + "/");
        System.out.println("Screen " + launcher.getSimpleName() + ":");
        for (String text : texts(activity.getWindow().getDecorView())) {
            if (!text.isEmpty()) System.out.println("  " + text);
        }
    }
}
