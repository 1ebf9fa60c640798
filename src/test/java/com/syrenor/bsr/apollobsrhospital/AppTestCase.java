package com.syrenor.bsr.apollobsrhospital;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrenor.bsr.apollobsrhospital.source.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Shared set-up of the app's tests: the backend stand-in on the port that server_url names, the
 * permissions a device user would grant, and the device paths the code names (its preferences
 * file and /sdcard) linked to Robolectric's own folders, as they are one place on a device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static Backend backend;
    protected Application app;
    protected SharedPreferences prefs;

    @Before
    public void setUpDevice() throws Exception {
        // PulsatorLayout and the progress spinner animate forever; frames run only when asked.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        if (backend == null) {
            backend = Backend.start(Uri.parse(app.getString(R.string.server_url)).getPort());
        }
        backend.reset();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        link("/data/data/" + app.getPackageName(), app.getDataDir());
        link("/sdcard", Environment.getExternalStorageDirectory());
        prefs = app.getSharedPreferences(app.getString(R.string.shared_pref_name), 0);
    }

    private static void link(String device_path, File host_dir) throws Exception {
        Path link = Paths.get(device_path);
        Files.createDirectories(link.getParent());
        Files.deleteIfExists(link);
        host_dir.mkdirs();
        Files.createSymbolicLink(link, host_dir.toPath());
    }

    /** Stores a signed-in user as SignInActivity does. */
    protected void signIn(String username, String mobile_number, String password) {
        prefs.edit().putString("Username", username).putString("Mobile_Number", mobile_number)
                .putString("Password", password).putBoolean("Login_Status", true).commit();
    }

    /**
     * Runs the main looper until the condition holds; background work (AsyncTask, Volley) is real.
     * The clock moves on too, so paused frames run: a window waiting for layout holds back the
     * replies posted to the main looper until its frame runs.
     */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text of the activity's TextView with this id. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first TextView under the view that shows this text, or null. */
    protected static TextView viewWithText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of every TextView on screen under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.getGlobalVisibleRect(new Rect())) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Opens the home screen for a signed-in user (Asha Rao, 9876543210) on the tab at this index. */
    protected MainActivity launchMain(int tab) {
        signIn("Asha Rao", "9876543210", "secret");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(tab);
        idle();
        return activity;
    }
}
