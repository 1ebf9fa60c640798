/*
 * Drives the home screen's pager, opened through launchMain, and checks what each tab shows or
 * starts. List rows are read one at a time through rowText, which scrolls the RecyclerView so that
 * the row's holder exists before its text is read. The doctors checks compare against the array in
 * stubs/backend/doctors.json and poll with waitUntil, because that list fills from a request on a
 * real background thread. Network state and the test backend are changed before launchMain, so the
 * tab fragments meet them as they are created.
 */
package com.syrenor.bsr.apollobsrhospital.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syrenor.bsr.apollobsrhospital.AppTestCase;
import com.syrenor.bsr.apollobsrhospital.R;
import com.syrenor.bsr.apollobsrhospital.source.BookAppointmentActivity;
import com.syrenor.bsr.apollobsrhospital.source.MainActivity;
import com.syrenor.bsr.apollobsrhospital.source.WebActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The departments, doctors and content tabs of the home screen. */
public class TabsTest extends AppTestCase {

    /** The text of a view in the list's row at this position, scrolled into view. */
    private static String rowText(RecyclerView list, int position, int id) {
        // A RecyclerView binds holders only for rows near its visible window. Scrolling and idling
        // first makes findViewHolderForAdapterPosition return a bound holder rather than null for
        // a far row such as position 22.
        list.scrollToPosition(position);
        idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void departmentsTabListsTheTwentyThreeDepartmentsInOrder() {
        // Tab index 1 holds the departments list. The row count and the first and last titles are
        // checked, so an entry added or dropped anywhere, or a reorder at either end, fails the
        // test.
        RecyclerView list = launchMain(1).findViewById(R.id.cardView);
        assertEquals(23, list.getAdapter().getItemCount());
        assertEquals("Dermatology and Venrology", rowText(list, 0, R.id.titleTextView));
        assertEquals("Urology", rowText(list, 22, R.id.titleTextView));
    }

    @Test
    public void departmentsTabOfflineShowsTheConnectionToastAndNoList() {
        // Clearing the active network before launch means each tab fragment's connectivity check
        // finds no connection when the fragment is built.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // Tab 2 is made beside tab 1; tab 3, which shows the same toast, is not made yet.
        MainActivity activity = launchMain(0);
        assertEquals(app.getString(R.string.internet_connection), ShadowToast.getTextOfLatestToast());
        // The check is for no adapter at all, not an empty one, which shows the list was never
        // filled while offline.
        assertNull(((RecyclerView) activity.findViewById(R.id.cardView)).getAdapter());
    }

    @Test
    public void doctorsTabShowsTheBackendsDoctorsAndHidesTheSpinner() throws Exception {
        // The expected rows are read from the stub file at a path relative to the directory the
        // tests run in, so the test follows whatever that file holds.
        JSONArray doctors = new JSONObject(new String(Files.readAllBytes(
                Paths.get("stubs/backend/doctors.json")), "UTF-8")).getJSONArray("doctors");
        MainActivity activity = launchMain(2);
        RecyclerView list = activity.findViewById(R.id.doctors_recycler_view);
        // The list fills only after the background request answers, so the test polls until the
        // row count matches instead of asserting straight after launch.
        waitUntil(() -> list.getAdapter().getItemCount() == doctors.length());
        // The spinner must be exactly INVISIBLE; GONE would also fail this check.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progress_view).getVisibility());
        for (int i = 0; i < doctors.length(); i++) {
            JSONObject doctor = doctors.getJSONObject(i);
            assertEquals(doctor.getString("Doctor_Name"), rowText(list, i, R.id.doctor_name_txt));
            assertEquals(doctor.getString("Designation"), rowText(list, i, R.id.designation_txt));
            assertEquals(doctor.getString("Qualification"), rowText(list, i, R.id.qualification_txt));
        }
    }

    @Test
    public void bookingImagesAndFacebookIconsOnTheTabsOpenTheirScreens() {
        MainActivity activity = launchMain(0);
        String fb = "www.facebook.com/Example-Clinic-10000000000/"; // the rest open the booking screen
        // Each row holds a tab index, a control id and the expected URL extra. A null URL means
        // the booking screen with no URL extra; any other value means WebActivity with that URL.
        Object[][] controls = {{0, R.id.book_appointment_img_one, null}, {0, R.id.facebook_iv, fb},
                {1, R.id.book_appointment_img_two, null}, {2, R.id.book_appointment_img_three, null},
                {4, R.id.book_appointment_img_five, null}, {5, R.id.book_appointment_img_six, null},
                {6, R.id.book_appointment_img_seven, null}, {6, R.id.facebook_iv_one, fb},
                {6, R.id.facebook_iv_two, fb}};
        // The pager is switched to each control's tab before the control is looked up, because a
        // ViewPager builds only the pages near its current one.
        for (Object[] control : controls) {
            ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem((Integer) control[0]);
            idle();
            click(activity.findViewById((Integer) control[1]));
            Intent started = nextStarted(activity);
            // The resource entry name labels each assertion, so a failure names the control that
            // opened the wrong screen.
            String name = activity.getResources().getResourceEntryName((Integer) control[1]);
            Class<?> screen = control[2] == null ? BookAppointmentActivity.class : WebActivity.class;
            assertEquals(name, screen.getName(), started.getComponent().getClassName());
            // For booking controls control[2] is null, so this asserts that the intent carries no
            // URL extra.
            assertEquals(name, control[2], started.getStringExtra("URL"));
        }
    }

    @Test
    public void doctorsTabWithTheBackendUnreachableSaysSoAndHidesTheSpinner() throws Exception {
        // Stopping the shared backend makes the doctors request fail. Clearing the static field
        // makes the next setUpDevice start a new backend on the port named by server_url.
        backend.stop();
        backend = null; // the next test starts it again
        MainActivity activity = launchMain(2);
        // The failure is reported from a background thread, so the test polls for the error toast
        // rather than checking it once.
        waitUntil(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progress_view).getVisibility());
    }
}
