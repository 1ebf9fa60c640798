/*
 * Tests the profile settings screen: showing the stored profile, editing and saving it, and
 * picking and cropping a profile photo. It also covers the exit dialog, the runtime permission
 * flows for phone state and storage, and keeping the profile through a stop and restart. Every
 * test opens the screen for a user signed in with the same name, number and password, and shown or
 * saved values are checked against those. Permission tests deny the permission before opening and
 * read the request the screen recorded. They then grant it and call onRequestPermissionsResult by
 * hand, the order the flow needs.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrenor.bsr.apollobsrhospital.AppTestCase;
import com.syrenor.bsr.apollobsrhospital.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Map;

/** Profile settings. */
public class SettingsActivityTest extends AppTestCase {

    /**
     * Signing in must happen before setup, because the stored profile is expected on screen as
     * soon as it opens; idle() follows.
     */
    private SettingsActivity open() {
        signIn("Asha Rao", "9876543210", "secret");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void showsTheStoredProfileAndTheEditPanelFilledWithIt() {
        SettingsActivity activity = open();
        assertEquals("Asha Rao", text(activity, R.id.username_tv));
        assertEquals("+91 - 9876543210", text(activity, R.id.mobile_number_tv));
        // No email is stored for this user, so the email line shows the prompt text while the
        // email field stays empty.
        assertEquals("Your email address is required.", text(activity, R.id.email_tv));

        // The edit icon reveals the hidden panel and fills it with the name as stored, the number
        // prefixed "M. " (the header uses "+91 - "), and the stored password.
        click(activity.findViewById(R.id.edit_profile_iv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hide_container_rl).getVisibility());
        assertEquals("Asha Rao", text(activity, R.id.name_et));
        assertEquals("M. 9876543210", text(activity, R.id.mobile_number_textview));
        assertEquals("secret", text(activity, R.id.password_et));
        assertEquals("", text(activity, R.id.email_et));
    }

    @Test
    public void updateRefusesAnInvalidEmailThenStoresTheNewDetails() throws Exception {
        // The account is put in the backend first so the update has a record to change; its first
        // argument is left empty.
        backend.putAccount("", "Asha Rao", "9876543210", "secret", "");
        SettingsActivity activity = open();
        click(activity.findViewById(R.id.edit_profile_iv));
        ((EditText) activity.findViewById(R.id.name_et)).setText("Asha R. Rao");
        ((EditText) activity.findViewById(R.id.email_et)).setText("asha@example");
        click(activity.findViewById(R.id.update_btn_rl));
        // This address is refused with the email toast. The missing progress dialog shows that no
        // request was started.
        assertEquals(app.getString(R.string.email_validate_text), ShadowToast.getTextOfLatestToast());
        assertNull("no request was started", ShadowDialog.getLatestDialog());

        ((EditText) activity.findViewById(R.id.email_et)).setText(" asha@example.com ");
        click(activity.findViewById(R.id.update_btn_rl));
        // After saving, the screen finishes and starts a new SettingsActivity. The password stays
        // as it was, because only the name and email were edited.
        waitUntil(activity::isFinishing);
        Map<String, String> account = backend.account("9876543210");
        assertEquals("Asha R. Rao", account.get("Username"));
        assertEquals("asha@example.com", account.get("Email"));
        assertEquals("secret", account.get("Password"));
        assertEquals("Asha R. Rao", prefs.getString("Username", null));
        assertEquals("asha@example.com", prefs.getString("Email", null));
        assertEquals(SettingsActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void aPickedImageIsCroppedSavedAndShownInTheDrawer() throws Exception {
        SettingsActivity activity = open();
        click(activity.findViewById(R.id.photo_pick_iv));
        // The pick is started for a result through a chooser, so the GET_CONTENT intent is read
        // from the chooser's EXTRA_INTENT.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        Intent content = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("image/*", content.getType());

        // The 300 x 200 bitmap is filled with a single colour, so any crop of it holds only that
        // colour. That lets the saved image's pixel be checked without knowing the crop bounds.
        int colour = Color.rgb(200, 30, 60);
        Bitmap picked = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picked.eraseColor(colour);
        File pickedFile = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(pickedFile)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked file URI is handed back as an OK result to the recorded request. The cropper
        // is ready once its first child image has a drawable.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pickedFile)));
        ViewGroup cropper = activity.findViewById(R.id.CropImageView);
        waitUntil(() -> ((ImageView) cropper.getChildAt(0)).getDrawable() != null);

        click(activity.findViewById(R.id.crop_iv));
        // Cropping writes the image to a fixed path under external storage, which is polled until
        // the file exists.
        File saved = new File("/sdcard/Riverside Care Clinic/Profile Image/profile_pic.png");
        waitUntil(saved::exists);
        byte[] magic = new byte[4];
        try (RandomAccessFile in = new RandomAccessFile(saved, "r")) {
            in.readFully(magic);
        }
        // The first four bytes, read as Latin-1, must equal the PNG signature, showing the file
        // was written in PNG format.
        assertEquals("\u0089PNG", new String(magic, "ISO-8859-1"));
        Bitmap stored = BitmapFactory.decodeFile(saved.getPath());
        // The saved image is 600 x 600, so (300, 300) is its centre and must carry the picked
        // colour.
        assertEquals(600, stored.getWidth());
        assertEquals(600, stored.getHeight());
        assertEquals(colour, stored.getPixel(300, 300));

        // A fresh main screen loads the saved file into the drawer's user image scaled to 200 x
        // 200. The shadow description confirms which file and which scale were used.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.user_image)).getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(200, shown.getHeight());
        // Robolectric's default (legacy) graphics record what a bitmap was drawn from.
        assertTrue(shadowOf(shown).getDescription().contains("Bitmap for file:"
                + new File(Environment.getExternalStorageDirectory(), "Riverside Care Clinic/Profile Image/profile_pic.png")
                + " scaled to 200 x 200"));
    }

    @Test
    public void theCrossOpensTheExitDialog() {
        SettingsActivity activity = open();
        click(activity.findViewById(R.id.edit_profile_iv));
        click(activity.findViewById(R.id.cross_img_rl));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to exit from application?",
                ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
    }

    @Test
    public void opensWithThePhoneStateRefusedAndReadsTheDeviceIdOnceGranted() {
        // Denying the permission in the app and in the telephony shadow makes the device id
        // unreadable at open, so the screen requests it. Both are granted before the callback
        // runs.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setReadPhoneStatePermission(false);
        phone.setDeviceId("356938035643809");
        SettingsActivity activity = open();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        phone.setReadPhoneStatePermission(true);
        // Four grant codes are passed with the recorded permission names. Afterwards the profile
        // must still show, and device_id must hold the id set on the shadow.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Asha Rao", text(activity, R.id.username_tv));
        assertEquals("356938035643809", activity.device_id);
    }

    @Test
    public void aPickedImageWaitingForTheStoragePermissionLoadsOnceItIsGranted() throws Exception {
        // With storage denied, a picked image is not read at once; the screen must ask for
        // READ_EXTERNAL_STORAGE as the first permission of its request.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingsActivity activity = open();
        click(activity.findViewById(R.id.photo_pick_iv));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content URI is served from an in-memory PNG through the resolver shadow, so loading
        // needs no file on disk.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked,
                () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // After the grant, the pending image must load into the cropper without a second pick.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ViewGroup cropper = activity.findViewById(R.id.CropImageView);
        waitUntil(() -> ((ImageView) cropper.getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void leavingAndComingBackKeepsTheProfileShown() {
        signIn("Asha Rao", "9876543210", "secret");
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        // Walks the lifecycle through pause, stop, restart, start and resume. Afterwards the
        // profile image must be visible and the cropper hidden, as on a fresh open.
        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.user_profile_iv).getVisibility());
        assertEquals(View.GONE, controller.get().findViewById(R.id.CropImageView).getVisibility());
    }
}
