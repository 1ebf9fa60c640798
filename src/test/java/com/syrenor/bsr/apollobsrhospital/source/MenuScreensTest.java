/*
 * Robolectric tests for five menu screens: the careers list and its apply mail, the emergency
 * dial, the chairman text, the downloads list leading into the web screen, and feedback sending
 * and validation. A last test checks the back control on seven screens. Each test builds its
 * activity through launch and drives it with clicks and typed text. It then checks the intents the
 * screen started, toasts, field errors, views and what the test backend recorded. Network loss is
 * simulated by clearing the active network before launch, which must come first for the screen to
 * see it.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListAdapter;

import com.syrenor.bsr.apollobsrhospital.AppTestCase;
import com.syrenor.bsr.apollobsrhospital.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

/** Careers, emergency, chairman's message, downloads, feedback. */
public class MenuScreensTest extends AppTestCase {

    /**
     * Builds the given screen through its full create, start and resume setup, then calls idle()
     * before handing it back, so callers get the screen after that pass rather than straight after
     * setup.
     */
    private static <T extends Activity> T launch(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    @Test
    public void careersListsTheOpeningsAndApplyNowMailsThePost() throws Exception {
        CareersActivity activity = launch(CareersActivity.class);
        ListAdapter adapter = activity.careers_list_view.getAdapter();
        // The adapter count is polled until it reaches three, since the rows need not be present
        // right after launch. Rows are then inflated directly with getView at positions 1 and 2.
        waitUntil(() -> adapter.getCount() == 3);
        View second = adapter.getView(1, null, activity.careers_list_view);
        assertNotNull(viewWithText(second, "Lab Technician"));
        // Both states of the description panel are covered on one list: shown for the second
        // opening, hidden for the third.
        assertEquals(View.VISIBLE, second.findViewById(R.id.job_description_rl).getVisibility());
        View third = adapter.getView(2, null, activity.careers_list_view);
        assertNotNull(viewWithText(third, "Front Office Executive"));
        assertEquals(View.GONE, third.findViewById(R.id.job_description_rl).getVisibility());

        // Applying from the second row must produce a SENDTO mail whose subject is that row's job
        // title, so the intent carries data taken from that row.
        click(second.findViewById(R.id.apply_now_rl));
        Intent mail = nextStarted(activity);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:careers@lakeside.example", mail.getDataString());
        assertEquals("Lab Technician", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void careersWithoutNetworkToastsTheConnectionMessage() {
        // Clearing the active network must come before launch, since the connection toast is
        // expected as soon as the screen is set up.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch(CareersActivity.class);
        assertEquals(app.getString(R.string.internet_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emergencyDialsItsNumber() {
        EmergencyActivity activity = launch(EmergencyActivity.class);
        click(activity.emergency_number_tv);
        Intent dial = nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + app.getString(R.string.emergency_number), dial.getDataString());
    }

    @Test
    public void chairmanAndDownloadsShowTheirTextsAndADownloadOpensItsPage() {
        ChaimanMessageActivity chairman = launch(ChaimanMessageActivity.class);
        assertEquals(app.getString(R.string.chairman_message_txt), chairman.description_tv.getText().toString());

        DownloadsActivity downloads = launch(DownloadsActivity.class);
        String[] titles = app.getResources().getStringArray(R.array.download_titles);
        assertTrue(texts(downloads.downloads_list_view).containsAll(Arrays.asList(titles)));
        // Row 1 is clicked through performItemClick with position and id both 1. The web screen
        // must receive the second entry of the URL array, so titles and URLs are paired by index.
        View row = downloads.downloads_list_view.getChildAt(1);
        downloads.downloads_list_view.performItemClick(row, 1, 1);
        Intent web = nextStarted(downloads);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(app.getResources().getStringArray(R.array.download_urls)[1], web.getStringExtra("URL"));
    }

    @Test
    public void feedbackIsStoredThankedAndTheScreenCloses() throws Exception {
        FeedBackActivity activity = launch(FeedBackActivity.class);
        activity.name_et.setText("Asha Rao");
        activity.mobile_number_et.setText("9876543210");
        activity.feedback_et.setText("Kind nurses.");
        click(activity.send_btn_rl);
        // The test waits until the screen finishes. The first stored feedback must then carry the
        // three typed values under the name, mobile_number and feedback keys, with a thank-you
        // toast shown.
        waitUntil(activity::isFinishing);
        Map<String, String> stored = backend.feedbacks().get(0);
        assertEquals("Asha Rao", stored.get("name"));
        assertEquals("9876543210", stored.get("mobile_number"));
        assertEquals("Kind nurses.", stored.get("feedback"));
        assertEquals("Thank you for your feedback.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFeedbackIsRefusedWithFieldErrors() {
        FeedBackActivity activity = launch(FeedBackActivity.class);
        activity.name_et.setText("Asha Rao");
        click(activity.send_btn_rl);
        // Only the filled name passes. Each of the two empty fields gets its own error text, so
        // validation does not stop at the first failing field.
        assertNull(activity.name_et.getError());
        assertEquals(app.getString(R.string.mobile_number_empty_txt), activity.mobile_number_et.getError().toString());
        assertEquals(app.getString(R.string.feedback_empty_txt), activity.feedback_et.getError().toString());
        assertNull(ShadowDialog.getLatestDialog()); // no "Sending your feedback" progress: nothing posted
        assertTrue(backend.feedbacks().isEmpty());
    }

    @Test
    public void backControlFinishesEachNewScreen() {
        // Every screen in this list must expose a back_img_rl view whose click finishes it. The
        // simple class name labels any failing assertion.
        Class<?>[] screens = {WebActivity.class, MapsActivity.class, CareersActivity.class, EmergencyActivity.class,
                ChaimanMessageActivity.class, DownloadsActivity.class, FeedBackActivity.class};
        for (Class<?> screen : screens) {
            Activity activity = launch(screen.asSubclass(Activity.class));
            click(activity.findViewById(R.id.back_img_rl));
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
