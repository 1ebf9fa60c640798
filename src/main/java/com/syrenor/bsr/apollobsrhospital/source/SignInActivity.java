/*
 * Runs the sign-in screen: it sizes the header and logo areas from the screen height, toggles
 * password masking, and sends the typed mobile number and password to a server login endpoint on a
 * background task. Startup first gates on the READ_PHONE_STATE permission; once it is granted,
 * either immediately or through onRequestPermissionsResult, checkSharedPrefFile loads saved login
 * data and the device id. A successful login writes the account fields to shared preferences and
 * opens MainActivity. A shared dialog serves both the forgot-password request, which posts email
 * and mobile number to a second endpoint, and the exit confirmation; which one it shows depends on
 * the title fields set just before it opens.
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
import android.os.Process;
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
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for the create, sign-in, forgot-password and social icons, so onClick
 * dispatches on view id; the two AsyncTask inner classes write results back into this activity's
 * fields.
 */
public class SignInActivity extends AppCompatActivity implements View.OnClickListener {

    RelativeLayout frame_rl, logo_rl, forget_password_rl;
    FrameLayout image_frame_layout;
    TextView create_now, signin;
    EditText mobile_number_et, password_et;
    ImageView show_pwd_iv, hide_pwd_iv, facebook_iv, twitter_iv, logo_image;
    /**
     * Starts and ends at the same alpha, so tapped views are drawn at half opacity while the
     * animation runs instead of fading.
     */
    AlphaAnimation click_animation = new AlphaAnimation(0.5F, 0.5F);
    Activity context;
    TelephonyManager telephonyManager;
    int width,height;
    String title, sub_title;
    int device_width,device_height;
    int difference, height_extra, logo_height, height_rl;
    /**
     * Holds "show" or "hide" and decides which of the two password icons the TextWatcher shows
     * while the field has text.
     */
    String show_hide = "show";
    String header_name,email,mobile_num;

    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only reacts to this
     * value.
     */
    private static final int READ_PHONE_STATE_PERMISSION_CONSTANT = 100;
    /**
     * Request code used when the denial dialog opens the app's system settings page.
     */
    private static final int REQUEST_PERMISSION_SETTING = 101;
    private SharedPreferences permissionStatus;
    /**
     * Set to true once the user is sent to the settings page from the denial dialog.
     */
    private boolean sentToSettings = false;

    // check login status and device id
    boolean login_status = false;
    /**
     * device_id_str is the value read from preferences; device_id is the value in use, which comes
     * from preferences, the TelephonyManager, or the login response, and is what
     * saveDataInSharePref writes.
     */
    String device_id_str, device_id;

    String username_str, mobile_number_str, password_str;
    /**
     * Mobile number echoed back by the login response; onPostExecute treats the login as accepted
     * only when it equals the number typed by the user.
     */
    String mobile_number_backend;
    NetworkConnection network;
    boolean isInternetConnected;
    /**
     * Progress dialog shared by both background tasks; each onPreExecute replaces it, so the task
     * started most recently owns it.
     */
    ProgressDialog pd;
    /**
     * The HTTP client, request, response and form pairs are activity fields reused by both tasks
     * rather than locals.
     */
    HttpClient httpclient;
    HttpPost httppost;
    HttpResponse response;
    StringBuffer buffer;
    List<NameValuePair> nameValuePairs;
    /**
     * Preferences handle reassigned by each reader and writer below, all using the same preference
     * name resource.
     */
    SharedPreferences sharedpref;

    /**
     * Builds a full-screen, untitled layout, wires listeners, sizes the header, and ends with the
     * permission check that decides whether saved data can be loaded now or must wait for the
     * permission callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sign_in);
        context = this;
        network = new NetworkConnection(context);
        // setting layout view for screen
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        frame_rl = (RelativeLayout) findViewById(R.id.frame_rl);
        image_frame_layout = (FrameLayout) findViewById(R.id.image_frame_layout);
        logo_rl = (RelativeLayout) findViewById(R.id.logo_rl);
        show_pwd_iv = (ImageView) findViewById(R.id.show_pwd_iv);
        hide_pwd_iv = (ImageView) findViewById(R.id.hide_pwd_iv);
        create_now = (TextView) findViewById(R.id.create_now);
        signin = (TextView) findViewById(R.id.signin);
        forget_password_rl = (RelativeLayout) findViewById(R.id.forget_password_rl);
        mobile_number_et = (EditText) findViewById(R.id.mobile_number);
        password_et = (EditText) findViewById(R.id.password);
        facebook_iv = (ImageView)findViewById(R.id.facebook_iv);
        twitter_iv = (ImageView)findViewById(R.id.twitter_iv);

        // click listenter
        create_now.setOnClickListener(this);
        signin.setOnClickListener(this);
        forget_password_rl.setOnClickListener(this);
        facebook_iv.setOnClickListener(this);
        twitter_iv.setOnClickListener(this);

        // getting width and height of a screen
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;

        // calculating the height of the layout
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Dividing pixels by density converts the screen to density-independent units, so the
        // bucket tests below compare dp; for example 1920 px at density 3 gives 640 dp.
        WindowManager windowmanager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowmanager.getDefaultDisplay().getMetrics(displayMetrics);
        device_width = Math.round(displayMetrics.widthPixels / displayMetrics.density);
        device_height = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        // Selects a bucket by dp height, but the sizes are computed from the pixel height; for
        // 1920 px in the 640–683 bucket, difference = 1920/2/8 = 120, height_extra = 960 − 120 =
        // 840 and logo_height = 960. Below 480 dp no branch runs and both heights stay 0.
        if (device_height >= 480 && device_height < 533) {
            difference = height / 2 / 8;
            height_extra = height / 2 - difference;
            logo_height = (height / 2);
        } else if (device_height >= 533 && device_height < 592) {
            difference = height / 2 / 6;
            height_extra = height / 2 - difference;
            logo_height = (height / 2);
        } else if (device_height >= 592 && device_height < 640) {
            logo_height = (device_height / 2) - 70;
            height_extra = height / 2 - 70;
            difference = height / 2 / 8;
            height_extra = height / 2 - difference;
            logo_height = (height / 2);
        } else if (device_height >= 640 && device_height < 683) {
            difference = height / 2 / 8;
            height_extra = height / 2 - difference;
            logo_height = (height / 2);
        } else if (device_height >= 683 && device_height < 976) {
            difference = height / 2 / 8;
            height_extra = height / 2 - difference;
            logo_height = (height / 2);
        } else if (device_height >= 976) {
            difference = height / 2 / 8;
            height_extra = height / 2 - difference;
            logo_height = (height / 2);
        }

        // setting height
        RelativeLayout.LayoutParams layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout_params.setMargins(0, 0, 0, 0);
        // The image frame gets height_extra and the logo area gets logo_height; a fresh
        // LayoutParams is built for the second view so the two views do not share one params
        // object.
        layout_params.height = height_extra;
        image_frame_layout.setLayoutParams(layout_params);
        layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout_params.height = logo_height;
        logo_rl.setLayoutParams(layout_params);

        // show and hide password text
        show_pwd_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HideReturnsTransformationMethod shows the plain characters; the icons swap so
                // only the control for the opposite action is visible.
                password_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                show_pwd_iv.setVisibility(View.GONE);
                hide_pwd_iv.setVisibility(View.VISIBLE);
                show_hide = "hide";
            }
        });

        hide_pwd_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                hide_pwd_iv.setVisibility(View.GONE);
                show_pwd_iv.setVisibility(View.VISIBLE);
                show_hide = "show";
            }
        });


        // show the matching show/hide icon while the password field has text
        TextWatcher mTextEditorWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // While text is present, the icon shown follows show_hide; when the field is cleared,
            // both icons are hidden, the state resets to "show" and masking is restored, so the
            // next password typed starts hidden.
            public void onTextChanged(CharSequence characters, int start, int before, int count) {
                if (characters.length() > 0) {
                    if (show_hide.equals("show")) {
                        show_pwd_iv.setVisibility(View.VISIBLE);
                        hide_pwd_iv.setVisibility(View.GONE);
                    } else if (show_hide.equals("hide")) {
                        show_pwd_iv.setVisibility(View.GONE);
                        hide_pwd_iv.setVisibility(View.VISIBLE);
                    }
                } else {
                    show_pwd_iv.setVisibility(View.GONE);
                    hide_pwd_iv.setVisibility(View.GONE);
                    show_hide = "show";
                    password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

            }

            public void afterTextChanged(Editable s) {
            }
        };
        password_et.addTextChangedListener(mTextEditorWatcher);

        // On a true result saved data is loaded at once; on false, loading is deferred to
        // onRequestPermissionsResult after the user answers the request.
        boolean result = checkPermission();
        if (result == true) {
            checkSharedPrefFile();
        }

    }

    /**
     * Returns true when READ_PHONE_STATE is already usable: always below Android 6.0, where it is
     * granted at install, and otherwise only if already granted. When it is not granted, it either
     * shows an explanation dialog whose Yes button makes the request, or requests directly, and
     * returns false in both cases.
     */
    public boolean checkPermission() {
        boolean status;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.READ_PHONE_STATE)) {
                    // alert dialog box
                    android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary for this application.");
                    alertBuilder.setMessage("This app needs storage permission.");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE}, READ_PHONE_STATE_PERMISSION_CONSTANT);
                        }
                    });
                    android.support.v7.app.AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    // Manifest.permission.READ_PHONE_STATE is User Permission ID
                    // READ_PHONE_STATE_PERMISSION_CONSTANT is request code
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE}, READ_PHONE_STATE_PERMISSION_CONSTANT);
                }
                // False here means the answer will arrive asynchronously through
                // onRequestPermissionsResult, not that the permission was refused.
                status = false;
            } else {
                status = true;
            }
        } else {
            status = true;
        }
        return status;

    }


    /**
     * Handles the answer to the READ_PHONE_STATE request: a grant loads the saved preferences,
     * while a denial or an empty result array, as happens when the request is interrupted, shows a
     * dialog that can open the app's settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // call back for permission
            case READ_PHONE_STATE_PERMISSION_CONSTANT: {
                //Check if the permission is granted or not
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //Permission granted
                    checkSharedPrefFile();

                } else {
                    // The Grant button sends the user to the system app-details screen for this
                    // package, where the permission can be switched on by hand.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Need Storage Permission");
                    builder.setMessage("This app needs storage permission.");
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

    // onclick event
    @Override
    public void onClick(View view) {
        // The create, Facebook and forgot-password cases each run the half-opacity click animation
        // before acting; the Twitter case runs only the animation.
        switch (view.getId()) {
            case R.id.create_now:
                view.startAnimation(click_animation);
                Intent intent = new Intent(this, SignUpActivity.class);
                startActivity(intent);
                // Finishing here means going back from the sign-up screen does not return to this
                // instance.
                finish();
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                break;
            case R.id.twitter_iv:
                view.startAnimation(click_animation);
                break;
            case R.id.facebook_iv:
                view.startAnimation(click_animation);
                Intent intent_fb = new Intent(this, WebActivity.class);
                intent_fb.putExtra("URL","www.facebook.com/Sample-Care-Clinic-0000000000/");
                startActivity(intent_fb);
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                break;
            case R.id.forget_password_rl:
                view.startAnimation(click_animation);
                header_name = "Sample Care Clinic";
                title = "Forget Password?";
                sub_title = "Enter mobile number and email address. Your email will set as your default email address.";
                getOpenDialogBox();
                overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
                break;
            case R.id.signin:
                view.startAnimation(click_animation);
                mobile_number_str = mobile_number_et.getText().toString();
                password_str = password_et.getText().toString();
                boolean check_data_status = checkData();
                if (check_data_status == true) {
                    // Together the two bounds require exactly 10 characters of raw, untrimmed
                    // text; 9 or 11 sets the field error instead of contacting the server.
                    if (mobile_number_str.length() >= 10 && mobile_number_str.length() <= 10) {
                        try {
                            // checking the internet connection
                            isInternetConnected = network.checkInternetConnection();
                            if (isInternetConnected == true) {
                                // start background
                                BackTask bt = new BackTask();
                                // Only params[0] and params[1] are read by doInBackground, so the
                                // third argument has no effect.
                                bt.execute(mobile_number_str, password_str, null);
                            } else {
                                Toast.makeText(context, getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        mobile_number_et.setError("Please enter 10-digit mobile number");
                    }
                }
                break;
        }
    }

    /**
     * Posts the credentials to the login endpoint off the main thread, parses the JSON reply into
     * activity fields, and in onPostExecute decides between opening MainActivity and showing an
     * error toast.
     */
    private class BackTask extends AsyncTask<String, String, Void> {


        InputStream inputStream = null;
        /**
         * Starts empty, so if the request throws before a body is read, every comparison in
         * onPostExecute fails and the generic connection message is shown.
         */
        String returnText = "";


        String mobile_number_string;
        String password_string;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // display the progress dialog
            pd = new ProgressDialog(context);
            pd.setTitle("Validating the user");
            pd.setMessage("Please wait.");
            pd.setCancelable(true);
            pd.setIndeterminate(true);
            pd.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            mobile_number_string = params[0];
            password_string = params[1];
            try {
                // backend validation
                httpclient = new DefaultHttpClient();
                // The endpoint is the server_url string resource with "login.php" appended; the
                // pairs are sent as a UTF-8 form body.
                httppost = new HttpPost(getResources().getString(R.string.server_url) + "login.php");

                nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("mobile_number", mobile_number_string));
                nameValuePairs.add(new BasicNameValuePair("password", password_string));

                // Encoding POST data
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                response = httpclient.execute(httppost);

                inputStream = response.getEntity().getContent();
                if (inputStream != null) {
                    returnText = convertInputStreamToString(inputStream);
                } else {
                    returnText = "Did not work!";
                }

                // returned values
                JSONObject jos = new JSONObject(returnText);
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(jos);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    // The device id returned by the server replaces the one loaded at startup, and
                    // is the value saveDataInSharePref stores.
                    device_id = jo.getString("Device_Id");
                    mobile_number_backend = jo.getString("Mobile_Number");
                    username_str = jo.getString("Username");
                }


            } catch (Exception e) {
                if (pd != null) {
                    pd.dismiss();
                }
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // Success is judged by the mobile number echoed in the response matching the typed
                // one; a null mobile_number_backend makes equals return false, so that case
                // reaches the error branches.
                if (mobile_number_str.equals(mobile_number_backend)) { // the server checked the password and sent the account

                    // update login status
                    login_status = true;
                    saveDataInSharePref();
                    pd.dismiss(); // dismiss
                    Intent intent_main = new Intent(SignInActivity.this, MainActivity.class);
                    // NEW_TASK with CLEAR_TOP, followed by finish, keeps the sign-in screen off
                    // the back stack once the user is logged in.
                    intent_main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent_main);
                    finish();

                } else if (returnText.equals("phone_invalid")) {
                    pd.dismiss();
                    Toast.makeText(SignInActivity.this, "Please enter 10-digit mobile number.", Toast.LENGTH_SHORT).show();
                } else if (returnText.equals("unauthorized")) {
                    pd.dismiss();
                    Toast.makeText(SignInActivity.this, "You are not authorized user. please create your account.", Toast.LENGTH_SHORT).show();
                } else {
                    pd.dismiss();
                    Toast.makeText(SignInActivity.this, getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    } // end of background

    /**
     * Reads the stream line by line and joins the lines with no separator, so a body of "a\nb"
     * becomes "ab"; decoding uses the platform default charset, and the stream is closed after the
     * last line.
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

    // check shared preferences file
    public void checkSharedPrefFile() {

        // Whether the preferences file exists at the path in the shared_pref_file_path resource
        // decides whether any saved state is read; with no file, login_status and device_id are
        // left unchanged.
        File sharedpref_file = new File((getResources().getString(R.string.shared_pref_file_path)));
        if (sharedpref_file.exists()) {
            sharedpref = getApplicationContext().getSharedPreferences(getResources().getString(R.string.shared_pref_name), MODE_PRIVATE);
            login_status = sharedpref.getBoolean("Login_Status", false);
            device_id_str = sharedpref.getString("Device_Id", "");
            // With no stored device id, it is read from the TelephonyManager, which needs
            // READ_PHONE_STATE; that is why this method only runs after checkPermission succeeds
            // or the grant callback arrives.
            if (device_id_str.equals("")) {
                telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
                device_id = telephonyManager.getDeviceId();
            } else {
                device_id = device_id_str;
            }
        }
    }

    /**
     * Stores the device id, typed mobile number and password, server username and login flag under
     * the shared preference name; the Mobile_Number written here is what the forgot-password
     * dialog later prefills.
     */
    public void saveDataInSharePref() {
        sharedpref = getApplicationContext().getSharedPreferences(getResources().getString(R.string.shared_pref_name), MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpref.edit();
        editor.putString("Device_Id", device_id);
        editor.putString("Mobile_Number", mobile_number_str);
        editor.putString("Password", password_str);
        editor.putString("Username", username_str);
        editor.putBoolean("Login_Status", login_status);
        // commit writes synchronously before MainActivity is started, so the saved values are
        // already on disk when it opens.
        editor.commit();
    }

    /**
     * Returns true only when both fields contain non-whitespace text; otherwise it sets an error
     * on every empty field, so both errors can appear together.
     */
    public boolean checkData() {
        boolean status = false;
        if ((mobile_number_et.getText().toString().trim().length() > 0) && (password_et.getText().toString().trim().length() > 0)) {
            status = true;
        } else {
            if (mobile_number_et.getText().toString().trim().length() <= 0) {
                mobile_number_et.setError(getResources().getString(R.string.mobile_number_empty_txt));
            }

            if (password_et.getText().toString().trim().length() <= 0) {
                password_et.setError(getResources().getString(R.string.password_empty_txt));
            }
        }

        return status;
    }

    // on press back for exit
    @Override
    public void onBackPressed() {
        // Back is replaced by the exit confirmation; super.onBackPressed is not called, so the
        // activity only closes through the dialog's Yes button.
        header_name = "Sample Care Clinic";
        title = "Exit Application";
        sub_title = "Do you want to exit from application?";
        getOpenDialogBox();

    }

    // dialog box for forget password and exit
    public void getOpenDialogBox() {
        // Builds one dialog for two purposes; callers must set header_name, title and sub_title
        // first, because the layout and the Yes action both branch on title equalling "Forget
        // Password?".
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(this);
        View mView = layoutInflaterAndroid.inflate(R.layout.dialog_box, null);

        TextView dialog_title_text = (TextView) mView.findViewById(R.id.dialog_title_text);
        TextView dialog_subtitle_text = (TextView) mView.findViewById(R.id.dialog_subtitle_text);
        TextView dialog_txt = (TextView) mView.findViewById(R.id.dialog_text);
        LinearLayout forget_password_container_ll = (LinearLayout)mView.findViewById(R.id.forget_password_container_ll);
        final EditText forget_email_et = (EditText)mView.findViewById(R.id.forget_email_et);
        final EditText forget_mobile_number_et = (EditText)mView.findViewById(R.id.forget_mobile_number_et);
        View email_line = mView.findViewById(R.id.email_line);
        dialog_title_text.setText(header_name);
        dialog_subtitle_text.setText(title);
        dialog_txt.setText(sub_title);
        // Default to empty so the fields stay blank when nothing is stored.
        String email_sp = "",mobile_num_sp = "";
        // check file exist or not
        if (title.equals("Forget Password?")){
            // The input container is shown in every forgot-password case; only prefilling and
            // locking differ with what the preferences hold.
            File sharedpref_file = new File((getResources().getString(R.string.shared_pref_file_path)));
            if (sharedpref_file.exists()){
                sharedpref = getApplicationContext().getSharedPreferences(getResources().getString(R.string.shared_pref_name), MODE_PRIVATE);
               email_sp = sharedpref.getString("Email","");
               mobile_num_sp = sharedpref.getString("Mobile_Number","");
                // With no saved email, only the mobile number is prefilled, possibly with an empty
                // string, and both fields stay editable.
                if (email_sp.equals("")){
                    forget_password_container_ll.setVisibility(View.VISIBLE);
                    forget_mobile_number_et.setText(mobile_num_sp);
                }else {
                    forget_password_container_ll.setVisibility(View.VISIBLE);
                    forget_mobile_number_et.setText(mobile_num_sp);
                    forget_email_et.setText(email_sp);
                    forget_email_et.setEnabled(false);
                    // Once an email is saved it is locked, while the mobile field is locked only
                    // when a number was also saved, so a missing number can still be typed.
                    if (mobile_num_sp.equals("")){
                        forget_mobile_number_et.setEnabled(true);
                    }else {
                        forget_mobile_number_et.setEnabled(false);
                    }
                }
            }else {
                forget_password_container_ll.setVisibility(View.VISIBLE);
            }
        }else {
            forget_password_container_ll.setVisibility(View.GONE);
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setView(mView);

        // Not cancelable, so a tap outside or back does not dismiss it; only Yes or Cancel closes
        // it.
        alertDialog.setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {
                        // title is read again at click time, so Yes sends the reset request in
                        // forgot-password mode and exits the app otherwise.
                        if (title.equals("Forget Password?")){
                            email = forget_email_et.getText().toString().trim();
                            mobile_num = forget_mobile_number_et.getText().toString().trim();
                            // Removes inner whitespace as well as the ends, so " 98 76 " becomes
                            // "9876".
                            email = email.replaceAll("\\s+","");
                            mobile_num = mobile_num.replaceAll("\\s+","");
                            sendForgetPassword();
                        }else {
                            // out from application
                            getOutFromApp();
                        }
                    }
                })

                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                dialogBox.cancel();
                            }
                        });

        AlertDialog alertDialogAndroid = alertDialog.create();
        alertDialogAndroid.show();
    }



    /**
     * Brings up the home screen, moves this task to the back, finishes the activity and then
     * terminates the process through System.exit.
     */
    public void getOutFromApp() {

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        moveTaskToBack(true);
        finish();
        System.exit(0);
        Process.killProcess(Process.myPid());
    }

    // forget password method
    public void sendForgetPassword(){
       // Only the email is validated before sending; the mobile number goes to the server as
       // entered, even if empty.
       final boolean isValid = isEmailValid(email);
        if (isValid){
            ForgetPasswordBackTask backTask = new ForgetPasswordBackTask();
            backTask.execute(email,mobile_num);
        }else {
            Toast.makeText(this, getResources().getString(R.string.email_validate_text),Toast.LENGTH_LONG).show();
        }
    }

    // email validation
    public static boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Posts the email and mobile number to the forgot-password endpoint and maps the plain-text
     * reply to a toast, saving the email locally only on success.
     */
    private class ForgetPasswordBackTask extends AsyncTask<String, String, Void> {


        InputStream inputStream = null;
        String returnText = "";

        String email_string;
        String mobile_num_string;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // display the progress dialog
            pd = new ProgressDialog(context);
            pd.setTitle("Validating the user");
            pd.setMessage("Please wait...");
            pd.setCancelable(true);
            pd.setIndeterminate(true);
            pd.show();
        }

        @Override
        protected Void doInBackground(String... params) {
            email_string = params[0];
            mobile_num_string = params[1];
            try {
                // backend request
                httpclient = new DefaultHttpClient();
                // Same form-encoded POST pattern as BackTask, aimed at "forget_password.php" under
                // the same server URL, but the body is used as plain text with no JSON parsing.
                httppost = new HttpPost(getResources().getString(R.string.server_url) + "forget_password.php");

                nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("email",email_string));
                nameValuePairs.add(new BasicNameValuePair("mobile_number", mobile_num_string));
                // Encoding POST data
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                response = httpclient.execute(httppost);

                inputStream = response.getEntity().getContent();
                if (inputStream != null) {
                    returnText = convertInputStreamToString(inputStream);
                } else {
                    returnText = "Did not work!";
                }
            } catch (Exception e) {
                if (pd != null) {
                    pd.dismiss();
                }
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // "success" and "not_registered" are the only recognised replies; any other body,
                // including the empty default left by a failed request, shows the connection
                // message.
                if (returnText.equals("success")) {
                    pd.dismiss(); // dismiss
                    // Saving the email here is what makes the next forgot-password dialog prefill
                    // and lock the email field.
                    saveEmailSharedPref();
                    Toast.makeText(SignInActivity.this,getResources().getString(R.string.forget_password_success_text),Toast.LENGTH_LONG).show();
                } else if (returnText.equals("not_registered")) {
                    pd.dismiss();
                    Toast.makeText(SignInActivity.this,getResources().getString(R.string.forget_password_not_registered_text),Toast.LENGTH_LONG).show();
                } else {
                    pd.dismiss();
                    Toast.makeText(SignInActivity.this,getResources().getString(R.string.internet_connection), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        /**
         * Writes the activity's email field, which holds the value sent in this request, to the
         * shared preference file under "Email".
         */
        public void saveEmailSharedPref(){
            sharedpref = getApplicationContext().getSharedPreferences(getResources().getString(R.string.shared_pref_name), MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpref.edit();
            editor.putString("Email",email);
            editor.commit();
        }
    } // end of background


}
