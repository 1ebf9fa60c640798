/*
 * Shows one of two fixed text pages, or an apology page, chosen by the Description string extra of
 * the starting intent. Text comes from string resources for the two known values and from literals
 * otherwise. The back control finishes the screen. The close control opens an exit dialog whose
 * Yes ends the app through getOutFromApp, and the hardware back key is ignored.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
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

public class DescriptionActivity extends AppCompatActivity implements View.OnClickListener{

    RelativeLayout back_img_rl,cross_img_rl;
    ImageView cross_iv,back_iv;
    TextView heading_tv,description_tv;

    AlphaAnimation click_animation = new AlphaAnimation(.5f, .5f);
    String description;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_description);

        heading_tv=(TextView) findViewById(R.id.heading_tv);
        description_tv=(TextView) findViewById(R.id.description_tv);

        back_img_rl=(RelativeLayout) findViewById(R.id.back_img_rl);
        cross_img_rl=(RelativeLayout) findViewById(R.id.cross_img_rl);

        back_img_rl.setOnClickListener(this);
        cross_img_rl.setOnClickListener(this);

        // The caller must supply this extra. If it is missing, description is null and the equals
        // call below throws.
        description=getIntent().getStringExtra("Description");

        // Matching is exact and case-sensitive. For example, "Terms and Conditions" with capitals
        // does not match and shows the apology text.
        if(description.equals("partners with us")){
            heading_tv.setText(getResources().getString(R.string.partner_heading_txt));
            description_tv.setText(getResources().getString(R.string.partner_txt));
        }else if(description.equals("terms and conditions")){
            heading_tv.setText(getResources().getString(R.string.terms_n_conditions_heading_txt));
            description_tv.setText(getResources().getString(R.string.terms_n_conditions_txt));
        }else{
            // Fallback for any unrecognised key, so the screen is never left blank.
            heading_tv.setText("SORRY");
            description_tv.setText("We don't have details for this section. we are very sorry for inconvenience.");
        }

    }

    /**
     * Only the two header controls are registered, so these are the only cases.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_img_rl:
                v.startAnimation(click_animation);
                // overridePendingTransition after finish replaces the default closing animation
                // with the fade pair.
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.cross_img_rl:
                v.startAnimation(click_animation);
                getOpenDialogBox();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
        }
    }

    /**
     * Swallowing the back key leaves back_img_rl and the exit dialog as the only ways off this
     * screen.
     */
    @Override
    public void onBackPressed() {
        // code for do nothing.
    }

    /**
     * Builds the same exit confirmation as the contact screen from the shared dialog_box layout,
     * hiding its password container. The dialog is not cancelable, so the user must answer Yes or
     * Cancel.
     */
    public void getOpenDialogBox(){
        LayoutInflater layoutInflater = LayoutInflater.from(this);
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
     * Sends the user to the home launcher, pushes this task back, finishes the activity and ends
     * the process, closing every screen of the app at once.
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
