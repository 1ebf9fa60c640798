/*
 * Shows a full-screen grid of six health-record tiles plus back and close buttons, and every one
 * of them is handled by this activity's single onClick. Five tiles open TestSelectDialogActivity
 * and the BMI tile opens GraphActivity. Each tile passes its record's display name under the same
 * "Health_Record_Name" extra. Back finishes only this screen, while close shows a non-cancelable
 * confirmation whose Yes button calls getOutFromApp to jump to the home screen and end the
 * process. The hardware back key does nothing, so the on-screen buttons are the only way out.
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

public class HealthRecordsActivity extends AppCompatActivity implements View.OnClickListener{

    RelativeLayout first_box_rl,second_box_rl,third_box_rl,forth_box_rl,fifth_box_rl
            ,sixth_box_rl;
    /**
     * Start and end alpha are both 0.5, so nothing fades: a view running it is drawn at half
     * opacity for the animation's duration, which is never set here. One instance is shared by
     * every clickable view on the screen.
     */
    AlphaAnimation click_animation = new AlphaAnimation(0.5f, 0.5f);

    RelativeLayout back_img_rl,cross_img_rl;
    ImageView back_iv,cross_iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, because they cannot be changed
        // once content is installed, so the title bar and fullscreen flag are set first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_health_records);

        first_box_rl = (RelativeLayout)findViewById(R.id.first_box_rl);
        second_box_rl = (RelativeLayout)findViewById(R.id.second_box_rl);
        third_box_rl = (RelativeLayout)findViewById(R.id.third_box_rl);
        forth_box_rl = (RelativeLayout)findViewById(R.id.forth_box_rl);
        fifth_box_rl = (RelativeLayout)findViewById(R.id.fifth_box_rl);
        sixth_box_rl = (RelativeLayout)findViewById(R.id.sixth_box_rl);

        back_img_rl = (RelativeLayout)findViewById(R.id.back_img_rl);
        cross_img_rl = (RelativeLayout)findViewById(R.id.cross_img_rl);


        // Each tile and button uses this activity as its listener, so onClick tells them apart
        // only by view id; a view left out here does nothing when tapped.
        first_box_rl.setOnClickListener(this);
        second_box_rl.setOnClickListener(this);
        third_box_rl.setOnClickListener(this);
        forth_box_rl.setOnClickListener(this);
        fifth_box_rl.setOnClickListener(this);
        sixth_box_rl.setOnClickListener(this);

        back_img_rl.setOnClickListener(this);
        cross_img_rl.setOnClickListener(this);

    }

    /**
     * Because super is not called, the back key has no effect, and this screen is left only
     * through back_img_rl or the exit dialog.
     */
    @Override
    public void onBackPressed() {
        // Override on back press for intentional purpose. Nothing to write here.
    }

    @Override
    public void onClick(View v) {

        Intent intent;

        // Any id not listed in this switch falls through with no action.
        switch (v.getId()) {

            case R.id.first_box_rl:

                // setAnimation only attaches the animation to the view and does not start it at
                // once, unlike the startAnimation calls used in the other activities.
                v.setAnimation(click_animation);

                // Only the extra's value differs between tiles; here it is "Blood Sugar". This
                // screen is not finished, so it stays under the started activity in the back
                // stack.
                intent = new Intent(HealthRecordsActivity.this, TestSelectDialogActivity.class);
                intent.putExtra("Health_Record_Name","Blood Sugar");
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.second_box_rl:
                v.setAnimation(click_animation);

                intent = new Intent(HealthRecordsActivity.this, TestSelectDialogActivity.class);
                intent.putExtra("Health_Record_Name","CBC");
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.third_box_rl:

                v.setAnimation(click_animation);

                intent = new Intent(HealthRecordsActivity.this, TestSelectDialogActivity.class);
                intent.putExtra("Health_Record_Name","Blood Pressure");
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.forth_box_rl:

                v.setAnimation(click_animation);

                // BMI is the one tile that skips the test-selection screen and opens GraphActivity
                // directly, though it still uses the same extra key.
                intent = new Intent(HealthRecordsActivity.this, GraphActivity.class);
                intent.putExtra("Health_Record_Name","BMI");
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.fifth_box_rl:

                v.setAnimation(click_animation);

                intent = new Intent(HealthRecordsActivity.this, TestSelectDialogActivity.class);
                intent.putExtra("Health_Record_Name","Cholesterol Level");
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.sixth_box_rl:

                v.setAnimation(click_animation);

                intent = new Intent(HealthRecordsActivity.this, TestSelectDialogActivity.class);
                intent.putExtra("Health_Record_Name","Thyroid");
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.back_img_rl:
                v.setAnimation(click_animation);
                // finish returns to whichever activity started this one, and the fade pair that
                // follows replaces the default closing transition.
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.cross_img_rl:
                v.setAnimation(click_animation);
                getOpenDialogBox();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

        }

    }


    /**
     * Method to open custom dialog box asking whether to exit the application.
     */
    public void getOpenDialogBox() {
        // Inflating with a null parent means the root's XML layout params are not applied; the
        // AlertDialog supplies its own container through setView.
        LayoutInflater li = LayoutInflater.from(this);
        View mView = li.inflate(R.layout.dialog_box,null);

        TextView dialog_title_text = (TextView) mView.findViewById(R.id.dialog_title_text);
        TextView dialog_subtitle_text = (TextView) mView.findViewById(R.id.dialog_subtitle_text);
        TextView dialog_txt = (TextView) mView.findViewById(R.id.dialog_text);

        // Validation container which is having inputs for validation purpose (Forgot Password)
        LinearLayout validation_container = (LinearLayout) mView.findViewById(R.id.forget_password_container_ll);
        // The dialog_box layout also carries input fields, and GONE removes both them and their
        // space, so only the three text lines show.
        validation_container.setVisibility(View.GONE);

        dialog_title_text.setText("Apollo BSR Hospitals");
        dialog_subtitle_text.setText("Application Exit");
        dialog_txt.setText("Do you want to exit from application?");

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setView(mView);

        // setCancelable(false) stops the back key and outside taps from dismissing the dialog, so
        // the user has to press one of the two buttons.
        alertDialog.setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {

                        getOutFromApp();

                    }
                })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                // Cancel only dismisses the dialog and leaves this activity
                                // exactly as it was.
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

        // The home intent goes out first so the launcher comes forward, then the task is moved
        // back and this activity finished before System.exit ends the process.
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
