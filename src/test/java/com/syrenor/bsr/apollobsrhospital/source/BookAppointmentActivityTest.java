/*
 * Opens the booking form with Robolectric and fills it as a user would: picking a date from the
 * dialog, typing into the fields and pressing the book button. A successful booking is checked on
 * the appointments the test backend recorded, after waiting for the activity to finish. Refusals
 * are checked through toasts, through the form staying open, and through an empty appointment
 * list. The open helper idles the main looper after setup, so that work posted during start-up has
 * run before any view is read.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.syrenor.bsr.apollobsrhospital.AppTestCase;
import com.syrenor.bsr.apollobsrhospital.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Book an appointment. */
public class BookAppointmentActivityTest extends AppTestCase {

    /**
     * Callers pass the intent another screen started, or null when it does not matter how the form
     * was reached.
     */
    private static BookAppointmentActivity open(Intent intent) {
        BookAppointmentActivity activity = Robolectric.buildActivity(BookAppointmentActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void type(BookAppointmentActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void newsBookingImageOpensTheFormWhichBooksThePickedDateAndCloses() throws Exception {
        // The booking image on NewsActivity is the entry point, so the form is opened with the
        // exact intent that screen started.
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        click(news.findViewById(R.id.book_appointment_img));
        Intent started = nextStarted(news);
        assertEquals(BookAppointmentActivity.class.getName(), started.getComponent().getClassName());

        BookAppointmentActivity activity = open(started);
        click(activity.findViewById(R.id.appointment_date_et));
        // The date field opens a DialogFragment tagged datePicker. Its dialog is reached through
        // the fragment manager, not through ShadowDialog.
        DialogFragment picker = (DialogFragment) activity.getFragmentManager().findFragmentByTag("datePicker");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        // DatePicker months count from zero, so (2030, 2, 5) is 5 March 2030. The form writes it
        // as day/month/year with zero padding: 05/03/2030.
        dialog.getDatePicker().updateDate(2030, 2, 5);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("05/03/2030", ((EditText) activity.findViewById(R.id.appointment_date_et)).getText().toString());

        type(activity, R.id.patient_name_et, "Asha Rao");
        type(activity, R.id.mobile_number_et, "9876543210");
        click(activity.findViewById(R.id.book_appointment_btn));
        // The activity finishes only once the server has answered, so isFinishing shows that the
        // request has completed.
        waitUntil(activity::isFinishing);
        // Index 0 is this test's booking, because setUpDevice resets the backend before every
        // test.
        Map<String, String> booked = backend.appointments().get(0);
        assertEquals("05/03/2030", booked.get("date_appointment"));
        assertEquals("Asha Rao", booked.get("patient_name_appointment"));
        assertEquals("9876543210", booked.get("patient_mobile_number_appointment"));
        assertEquals("Your appointment has been fixed Successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyNameShowsTheServersAnswerAndNoNetworkPostsNothing() throws Exception {
        BookAppointmentActivity activity = open(null);
        type(activity, R.id.appointment_date_et, "05/03/2030");
        type(activity, R.id.mobile_number_et, "9876543210");
        click(activity.findViewById(R.id.book_appointment_btn));
        // Only the patient name is left empty. The text checked here is the server's reply, so the
        // request is still sent when the name is empty.
        String nameEmpty = "Patient name should not be empty and don't use keyboard skip button to next text filed just use scroll to form.";
        waitUntil(() -> nameEmpty.equals(ShadowToast.getTextOfLatestToast()));
        // A rejected booking keeps the form open so the user can correct it.
        assertFalse(activity.isFinishing());

        type(activity, R.id.patient_name_et, "Asha Rao");
        // The network is cut only after the first request, so the connectivity check alone is what
        // stops the second press.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The newest dialog is kept from before the click. If it is still the newest afterwards,
        // the second press opened no progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        click(activity.findViewById(R.id.book_appointment_btn));
        assertEquals(app.getString(R.string.internet_connection), ShadowToast.getTextOfLatestToast());
        assertSame("no request was started", progress, ShadowDialog.getLatestDialog());
        // An empty list shows that neither press booked anything: the server refused the first and
        // the second was never sent.
        assertTrue(backend.appointments().isEmpty());
    }
}
