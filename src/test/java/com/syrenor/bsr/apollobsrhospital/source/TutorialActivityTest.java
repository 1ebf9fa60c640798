package com.syrenor.bsr.apollobsrhospital.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.syrenor.bsr.apollobsrhospital.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Launch and tutorial. */
public class TutorialActivityTest extends AppTestCase {

    private TutorialActivity launch() {
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        idle();
        return activity;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void skipOpensSignInWhenLoggedOutAndStoresTutorialStatus() {
        TutorialActivity activity = launch();
        click(viewWithText(root(activity), "SKIP"));
        assertEquals(SignInActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(prefs.getBoolean("Tutorial_Status", false));
    }

    @Test
    public void doneOnTheLastSlideOpensMainWhenLoggedIn() {
        signIn("Asha Rao", "9876543210", "secret");
        TutorialActivity activity = launch();
        for (int i = 0; i < 5; i++) {
            click(viewWithText(root(activity), "NEXT"));
        }
        click(viewWithText(root(activity), "DONE"));
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(prefs.getBoolean("Tutorial_Status", false));
    }
}
