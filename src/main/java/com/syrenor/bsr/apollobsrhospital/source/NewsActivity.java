/*
 * Shows a full-screen news page with a pulsing view, a book-appointment image and six Twitter and
 * six Facebook icons, all handled by one onClick that switches on view id. Every Facebook icon
 * opens the same page in WebActivity through getFacebookPage. The Twitter icons only play the
 * click animation, and the appointment image starts BookAppointmentActivity. Back finishes this
 * screen and close opens the exit confirmation, whose Yes button ends the process through
 * getOutFromApp. The hardware back key is disabled.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

import com.syrenor.bsr.apollobsrhospital.R;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class NewsActivity extends AppCompatActivity implements View.OnClickListener {

    RelativeLayout back_img_rl,cross_img_rl;
    ImageView book_appointment_img,twitter_iv_one,twitter_iv_two,twitter_iv_three,twitter_iv_four,
            twitter_iv_five,twitter_iv_six,facebook_iv_one,facebook_iv_two,facebook_iv_three,
            facebook_iv_four,facebook_iv_five,facebook_iv_six;

    /**
     * Looked up and started once in onCreate, so its pulse runs for as long as the screen is
     * shown.
     */
    PulsatorLayout pulsator;

    /**
     * Start and end alpha are both 0.5, so the tapped view is drawn at half opacity rather than
     * faded. startAnimation below runs it on that view at once.
     */
    AlphaAnimation click_animation = new AlphaAnimation(0.5f, 0.5f);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar and fullscreen flag must be requested before setContentView, because
        // window features are fixed once content is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_news);
        back_img_rl = (RelativeLayout)findViewById(R.id.back_img_rl);
        cross_img_rl = (RelativeLayout)findViewById(R.id.cross_img_rl);
        book_appointment_img = (ImageView)findViewById(R.id.book_appointment_img);
        twitter_iv_one = (ImageView)findViewById(R.id.twitter_iv_one);
        twitter_iv_two = (ImageView)findViewById(R.id.twitter_iv_two);
        twitter_iv_three = (ImageView)findViewById(R.id.twitter_iv_three);
        twitter_iv_four = (ImageView)findViewById(R.id.twitter_iv_four);
        twitter_iv_five = (ImageView)findViewById(R.id.twitter_iv_five);
        twitter_iv_six = (ImageView)findViewById(R.id.twitter_iv_six);
        facebook_iv_one = (ImageView)findViewById(R.id.facebook_iv_one);
        facebook_iv_two = (ImageView)findViewById(R.id.facebook_iv_two);
        facebook_iv_three = (ImageView)findViewById(R.id.facebook_iv_three);
        facebook_iv_four = (ImageView)findViewById(R.id.facebook_iv_four);
        facebook_iv_five = (ImageView)findViewById(R.id.facebook_iv_five);
        facebook_iv_six = (ImageView)findViewById(R.id.facebook_iv_six);


        // All fifteen clickable views share this listener, and each one needs a matching case in
        // onClick to do anything beyond being tappable.
        back_img_rl.setOnClickListener(this);
        cross_img_rl.setOnClickListener(this);
        book_appointment_img.setOnClickListener(this);
        twitter_iv_one.setOnClickListener(this);
        twitter_iv_two.setOnClickListener(this);
        twitter_iv_three.setOnClickListener(this);
        twitter_iv_four.setOnClickListener(this);
        twitter_iv_five.setOnClickListener(this);
        twitter_iv_six.setOnClickListener(this);
        facebook_iv_one.setOnClickListener(this);
        facebook_iv_two.setOnClickListener(this);
        facebook_iv_three.setOnClickListener(this);
        facebook_iv_four.setOnClickListener(this);
        facebook_iv_five.setOnClickListener(this);
        facebook_iv_six.setOnClickListener(this);


        pulsator = (PulsatorLayout) findViewById(R.id.pulsator);

        // start is called only after setContentView and the lookup, since the pulsator has to
        // exist in the inflated layout first.
        pulsator.start();

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Ids without a case here are ignored.
        switch (v.getId()){

            case R.id.back_img_rl:
                v.startAnimation(click_animation);
                // finish returns to the previous activity, and the fade pair replaces the default
                // closing transition.
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.cross_img_rl:
                v.startAnimation(click_animation);
                getOpenDialogBox();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.facebook_iv_one:
                v.startAnimation(click_animation);
                // All six Facebook icons call the same method, so every one of them opens an
                // identical page.
                getFacebookPage();
                break;

            case R.id.twitter_iv_one:
                // The Twitter icons only animate; no navigation is attached to any of the six.
                v.startAnimation(click_animation);
                break;

            case R.id.facebook_iv_two:
                v.startAnimation(click_animation);
                getFacebookPage();
                break;

            case R.id.twitter_iv_two:
                v.startAnimation(click_animation);
                break;

            case R.id.facebook_iv_three:
                v.startAnimation(click_animation);
                getFacebookPage();
                break;

            case R.id.twitter_iv_three:
                v.startAnimation(click_animation);
                break;


            case R.id.facebook_iv_four:
                v.startAnimation(click_animation);
                getFacebookPage();
                break;

            case R.id.twitter_iv_four:
                v.startAnimation(click_animation);
                break;


            case R.id.facebook_iv_five:
                v.startAnimation(click_animation);
                getFacebookPage();
                break;

            case R.id.twitter_iv_five:
                v.startAnimation(click_animation);
                break;

            case R.id.facebook_iv_six:
                v.startAnimation(click_animation);
                getFacebookPage();
                break;

            case R.id.twitter_iv_six:
                v.startAnimation(click_animation);
                break;


            case R.id.book_appointment_img:
                v.startAnimation(click_animation);
                // Unlike back and close, this path does not override the transition, and this
                // screen stays in the back stack beneath BookAppointmentActivity.
                intent = new Intent(NewsActivity.this, BookAppointmentActivity.class);
                startActivity(intent);
                break;
        }

    }

    /**
     * Sends a fixed address to WebActivity under the "URL" extra, so every caller lands on the
     * same page, and this activity stays beneath it.
     */
    public void getFacebookPage(){
        Intent intent = new Intent(NewsActivity.this, WebActivity.class);
        intent.putExtra("URL", "www.facebook.com/example-clinic-page/");
        startActivity(intent);
    }

    /**
     * Because super is not called, the back key does nothing; the screen is left only through
     * back_img_rl, the exit dialog or another navigation.
     */
    @Override
    public void onBackPressed() {
        // Override on back press for intentional purpose. Nothing to write here.
    }



    /**
     * Method to open custom dialog box asking whether to exit the application.
     */
    public void getOpenDialogBox() {
        LayoutInflater li = LayoutInflater.from(this);
        // With a null parent, the root's XML layout params are ignored; the AlertDialog hosts the
        // view through setView.
        View mView = li.inflate(R.layout.dialog_box,null);

        TextView dialog_title_text = (TextView) mView.findViewById(R.id.dialog_title_text);
        TextView dialog_subtitle_text = (TextView) mView.findViewById(R.id.dialog_subtitle_text);
        TextView dialog_txt = (TextView) mView.findViewById(R.id.dialog_text);

        // Validation container which is having inputs for validation purpose (Forgot Password)
        LinearLayout validation_container = (LinearLayout) mView.findViewById(R.id.forget_password_container_ll);
        // The shared dialog_box layout also holds input fields, and GONE removes them and their
        // space so only the title, subtitle and message remain.
        validation_container.setVisibility(View.GONE);

        dialog_title_text.setText("Apollo BSR Hospitals");
        dialog_subtitle_text.setText("Application Exit");
        dialog_txt.setText("Do you want to exit from application?");

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setView(mView);

        // A non-cancelable dialog ignores the back key and outside taps, so only Yes or Cancel can
        // close it.
        alertDialog.setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {

                        getOutFromApp();

                    }
                })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                // Cancel just dismisses the dialog and leaves this screen
                                // untouched.
                                dialogBox.cancel();
                            }

                        });

        AlertDialog alertDialogAndroid = alertDialog.create();

        alertDialogAndroid.show();

    }

    /**
     * Method to go out from application.
     */
    public void getOutFromApp() {

        // The home intent is sent first to bring the launcher forward, then the task is moved back
        // and this activity finished before System.exit ends the process.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        moveTaskToBack(true);
        finish();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }


}
