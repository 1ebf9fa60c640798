/*
 * Builds a payment receipt from the launching intent's extras, copying the amount, package name,
 * user name, mobile number and transaction id into text views. The "Payment_Status" extra chooses
 * between a failure style and a success style for the icon, headings and text colours. Only the
 * exact string "failure" selects the failure style, and any other value falls to the success
 * branch. Back starts MainActivity as a fresh task and finishes this screen, close opens the exit
 * confirmation, and the hardware back key does nothing.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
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

public class PaymentResultActivity extends AppCompatActivity implements View.OnClickListener {

    TextView payment_secure_txt,receipt_username_tv,receipt_mobile_number_tv,
            receipt_transaction_id_tv,payment_result_txt,payment_thanks_txt;
    TextView receipt_header_tv,total_txt,package_name_tv;
    ImageView payment_iv;
    RelativeLayout back_img_rl,cross_img_rl;
    /**
     * Read once in onCreate and compared, case-sensitively, with "failure".
     */
    String payment_status;
    AlphaAnimation click_animation = new AlphaAnimation(0.5f, 0.5f);

    /**
     * Each of these is copied from its intent extra and is null if that extra is absent. String
     * concatenation then renders a null value as the text "null".
     */
    String package_name,payment_amount,username,mobile_number,transaction_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window requests come before setContentView, which is the only order the platform
        // accepts for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_result);

        payment_iv = (ImageView) findViewById(R.id.payment_iv);
        total_txt = (TextView) findViewById(R.id.total_txt);
        package_name_tv = (TextView) findViewById(R.id.package_name_tv);
        payment_secure_txt = (TextView) findViewById(R.id.payment_secure_txt);
        receipt_username_tv = (TextView) findViewById(R.id.receipt_username_tv);
        receipt_mobile_number_tv = (TextView) findViewById(R.id.receipt_mobile_number_tv);
        receipt_transaction_id_tv = (TextView) findViewById(R.id.receipt_transaction_id_tv);
        payment_result_txt = (TextView)findViewById(R.id.payment_result_txt);
        payment_thanks_txt = (TextView) findViewById(R.id.payment_thanks_txt);


        receipt_header_tv = (TextView) findViewById((R.id.receipt_header_tv));

        back_img_rl = (RelativeLayout)findViewById(R.id.back_img_rl);
        cross_img_rl = (RelativeLayout)findViewById(R.id.cross_img_rl);

        back_img_rl.setOnClickListener(this);
        cross_img_rl.setOnClickListener(this);



        // If the activity starts with no extras at all, none of the labels, icons or colours below
        // are set, and the layout's own defaults remain.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            payment_status = extras.getString("Payment_Status");
            package_name = extras.getString("Package_Name");
            payment_amount = extras.getString("Payment_Amount");
            username = extras.getString("Username");
            mobile_number = extras.getString("Mobile_Number");
            transaction_id = extras.getString("Transaction_Id");

            // The amount is shown exactly as passed, with no parsing. With "500" the total reads
            // as the rupees_symbol string, a space, then "500/-".
            total_txt.setText(getResources().getString(R.string.rupees_symbol) + " " + payment_amount + "/-");
            package_name_tv.setText(package_name);

            receipt_username_tv.setText(username);
            // The country prefix is fixed, so "1234567890" is shown as "+91 - 1234567890".
            receipt_mobile_number_tv.setText("+91 - " + mobile_number);
            receipt_transaction_id_tv.setText("Txn Id : " + transaction_id);

            // Payment_Status must be present whenever extras exist, because equals is called on it
            // and a null value would throw here. The match is exact, so "Failure" also takes the
            // success branch.
            if (payment_status.equals("failure")) {

                payment_iv.setImageResource(R.drawable.payment_failure);
                payment_result_txt.setText(getResources().getString(R.string.payment_failure_txt));
                receipt_header_tv.setText(getResources().getString(R.string.receipt_failure_header_txt));
                payment_thanks_txt.setText(getResources().getString(R.string.payment_visit_thanks_txt));
                // Each branch sets this note's visibility explicitly: it is hidden on failure and
                // shown on success.
                payment_secure_txt.setVisibility(View.GONE);

                // getColor(int, Theme) exists only from API 23, so older devices use the
                // single-argument form. Passing a null theme resolves the plain colour resource.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    total_txt.setTextColor(getResources().getColor(R.color.colorRed, null));
                    package_name_tv.setTextColor(getResources().getColor(R.color.colorRed, null));
                    payment_result_txt.setTextColor(getResources().getColor(R.color.colorRed, null));
                } else {
                    total_txt.setTextColor(getResources().getColor(R.color.colorRed));
                    package_name_tv.setTextColor(getResources().getColor(R.color.colorRed));
                    payment_result_txt.setTextColor(getResources().getColor(R.color.colorRed));
                }
            } else {

                payment_iv.setImageResource(R.drawable.payment_success);
                payment_result_txt.setText(getResources().getString(R.string.payment_successfull_txt));
                receipt_header_tv.setText(getResources().getString(R.string.receipt_header_txt));
                payment_thanks_txt.setText(getResources().getString(R.string.payment_visit_thanks_txt));
                payment_secure_txt.setVisibility(View.VISIBLE);

                // Unlike the failure branch, payment_result_txt is not recoloured here, so it
                // keeps its layout colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    total_txt.setTextColor(getResources().getColor(R.color.greenMid, null));
                    package_name_tv.setTextColor(getResources().getColor(R.color.greenMid, null));
                } else {
                    total_txt.setTextColor(getResources().getColor(R.color.greenMid));
                    package_name_tv.setTextColor(getResources().getColor(R.color.greenMid));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img_rl:
                v.startAnimation(click_animation);

                // With CLEAR_TASK every activity already in the task is discarded before
                // MainActivity starts, so pressing back from there cannot return to this receipt.
                Intent intent = new Intent(this, MainActivity.class);
                // Clears all the activity and make new activity run
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                // finish also ends this instance, and the fade pair that follows replaces the
                // default closing transition.
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.cross_img_rl:
                // Only the half-opacity click animation runs on the button before the dialog is
                // built.
                v.startAnimation(click_animation);
                getOpenDialogBox();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
        }
    }

    /**
     * Because super is not called, the back key does nothing, so the receipt is left only through
     * back_img_rl or the exit dialog.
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
        // A null parent means the root's XML layout params are not applied, and the AlertDialog
        // supplies its own container through setView.
        View mView = li.inflate(R.layout.dialog_box,null);

        TextView dialog_title_text = (TextView) mView.findViewById(R.id.dialog_title_text);
        TextView dialog_subtitle_text = (TextView) mView.findViewById(R.id.dialog_subtitle_text);
        TextView dialog_txt = (TextView) mView.findViewById(R.id.dialog_text);

        // Validation container which is having inputs for validation purpose (Forgot Password)
        LinearLayout validation_container = (LinearLayout) mView.findViewById(R.id.forget_password_container_ll);
        // GONE hides the layout's input fields and drops their space, so only the three text lines
        // appear.
        validation_container.setVisibility(View.GONE);

        dialog_title_text.setText("Apollo BSR Hospitals");
        dialog_subtitle_text.setText("Application Exit");
        dialog_txt.setText("Do you want to exit from application?");

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setView(mView);

        // A non-cancelable dialog ignores the back key and outside taps, so it closes only through
        // Yes or Cancel.
        alertDialog.setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {

                        getOutFromApp();

                    }
                })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                // Cancel only dismisses the dialog and leaves the receipt as it
                                // was.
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

        // The home intent is sent first so the launcher comes forward, then the task is moved back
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
