/*
 * Runs the registration screen. It sizes the header and logo areas from the screen height in dp,
 * obtains the READ_PHONE_STATE permission and a device identifier, and checks the name, mobile
 * number and password fields. It then posts those fields to the server's registration script on a
 * background task. The server's plain-text reply decides the outcome: a new registration saves the
 * details and a logged-in flag to shared preferences and opens the main screen, and any other
 * reply shows a toast. The device identifier comes from a stored preference or from
 * TelephonyManager, and it should be set before the task runs because it is sent as a form field.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrenor.bsr.apollobsrhospital.R;
import com.syrenor.bsr.apollobsrhospital.extra.NetworkConnection;

import java.io.BufferedReader;
import java.io.File;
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

/**
 * Serves as the click listener for the sign-in link, the sign-up button and both social icons, and
 * onClick dispatches on the view id. The two password icons have their own anonymous listeners
 * instead.
 */
public class SignUpActivity extends AppCompatActivity implements View.OnClickListener{
    Activity context;
    /**
     * width and height are the display size in pixels, and device_width and device_height are the
     * same size in dp. difference, height_extra and logo_height are pixel heights derived in
     * onCreate, and all three stay 0 when the dp height is under 480, since no branch matches.
     */
    int width, height, device_width, device_height, height_extra, logo_height, height_rl, difference;
    RelativeLayout frame_rl, logo_rl;
    FrameLayout image_frame_layout;

    boolean login_status = false;
    /**
     * Records which password icon the user last chose. "show" means the text is masked and the
     * show icon is offered, and "hide" means the text is visible and the hide icon is offered.
     */
    String show_hide = "show";
    boolean isInternetConnected;
    NetworkConnection network;
    ProgressDialog pd;
    HttpClient httpclient;
    HttpPost httppost;
    HttpResponse response;
    List<NameValuePair> nameValuePairs;
    ImageView show_pwd_iv, hide_pwd_iv, facebook_iv, twitter_iv;
    TextView alerdy_account, signup_btn;
    EditText username_et, mobile_number_et, password_et;
    String mobile_number_backend, password_backend;
    /**
     * Copies of the three inputs, taken when sign-up is tapped; saveDataInSharePref stores these
     * copies rather than the live field contents. device_id_str holds the stored Device_Id
     * preference.
     */
    String username_str, mobile_number_str, password_str, device_id_str;
    /**
     * Sent as the gcm_registration_id form field. It is assigned only in onCreate when the
     * permission is already granted, and in checkSharedPrefFile.
     */
    String device_id;
    /**
     * Keeps alpha at 0.5 from start to end, so a tapped view is dimmed to half opacity as press
     * feedback.
     */
    AlphaAnimation click_animation = new AlphaAnimation(0.5F, 0.5F);
    SharedPreferences sharedpref;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the phone-state permission
     * reply.
     */
    private static final int PHONE_STATE_PERMISSION_CONSTANT = 100;
    /**
     * Request code passed when the app-details settings screen is opened after a denial.
     */
    private static final int REQUEST_PERMISSION_SETTING = 101;
    private boolean sentToSettings = false;
    StringBuffer buffer;
    TelephonyManager telephonyManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires the window feature and flags to be set before setContentView, because
        // adding the content fixes the window decor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sign_up);
        context = SignUpActivity.this;
        // Keeps the soft keyboard closed when the screen opens, even though the form starts with
        // editable fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        network = new NetworkConnection(context);

        frame_rl = (RelativeLayout) findViewById(R.id.frame_rl);
        image_frame_layout = (FrameLayout) findViewById(R.id.image_frame_layout);
        logo_rl = (RelativeLayout) findViewById(R.id.logo_rl);
        show_pwd_iv = (ImageView) findViewById(R.id.show_pwd_iv);
        hide_pwd_iv = (ImageView) findViewById(R.id.hide_pwd_iv);
        alerdy_account = (TextView) findViewById(R.id.alerdy_account);
        signup_btn = (TextView) findViewById(R.id.signup_btn);
        username_et = (EditText) findViewById(R.id.username);
        mobile_number_et = (EditText) findViewById(R.id.mobile_number);
        password_et = (EditText) findViewById(R.id.password);

        facebook_iv = (ImageView) findViewById(R.id.facebook_iv);
        twitter_iv = (ImageView) findViewById(R.id.twitter_iv);

        alerdy_account.setOnClickListener(this);
        signup_btn.setOnClickListener(this);
        facebook_iv.setOnClickListener(this);
        twitter_iv.setOnClickListener(this);
        //Screen Size
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) this.getApplicationContext().getSystemService( Context.WINDOW_SERVICE );
        windowmanager.getDefaultDisplay().getMetrics(displayMetrics);

        // Converting pixels to dp lets the branches below compare against density-independent
        // sizes. For example, 1080 px at density 2.625 gives round(411.4) = 411 dp.
        device_width = Math.round((displayMetrics.widthPixels / displayMetrics.density));
        device_height = Math.round((displayMetrics.heightPixels / displayMetrics.density));
        Log.e("ee", "Device Width : "+device_width+" Device height : "+device_height);
        //Layout heights by screen height in dp
        if(device_height>=480 && device_height<533){
            difference = height/2/8;
            height_extra = (height/2)-difference;
            logo_height = (height/2);
        } else if(device_height>=533 && device_height<592){
            difference = height/2/4;
            Log.e("ee", "difference : "+difference);
            height_extra = (height/2)-difference;
            logo_height = (height/2)-(difference/3);
        } else if(device_height>=592 && device_height<640){
            difference = height/2/4;
            height_extra = (height/2)-difference;
            logo_height = (height/2)-(difference/3);
        } else if(device_height>=640 && device_height<683){
            difference = height/2/4;
            height_extra = (height/2)-difference;
            logo_height = (height/2)-(difference/3);
        } else if(device_height>=683 && device_height<976){
            difference = height/2/4;
            height_extra = (height/2)-difference;
            logo_height = (height/2)-(difference/3);
        } else if(device_height>=976){
            difference = height/2/4;
            height_extra = (height/2)-difference;
            logo_height = (height/2)-(difference/3);
        }

        //Layout Params
        RelativeLayout.LayoutParams frame_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        frame_params.setMargins(0,0,0,0);
        // The image frame gets height_extra and the logo block gets logo_height. Both override the
        // wrap-content height requested in the new params.
        frame_params.height = height_extra;
        image_frame_layout.setLayoutParams(frame_params);
        RelativeLayout.LayoutParams logo_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        logo_params.height = logo_height;
        logo_rl.setLayoutParams(logo_params);

        //Getting Device ID
        telephonyManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs READ_PHONE_STATE, so the ID is read here only if the permission is
        // already granted. Otherwise device_id stays unset until checkSharedPrefFile runs after a
        // later grant.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            device_id = telephonyManager.getDeviceId();
        }

        // Reveals the password and swaps to the hide icon. show_hide is updated so the text
        // watcher keeps showing the matching icon as the user types.
        show_pwd_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                password_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                show_pwd_iv.setVisibility(View.GONE);
                hide_pwd_iv.setVisibility(View.VISIBLE);
                show_hide ="hide";
            }
        });
        // Masks the password again and swaps back to the show icon, restoring the "show" state.
        hide_pwd_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                hide_pwd_iv.setVisibility(View.GONE);
                show_pwd_iv.setVisibility(View.VISIBLE);
                show_hide ="show";
            }
        });
        TextWatcher mTextEditorWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            // While the field has text, the icon shown follows show_hide. When the field becomes
            // empty, both icons are hidden, the state resets to "show" and masking is restored, so
            // the next input starts masked.
            public void onTextChanged(CharSequence characters, int start, int before, int count) {
                if(characters.length() > 0){
                    if(show_hide.equals("show")){
                        show_pwd_iv.setVisibility(View.VISIBLE);
                        hide_pwd_iv.setVisibility(View.GONE);
                    } else if(show_hide.equals("hide")){
                        show_pwd_iv.setVisibility(View.GONE);
                        hide_pwd_iv.setVisibility(View.VISIBLE);
                    }
                } else{
                    show_pwd_iv.setVisibility(View.GONE);
                    hide_pwd_iv.setVisibility(View.GONE);
                    show_hide ="show";
                    password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
            public void afterTextChanged(Editable s) {
            }
        };
        password_et.addTextChangedListener(mTextEditorWatcher);
        // checkPermission returns true only if the permission is already held or the platform
        // grants it at install. On a false result, the preference check runs instead from
        // onRequestPermissionsResult once the user grants the permission.
        boolean result = checkPermission();
        if (result) {
            checkSharedPrefFile();
        }
    }

    /**
     * Returns true without asking on versions below Marshmallow, where permissions are granted at
     * install, or when READ_PHONE_STATE is already granted. Otherwise it starts a request, with or
     * without an explanation dialog first, and returns false, so the outcome arrives
     * asynchronously in onRequestPermissionsResult.
     */
    public boolean checkPermission() {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // The explanation dialog is cancelable. If the user dismisses it without tapping
                // yes, no request is issued and the preference check is never reached on this
                // path.
                if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.READ_PHONE_STATE)) {
                    // Show an explanation to the user; the permission is requested
                    // once the user confirms the dialog.
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary for this application.");
                    alertBuilder.setMessage("This app needs storage permission.");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE}, PHONE_STATE_PERMISSION_CONSTANT);
                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    // No explanation needed, we can request the permission.
                    // The callback method gets the result of the request.
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE}, PHONE_STATE_PERMISSION_CONSTANT);
                }
            } else {
                // Permission has already been granted
                result = true;
            }
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PHONE_STATE_PERMISSION_CONSTANT: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkSharedPrefFile();
                } else {
                    // Permission is denied
                    // Shows the dialog and takes the user to the Application Info screen to grant permission
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Need Storage Permission");
                    builder.setMessage("This app needs storage permission.");
                    // Opens this app's details page in system settings, identified by a package
                    // URI, so the user can grant the permission by hand. This screen is the only
                    // way back in once the system stops showing the permission prompt.
                    builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            sentToSettings = true;
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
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
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.alerdy_account:
                v.startAnimation(click_animation);
                intent = new Intent(this, SignInActivity.class);
                startActivity(intent);
                // Finishing this screen means pressing back on the sign-in screen does not return
                // to registration.
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.signup_btn:
                v.startAnimation(click_animation);
                username_str = username_et.getText().toString();
                mobile_number_str = mobile_number_et.getText().toString();
                password_str = password_et.getText().toString();
                if(checkData()){
                    // Requires exactly 10 characters of the untrimmed text. For example, "98765
                    // 4321" passes because the space counts, and digits are not checked here.
                    if(mobile_number_str.length()<10 || mobile_number_str.length()>10){
                        mobile_number_et.setError("Please enter 10-digit mobile number");
                    } else{
                        try{
                            // The three strings are passed to the task in the fixed order name,
                            // mobile, password, which is the order doInBackground reads them by
                            // index.
                            isInternetConnected = network.checkInternetConnection();
                            if(isInternetConnected){
                                BackTask bt = new BackTask();
                                bt.execute(username_str, mobile_number_str, password_str);
                            } else{
                                Toast.makeText(this, getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
                            }
                        } catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.facebook_iv:
                v.startAnimation(click_animation);
                // Opens the in-app web screen, which receives the page address through the "URL"
                // extra.
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("URL", "www.facebook.com/Northfield-Clinic-0000000000/");
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.twitter_iv:
                v.startAnimation(click_animation);
                break;
        }
    }
    /**
     * Decides the device ID before any registration. If the preferences file exists at the
     * configured path, a stored non-empty Device_Id is reused; otherwise the ID is read from
     * TelephonyManager. Callers reach this only after the phone-state permission is confirmed,
     * which getDeviceId needs.
     */
    public void checkSharedPrefFile(){
        File file = new File(getResources().getString(R.string.shared_pref_file_path));
        if(file.exists()){
            sharedpref = getApplicationContext().getSharedPreferences(getResources().getString(R.string.shared_pref_name), MODE_PRIVATE);
            login_status = sharedpref.getBoolean("Login_Status", false);
            device_id_str = sharedpref.getString("Device_Id", "");
            // An empty string is the default for a missing key, so an absent ID and a stored empty
            // ID both fall back to the telephony lookup.
            if(device_id_str.equals("")){

                telephonyManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
                device_id = telephonyManager.getDeviceId();
            } else{
                device_id = device_id_str;
            }
        } else{

            telephonyManager = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
            device_id = telephonyManager.getDeviceId();
        }
    }
    /**
     * Shows a progress dialog on the UI thread, posts the form in doInBackground off the UI
     * thread, and then branches on the raw reply text in onPostExecute. The reply travels between
     * these steps through the returnText field.
     */
    private class BackTask extends AsyncTask<String, String, Void> {

        InputStream inputStream = null;
        String username_string, mobile_number_string, password_string;

        /**
         * Starts empty, so a failed request or an exception leaves it matching none of the known
         * replies. onPostExecute then treats that as a connection problem.
         */
        String returnText="";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(context);
            pd.setTitle("Validating the user");
            pd.setMessage("Please wait.");
            // Cancelling the dialog only closes it. The request keeps running, and onPostExecute
            // still acts on the reply.
            pd.setCancelable(true);
            pd.setIndeterminate(true);
            pd.show();

        }
        @Override
        protected Void doInBackground(String... params) {
            username_string = params[0];
            mobile_number_string = params[1];
            password_string = params[2];
            try {

                httpclient = new DefaultHttpClient();
                httppost = new HttpPost(getResources().getString(R.string.server_url)+"registration.php");

                nameValuePairs = new ArrayList<>(2);
                nameValuePairs.add(new BasicNameValuePair("gcm_registration_id", device_id));
                nameValuePairs.add(new BasicNameValuePair("user_name_str", username_string));
                nameValuePairs.add(new BasicNameValuePair("user_mobile_number_str", mobile_number_string));
                nameValuePairs.add(new BasicNameValuePair("user_password_str", password_string));
                // Form values are URL-encoded as UTF-8, so non-ASCII names reach the server
                // intact.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                // Execute HTTP Post Request
                response = httpclient.execute(httppost);
                inputStream = response.getEntity().getContent();
                if (inputStream != null)
                    returnText = convertInputStreamToString(inputStream);
                else
                    returnText = "Did not work!";
            } catch (Exception e) {
                // Closes the progress dialog as soon as the request fails. onPostExecute still
                // runs afterwards and shows the connection toast.
                if(pd != null){
                    pd.dismiss();
                }
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            if(returnText.equals("inserted")){
                login_status = true;
                saveDataInSharePref();
                pd.dismiss();
                Intent intent = new Intent(SignUpActivity.this, MainActivity.class);
                // Clearing the top of the stack and finishing this screen means back from the main
                // screen does not return to sign-up.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                finish();
            }else if(returnText.equals("registered")){
                pd.dismiss();
                Toast.makeText(SignUpActivity.this, "User is already registered.", Toast.LENGTH_SHORT).show();
            } else if(returnText.equals("phone_invalid")){
                pd.dismiss();
                Toast.makeText(SignUpActivity.this, "Please enter 10-digit mobile number.", Toast.LENGTH_SHORT).show();
            } else {
                pd.dismiss();
                Toast.makeText(SignUpActivity.this, getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Joins the lines with no separator, so "inserted\n" comes back as "inserted", which allows an
     * exact comparison, and "a\nb" becomes "ab". The reader uses the platform default charset, and
     * the stream is closed after reading but not when readLine throws.
     */
    private static String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;
        inputStream.close();
        return result;
    }
    /**
     * Writes the device ID, the three sign-up values copied in onClick, and login_status to the
     * named private preferences file. checkSharedPrefFile reads the Device_Id and Login_Status
     * keys back.
     */
    public void saveDataInSharePref(){
        sharedpref = getApplicationContext().getSharedPreferences(getResources().getString(R.string.shared_pref_name), MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpref.edit();
        editor.putString("Device_Id", device_id);
        editor.putString("Username", username_str);
        editor.putString("Mobile_Number", mobile_number_str);
        editor.putString("Password", password_str);
        editor.putBoolean("Login_Status", login_status);
        // commit writes synchronously, so the values are on disk before onPostExecute starts the
        // main screen.
        editor.commit();
    }
    /**
     * Returns true only if all three fields are non-empty after trimming. Otherwise it sets an
     * error on every empty field at once, not just the first, and whitespace-only input counts as
     * empty.
     */
    public boolean checkData(){
        boolean checkData = false;
        if((username_et.getText().toString().trim().length()>0 && mobile_number_et.getText().toString().trim().length()>0) && password_et.getText().toString().trim().length()>0){
            checkData = true;
        } else{
            if(username_et.getText().toString().trim().length()<=0){
                username_et.setError(getResources().getString(R.string.username_empty_txt));
            }
            if(mobile_number_et.getText().toString().trim().length()<=0){
                mobile_number_et.setError(getResources().getString(R.string.mobile_number_empty_txt));
            }
            if(password_et.getText().toString().trim().length()<=0){
                password_et.setError(getResources().getString(R.string.password_empty_txt));
            }
        }
        return checkData;
    }

    /**
     * Replaces the default back behaviour, which would just close this screen, with a confirmation
     * dialog for leaving the app.
     */
    @Override
    public void onBackPressed() {
        getOpenDialogBox();
    }
    /**
     * Builds the confirmation from a shared dialog layout, hiding its forgot-password section and
     * filling in the title, subtitle and question text. The dialog is not cancelable, so only its
     * two buttons close it.
     */
    public void getOpenDialogBox(){
        LayoutInflater li = LayoutInflater.from(this);
        View mView = li.inflate(R.layout.dialog_box, null);
        TextView dialog_title_text = (TextView)mView.findViewById(R.id.dialog_title_text);
        TextView dialog_subtitle_text = (TextView)mView.findViewById(R.id.dialog_subtitle_text);
        TextView dialog_txt = (TextView)mView.findViewById(R.id.dialog_text);
        LinearLayout forget_password_container_ll = (LinearLayout)mView.findViewById(R.id.forget_password_container_ll);
        forget_password_container_ll.setVisibility(View.GONE);
        dialog_title_text.setText("Northfield Clinic");
        dialog_subtitle_text.setText("Application Exit");
        dialog_txt.setText("Do you want to exit from application?");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setView(mView);
        alertDialog.setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogBox, int id) {
                getOutFromApp();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogBox, int id) {
                dialogBox.cancel();
            }
        });
        AlertDialog alertDialogAndroid = alertDialog.create();
        alertDialogAndroid.show();
    }
    /**
     * Brings up the home screen, sends this task to the back and finishes the activity, then ends
     * the process through System.exit and killProcess.
     */
    public void getOutFromApp(){
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        moveTaskToBack(true);
        finish();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
