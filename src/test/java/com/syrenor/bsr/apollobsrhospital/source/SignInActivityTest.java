/*
 * Tests the sign-in screen and its forgot-password dialog against the test backend. A successful
 * sign-in stores the user's name, number, password, device id and a login flag in prefs, then
 * finishes the screen and opens the main screen. A wrong password, a nine-digit number or a
 * missing network each leave the user signed out. Local and network refusals are confirmed by the
 * absence of a progress dialog, meaning no request was sent. The dialog tests fill the
 * forgot-password dialog through send and wait on toasts for the backend's answers.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.syrenor.bsr.apollobsrhospital.AppTestCase;
import com.syrenor.bsr.apollobsrhospital.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign in (login.php); forgot password (forget_password.php). */
public class SignInActivityTest extends AppTestCase {

    /**
     * Reassigned by each open(), so every test works on its own freshly built screen.
     */
    private SignInActivity activity;

    private void open() {
        activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        idle();
    }

    /**
     * Types the number and password into the form and presses sign in. When a request is made its
     * answer arrives later, so callers wait for it.
     */
    private void signInWith(String mobile, String password) {
        ((EditText) activity.findViewById(R.id.mobile_number)).setText(mobile);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        click(activity.findViewById(R.id.signin));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void signingInStoresTheUserAndOpensMain() throws Exception {
        // The device id stored with the backend account must come back in prefs after sign-in.
        backend.putAccount("dev-42", "Asha Rao", "9876543210", "secret", "");
        open();
        signInWith("9876543210", "secret");
        waitUntil(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("Asha Rao", prefs.getString("Username", null));
        assertEquals("9876543210", prefs.getString("Mobile_Number", null));
        assertEquals("secret", prefs.getString("Password", null));
        assertEquals("dev-42", prefs.getString("Device_Id", null));
        assertTrue(prefs.getBoolean("Login_Status", false));
    }

    @Test
    public void wrongPasswordIsNotAuthorized() throws Exception {
        backend.putAccount("dev-42", "Asha Rao", "9876543210", "secret", "");
        open();
        signInWith("9876543210", "guess");
        // A wrong password is answered with the not-authorized toast; the screen stays open and
        // Login_Status stays false.
        waitUntil(() -> "You are not authorized user. please create your account.".equals(toast()));
        assertFalse(activity.isFinishing());
        assertFalse(prefs.getBoolean("Login_Status", false));
    }

    @Test
    public void nineDigitNumberShowsTheFieldErrorAndPostsNothing() {
        open();
        // "987654321" has nine digits, so the local length check fails with the field error.
        signInWith("987654321", "secret");
        EditText mobile = activity.findViewById(R.id.mobile_number);
        assertEquals("Please enter 10-digit mobile number", mobile.getError().toString());
        assertNull(ShadowDialog.getLatestDialog()); // no "Validating the user" progress: no post
    }

    @Test
    public void withoutNetworkSignInShowsTheToastAndPostsNothing() {
        // Clearing the active network before opening makes sign-in stop at the connection toast,
        // even for a valid account.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        backend.putAccount("dev-42", "Asha Rao", "9876543210", "secret", "");
        open();
        signInWith("9876543210", "secret");
        assertEquals(app.getString(R.string.internet_connection), toast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    private AlertDialog openForgetPassword() {
        open();
        click(activity.findViewById(R.id.forget_password_rl));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * A null mobile leaves the dialog's prefilled number in place; the email is set every time
     * before the positive button is pressed.
     */
    private static void send(AlertDialog dialog, String mobile, String email) {
        if (mobile != null) ((EditText) dialog.findViewById(R.id.forget_mobile_number_et)).setText(mobile);
        ((EditText) dialog.findViewById(R.id.forget_email_et)).setText(email);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void forgetPasswordRefusesAnInvalidEmail() {
        AlertDialog dialog = openForgetPassword();
        send(dialog, "9876543210", "asha@example");
        assertEquals(app.getString(R.string.email_validate_text), toast());
        // The latest dialog must still be the forgot-password dialog itself rather than a progress
        // dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog()); // no progress: nothing sent
    }

    @Test
    public void forgetPasswordForARegisteredNumberStoresTheEmail() throws Exception {
        backend.putAccount("dev-42", "Asha Rao", "9876543210", "secret", "");
        // signIn writes prefs, so the dialog prefills the stored number. The success answer must
        // then place the email in both prefs and the backend.
        signIn("Asha Rao", "9876543210", "secret");
        AlertDialog dialog = openForgetPassword();
        // the prefs file exists, so the dialog pre-fills the stored number
        assertEquals("9876543210", ((EditText) dialog.findViewById(R.id.forget_mobile_number_et)).getText().toString());
        send(dialog, null, "asha@example.com");
        waitUntil(() -> app.getString(R.string.forget_password_success_text).equals(toast()));
        assertEquals("asha@example.com", prefs.getString("Email", null));
        assertEquals("asha@example.com", backend.account("9876543210").get("Email"));
    }

    @Test
    public void forgetPasswordForAnUnregisteredNumberSaysSo() throws Exception {
        AlertDialog dialog = openForgetPassword();
        send(dialog, "9123456780", "asha@example.com");
        waitUntil(() -> app.getString(R.string.forget_password_not_registered_text).equals(toast()));
        // The email stays null in prefs, since the unregistered answer must store nothing.
        assertNull(prefs.getString("Email", null));
    }
}
