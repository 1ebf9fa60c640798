/*
 * Tests registration against the test backend. A new user is stored in the backend and in prefs
 * with the device id, and the main screen opens. A number already registered is refused, empty and
 * wrongly sized fields are caught, and the device id is sent once the phone-state permission is
 * granted. The signUp helper reaches SignUpActivity through the sign-in screen's create-now button
 * on its first call and reuses that screen afterwards, so one test can submit twice. Backend
 * refusals arrive as toasts the tests wait for; local refusals show as field errors with no
 * progress dialog.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.syrenor.bsr.apollobsrhospital.AppTestCase;
import com.syrenor.bsr.apollobsrhospital.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Sign up, from SignInActivity's "create now" (registration.php). */
public class SignUpActivityTest extends AppTestCase {

    /**
     * Stays null until the first signUp call, unless a test assigns it directly to skip the
     * sign-in route.
     */
    private SignUpActivity activity;

    private void signUp(String name, String mobile, String password) {
        if (activity == null) {
            // The device id is set on the telephony shadow before any screen exists, so
            // registration has it to send.
            shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
            SignInActivity sign_in = Robolectric.buildActivity(SignInActivity.class).setup().get();
            click(sign_in.findViewById(R.id.create_now));
            Intent intent = nextStarted(sign_in);
            // The create-now click must start SignUpActivity, and that same intent builds the
            // screen under test.
            assertEquals(SignUpActivity.class.getName(), intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        }
        field(R.id.username).setText(name);
        field(R.id.mobile_number).setText(mobile);
        field(R.id.password).setText(password);
        click(activity.findViewById(R.id.signup_btn));
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private static String error(EditText field) {
        // Returns null when the field has no error, so callers can assert that no error is set
        // with assertNull.
        return field.getError() == null ? null : field.getError().toString();
    }

    @Test
    public void newUserIsStoredSignedInAndMainOpens() throws Exception {
        signUp("Asha Rao", "9876543210", "secret");
        waitUntil(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        Map<String, String> account = backend.account("9876543210");
        assertEquals("Asha Rao", account.get("Username"));
        assertEquals("secret", account.get("Password"));
        assertEquals("356938035643809", account.get("Device_Id"));
        assertEquals("Asha Rao", prefs.getString("Username", null));
        assertEquals("9876543210", prefs.getString("Mobile_Number", null));
        assertEquals("secret", prefs.getString("Password", null));
        assertEquals("356938035643809", prefs.getString("Device_Id", null));
        assertTrue(prefs.getBoolean("Login_Status", false));
    }

    @Test
    public void sameNumberAgainIsAlreadyRegistered() throws Exception {
        backend.putAccount("1", "Asha Rao", "9876543210", "secret", "");
        // A second registration of the same number with other details is refused. The stored
        // account keeps its first name, and nobody is signed in.
        signUp("Ravi Kumar", "9876543210", "other");
        waitUntil(() -> "User is already registered.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("Asha Rao", backend.account("9876543210").get("Username"));
        assertFalse(prefs.getBoolean("Login_Status", false));
    }

    @Test
    public void emptyFieldsShowTheirErrorsAndNothingIsPosted() {
        // A password of one space must count as empty, like the empty name. The valid number gets
        // no error, and nothing reaches the backend.
        signUp("", "9876543210", " ");
        assertEquals(app.getString(R.string.username_empty_txt), error(field(R.id.username)));
        assertEquals(app.getString(R.string.password_empty_txt), error(field(R.id.password)));
        assertNull(error(field(R.id.mobile_number)));
        assertNull(ShadowDialog.getLatestDialog()); // no "Validating the user" progress: no post
        assertNull(backend.account("9876543210"));
    }

    @Test
    public void mobileNumberNotOfTenDigitsIsRefused() throws Exception {
        signUp("Asha Rao", "987654321", "secret");
        assertEquals("Please enter 10-digit mobile number", error(field(R.id.mobile_number)));
        assertNull(ShadowDialog.getLatestDialog());
        // ten characters pass the app's length check; the server answers phone_invalid
        signUp("Asha Rao", "98765-4321", "secret");
        waitUntil(() -> "Please enter 10-digit mobile number.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(backend.account("98765-4321"));
    }

    @Test
    public void opensWithThePhoneStateRefusedAndSendsTheDeviceIdOnceGranted() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setReadPhoneStatePermission(false);
        phone.setDeviceId("356938035643809");
        // Built directly, without the sign-in route; signUp then reuses this instance because
        // activity is no longer null.
        activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        phone.setReadPhoneStatePermission(true);
        // One grant code matches the single permission in the request. The sign-up that follows
        // must carry the device id set on the shadow.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        signUp("Asha Rao", "9876543210", "secret");
        waitUntil(activity::isFinishing);
        assertEquals("356938035643809", backend.account("9876543210").get("Device_Id"));
    }
}
