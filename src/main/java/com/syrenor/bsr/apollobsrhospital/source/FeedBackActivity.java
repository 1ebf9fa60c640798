/*
 * Collects a name, mobile number and feedback, checks them with checkData, and sends them as a
 * URL-encoded POST on a background AsyncTask. onClick reads the texts, runs checkData and the
 * network check, and only then starts BackTask with the three strings. BackTask shows a progress
 * dialog, posts the form, reads the whole reply into returnText, and then turns the reply into a
 * toast. It closes the screen only on success. The HTTP client, request and response are activity
 * fields that each task overwrites.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syrenor.bsr.apollobsrhospital.R;
import com.syrenor.bsr.apollobsrhospital.extra.NetworkConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * Feedback form: name, mobile number and feedback, posted to server_url + "feedback.php". The
 * plain-text reply is matched exactly.
 */
public class FeedBackActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The ProgressDialog built inside BackTask needs this activity as its context.
     */
    Activity context;
    RelativeLayout back_img_rl, send_btn_rl;
    EditText name_et, mobile_number_et, feedback_et;
    String name_str, mobile_number_str, feedback_str;
    boolean isInternetConnected;
    NetworkConnection network;
    ProgressDialog pd;
    /**
     * These are rebuilt on every send inside doInBackground and only carry objects within one
     * task.
     */
    HttpClient httpclient;
    HttpPost httppost;
    HttpResponse response;
    List<NameValuePair> nameValuePairs;
    AlphaAnimation click_animation = new AlphaAnimation(0.5f, 0.5f);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_feed_back);
        // The keyboard stays hidden when the form opens, until a field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        context = this;
        network = new NetworkConnection(this);

        back_img_rl = (RelativeLayout) findViewById(R.id.back_img_rl);
        send_btn_rl = (RelativeLayout) findViewById(R.id.send_btn_rl);
        name_et = (EditText) findViewById(R.id.name_et);
        mobile_number_et = (EditText) findViewById(R.id.mobile_number_et);
        feedback_et = (EditText) findViewById(R.id.feedback_et);

        back_img_rl.setOnClickListener(this);
        send_btn_rl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img_rl:
                v.startAnimation(click_animation);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.send_btn_rl:
                v.startAnimation(click_animation);
                // The texts are taken untrimmed. checkData trims only to test for emptiness, so
                // spaces around a value are sent as typed.
                name_str = name_et.getText().toString();
                mobile_number_str = mobile_number_et.getText().toString();
                feedback_str = feedback_et.getText().toString();
                // Nothing is sent unless all three fields have text, and the errors stay shown on
                // the empty ones.
                if (checkData()) {
                    try {
                        isInternetConnected = network.checkInternetConnection();
                        if (isInternetConnected) {
                            // A new task is made for each tap because an AsyncTask instance can
                            // execute only once. The params keep the order name, mobile number,
                            // feedback, which doInBackground reads by index.
                            BackTask bt = new BackTask();
                            bt.execute(name_str, mobile_number_str, feedback_str);
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * True when no field is empty; otherwise each empty field shows its error.
     */
    public boolean checkData() {
        // Every field is checked even after one fails, so all empty fields get their error at
        // once. For example, with only the name filled, the mobile number and feedback both show
        // errors and false is returned.
        boolean checkData = true;
        // trim() makes a field holding only spaces count as empty. A length is never negative, so
        // <= 0 acts as == 0.
        if (name_et.getText().toString().trim().length() <= 0) {
            name_et.setError(getResources().getString(R.string.username_empty_txt));
            checkData = false;
        }
        if (mobile_number_et.getText().toString().trim().length() <= 0) {
            mobile_number_et.setError(getResources().getString(R.string.mobile_number_empty_txt));
            checkData = false;
        }
        if (feedback_et.getText().toString().trim().length() <= 0) {
            feedback_et.setError(getResources().getString(R.string.feedback_empty_txt));
            checkData = false;
        }
        return checkData;
    }

    private class BackTask extends AsyncTask<String, String, Void> {

        /**
         * returnText starts empty, so a request that throws leaves it empty and onPostExecute
         * falls to the connection message.
         */
        InputStream inputStream = null;
        String returnText = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This runs on the main thread before the request. pd is an activity field, so
            // onPostExecute can dismiss it.
            pd = new ProgressDialog(context);
            pd.setTitle("Sending your feedback");
            pd.setMessage("Please wait.");
            // The user can dismiss the dialog, but the request keeps running and onPostExecute
            // still runs afterwards.
            pd.setCancelable(true);
            pd.setIndeterminate(true);
            pd.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                httpclient = new DefaultHttpClient();
                // This runs off the main thread, as Android requires for network calls.
                httppost = new HttpPost(getResources().getString(R.string.server_url) + "feedback.php");

                // The server receives exactly three form keys: name, mobile_number and feedback.
                // UTF-8 encoding keeps non-ASCII text intact.
                nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("name", params[0]));
                nameValuePairs.add(new BasicNameValuePair("mobile_number", params[1]));
                nameValuePairs.add(new BasicNameValuePair("feedback", params[2]));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
                response = httpclient.execute(httppost);

                // Any exception in the request or the read is caught below and leaves returnText
                // as it was.
                inputStream = response.getEntity().getContent();
                if (inputStream != null)
                    returnText = convertInputStreamToString(inputStream);
                else
                    returnText = "Did not work!";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // This runs on the main thread after doInBackground, so the toast and finish() can be
            // called here.
            pd.dismiss();
            // The match is exact and case-sensitive. A reply of "success" followed by a line break
            // still matches, because readLine drops line breaks, but " success" does not.
            if (returnText.equals("success")) {
                Toast.makeText(FeedBackActivity.this, "Thank you for your feedback.", Toast.LENGTH_SHORT).show();
                finish();
            } else if (returnText.equals("phone_invalid")) {
                // Empty fields never reach the server (checkData), so a wrong number is its only refusal.
                Toast.makeText(FeedBackActivity.this, "Please enter 10-digit mobile number.", Toast.LENGTH_SHORT).show();
            } else {
                // Every other reply lands here and is shown as a connection problem, including the
                // empty text left by a failed request and the "Did not work!" placeholder.
                Toast.makeText(FeedBackActivity.this, getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static String convertInputStreamToString(InputStream inputStream) throws IOException {
        // InputStreamReader with no charset given decodes the reply with the platform default.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        // Lines are joined with no separator, so a two-line reply "ok" and "done" becomes
        // "okdone".
        while ((line = bufferedReader.readLine()) != null)
            result += line;
        // The response stream is closed once the whole reply has been read.
        inputStream.close();
        return result;
    }
}
