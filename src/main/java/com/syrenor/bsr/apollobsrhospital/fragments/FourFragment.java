/*
 * Offers four fixed health-check packages as tappable rows and leads a tap through a confirmation
 * dialog to PaymentActivity. onClick fills the shared fields package_name and amount for the
 * tapped row, then calls getOpenDialogBox to show them. The dialog's Payment button calls
 * getPayment, which reads the same two fields into the intent extras. Both fields must therefore
 * be set before either method runs, and the chain goes click, dialog, payment.
 */
package com.syrenor.bsr.apollobsrhospital.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrenor.bsr.apollobsrhospital.R;
import com.syrenor.bsr.apollobsrhospital.source.PaymentActivity;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class FourFragment extends Fragment implements View.OnClickListener{

    View myFragment;

    PulsatorLayout pulsator;

    /**
     * Animates alpha from 0.5 to 0.5, so a tapped row is drawn at half opacity while the animation
     * runs; no duration is set here.
     */
    AlphaAnimation click_animation = new AlphaAnimation(0.5f, 0.5f);

    RelativeLayout silver_package_buy_btn_rl, gold_package_buy_btn_rl, platinum_package_buy_btn_rl, cardiac_package_buy_btn_rl;

    Context context;

    ProgressDialog pd;

    /**
     * Both hold the latest tapped package and stay set until the next tap; amount is a plain
     * string of rupees, not a number, and is passed on unchanged.
     */
    String amount, package_name;

    TextView check_packages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        myFragment = inflater.inflate(R.layout.fragment_four, container, false);

        silver_package_buy_btn_rl = (RelativeLayout)myFragment.findViewById(R.id.silver_package_buy_btn_rl);
        gold_package_buy_btn_rl = (RelativeLayout)myFragment.findViewById(R.id.gold_package_buy_btn_rl);
        platinum_package_buy_btn_rl = (RelativeLayout)myFragment.findViewById(R.id.platinum_package_buy_btn_rl);
        cardiac_package_buy_btn_rl  = (RelativeLayout)myFragment.findViewById(R.id.cardiac_package_buy_btn_rl);

        silver_package_buy_btn_rl.setOnClickListener(this);
        gold_package_buy_btn_rl.setOnClickListener(this);
        platinum_package_buy_btn_rl.setOnClickListener(this);
        cardiac_package_buy_btn_rl.setOnClickListener(this);

        // Stores the application context, which the dialog's inflater and the payment intent use;
        // the dialog builder itself takes the activity.
        context = getActivity().getApplication();

        return myFragment;
    }

    @Override
    public void onClick(View v) {

        // Each case sets name and amount together before opening the dialog; for example a Gold
        // tap leaves "Gold Package" and "2999", which the dialog shows as "Rs. 2999/-". Ids not
        // listed here do nothing.
        switch (v.getId()){

            case R.id.silver_package_buy_btn_rl:
                v.startAnimation(click_animation);
                package_name = "Silver Package";
                amount = "1999";
                getOpenDialogBox();
                break;

            case R.id.gold_package_buy_btn_rl:
                v.startAnimation(click_animation);
                package_name = "Gold Package";
                amount = "2999";
                getOpenDialogBox();
                break;

            case R.id.platinum_package_buy_btn_rl:
                v.startAnimation(click_animation);
                package_name = "Platinum Package";
                amount = "4999";
                getOpenDialogBox();
                break;

            case R.id.cardiac_package_buy_btn_rl:
                v.startAnimation(click_animation);
                package_name = "Cardiac Health Check Up (199)";
                amount = "199";
                getOpenDialogBox();
                break;

        }
    }

    /**
     * Reads package_name and amount at call time, so calling it before any row tap would show null
     * in the title and "Rs. null/-".
     */
    public void getOpenDialogBox(){
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_box, null);
        TextView dialog_title_text         = (TextView)mView.findViewById(R.id.dialog_title_text);
        TextView dialog_text               = (TextView)mView.findViewById(R.id.dialog_text);
        TextView dialog_subtitle_text      = (TextView)mView.findViewById(R.id.dialog_subtitle_text);

        dialog_title_text.setText(package_name);
        dialog_text.setText("Do you want to continue?");
        dialog_subtitle_text.setText("Rs. " + amount + "/-");

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setView(mView);
        // Not cancelable, so the back key or an outside touch won't close it; only Payment or
        // Cancel ends the dialog.
        alertDialog.setCancelable(false)
                .setPositiveButton("Payment", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {
                        // Starts payment using the two field values as they stand at the moment of
                        // the press.
                        getPayment();

                    }
                })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                dialogBox.cancel();
                            }
                        });

        // create alert dialog
        AlertDialog alertDialogAndroid = alertDialog.create();

        // show it
        alertDialogAndroid.show();
    }

    /**
     * Passes the package name and amount as string extras under "Package_Name" and
     * "Payment_Amount", and starts PaymentActivity from this fragment's host.
     */
    public void getPayment(){
        Intent intent = new Intent(context , PaymentActivity.class);
        intent.putExtra("Package_Name", package_name);
        intent.putExtra("Payment_Amount", amount);
        startActivity(intent);
    }
}
