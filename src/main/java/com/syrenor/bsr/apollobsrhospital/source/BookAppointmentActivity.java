/*
 * Collects an appointment date, patient name and mobile number, submits them to a server script
 * and shows the server's verdict as a toast. The date field takes no typing; tapping it opens a
 * picker whose choice comes back through onDateSet and update. The book button checks connectivity
 * and starts BackTask, which shows a progress dialog, posts the three values as a UTF-8 form in
 * the background and keeps the reply for onPostExecute to match against known codes. The cross
 * button opens an exit dialog whose Yes sends the user home and ends the process.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.datetimepicker.date.DatePickerDialog;
import com.syrenor.bsr.apollobsrhospital.R;
import com.syrenor.bsr.apollobsrhospital.extra.NetworkConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class BookAppointmentActivity extends AppCompatActivity implements View.OnClickListener,DatePickerDialog.OnDateSetListener {

    ImageView back_iv,cross_iv;
    TextView book_appointment_btn;
    EditText appointment_date_et,patient_name_et,mobile_number_et;
    RelativeLayout back_img_rl,cross_img_rl;
    DatePickerDialog datePickerDialog;
    boolean isInternetConnected ;
    NetworkConnection network;
    String date_appointment,patient_name_appointment,patient_mobile_number_appointment,current_date;
    private static final String TIME_PATTERN = "HH:mm";
    /**
     * Activity reference used for the ProgressDialog, since a dialog needs an activity window
     * rather than the application context.
     */
    Activity context;
    Calendar calendar;
    HttpClient httpclient;
    HttpPost httppost ;
    List<NameValuePair> nameValuePairs;
    HttpResponse response;
    int Day,Month,Year;
    StringBuffer buffer;
    /**
     * Shared with BackTask: created in onPreExecute, dismissed in each branch of onPostExecute and
     * in the background catch block.
     */
    ProgressDialog pd;
    /**
     * Start and end alpha are both 0.5, so a tapped view is drawn at half opacity for the
     * animation instead of fading.
     */
    AlphaAnimation click_animation = new AlphaAnimation(0.5F, 0.5F);
    private DateFormat dateFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or Android throws; together with
        // the next line this gives a full-screen window with no title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_book_appointment);

        // Keeps the soft keyboard hidden when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        context = this;
        network = new NetworkConnection(this);

        back_img_rl = (RelativeLayout) findViewById(R.id.back_img_rl);
        cross_img_rl = (RelativeLayout) findViewById(R.id.cross_img_rl);

        appointment_date_et = (EditText) findViewById(R.id.appointment_date_et);
        patient_name_et = (EditText) findViewById(R.id.patient_name_et);
        mobile_number_et = (EditText) findViewById(R.id.mobile_number_et);
        book_appointment_btn = (TextView) findViewById(R.id.book_appointment_btn);

        // TYPE_NULL stops the keyboard from opening for this field, so a date is set only through
        // the picker opened in onClick.
        appointment_date_et.setInputType(InputType.TYPE_NULL);
        appointment_date_et.setOnClickListener(this);

        patient_name_et.setOnClickListener(this);
        mobile_number_et.setOnClickListener(this);

        book_appointment_btn.setOnClickListener(this);
        back_img_rl.setOnClickListener(this);
        cross_img_rl.setOnClickListener(this);
        // Stores today's date, formatted with weekday and month names, in current_date.
        getCurrentDate();

        // The calendar starts at the current moment and is also the picker's starting date.
        // onDateSet overwrites it, so reopening the picker shows the last chosen day.
        calendar = Calendar.getInstance();
        // Two-digit day and month with a four-digit year, separated by slashes, in the default
        // locale.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        timeFormat = new SimpleDateFormat(TIME_PATTERN, Locale.getDefault());
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_img_rl:
                v.startAnimation(click_animation);
                finish();
                // overridePendingTransition has to follow finish so the fade replaces the default
                // exit animation.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.cross_img_rl:
                v.startAnimation(click_animation);
                getOpenDialogBox();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.appointment_date_et:
                v.startAnimation(click_animation);

                // Opens on the date held in calendar; the picked date is delivered to this
                // activity's onDateSet, the listener passed first.
                DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                        .show(getFragmentManager(), "datePicker");

                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.patient_name_et:
                v.startAnimation(click_animation);
                break;

            case R.id.mobile_number_et:
                v.startAnimation(click_animation);
                break;

            case R.id.book_appointment_btn:
                v.startAnimation(click_animation);

                // Values are sent as typed, with no checks on the device. Emptiness and the phone
                // format are judged by the server, whose reply codes onPostExecute turns into
                // messages.
                date_appointment = appointment_date_et.getText().toString();
                patient_name_appointment = patient_name_et.getText().toString();
                patient_mobile_number_appointment = mobile_number_et.getText().toString();

                try {
                    isInternetConnected = network.checkInternetConnection() ;
                    if (isInternetConnected) {

                        BackTask bt = new BackTask();
                        // Argument order is date, name, mobile, which doInBackground reads back as
                        // params[0], params[1] and params[2].
                        bt.execute(date_appointment,patient_name_appointment,patient_mobile_number_appointment);

                    } else {
                        Toast.makeText(this, getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
                    }

                }catch(Exception e){
                    // An exception from the connectivity check is only printed; nothing is sent
                    // and no message appears.
                    e.printStackTrace();
                }



                break;
        }

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based like Calendar's month field, so it is stored unchanged. For
        // example, dayOfMonth 5 with monthOfYear 2 is shown as 05/03 followed by the four-digit
        // year.
        calendar.set(year, monthOfYear, dayOfMonth);
        update();
    }
    private void update() {
        String date = dateFormat.format(calendar.getTime());
        appointment_date_et.setText(date);
    }

    private SimpleDateFormat timeFormat;
    /**
     * Runs the booking request off the UI thread. Its fields hold the request values and the reply
     * so that onPostExecute, back on the UI thread, can read them.
     */
    private class BackTask extends AsyncTask<String, String, Void> {

        InputStream inputStream = null;
        String appointment_date_str,patient_name_str,mobile_number_str;
        /**
         * Starts empty, so if the request throws before a reply is read, onPostExecute finds no
         * known code and shows Internet Error.
         */
        String returnText = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new ProgressDialog(context);
            pd.setTitle("Validating the user");
            pd.setMessage("Please wait.");
            // Cancelling only hides the dialog; the request keeps running, and onPostExecute still
            // shows its toast.
            pd.setCancelable(true);
            pd.setIndeterminate(true);
            pd.show();
        }

        @Override
        protected Void doInBackground(String... params) {

            appointment_date_str = params[0];
            patient_name_str = params[1];
            mobile_number_str = params[2];

            try {

                httpclient = new DefaultHttpClient();
                // The endpoint is the server_url_common string resource with set_appointment.php
                // appended; the three form keys below are the names that script receives.
                httppost = new HttpPost(getResources().getString(R.string.server_url_common)+ "set_appointment.php");

                nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("date_appointment", appointment_date_str));
                nameValuePairs.add(new BasicNameValuePair("patient_name_appointment", patient_name_str));
                nameValuePairs.add(new BasicNameValuePair("patient_mobile_number_appointment", mobile_number_str));

                // Values are form-encoded as UTF-8, so patient names outside ASCII are sent
                // intact.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
                response = httpclient.execute(httppost);

                inputStream = response.getEntity().getContent();

                // A null body stream stores a text that matches no reply code, so it also ends in
                // the Internet Error toast.
                if (inputStream != null) {
                    returnText = convertInputStreamToString(inputStream);
                } else {
                    returnText = "Did not work!";
                }

            } catch (Exception e) {

                if(pd != null)
                {
                    pd.dismiss();
                }
                e.printStackTrace();
            }

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // Matches are exact and case-sensitive. A reply of success followed by a newline
                // still matches, because convertInputStreamToString drops line breaks, but extra
                // spaces or text fall through to Internet Error. Only success finishes the
                // activity; every other branch leaves the form open for another try.
                if (returnText.equals("success")) {
                    pd.dismiss();
                    Toast.makeText(BookAppointmentActivity.this, "Your appointment has been fixed Successfully.", Toast.LENGTH_SHORT).show();
                    finish();
                } else if(returnText.equals("appointment_date_empty")) {
                    pd.dismiss();
                    Toast.makeText(BookAppointmentActivity.this, "Appointment date should not be empty.  and don't use keyboard skip button to next text filed just use scroll to form.",Toast.LENGTH_SHORT).show();
                }else if(returnText.equals("name_empty")) {
                    pd.dismiss();
                    Toast.makeText(BookAppointmentActivity.this, "Patient name should not be empty and don't use keyboard skip button to next text filed just use scroll to form.",Toast.LENGTH_SHORT).show();
                }else if(returnText.equals("phone_invalid")) {
                    pd.dismiss();
                    Toast.makeText(BookAppointmentActivity.this, "Please enter 10 digit mobile number or it should not be empty. and don't use keyboard skip button to next text filed just use scroll to form.",Toast.LENGTH_SHORT).show();
                }
                else {
                    pd.dismiss();
                    Toast.makeText(BookAppointmentActivity.this, "Internet Error", Toast.LENGTH_SHORT).show();
                }
            }catch(Exception e){

            }
        }
    }

    /**
     * Formats today's date with the full weekday name, two-digit day, full month name and
     * four-digit year in the default locale, and stores it in current_date.
     */
    public void getCurrentDate() {

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd-MMMM-yyyy");
        current_date = sdf.format(cal.getTime());
    }

    /**
     * Reads with the platform default charset and joins lines with no separator, so a body of two
     * lines, a and b, becomes ab. The stream is closed after the last line has been read.
     */
    private static String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

        String result = "";
        String line = "";

        while ((line = bufferedReader.readLine()) != null) {
            result += line;
        }

        inputStream.close();
        return result;
    }
    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {

    }
    public void getOpenDialogBox() {
        View mView = LayoutInflater.from(BookAppointmentActivity.this).inflate(R.layout.dialog_box, null);

        TextView dialog_title_text = (TextView) mView.findViewById(R.id.dialog_title_text);
        TextView dialog_subtitle_text = (TextView) mView.findViewById(R.id.dialog_subtitle_text);
        TextView dialog_txt = (TextView) mView.findViewById(R.id.dialog_text);

        LinearLayout forget_password_container_ll = (LinearLayout) mView.findViewById(R.id.forget_password_container_ll);
        // The shared dialog_box layout also holds a forgot-password section, which is hidden here
        // because this dialog only asks about exiting.
        forget_password_container_ll.setVisibility(View.GONE);

        dialog_title_text.setText("Riverside Medical Centre");
        dialog_subtitle_text.setText("Application Exit");
        dialog_txt.setText("Do you want to exit from application?");

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(BookAppointmentActivity.this);

        alertDialog.setView(mView);

        // Not cancelable, so back presses and taps outside leave it open; only Yes or Cancel
        // closes it.
        alertDialog.setCancelable(false).setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {

                        getOutFromApp();

                    }
                }).setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {
                        dialogBox.cancel();
                    }
                });

        AlertDialog alertDialogAndroid = alertDialog.create();

        alertDialogAndroid.show();

    }

    /**
     * Brings up the home screen in a new task, sends this task to the back and finishes the
     * activity, then ends the process with System.exit; killProcess runs only if exit returns.
     */
    public void getOutFromApp() {

        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);

        moveTaskToBack(true);
        finish();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
