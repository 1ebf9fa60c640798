/*
 * Checks the contact screen's rows. Each call row shows a confirm dialog with a formatted number,
 * and its positive button starts ACTION_CALL with only the digits. Other rows open the web site,
 * the map and the social page. The permission test denies CALL_PHONE for each launch, answers the
 * activity's own permission request as granted, and expects the call dialog for the row that
 * asked. The helpers read the newest dialog from ShadowDialog, so they assume the call dialog is
 * the latest one shown.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.syrenor.bsr.apollobsrhospital.AppTestCase;
import com.syrenor.bsr.apollobsrhospital.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

/** Contact us. */
public class ContactUsActivityTest extends AppTestCase {

    /**
     * Idles after setup so that anything the activity posts while starting has run.
     */
    private ContactUsActivity launch() {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The number shown by the open call dialog. */
    private static String shownNumber() {
        // Reads the subtitle of the newest dialog; it throws if no dialog has been shown yet.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_subtitle_text)).getText().toString();
    }

    /**
     * The newest dialog must be an AlertDialog. After the click, idling lets the work the button
     * posts run before the caller checks for a started intent.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void callRowsConfirmThenCallTheirNumber() {
        ContactUsActivity activity = launch();
        // The row views are read as fields of the activity, so this test relies on those fields
        // being reachable from the same package.
        click(activity.first_row_contents);
        assertEquals("(0123) 4567890", shownNumber());
        press(DialogInterface.BUTTON_POSITIVE);
        Intent call = nextStarted(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The shown number (0123) 4567890 becomes tel:01234567890: the brackets and space are
        // dropped and the digits keep their order.
        assertEquals("tel:01234567890", call.getDataString());

        click(activity.second_row_contents);
        assertEquals("(+91) 9000000001", shownNumber());
        press(DialogInterface.BUTTON_POSITIVE);
        // The shown number (+91) 9000000001 is dialled as tel:09000000001: the +91 prefix is not
        // dialled and a leading 0 is.
        assertEquals("tel:09000000001", nextStarted(activity).getDataString());
    }

    @Test
    public void withoutCallPermissionARowAsksAndTheGrantOpensThatRowsDialog() {
        int[] rows = {R.id.first_row_contents, R.id.second_row_contents};
        String[] shown = {"(0123) 4567890", "(+91) 9000000001"};
        for (int i = 0; i < 2; i++) {
            // CALL_PHONE is denied again on each pass, because the previous pass granted it on the
            // same application.
            shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
            ContactUsActivity activity = launch();
            click(activity.findViewById(rows[i]));
            assertNull(ShadowDialog.getLatestDialog()); // no call dialog before the grant
            PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
            shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
            // The activity's own request code and permissions are passed back with a grant, as the
            // system does once the user allows the request.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
            idle();
            assertEquals(shown[i], shownNumber());
            // Clearing ShadowDialog means the null check on the next pass sees only dialogs from
            // that pass's launch.
            ShadowDialog.reset();
        }
    }

    @Test
    public void linksOpenWebSiteMapAndFacebook() {
        ContactUsActivity activity = launch();
        click(activity.fifth_row_contents);
        Intent web = nextStarted(activity);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The URL extra has a host and no scheme.
        assertEquals("lakesidemedical.example", web.getStringExtra("URL"));
        click(activity.sixth_row_contents);
        assertEquals(MapsActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        click(activity.facebook_iv);
        Intent facebook = nextStarted(activity);
        assertEquals(WebActivity.class.getName(), facebook.getComponent().getClassName());
        assertEquals("www.facebook.com/Lakeside-Medical-Centre-10000000001/", facebook.getStringExtra("URL"));
    }
}
