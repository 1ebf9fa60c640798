/*
 * Runs a six-slide intro, checks for storage and phone-state permissions, removes a stored profile
 * image once, and then sends the user to the main or sign-in screen. init adds the slides and
 * calls checkPermission. Only when all three permissions are already held does it go on to
 * checkSharedPrefFile, which reads the login flag and performs the one-time image removal. Skip
 * and Done both record Tutorial_Status and then call goToNextPage, which picks the destination
 * from login_status.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.syrenor.bsr.apollobsrhospital.R;
import com.syrenor.bsr.apollobsrhospital.tutorials.TutorialSlideFive;
import com.syrenor.bsr.apollobsrhospital.tutorials.TutorialSlideFour;
import com.syrenor.bsr.apollobsrhospital.tutorials.TutorialSlideOne;
import com.syrenor.bsr.apollobsrhospital.tutorials.TutorialSlideSix;
import com.syrenor.bsr.apollobsrhospital.tutorials.TutorialSlideThree;
import com.syrenor.bsr.apollobsrhospital.tutorials.TutorialSlideTwo;
import com.vlonjatg.android.apptourlibrary.AppTour;

import java.io.File;

public class TutorialActivity extends AppTour {

    /**
     * The first code goes with requestPermissions and is matched in onRequestPermissionsResult.
     * The second goes with the settings screen launch.
     */
    private static final int REQUIRED_PERMISSION_CONSTANT = 100;
    private static final int REQUEST_PERMISSION_SETTING = 101;

    /**
     * login_status decides the next screen and is set only by checkSharedPrefFile; both flags
     * start false.
     */
    boolean login_status = false, profile_pic_dir_status = false;

    /**
     * Order matters because checkPermission and onRequestPermissionsResult read these by index,
     * and index 0 is the read-storage permission.
     */
    String[] permissionsRequired = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
            ,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    SharedPreferences sharedpref;
    private SharedPreferences permissionStatus;
    private boolean sentToSettings = false;

    Activity context;

    @Override
    public void init(Bundle savedInstanceState) {
        context = this;
        int customSlide1Color = Color.parseColor("#0097A7");
        int customSlide2Color = Color.parseColor("#FFA000");
        int customSlide3Color = Color.parseColor("#FF5722");
        int customSlide4Color = Color.parseColor("#673AB7");
        int customSlide5Color = Color.parseColor("#72A642");
        int customSlide6Color = Color.parseColor("#FFA000");
        int customSlide7Color = Color.parseColor("#14BAC6");
        int customSlide8Color = Color.parseColor("#F6839D");

        // Slides appear in the order added, each with the background color passed beside it.
        // Colors repeat: the second, fourth and sixth slides share one color.
        addSlide(new TutorialSlideOne(), customSlide5Color);
        addSlide(new TutorialSlideTwo(), customSlide2Color);
        addSlide(new TutorialSlideThree(), customSlide7Color);
        addSlide(new TutorialSlideFour(), customSlide2Color);
        addSlide(new TutorialSlideFive(), customSlide8Color);
        addSlide(new TutorialSlideSix(), customSlide2Color);

        setSkipButtonTextColor(Color.YELLOW);
        setNextButtonColorToWhite();
        setDoneButtonTextColor(Color.YELLOW);

        // A false result means a request or rationale dialog is still pending, so the preference
        // check is skipped on this launch.
        boolean result = checkPermission();
        if (result) {
            checkSharedPrefFile();
        }
    }

    /**
     * Deletes profile_pic.png from a fixed folder on external storage if it exists and logs
     * whether the delete succeeded. A missing file is left alone and nothing is logged.
     */
    public void checkDirectoryAvailable() {
        File SDCardRoot = Environment.getExternalStorageDirectory();
        File fdelete = new File(SDCardRoot, "/Riverside Care Clinic/Profile Image/profile_pic.png");
        if (fdelete.exists()) {
            if (fdelete.delete()) {
                Log.e("ee", "file Deleted :" + fdelete.getAbsolutePath());
            } else {
                Log.e("ee", "file not Deleted :" + fdelete.getAbsolutePath());
            }
        }
    }

    /**
     * Below API 23 permissions are granted at install time, so this returns true at once. From API
     * 23 on, if any of the three permissions is missing, it either shows a rationale dialog whose
     * Yes button sends the request or sends the request directly. It returns false in both cases,
     * because the answer arrives later in onRequestPermissionsResult.
     */
    public boolean checkPermission() {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, permissionsRequired[0]) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, permissionsRequired[1]) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, permissionsRequired[2]) != PackageManager.PERMISSION_GRANTED) {

                // The rationale dialog appears when the system says any one of the three needs an
                // explanation, which is the case after an earlier denial.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsRequired[0])
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsRequired[1])
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsRequired[2])) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(true);
                    builder.setTitle("Permission necessary for this application.");
                    builder.setMessage("This app needs storage permission.");
                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(TutorialActivity.this, permissionsRequired, REQUIRED_PERMISSION_CONSTANT);
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    ActivityCompat.requestPermissions(this, permissionsRequired, REQUIRED_PERMISSION_CONSTANT);
                }
                result = false;
            }
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUIRED_PERMISSION_CONSTANT: {

                // Only the first grant result is tested, so the outcome follows the read-storage
                // permission. When it is granted the profile image is deleted, but
                // checkSharedPrefFile is not run on this path.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    checkDirectoryAvailable();

                } else {

                    // On denial, a dialog offers to open this app's details page in system
                    // settings, where permissions can be granted by hand; Cancel just closes it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Need Storage Permission");
                    builder.setMessage("This app needs storage permission.");
                    builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            sentToSettings = true;
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package-scheme URI built from this app's package name makes the
                            // settings screen open this app's own details page.
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                            Toast.makeText(getBaseContext(), "Go to Permissions to Grant Storage", Toast.LENGTH_LONG).show();
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
                break;
            }
        }
    }

    @Override
    public void onSkipPressed() {
        // Skip and Done are handled alike: the tutorial flag is written before goToNextPage
        // finishes the activity.
        saveDataInSharePref();
        goToNextPage();
    }

    @Override
    public void onDonePressed() {
        saveDataInSharePref();
        goToNextPage();
    }

    public void checkSharedPrefFile() {
        // The file path comes from a string resource. If no file is there, the login flag is never
        // read and stays false.
        File sharedpref_file = new File(this.getResources().getString(R.string.shared_pref_file_path));
        if (sharedpref_file.exists()) {
            sharedpref=getApplicationContext().getSharedPreferences(this.getResources().getString(R.string.shared_pref_name), MODE_PRIVATE);
            login_status = sharedpref.getBoolean("Login_Status", false);
            profile_pic_dir_status = sharedpref.getBoolean("Profile_Pic_Directory_Status", false);
            // The image deletion and flag write run only while Profile_Pic_Directory_Status is
            // false, so once the flag is stored later launches skip the deletion. When the file is
            // absent, the else branch does both unconditionally.
            if(!profile_pic_dir_status) {
                checkDirectoryAvailable();
                sharedpref=getApplicationContext().getSharedPreferences(this.getResources().getString(R.string.shared_pref_name), MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpref.edit();
                editor.putBoolean("Profile_Pic_Directory_Status", true);
                // commit writes synchronously, and its boolean result is not checked.
                editor.commit();
            }
        } else {
            checkDirectoryAvailable();
            sharedpref=getApplicationContext().getSharedPreferences(this.getResources().getString(R.string.shared_pref_name), MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpref.edit();
            editor.putBoolean("Profile_Pic_Directory_Status", true);
            editor.commit();
        }
    }

    public void goToNextPage() {
        // login_status is set only in checkSharedPrefFile. When that did not run, it keeps its
        // false default and the user goes to SignInActivity. Both branches call finish, so Back
        // does not return to the tutorial.
        if(login_status) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, SignInActivity.class);
            startActivity(intent);
            finish();
        }
    }

    public void saveDataInSharePref() {
        // Only Tutorial_Status is written here; Login_Status and the image flag keep their stored
        // values.
        sharedpref=getApplicationContext().getSharedPreferences(this.getResources().getString(R.string.shared_pref_name), MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpref.edit();
        editor.putBoolean("Tutorial_Status", true);
        editor.commit();
    }
}
