/*
 * Checks MainActivity as launchMain opens it for a signed-in user: the tab strip, the drawer
 * header, the exit dialog on back, the hidden menu's entries, logout, and the permission the
 * drawer picture asks for. The screen a control opens is read from the next started intent,
 * dialogs from ShadowDialog, and permission requests from the activity's shadow.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrenor.bsr.apollobsrhospital.AppTestCase;
import com.syrenor.bsr.apollobsrhospital.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The home screen and log out. */
public class MainActivityTest extends AppTestCase {

    @Test
    public void opensWithSevenTitledTabsAndTheUserNameInTheDrawer() {
        MainActivity activity = launchMain(0);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] titles = {"Home", "Center of Excellence", "Doctor List", "Health Check",
                "Corporate Tie-ups", "Insurance / TPA", "Lakeside Group Clinics"};
        assertEquals(7, tabs.getTabCount());
        for (int i = 0; i < 7; i++) {
            // Each tab shows its title in a custom TextView, so the title is read from that view.
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
        // The drawer shows the stored user name in upper case.
        assertEquals("ASHA RAO", text(activity, R.id.user_name));
    }

    @Test
    public void backAsksToExitOnlyWithTheDrawerClosedAndCancelKeepsTheApp() {
        MainActivity activity = launchMain(0);
        // With the drawer closed, back opens the exit dialog instead of finishing the activity.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Application Exit",
                ((TextView) dialog.findViewById(R.id.dialog_subtitle_text)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative button closes the dialog and leaves the activity running.
        assertFalse(dialog.isShowing());

        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The drawer opens without animation, so it is already open when back is pressed. Back
        // then opens no new dialog, and the earlier dialog stays the latest one.
        activity.onBackPressed();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void dotControlRevealsTheHiddenMenuAndEachMenuEntryOpensItsScreen() {
        MainActivity activity = launchMain(0);
        View hidden_menu = activity.findViewById(R.id.hidden_menu_rl);
        // The menu starts INVISIBLE and the dot control makes it VISIBLE.
        assertEquals(View.INVISIBLE, hidden_menu.getVisibility());
        click(activity.findViewById(R.id.dot_img_rl));
        assertEquals(View.VISIBLE, hidden_menu.getVisibility());
        // Each entry holds a control id and its expected screen, and optionally an extra's key and
        // its expected value.
        Object[][] entries = {
                {R.id.menu_one_rl, BookAppointmentActivity.class},
                {R.id.menu_two_rl, EmergencyActivity.class},
                {R.id.menu_three_rl, HealthRecordsActivity.class},
                {R.id.menu_four_rl, ChaimanMessageActivity.class},
                {R.id.menu_five_txt, CareersActivity.class},
                {R.id.menu_six_txt, SettingsActivity.class},
                {R.id.menu_seven_txt, ContactUsActivity.class},
                {R.id.menu_eight_txt, DescriptionActivity.class, "Description", "terms and conditions"},
                {R.id.first_menu_img, NewsActivity.class},
                {R.id.second_menu_img, WebActivity.class, "URL", "webmail.clinic.example/appsuite/"},
                {R.id.third_menu_img, DownloadsActivity.class},
                {R.id.forth_menu_img, DescriptionActivity.class, "Description", "partners with us"},
                {R.id.fifth_menu_img, TutorialActivity.class},
                {R.id.sixth_menu_img, FeedBackActivity.class},
                {R.id.facebook_menu_icon, WebActivity.class, "URL", "www.facebook.com/Lakeside-Clinic-Page-0000000000/"},
        };
        for (Object[] entry : entries) {
            click(activity.findViewById((Integer) entry[0]));
            Intent started = nextStarted(activity);
            String name = activity.getResources().getResourceEntryName((Integer) entry[0]);
            assertEquals(name, ((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            if (entry.length > 2) assertEquals(name, entry[3], started.getStringExtra((String) entry[2]));
        }
    }

    @Test
    public void logoutStoresLoggedOutAndReturnsToSignIn() {
        MainActivity activity = launchMain(0);
        click(activity.findViewById(R.id.logout_rl));
        // The default of true makes this check fail if the key were removed instead of being set
        // to false.
        assertFalse(prefs.getBoolean("Login_Status", true));
        assertEquals(SignInActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // Logout finishes the home screen as well as starting SignInActivity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDrawerPictureAsksOnlyForTheStoragePermission() {
        // With only READ_PHONE_STATE denied, the picture still loads and no permission is
        // requested, so the drawer needs storage access alone.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity activity = launchMain(0);
        assertNotNull(((ImageView) activity.findViewById(R.id.user_image)).getDrawable());
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // The denial persists across launches in this test. With storage denied as well, the
        // second launch shows no picture and asks for READ_EXTERNAL_STORAGE.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity = launchMain(0);
        assertNull(((ImageView) activity.findViewById(R.id.user_image)).getDrawable());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
