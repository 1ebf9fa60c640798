/*
 * Shows a contact screen whose rows place a phone call, open a web page, open a map or open the
 * appointment screen, all dispatched from one onClick switch. The two call rows first store
 * phone_number, then ask checkPermission. On true the row goes straight to landLineCall or
 * mobileCall, which fill the display number and open a confirmation dialog. On false the call
 * resumes, if ever, in onRequestPermissionsResult, which picks the same method again by comparing
 * phone_number. The dialog's Call button dials through getConnectCall, while the close button
 * leads to an exit dialog and getOutFromApp, and the hardware back key is ignored.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrenor.bsr.apollobsrhospital.R;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * The activity is the click listener for every view wired in onCreate, so a view only reacts if
 * its id also has a case in onClick.
 */
public class ContactUsActivity extends AppCompatActivity implements View.OnClickListener{

    RelativeLayout back_img_rl,cross_img_rl,
            first_row_contents,second_row_contents,
            third_row_contents,forth_row_contents,
            fifth_row_contents, sixth_row_contents;
    ImageView cross_iv,back_iv,twitter_iv,facebook_iv, book_appointment_img;

    /**
     * Keeps this activity as an Activity reference so anonymous listeners and dialog builders can
     * use it for permission requests and layout inflation. It is assigned in onCreate, before any
     * click can arrive.
     */
    Activity context;
    /**
     * Runs from alpha 0.5 to 0.5, so a tapped view is drawn at half opacity instead of fading.
     */
    AlphaAnimation click_animation = new AlphaAnimation(.5f, .5f);

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult. The two must stay
     * equal or a grant is never routed to the call methods.
     */
    private static final int CALL_PHONE_PERMISSION_CONSTANT = 200;
    /**
     * Request code used when the refusal dialog opens this app's system settings page.
     */
    private static final int REQUEST_PERMISSION_SETTING = 201;
    private boolean sentToSettings = false;
    /**
     * Set as a pair by landLineCall and mobileCall: phone_number is dialled, dialog_show_number is
     * shown. Each call row also sets phone_number before checkPermission. getConnectCall dials
     * whichever was set last.
     */
    String phone_number, dialog_show_number;
    PulsatorLayout pulsator;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_contact_us);

        // Set before any listener is registered, so click handlers never see it unset.
        context=this;

        back_img_rl=(RelativeLayout) findViewById(R.id.back_img_rl);
        cross_img_rl=(RelativeLayout) findViewById(R.id.cross_img_rl);

        book_appointment_img = findViewById(R.id.book_appointment_img);

        first_row_contents=(RelativeLayout) findViewById(R.id.first_row_contents);
        second_row_contents=(RelativeLayout) findViewById(R.id.second_row_contents);
        third_row_contents=(RelativeLayout) findViewById(R.id.third_row_contents);
        forth_row_contents=(RelativeLayout) findViewById(R.id.forth_row_contents);
        fifth_row_contents=(RelativeLayout) findViewById(R.id.fifth_row_contents);
        sixth_row_contents=(RelativeLayout) findViewById(R.id.sixth_row_contents);

        twitter_iv=(ImageView) findViewById(R.id.twitter_iv);
        facebook_iv = findViewById(R.id.facebook_iv);
        pulsator = findViewById(R.id.pulsator);
        pulsator.start();


        back_img_rl.setOnClickListener(this);
        cross_img_rl.setOnClickListener(this);

        first_row_contents.setOnClickListener(this);
        second_row_contents.setOnClickListener(this);
        third_row_contents.setOnClickListener(this);
        forth_row_contents.setOnClickListener(this);
        fifth_row_contents.setOnClickListener(this);
        sixth_row_contents.setOnClickListener(this);
        book_appointment_img.setOnClickListener(this);


        twitter_iv.setOnClickListener(this);
        facebook_iv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v){
        switch(v.getId()){
        /************************Menu Section Clicks**********************************/
            case R.id.back_img_rl:
                v.startAnimation(click_animation);
                // overridePendingTransition right after finish swaps the default closing animation
                // for the fade pair.
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.cross_img_rl:
                v.startAnimation(click_animation);
                getOpenExitDialogBox();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

        /************************Menu Section Clicks**********************************/


        /************************ Social media Section **********************************/

            case R.id.twitter_iv:
                v.startAnimation(click_animation);
                break;

            case R.id.facebook_iv:
                v.startAnimation(click_animation);
                Intent fb_intent = new Intent(context, WebActivity.class);
                // Hands the page address to WebActivity under the key URL, the same key used for
                // the website row below.
                fb_intent.putExtra("URL", "www.facebook.com/Lakeside-Medical-Centre-10000000001/");
                startActivity(fb_intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

        /************************ Social media Section **********************************/

            case R.id.first_row_contents:
                // The number is stored before checkPermission because, if the system prompt
                // interrupts, onRequestPermissionsResult reads this field to tell which row was
                // tapped.
                phone_number = "01234567890";
                // False means a permission prompt or rationale dialog is showing, so nothing is
                // dialled from here.
                boolean result1 = checkPermission();
                if(result1){
                    landLineCall();
                }
                break;

            case R.id.second_row_contents:
                // Any value other than the landline literal routes to mobileCall after a late
                // grant.
                phone_number = "09000000001";
                boolean result2 = checkPermission();
                if(result2){
                    mobileCall();
                }
                break;

            case R.id.fifth_row_contents:
                v.startAnimation(click_animation);
                Intent web_intent = new Intent(this, WebActivity.class);
                // The address has no scheme, and WebActivity receives it exactly as written.
                web_intent.putExtra("URL", "lakesidemedical.example");
                startActivity(web_intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.sixth_row_contents:
                v.startAnimation(click_animation);
                Intent map_intent = new Intent(this, MapsActivity.class);
                startActivity(map_intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.book_appointment_img:
                v.startAnimation(click_animation);
                Intent intent = new Intent(this, BookAppointmentActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                break;
        }
    }

    /**
     * Returns true when CALL_PHONE is already held, or below API 23, where permissions are granted
     * at install time. Otherwise it starts a request and returns false. When the system says a
     * rationale is due, the request waits behind an explanatory dialog. The caller must then wait
     * for onRequestPermissionsResult instead of calling.
     */
    public boolean checkPermission() {

        boolean access_phone_call_permission_flag = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(context, android.Manifest.permission.CALL_PHONE)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    // If this dialog is dismissed without pressing yes, no request is made and no
                    // callback arrives, so the tap is simply dropped.
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary for this application.");
                    alertBuilder.setMessage("This app needs storage permission.");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(context, new String[]{android.Manifest.permission.CALL_PHONE}, CALL_PHONE_PERMISSION_CONSTANT);
                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    // No rationale due, either on first ask or after a permanent refusal, so the
                    // system prompt is requested directly.
                    ActivityCompat.requestPermissions(context, new String[]{android.Manifest.permission.CALL_PHONE}, CALL_PHONE_PERMISSION_CONSTANT);
                }
            } else {
                access_phone_call_permission_flag = true;
            }
        } else {
            access_phone_call_permission_flag = true;
        }
        return access_phone_call_permission_flag;
    }

    /**
     * Completes a call that checkPermission deferred. A grant reopens the confirmation for the
     * stored number. A refusal offers the app settings page instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case CALL_PHONE_PERMISSION_CONSTANT: {
                // An empty grantResults array means the request was interrupted, and it is handled
                // like a refusal.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Routing depends on phone_number equalling the landline value set by the first
                    // row. Any other value goes to mobileCall, so the literal here, in the first row
                    // and in landLineCall must match.
                    if(phone_number.equals("01234567890")){
                        landLineCall();
                    }else{
                        mobileCall();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Need Storage Permission-Read Phone");
                    builder.setMessage("This app needs storage permission.");
                    builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            sentToSettings = true;
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A package-scheme URI carrying this app's package name makes the
                            // settings screen open on this app's own details page.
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

    /**
     * Fills both fields that getOpenDialogBox shows and getConnectCall dials. It must run before
     * the dialog is built, because the dialog copies the display text at creation.
     */
    public void landLineCall(){
        phone_number = "01234567890";
        dialog_show_number = "(0123) 4567890";
        getOpenDialogBox();
    }

    public void mobileCall(){
        phone_number = "09000000001";
        dialog_show_number = "(+91) 9000000001";
        getOpenDialogBox();
    }

    /**
     * Builds the call confirmation from the shared dialog_box layout, reusing its three text views
     * for a title, a question and the number. Because the dialog is not cancelable, only Call or
     * Cancel closes it, and only Call leads to dialling.
     */
    public void getOpenDialogBox(){

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflate the xml file using layoutInflater
        View mView = layoutInflater.inflate(R.layout.dialog_box, null);

        TextView header_txt = mView.findViewById(R.id.dialog_title_text);
        TextView sub_header_txt = mView.findViewById(R.id.dialog_text);
        TextView phone_number_text = mView.findViewById(R.id.dialog_subtitle_text);

        header_txt.setText("Call Connection");
        sub_header_txt.setText("Do you want to connect this call?");
        // Shows the formatted number, while the dialled value is phone_number, which is read only
        // when Call is pressed.
        phone_number_text.setText(dialog_show_number);

        // Create an AlertDialog using the builder
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        // Set the inflated xml files view to alertDialog view
        alertDialog.setView(mView);

        // Set the positive button and its click listener
        alertDialog
                // Prevent the dialog box to close when clicked outside the dialog box
                .setCancelable(false)

                // Set the positive button "Call" using setPositiveButton() method
                .setPositiveButton("Call", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {
                        getConnectCall();
                    }
                })

                // Set the negative button "Cancel" using setNegativeButton() method
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                // when clicking cancel button, dialog box will close
                                dialogBox.cancel();
                            }
                        });

        // create an AlertDialog
        AlertDialog alertDialogAndroid = alertDialog.create();

        // show the alert dialog
        alertDialogAndroid.show();

    }

    /**
     * Dials phone_number at once with ACTION_CALL. That action needs CALL_PHONE and raises a
     * SecurityException without it, so startActivity only runs when the permission is held.
     * Otherwise the tap does nothing.
     */
    public void getConnectCall(){
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phone_number));
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(callIntent);
        }
    }

    /**
     * The back key is swallowed, so this screen can only be left through back_img_rl, a started
     * screen or the exit dialog.
     */
    @Override
    public void onBackPressed() {
        // code for do nothing.

    }

    /**
     * Builds the exit confirmation on the same dialog_box layout as the call dialog. Hiding the
     * password container adapts the shared layout to a simple yes/cancel question.
     */
    public void getOpenExitDialogBox(){

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflate the xml file using layoutInflater
        View mView = layoutInflater.inflate(R.layout.dialog_box, null);

        TextView dialog_title_text = mView.findViewById(R.id.dialog_title_text);
        TextView dialog_subtitle_text = mView.findViewById(R.id.dialog_subtitle_text);
        TextView dialog_txt = mView.findViewById(R.id.dialog_text);
        LinearLayout forget_password_container_ll = mView.findViewById(R.id.forget_password_container_ll);

        forget_password_container_ll.setVisibility(View.GONE);
        dialog_title_text.setText("Lakeside Medical Centre");
        dialog_subtitle_text.setText("Application Exit");
        dialog_txt.setText("Do you want to exit from application?");

        // Create an AlertDialog using the builder
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Set the inflated xml files view to alertDialog view
        alertDialog.setView(mView);

        // Set the positive button and its click listener
        alertDialog
                // Prevent the dialog box to close when clicked outside the dialog box
                .setCancelable(false)

                // Set the positive button "Yes" using setPositiveButton() method
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {
                        getOutFromApp();
                    }
                })

                // Set the negative button "Cancel" using setNegativeButton() method
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                // when clicking cancel button, dialog box will close
                                dialogBox.cancel();
                            }
                        });

        // create an AlertDialog
        AlertDialog alertDialogAndroid = alertDialog.create();

        // show the alert dialog
        alertDialogAndroid.show();

    }

    /**
     * Brings up the home launcher in a new task, moves this task to the back and finishes the
     * activity. It then ends the whole process, so every screen of the app closes together.
     */
    public void getOutFromApp(){
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        moveTaskToBack(true);
        finish();
        System.exit(0);
        Process.killProcess(Process.myPid());
    }

}
