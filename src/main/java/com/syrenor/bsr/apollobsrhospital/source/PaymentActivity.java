/*
 * Does all its work in onCreate and never sets a layout. It reads the package and amount from the
 * intent and the user's name and number from shared preferences, then charges through
 * BillingService. It starts PaymentResultActivity and finishes itself. The result array is read by
 * index: element 0 is passed on as the transaction id and element 1 as the status.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syrenor.bsr.apollobsrhospital.R;

import billing.BillingService;

/**
 * Charges the chosen health-check package through the billing service for the signed-in user and
 * hands the answer on to PaymentResultActivity's receipt.
 */
public class PaymentActivity extends AppCompatActivity {

    SharedPreferences sharedpref;
    String package_name, payment_amount, username, mobile_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        package_name = getIntent().getStringExtra("Package_Name");
        payment_amount = getIntent().getStringExtra("Payment_Amount");
        sharedpref = getApplicationContext().getSharedPreferences(getResources().getString(R.string.shared_pref_name), MODE_PRIVATE);
        // A missing preference comes back as an empty string, not null.
        username = sharedpref.getString("Username", "");
        mobile_number = sharedpref.getString("Mobile_Number", "");

        String[] payment = BillingService.getInstance().charge(package_name, payment_amount);

        Intent intent = new Intent(this, PaymentResultActivity.class);
        intent.putExtra("Payment_Status", payment[1]);
        intent.putExtra("Package_Name", package_name);
        intent.putExtra("Payment_Amount", payment_amount);
        intent.putExtra("Username", username);
        intent.putExtra("Mobile_Number", mobile_number);
        intent.putExtra("Transaction_Id", payment[0]);
        startActivity(intent);
        // finish() right after starting the result screen takes this screen off the back stack, so
        // back from the receipt does not run onCreate and charge again.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
