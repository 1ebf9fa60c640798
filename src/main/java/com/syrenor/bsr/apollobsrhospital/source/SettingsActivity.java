/*
 * Shows and edits the stored user profile. Name, mobile number, password and email come from
 * shared preferences and appear beside a profile photo read from a fixed file on external storage;
 * an edit panel opens and closes with a circular reveal. A photo pick launches the cropper's
 * picker, onActivityResult loads the chosen URI into the crop view, and the crop_iv tap asks for a
 * crop whose completion callback writes a PNG to the same file setProfileImage reads. The update
 * button validates the email, and BackTask posts the fields; on a "success" reply they are
 * committed to preferences and the activity restarts. Runtime permission grants gate the first
 * photo load and the device id.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrenor.bsr.apollobsrhospital.R;
import com.syrenor.bsr.apollobsrhospital.extra.NetworkConnection;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.codetail.animation.SupportAnimator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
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

/**
 * The crop view delivers its two callbacks to this activity only between onStart and onStop,
 * because the listeners are attached and cleared there.
 */
public class SettingsActivity extends AppCompatActivity implements View.OnClickListener,  CropImageView.OnGetCroppedImageCompleteListener, CropImageView.OnSetImageUriCompleteListener{
    ImageView show_pwd_iv,hide_pwd_iv,user_profile_iv,back_iv,edit_profile_iv,photo_pick_iv,crop_iv;
    TextView back_tv,cancel_tv,username_tv,mobile_number_tv,mobile_number_textview,email_tv;
    EditText name_et,password_et,email_et;
    RelativeLayout update_btn_rl,hide_container_rl,back_img_rl,cross_img_rl;
    /**
     * Both the start and end alpha are 0.5, so a clicked view is drawn at half opacity while the
     * animation runs, with no fade between values.
     */
    AlphaAnimation click_animation = new AlphaAnimation(0.5F, 0.5F);
    /**
     * True while the edit panel is closed. Opening sets it false at once, but closing sets it true
     * only when the hide animation ends. Both branches check it, so a tap that matches the current
     * state does nothing.
     */
    boolean hidden = true;
    /**
     * animator is built in the edit branch and kept so the pre-Lollipop close path can call
     * reverse() on it. That path needs an earlier edit tap to have created it.
     */
    SupportAnimator animator,animator_reverse;
    /**
     * Reveal centre and radius are computed when the panel opens and reused unchanged by the
     * Lollipop close animation, so both circles share one centre.
     */
    int cx,cy,radius;
    /**
     * Holds "show" while the password is masked and the show icon is offered, and "hide" while it
     * is plain text; the text watcher reads it to pick the icon.
     */
    String show_hide="show";
    ProgressDialog pd;
    Activity context;
    HttpClient httpclient;
    HttpPost httppost;
    StringBuffer buffer;
    List<NameValuePair> nameValuePairs;
    HttpResponse response;
    /**
     * The *_str values are what preferences held at creation. The *_update values are captured on
     * the update tap and are what saveDataInSharePref writes.
     */
    String username_str,mobile_number_str,password_str,username_update,mobile_number_update,password_update,email_str,device_id,email_update;
    SharedPreferences sharedpref;
    NetworkConnection network;
    boolean isInternetConnected;
    EditText mobile_number_et;
    TextView emergency_txt;
    TelephonyManager telephonyManager;
    private CropImageView mCropImageView;
    private Uri mCropImageUri;
    private SharedPreferences permissionStatus;
    /**
     * Request code for the whole permissionsRequired batch, not only phone state. Code 0 is used
     * separately for the single storage read a picked image may need.
     */
    private static final int READ_PHONE_STATE_PERMISSION_CONSTANT = 400;
    private static final int REQUEST_PERMISSION_SETTING = 401;
    /**
     * Set to true when the denial dialog sends the user to the system app settings screen.
     */
    private boolean sentToSettings = false;
    /**
     * Indices matter: checkPermission tests 0 to 3 individually, and the device id reads are
     * guarded by index 2, the phone state permission.
     */
    String[] permissionsRequired = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature calls must come before setContentView; the platform throws if
        // window features are requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        permissionStatus = getSharedPreferences("permissionStatus", MODE_PRIVATE);

        network = new NetworkConnection(SettingsActivity.this);
        // Missing keys default to an empty string, which is why later code tests email_str against
        // "" to detect a user with no stored email.
        sharedpref = getApplicationContext().getSharedPreferences(getResources().getString(R.string.shared_pref_name), MODE_PRIVATE);
        username_str = sharedpref.getString("Username", "");
        mobile_number_str = sharedpref.getString("Mobile_Number", "");
        password_str = sharedpref.getString("Password", "");
        username_str = sharedpref.getString("Username", "");
        email_str = sharedpref.getString("Email", "");

        show_pwd_iv=(ImageView)findViewById(R.id.show_pwd_iv);
        hide_pwd_iv=(ImageView)findViewById(R.id.hide_pwd_iv);
        user_profile_iv=(ImageView)findViewById(R.id.user_profile_iv);
        photo_pick_iv=(ImageView)findViewById(R.id.photo_pick_iv);
        edit_profile_iv=(ImageView)findViewById(R.id.edit_profile_iv);
        crop_iv=(ImageView)findViewById(R.id.crop_iv);
        mCropImageView=(CropImageView)findViewById(R.id.CropImageView);
        username_tv=(TextView)findViewById(R.id.username_tv);
        mobile_number_tv=(TextView)findViewById(R.id.mobile_number_tv);
        email_tv=(TextView)findViewById(R.id.email_tv);
        back_tv=(TextView)findViewById(R.id.back_tv);
        cancel_tv=(TextView)findViewById(R.id.cancel_tv);
        mCropImageView=(CropImageView)findViewById(R.id.CropImageView);
        hide_container_rl=(RelativeLayout) findViewById(R.id.hide_container_rl);
        mobile_number_textview=(TextView) findViewById(R.id.mobile_number_textview);
        name_et=(EditText) findViewById(R.id.name_et);
        password_et=(EditText) findViewById(R.id.password_et);
        email_et=(EditText) findViewById(R.id.email_et);
        update_btn_rl=(RelativeLayout) findViewById(R.id.update_btn_rl);
        back_img_rl=(RelativeLayout) findViewById(R.id.back_img_rl);
        cross_img_rl=(RelativeLayout) findViewById(R.id.cross_img_rl);
        // The panel starts invisible to match hidden being true, so the first edit tap takes the
        // reveal path.
        hide_container_rl.setVisibility(View.INVISIBLE);

        photo_pick_iv.setOnClickListener(this);
        edit_profile_iv.setOnClickListener(this);
        crop_iv.setOnClickListener(this);
        back_tv.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
        back_img_rl.setOnClickListener(this);
        cross_img_rl.setOnClickListener(this);
        update_btn_rl.setOnClickListener(this);
        // The crop view stays out of layout until a picture is picked; getPicProfilePhoto and
        // onActivityResult make it visible.
        mCropImageView.setVisibility(View.GONE);
        mCropImageView.setFixedAspectRatio(true);
        mCropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
        mCropImageView.setScaleType(CropImageView.ScaleType.FIT_CENTER);
        mCropImageView.setAutoZoomEnabled(true);
        mCropImageView.setShowProgressBar(true);

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs phone state permission. Without it device_id stays null until
        // onRequestPermissionsResult re-reads it after a grant, and an update sent before then
        // carries no id.
        if (ActivityCompat.checkSelfPermission(SettingsActivity.this, permissionsRequired[2]) == PackageManager.PERMISSION_GRANTED) {
            device_id = telephonyManager.getDeviceId();
        }
        // Unmasking swaps the icons and records "hide", so the text watcher keeps showing the hide
        // icon while the user keeps typing.
        show_pwd_iv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                password_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                show_pwd_iv.setVisibility(View.GONE);
                hide_pwd_iv.setVisibility(View.VISIBLE);
                show_hide="hide";
            }
        });
        hide_pwd_iv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                hide_pwd_iv.setVisibility(View.GONE);
                show_pwd_iv.setVisibility(View.VISIBLE);
                show_hide="show";
            }
        });
        // While the field has text, the icon matching show_hide is shown. When it is emptied, both
        // icons hide and masking is forced back on. For example, unmask, delete every character,
        // then type "a": the "a" appears masked with the show icon.
        TextWatcher mTextEditorWatcher = new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
            public void onTextChanged(CharSequence characters, int start, int before, int count)
            {
                if (characters.length()>0)
                {
                    if (show_hide.equals("show"))
                    {
                        show_pwd_iv.setVisibility(View.VISIBLE);
                        hide_pwd_iv.setVisibility(View.GONE);
                    }
                    else if (show_hide.equals("hide"))
                    {
                        show_pwd_iv.setVisibility(View.GONE);
                        hide_pwd_iv.setVisibility(View.VISIBLE);
                    }
                }
                    else
                    {
                        show_pwd_iv.setVisibility(View.GONE);
                        hide_pwd_iv.setVisibility(View.GONE);
                        show_hide="show";
                        password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
            }
            public void afterTextChanged(Editable s) {
            }
        };
        password_et.addTextChangedListener(mTextEditorWatcher);
        // Returns true only when every needed permission is already held, or below API 23.
        // Otherwise the request is asynchronous and setProfileImage runs later from
        // onRequestPermissionsResult on a grant, so until then the header keeps its layout
        // defaults.
        boolean result = checkPermission();
        if(result) {
            setProfileImage();
        }
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId())
        {
            case R.id.back_img_rl:
                // Every branch plays the same half-opacity click animation on the tapped view
                // before acting.
                v.startAnimation(click_animation);
                back_tv.setVisibility(View.VISIBLE);
                cancel_tv.setVisibility(View.VISIBLE);
                // Below Lollipop the close is the library animator's reverse, running from the
                // full radius back to zero around the centre used when opening.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    animator_reverse = animator.reverse();
                    if (!hidden)
                    {
                        animator_reverse.addListener(new SupportAnimator.AnimatorListener() {
                            @Override
                            public void onAnimationStart() {
                            }
                            @Override
                            public void onAnimationEnd() {
                                // INVISIBLE keeps the panel's place in the layout, and hidden
                                // flips back only here, after the 1500 ms animation completes.
                                hide_container_rl.setVisibility(View.INVISIBLE);
                                hidden = true;
                            }
                            @Override
                            public void onAnimationCancel() {
                            }
                            @Override
                            public void onAnimationRepeat() {
                            }
                        });
                        animator_reverse.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator_reverse.setDuration(1500);
                        animator_reverse.start();

                    }
                }
                else
                {
                    if (!hidden)
                    {
                        // The framework reveal runs from the saved radius down to 0 at the same
                        // centre, shrinking the panel away before it is hidden.
                        Animator anim = ViewAnimationUtils.createCircularReveal(hide_container_rl, cx, cy, radius, 0);
                        anim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                hide_container_rl.setVisibility(View.INVISIBLE);
                                hidden = true;
                            }
                        });
                        anim.setInterpolator(new AccelerateDecelerateInterpolator());
                        anim.setDuration(1500);
                        anim.start();
                    }
                }
                break;
            case R.id.photo_pick_iv:
                v.startAnimation(click_animation);
                getPicProfilePhoto();
                break;
            case R.id.crop_iv:
                v.startAnimation(click_animation);
                // Passes 600 by 600 as the requested output size. The crop runs asynchronously and
                // its bitmap or error arrives in onGetCroppedImageComplete.
                mCropImageView.getCroppedImageAsync(600,600);
                mCropImageView.setVisibility(View.VISIBLE);
                user_profile_iv.setVisibility(View.GONE);
                break;
           case R.id.edit_profile_iv:
                v.startAnimation(click_animation);
                back_tv.setVisibility(View.GONE);
                cancel_tv.setVisibility(View.GONE);
                // Fields are refilled from the stored values each time the panel opens, so edits
                // that were never submitted are discarded on the next open.
                name_et.setText(username_str);
                // The mobile number is shown only as read-only text; the update always sends the
                // stored mobile_number_str, never an edited value.
                mobile_number_textview.setText("M. " +mobile_number_str);
                password_et.setText(password_str);
                if (email_str.equals(""))
                {
                    email_et.setText("");
                }
                else
                {
                    email_et.setText(email_str);
                }
                // Coordinates come from the panel's bounds in its parent. cx is left plus right
                // without halving. With left 0, right 1080, top 200 and bottom 1000, that gives cx
                // 1080, cy 600 and radius max(1080, 800) = 1080, so the circle grows from the
                // right edge.
                cx = (hide_container_rl.getLeft() +
                        hide_container_rl.getRight());
                cy = (hide_container_rl.getTop() +
                        hide_container_rl.getBottom()) / 2;

                // get the final radius for the clipping circle
                radius = Math.max(hide_container_rl.getWidth(), hide_container_rl.getHeight());
                // The compat animator is rebuilt on every edit tap, replacing the field the close
                // path reverses, even when the panel is already open and nothing starts.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    animator = io.codetail.animation.ViewAnimationUtils.createCircularReveal(hide_container_rl, cx, cy, 0, radius);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.setDuration(1500);

                    if (hidden) {
                        hide_container_rl.setVisibility(View.VISIBLE);
                        animator.start();
                        hidden = false;
                    }
                }
                else
                {
                    // This reveal sets no duration or interpolator, so it uses the platform
                    // defaults, while the matching close below uses 1500 ms.
                    if (hidden) {
                        Animator anim =
                                ViewAnimationUtils.createCircularReveal(hide_container_rl, cx, cy, 0, radius);
                        hide_container_rl.setVisibility(View.VISIBLE);
                        anim.start();
                        hidden = false;
                    }
                }
                break;
            case R.id.update_btn_rl:
                v.startAnimation(click_animation);
                username_update = name_et.getText().toString().trim();
                password_update = password_et.getText().toString().trim();
                email_update=email_et.getText().toString().trim();
                email_update= email_update.replaceAll("\\s+","");
                // An empty email fails the pattern, so no update can be sent without a valid
                // email.
                if (isEmailValid(email_update)) {
                    try {
                        // Any exception from the connectivity check or task start is only printed;
                        // the user sees no message for it.
                        isInternetConnected = network.checkInternetConnection();
                        if (isInternetConnected) {

                            BackTask backtask = new BackTask();
                            // Argument order must match doInBackground's params[0] to params[4]:
                            // device id, username, mobile number, password, email.
                            backtask.execute(device_id, username_update, mobile_number_str, password_update, email_update);
                        }
                        else {
                            Toast.makeText(SettingsActivity.this, getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else
                {
                    Toast.makeText(SettingsActivity.this, getResources().getString(R.string.email_validate_text), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.back_tv:

                v.startAnimation(click_animation);
                intent = new Intent(SettingsActivity.this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK empties the back stack so MainActivity becomes the only
                // activity, then this one finishes with a fade.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.cancel_tv:
            // The cancel text and the cross icon share one path: both open the exit confirmation
            // instead of navigating back.
            case R.id.cross_img_rl:


                v.startAnimation(click_animation);
                getOpenDialogBox();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
        }
    }


    /**
     * Switches the screen into crop mode before the picker returns. If the pick is cancelled, the
     * screen stays in crop mode with the crop view empty.
     */
    public void getPicProfilePhoto()
    {
        CropImage.startPickImageActivity(this);
        mCropImageView.setVisibility(View.VISIBLE);
        crop_iv.setVisibility(View.VISIBLE);
        photo_pick_iv.setVisibility(View.GONE);
        edit_profile_iv.setVisibility(View.GONE);
        user_profile_iv.setBackgroundColor(Color.WHITE);
    }
    /**
     * Below API 23 this returns true without checks, since grants happen at install. If any of the
     * four is missing, it either shows a rationale dialog whose confirm button requests all four
     * or requests them directly, and it returns false in both cases. Cancelling the rationale
     * dialog sends no request, so setProfileImage is not called on that path.
     */
    public boolean checkPermission(){
        boolean  permission_checked = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(SettingsActivity.this, permissionsRequired[0]) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(SettingsActivity.this, permissionsRequired[1]) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(SettingsActivity.this, permissionsRequired[2]) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(SettingsActivity.this, permissionsRequired[3]) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(SettingsActivity.this, permissionsRequired[0]) || ActivityCompat.shouldShowRequestPermissionRationale(SettingsActivity.this, permissionsRequired[1]) || ActivityCompat.shouldShowRequestPermissionRationale(SettingsActivity.this, permissionsRequired[2]) || ActivityCompat.shouldShowRequestPermissionRationale(SettingsActivity.this, permissionsRequired[3])) {
                    // Show an explanation to the user and request the permissions once they confirm.
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(SettingsActivity.this);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary for this application.");
                    alertBuilder.setMessage("This app needs storage permission.");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(SettingsActivity.this, permissionsRequired, READ_PHONE_STATE_PERMISSION_CONSTANT);

                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(SettingsActivity.this, permissionsRequired, READ_PHONE_STATE_PERMISSION_CONSTANT);
                }
                // False means results, if any, arrive later in onRequestPermissionsResult with
                // code 400.
                permission_checked = false;

            }
        }
        return permission_checked;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 0 carries only the storage read asked for in onActivityResult. On a
            // grant the URI saved there is loaded; on denial the crop view stays visible but
            // empty.
            case 0: // the picked image waited for the storage permission in onActivityResult
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mCropImageView.setImageUriAsync(mCropImageUri);
                }
                break;
            // Only grantResults[0], the first requested permission (external storage read),
            // decides the outcome. Phone state is checked separately because the user may grant
            // some permissions and deny others.
            case READ_PHONE_STATE_PERMISSION_CONSTANT: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.checkSelfPermission(SettingsActivity.this, permissionsRequired[2]) == PackageManager.PERMISSION_GRANTED) {
                        device_id = telephonyManager.getDeviceId();
                    }
                    // Runs the photo and text setup that onCreate skipped while permissions were
                    // missing.
                    setProfileImage();
                } else {
                    // Permission Denied
                    AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                    // On denial the dialog offers the app's system settings page. Returning from
                    // it triggers no re-check here, so the header fills in on a later launch.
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
            }
        }
    }
    /**
     * Reads the file that saveImageIntoFolder writes, under a fixed folder below the external
     * storage root, and falls back to the bundled default picture when the file does not exist.
     */
    public void setProfileImage()
    {
        //get the Directory path
        File SDCardRoot = Environment.getExternalStorageDirectory();
        //create a new File object and get the profile photo picked by user
        File filePath= new File(SDCardRoot,"/" + "Riverside Care Clinic" +"/"+ "Profile Image" +"/"+ "profile_pic.png");
        if (filePath.exists())
        {
            Bitmap bmp = BitmapFactory.decodeFile(filePath.getAbsolutePath());
            user_profile_iv.setImageBitmap(bmp);
        }
        else
        {
            Bitmap icon = BitmapFactory.decodeResource(getResources(),R.drawable.user_profile_pic);
            user_profile_iv.setImageBitmap(icon);
        }
        //set user name, mobile number and email
        username_tv.setText(username_str);
        // The stored number is shown after a fixed prefix; the stored value itself carries no
        // prefix.
        mobile_number_tv.setText("+91 - " + mobile_number_str);
        if (email_str.equals(""))
        {
            // With no stored email, a prompt replaces the address so the row is never blank.
            email_tv.setText("Your email address is required.");
        }
        else
        {
            email_tv.setText(email_str);
        }
    }
    //for validating the email address
    public static boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        CharSequence inputStr = email;

        // The pattern is compiled anew on each call, and matches() requires the whole string to
        // fit, not just a part of it.
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }
    /**
     * The back key does nothing here. Leaving goes through back_tv, which opens MainActivity, or
     * through the exit dialog.
     */
    @Override
    public void onBackPressed() {
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Attached on every start so results from crops started after a stop and restart still
        // reach this instance.
        mCropImageView.setOnSetImageUriCompleteListener(this);
        mCropImageView.setOnGetCroppedImageCompleteListener(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a stop for the image picker keeps the screen in crop mode.
        if (mCropImageView.getVisibility() == View.VISIBLE) {
            // The crop view is made visible in getPicProfilePhoto before the picker covers this
            // screen, so the stop caused by the picker takes this branch and keeps the crop
            // controls in place.
            user_profile_iv.setVisibility(View.GONE);
            crop_iv.setVisibility(View.VISIBLE);
            photo_pick_iv.setVisibility(View.GONE);
            edit_profile_iv.setVisibility(View.GONE);
        }
        // Clearing the listeners means a load or crop that completes while the activity is stopped
        // finds no listener here.
        mCropImageView.setOnSetImageUriCompleteListener(null);
        mCropImageView.setOnGetCroppedImageCompleteListener(null);
    }

    @Override
    public void onGetCroppedImageComplete(CropImageView view, Bitmap bitmap, Exception error)
    {
        // On success the bitmap is saved first, then the normal header returns. A null bitmap with
        // no error leaves the screen in crop mode.
        if (error == null) {
            if (bitmap != null)
            {
                saveImageIntoFolder(bitmap);
                mCropImageView.setVisibility(View.GONE);
                // The header shows the in-memory bitmap even if the save above failed, so the
                // displayed photo and the stored file can differ until the next launch.
                user_profile_iv.setImageBitmap(bitmap);
                user_profile_iv.setVisibility(View.VISIBLE);
                crop_iv.setVisibility(View.GONE);
                photo_pick_iv.setVisibility(View.VISIBLE);
                edit_profile_iv.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(SettingsActivity.this, "Something went wrong, try again", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception error) {
        // A load failure only shows a toast; the crop controls stay up so the user can pick again.
        if (error != null) {
            Toast.makeText(SettingsActivity.this, "Something went wrong, try again", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any successful result is treated as a picked image, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            mCropImageView.setVisibility(View.VISIBLE);
            user_profile_iv.setVisibility(View.GONE);
            crop_iv.setVisibility(View.VISIBLE);
            photo_pick_iv.setVisibility(View.GONE);
            edit_profile_iv.setVisibility(View.GONE);
            // Resolves to the camera capture URI or the gallery's content URI, whichever source
            // the user chose.
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            // For API >= 23 we need to check specifically that we have permissions to read external storage.
            boolean requirePermissions = false;
            // When reading the URI needs storage permission that is not yet held, the URI is kept
            // in mCropImageUri and loading is deferred to the request code 0 result.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                requirePermissions = true;
                mCropImageUri = imageUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                }
            }
            if (!requirePermissions) {
                mCropImageView.setImageUriAsync(imageUri);
            }
        }
    }
    /**
     * Replaces the single profile picture file. The existence check uses the platform's external
     * storage root, while creation and writing use the literal /sdcard path. The file lands where
     * setProfileImage reads only when those name the same directory.
     */
    public void saveImageIntoFolder(Bitmap bitmap)
    {
        final File direct = new File(Environment.getExternalStorageDirectory() +"/"+ "Riverside Care Clinic" +"/"+ "Profile Image"+"/");
        final String file_name = "profile_pic.png";
        if(!direct.exists())
        {
            final File profile_photo_directory = new File("/sdcard/" + "Riverside Care Clinic" +"/"+ "Profile Image"+"/");
            profile_photo_directory.mkdirs();
        }
        final File file = new File(new File("/sdcard/" + "Riverside Care Clinic" +"/"+ "Profile Image"+"/"), file_name);
        if (file.exists ())
        {
            // Any earlier picture is deleted first, so the folder holds only the latest crop.
            file.delete();
        }
        try
        {
            final FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless; the quality value of 100 has no effect for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        }
        catch (final Exception e)
        {
            // A write failure only logs and toasts; the caller still proceeds as if the save
            // succeeded.
            e.printStackTrace();
            Toast.makeText(SettingsActivity.this, "Something went wrong, try again", Toast.LENGTH_LONG).show();
        }
    }
    // reads the response stream line by line into a single string
    private static String convertInputStreamToString(InputStream inputStream) throws IOException{
        // Uses the default charset and joins lines with no separator, so a reply of "success\n"
        // becomes "success", the exact text onPostExecute compares against.
        BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(inputStream));
        String line = "";
        String result = "";
        while((line = bufferedReader.readLine()) != null)
            result += line;

        // Closing the passed stream here ends the response body; the reader wraps it and is not
        // closed separately.
        inputStream.close();
        return result;

    }
    @SuppressWarnings("MissingPermission")
    private class BackTask extends AsyncTask<String, String, Void> {
        InputStream inputStream = null;
        String returnText = "";
        String username_string,mobile_number_string,password_string,device_id_string,email_string;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is kept in the activity's pd field so doInBackground's error path and
            // onPostExecute can dismiss it.
            pd = new ProgressDialog(SettingsActivity.this);
            pd.setTitle("Validating the user");
            pd.setMessage("Please wait.");
            pd.setCancelable(true);
            pd.setIndeterminate(true);
            pd.show();
        }

        protected Void doInBackground(String... params) {

            // Positions follow the order of the execute call in onClick; passing fewer than five
            // values would throw here and land in the catch below.
            device_id_string = params[0];
            username_string = params[1];
            mobile_number_string = params[2];
            password_string = params[3];
            email_string = params[4];
            try {
                // A new client and request are built per run and stored in activity fields,
                // overwriting any earlier run's objects.
                httpclient = new DefaultHttpClient();
                httppost = new HttpPost(getResources().getString(R.string.server_url) + "update_user_details.php");
                nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("device_id", device_id_string));
                nameValuePairs.add(new BasicNameValuePair("username", username_string));
                nameValuePairs.add(new BasicNameValuePair("mobile_number", mobile_number_string));
                nameValuePairs.add(new BasicNameValuePair("password", password_string));
                nameValuePairs.add(new BasicNameValuePair("email", email_string));
                // Fields are sent as a UTF-8 form-encoded POST body to the server base URL plus
                // the update script name.
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                response = httpclient.execute(httppost);

                inputStream = response.getEntity().getContent();

                // Without braces, the if governs only the assignment below it, and the else
                // applies when the entity yields no stream.
                if (inputStream != null)

                    //delegate the input stream conversion to another function.
                    returnText = convertInputStreamToString(inputStream);

                else
                    returnText = "Did not work!";
            } catch (Exception e) {
                // Only the message is logged, and returnText stays empty, so the user sees the
                // connection toast afterwards.
                if (pd != null) {
                    pd.dismiss();
                }
                String errmess = e.getMessage();
                if (errmess != null) {
                    Log.e("error from Login", errmess);
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // Only an exact "success" reply counts. Any other text, including "Did not work!" or
            // an empty string, is reported as a connection problem.
            if (returnText.equals("success"))
            {
                // Preferences are written before the restart so the new instance's onCreate reads
                // the updated name, password and email.
                saveDataInSharePref();
                pd.dismiss();
                // Restarting rebuilds the header from the saved values and resets the edit panel
                // to closed.
                Intent intent = new Intent(SettingsActivity.this, SettingsActivity.class);
                startActivity(intent);
                finish();
            }
            else
            {
                pd.dismiss();
                Toast.makeText(SettingsActivity.this, getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes the values captured on the update tap. commit writes synchronously, so they are on
     * disk before the restarted activity reads them. Device_Id is written as whatever device_id
     * holds, possibly null.
     */
    public void saveDataInSharePref() {
        sharedpref = getApplicationContext().getSharedPreferences(getResources().getString(R.string.shared_pref_name), MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpref.edit();
        editor.putString("Device_Id", device_id);
        editor.putString("Username", username_update);
        editor.putString("Mobile_Number", mobile_number_str);
        editor.putString("Password", password_update);
        editor.putString("Email", email_update);
        editor.commit();
    }

    /**
     * Reuses a shared dialog layout with its forget-password section hidden. The dialog cannot be
     * dismissed by tapping outside, so the user must pick Yes or Cancel.
     */
    public void getOpenDialogBox()
    {
        View mView = LayoutInflater.from(this).inflate(R.layout.dialog_box,null);
        TextView dialog_title_text =(TextView) mView.findViewById(R.id.dialog_title_text);
        TextView dialog_subtitle_text =(TextView) mView.findViewById(R.id.dialog_subtitle_text);
        TextView dialog_txt =(TextView) mView.findViewById(R.id.dialog_text);
        LinearLayout forget_password_container_ll=(LinearLayout) mView.findViewById(R.id.forget_password_container_ll);
        forget_password_container_ll.setVisibility(View.GONE);
        dialog_title_text.setText("Riverside Care Clinic");
        dialog_subtitle_text.setText("Application Exit");
        dialog_txt.setText("Do you want to exit from application?");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setView(mView);

        alertDialog.setCancelable(false) .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogBox, int id) {
                getOutFromApp();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogBox, int id) {
                dialogBox.cancel();
            }
        });
        AlertDialog alertDialogAndroid = alertDialog.create();
        alertDialogAndroid.show();
    }
    /**
     * Sends the user to the home screen, moves this task back, finishes, then ends the process.
     * System.exit does not return, so the killProcess call after it is reached only if exit fails.
     */
    public void getOutFromApp()
    {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startMain);
        moveTaskToBack(true);
        finish();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
