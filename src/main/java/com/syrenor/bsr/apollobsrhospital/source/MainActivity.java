/*
 * Runs the home screen: a fullscreen activity with a toolbar, a navigation drawer, a seven-page
 * tabbed pager, a side menu and a hidden secondary menu. onCreate wires every view, positions the
 * side-menu rows with margins computed from the screen height, and routes all taps to one onClick
 * switch. That switch opens other activities with a fade transition, logs out, or toggles the
 * hidden menu with a circular reveal. The hidden menu's visible state lives in the shared hidden
 * flag. The profile picture is loaded only after checkPermission reports read-storage access,
 * either at once or later from onRequestPermissionsResult. Back presses close the drawer first,
 * then ask before getOutFromApp ends the process.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrenor.bsr.apollobsrhospital.R;
import com.syrenor.bsr.apollobsrhospital.fragments.FiveFragment;
import com.syrenor.bsr.apollobsrhospital.fragments.FourFragment;
import com.syrenor.bsr.apollobsrhospital.fragments.OneFragment;
import com.syrenor.bsr.apollobsrhospital.fragments.SevenFragment;
import com.syrenor.bsr.apollobsrhospital.fragments.SixFragment;
import com.syrenor.bsr.apollobsrhospital.fragments.ThreeFragment;
import com.syrenor.bsr.apollobsrhospital.fragments.TwoFragment;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * Acts as its own listener for both drawer menu items and view clicks, so every registered view
 * ends up in the single onClick switch keyed by view ID.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,View.OnClickListener
{
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Loaded once in onCreate from the app's assets and applied to every custom tab label built in
     * setupTabIcons.
     */
    Typeface font_style;
    /**
     * Opened in onCreate to read the stored Username, and opened again on logout to clear the
     * Login_Status flag.
     */
    SharedPreferences sharedpref;
    ImageView user_image,book_appointment_img_seven,book_appointment_img_six,book_appointment_img_five,book_appointment_img_two,book_appointment_img_one,sixth_menu_img,fifth_menu_img,forth_menu_img,second_menu_img, third_menu_img,first_menu_img,facebook_menu_icon,twitter_menu_icon;
    TextView username_tv;
    /**
     * The four main menu rows, stacked by computed top margins, plus the dot button that toggles
     * the hidden menu.
     */
    RelativeLayout profile_main_rl,menu_one_rl,menu_two_rl, menu_three_rl,menu_four_rl,logout_rl,dot_img_rl;
    RelativeLayout top_first_menu_rl,top_second_menu_rl,top_third_menu_rl,top_forth_menu_rl,top_fifth_menu_rl, top_sixth_menu_rl,menu_main_rl,hidden_menu_rl;
    TextView menu_five_txt,menu_six_txt,menu_seven_txt,menu_eight_txt;
    /**
     * Screen height in dp, not pixels; it picks the spacing band for the menu rows and the profile
     * block's height.
     */
    int device_height;
    /**
     * Holds this activity so the anonymous dialog listeners, where this means the listener, can
     * still pass the activity to permission calls.
     */
    Activity context;
    /**
     * Request code for opening the system app-settings page after storage access is denied.
     */
    private static final int REQUEST_PERMISSION_SETTING=101;
    /**
     * Request code for the storage permission request; onRequestPermissionsResult matches on it to
     * load the profile image.
     */
    private static final int STORAGE_PERMISSION_CONSTANT=100;
    /**
     * Used only below API 21, where the reveal comes from the support animation library rather
     * than the framework.
     */
    SupportAnimator animator,animator_reverse;
    /**
     * width and height are raw pixels from the display size, while device_width is in dp.
     */
    int width,height,device_width;
    /**
     * True while the hidden menu is not shown, matching the INVISIBLE state set in onCreate. It
     * flips to false as soon as a reveal starts, and back to true only when a hide animation ends.
     */
    boolean hidden=true;
    private boolean sentToSettings=false;
    /**
     * Reveal centre and radius, recomputed on every dot tap from the hidden menu's current bounds.
     */
    int cx,cy,radius;
    ImageView cross_iv;
    PulsatorLayout pulsator;
    String username_str;
    /**
     * Runs from 0.5 to 0.5, so a tapped view is held at half opacity while the animation runs
     * rather than fading; one shared instance is started on each tapped view.
     */
    AlphaAnimation click_animation = new AlphaAnimation(0.5f, 0.5f);
    /**
     * Extra pixel gaps added per menu row. They stay 0 when device_height is under 480, because no
     * band in onCreate matches.
     */
    int height_rl,height_txt;

    /**
     * Builds the whole screen in order: window flags, layout, toolbar and drawer, then pager and
     * tabs, then view lookup and listeners, then size-based menu layout, and last the permission
     * check for the profile image.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView; requesting a window feature after content is set
        // throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        context=MainActivity.this;
        // The same preference file is opened again on logout.
        sharedpref=getApplicationContext().getSharedPreferences(getResources().getString(R.string.shared_pref_name),MODE_PRIVATE);
        // Defaults to an empty string when no name is stored, so the label is blank and
        // toUpperCase is never called on null.
        username_str= sharedpref.getString("Username","");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the action-bar title so the toolbar shows only the drawer toggle and menu.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(Color.WHITE);

        font_style= Typeface.createFromAsset(getAssets(), "fonts/Lato-Light.ttf");

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle follows drawer slides, and syncState then draws the toggle icon to match
        // whether the drawer is currently open.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter must be in place before setupWithViewPager below, because the tabs are
        // created from the adapter's seven pages.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#00CFFF"));
        tabLayout.setupWithViewPager(viewPager);
        // Must run after setupWithViewPager. Before that call getTabAt returns null for every
        // index, and setting a custom view on it would throw.
        setupTabIcons();

        user_image=(ImageView)findViewById(R.id.user_image);
        username_tv=(TextView)findViewById(R.id.user_name);
        profile_main_rl=(RelativeLayout)findViewById(R.id.profile_main_rl);
        logout_rl=(RelativeLayout)findViewById(R.id.logout_rl);
        menu_one_rl=(RelativeLayout)findViewById(R.id.menu_one_rl);
        menu_two_rl=(RelativeLayout)findViewById(R.id.menu_two_rl);
        menu_three_rl=(RelativeLayout)findViewById(R.id.menu_three_rl);
        menu_four_rl=(RelativeLayout)findViewById(R.id.menu_four_rl);
        menu_five_txt=(TextView)findViewById(R.id.menu_five_txt);
        menu_six_txt=(TextView)findViewById(R.id.menu_six_txt);
        menu_seven_txt=(TextView)findViewById(R.id.menu_seven_txt);
        menu_eight_txt=(TextView)findViewById(R.id.menu_eight_txt);
        book_appointment_img_one=(ImageView)findViewById(R.id.book_appointment_img_one);
        book_appointment_img_two=(ImageView)findViewById(R.id.book_appointment_img_two);
        book_appointment_img_five=(ImageView)findViewById(R.id.book_appointment_img_five);
        book_appointment_img_six=(ImageView)findViewById(R.id.book_appointment_img_six);
        book_appointment_img_seven=(ImageView)findViewById(R.id.book_appointment_img_seven);
        dot_img_rl=(RelativeLayout)findViewById(R.id.dot_img_rl);
        hidden_menu_rl=(RelativeLayout)findViewById(R.id.hidden_menu_rl);
        // INVISIBLE rather than GONE keeps the menu laid out, so getWidth and getHeight give real
        // sizes when the reveal radius is computed.
        hidden_menu_rl.setVisibility(View.INVISIBLE);
        first_menu_img=(ImageView)findViewById(R.id.first_menu_img);
        second_menu_img=(ImageView)findViewById(R.id.second_menu_img);
        third_menu_img=(ImageView)findViewById(R.id.third_menu_img);
        forth_menu_img=(ImageView)findViewById(R.id.forth_menu_img);
        fifth_menu_img=(ImageView)findViewById(R.id.fifth_menu_img);
        sixth_menu_img=(ImageView)findViewById(R.id.sixth_menu_img);
        facebook_menu_icon=(ImageView)findViewById(R.id.facebook_menu_icon);
        twitter_menu_icon=(ImageView)findViewById(R.id.twitter_menu_icon);

        // Each of these views reports to onClick, which tells them apart by view ID.
        logout_rl.setOnClickListener(this);
        menu_one_rl.setOnClickListener(this);
        menu_two_rl.setOnClickListener(this);
        menu_three_rl.setOnClickListener(this);
        menu_four_rl.setOnClickListener(this);
        menu_five_txt.setOnClickListener(this);
        menu_six_txt.setOnClickListener(this);
        menu_seven_txt.setOnClickListener(this);
        menu_eight_txt.setOnClickListener(this);
        dot_img_rl.setOnClickListener(this);
        first_menu_img.setOnClickListener(this);
        second_menu_img.setOnClickListener(this);
        third_menu_img.setOnClickListener(this);
        forth_menu_img.setOnClickListener(this);
        fifth_menu_img.setOnClickListener(this);
        sixth_menu_img.setOnClickListener(this);
        facebook_menu_icon.setOnClickListener(this);
        twitter_menu_icon.setOnClickListener(this);

        username_tv.setText(username_str.toUpperCase());

        // Display size in pixels; these pixel values drive all the margin arithmetic below.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowmanager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowmanager.getDefaultDisplay().getMetrics(displayMetrics);
        // Pixels divided by density give dp. For example, heightPixels 1920 at density 3.0 gives
        // 640dp, which falls in the 640–683 band (height_rl 45, height_txt 20).
        device_width = Math.round((displayMetrics.widthPixels / displayMetrics.density));
        device_height = Math.round((displayMetrics.heightPixels / displayMetrics.density));

        // Extra spacing between menu entries, chosen by screen height in dp
        if(device_height>=480 && device_height<533)
        {
            // Each band is half-open, [low, high), so any dp height matches at most one branch.
            height_rl=12;
            height_txt=8;
        }

        else if(device_height>=533 && device_height<592)
        {
            height_rl=26;
            height_txt=13;
        }

        else if(device_height>=592 && device_height<640)
        {
            height_rl=35;
            height_txt=16;
        }

        else if(device_height>=640 && device_height<683)
        {
            height_rl=45;
            height_txt=20;
        }
        else if(device_height>=683 && device_height<976)
        {
            height_rl=60;
            height_txt=30;
        }
        else if(device_height>=976)
        {
            // Heights of 976dp and up get smaller gaps than the 683–976 band.
            height_rl=30;
            height_txt=20;
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top margin is 1% of the pixel height, so 1920 px gives 19 px.
        params.setMargins(0,(height/100),0,0);

        // Below 480dp neither branch runs, so the profile block keeps the layout parameters from
        // its XML.
        if(device_height>=480 && device_height<533)
        {
            // A fixed 130 px for the smallest band instead of a share of the height.
            params.height=130;
            profile_main_rl.setLayoutParams(params);
        }
        else if(device_height>=533)
        {
            // A quarter of the pixel height; 1920 px gives a 480 px profile block.
            params.height=(height/4);
            profile_main_rl.setLayoutParams(params);
        }

        RelativeLayout.LayoutParams menu_one_params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Row n gets a top margin of height/40 + (n-1)×(height/20 + height_rl). At 1920 px with
        // height_rl 45 this gives 48, 189, 330 and 471 px. Each division truncates on its own, so
        // a height of 1939 px still gives the same values.
        menu_one_params.setMargins(0,(height/40),0,0);
        menu_one_rl.setLayoutParams(menu_one_params);

        RelativeLayout.LayoutParams menu_two_params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        menu_two_params.setMargins(0,((height/40)+(height/20)+height_rl),0,0);
        menu_two_rl.setLayoutParams(menu_two_params);

        RelativeLayout.LayoutParams menu_three_params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        menu_three_params.setMargins(0,((height/40)+(height/20)+(height/20)+(height_rl*2)),0,0);
        menu_three_rl.setLayoutParams(menu_three_params);

        RelativeLayout.LayoutParams menu_four_params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        menu_four_params.setMargins(0,((height/40)+(height/20)+(height/20)+(height/20)+(height_rl*3)),0,0);
        menu_four_rl.setLayoutParams(menu_four_params);

        RelativeLayout.LayoutParams menu_five_params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The text entries restart from height/40 as their own stack, spaced with height_txt. At
        // 1920 px with height_txt 20 they land at 48, 164, 280 and 396 px.
        menu_five_params.setMargins(0,(height/40),0,0);
        menu_five_txt.setLayoutParams(menu_five_params);

        RelativeLayout.LayoutParams menu_six_params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        menu_six_params.setMargins(0,((height/40)+(height/20)+height_txt),0,0);
        menu_six_txt.setLayoutParams(menu_six_params);

        RelativeLayout.LayoutParams menu_seven_params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        menu_seven_params.setMargins(0,((height/40)+(height/20)+(height/20)+(height_txt*2)),0,0);
        menu_seven_txt.setLayoutParams(menu_seven_params);

        RelativeLayout.LayoutParams menu_eight_params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        menu_eight_params.setMargins(0,((height/40)+(height/20)+(height/20)+(height/20)+(height_txt*3)),0,0);
        menu_eight_txt.setLayoutParams(menu_eight_params);

        // Loads the image here only if access is already granted. Otherwise checkPermission has
        // started a request, and the image is set later in onRequestPermissionsResult.
        if (checkPermission())
        {
            setProfileImage();
        }
    }

    /**
     * Returns true only when read-storage access is already granted or the device is below API 23,
     * where permissions are granted at install. In every other case it starts an asynchronous
     * request and returns false; the answer arrives in onRequestPermissionsResult.
     */
    public boolean checkPermission() {
        boolean flag=false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // The rationale check is true after an earlier denial that did not choose
                // never-ask-again. In that case a dialog explains the need and requests access
                // only when Yes is tapped.
                if (ActivityCompat.shouldShowRequestPermissionRationale(context,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {

                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary for this application.");
                    alertBuilder.setMessage("This app needs storage permission.");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Uses the context field because this, inside the anonymous listener,
                            // refers to the listener.
                            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CONSTANT   );
                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();

                } else {
                    // A first request, or one after never-ask-again; in the latter case the system
                    // denies at once and the callback reports the denial.
                    ActivityCompat.requestPermissions(context,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            STORAGE_PERMISSION_CONSTANT);
                }
            } else {

                flag=true;
            }


        } else {
            //You already have the permission, just go ahead.
            flag=true;
        }
        return  flag;
    }

    /**
     * Handles only the storage request code; results for any other code are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_PERMISSION_CONSTANT: {

                // grantResults can be empty if the request was interrupted, so the length is
                // checked first. Index 0 is the only permission requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // process the normal flow
                    setProfileImage();

                } else {

                    {
                        // On denial, offers a way to grant the permission by hand from the system
                        // settings page.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Need Storage Permission");
                        builder.setMessage("This app needs storage permission.");
                        builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                sentToSettings = true;
                                // Opens this app's own details page by building a package: URI
                                // from getPackageName, and marks sentToSettings first.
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
            break;

        }
    }

    /**
     * A back press with the drawer open only closes it. With the drawer closed, back asks for
     * confirmation instead of finishing the activity directly.
     */
    @Override
    public void onBackPressed()
    {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        if (drawer.isDrawerOpen(GravityCompat.START))
        {
            drawer.closeDrawer(GravityCompat.START);
        }

        else
        {
            getOpenDialogBox();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The settings item inflated here is hidden again by onPrepareOptionsMenu.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // Consumes the settings item; any other item goes to the superclass.
        if (id == R.id.action_settings)
        {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Closes the drawer whatever item was picked; returning true marks the selection as
        // handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Each custom view replaces the label that would come from getPageTitle. Indices 0–6 must
     * match the addFrag order in setupViewPager, and fewer pages would make getTabAt return null.
     */
    private void setupTabIcons()
    {
        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabOne.setText("Home");
        tabOne.setTextColor(Color.WHITE);
        tabOne.setTypeface(font_style);
        tabLayout.getTabAt(0).setCustomView(tabOne);

        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabTwo.setText("Center of Excellence");
        tabTwo.setTextColor(Color.WHITE);
        tabTwo.setTypeface(font_style);
        tabLayout.getTabAt(1).setCustomView(tabTwo);

        TextView tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabThree.setText("Doctor List");
        tabThree.setTextColor(Color.WHITE);
        tabThree.setTypeface(font_style);
        tabLayout.getTabAt(2).setCustomView(tabThree);

        TextView tabFour = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabFour.setText("Health Check");
        tabFour.setTextColor(Color.WHITE);
        tabFour.setTypeface(font_style);
        tabLayout.getTabAt(3).setCustomView(tabFour);

        TextView tabFive = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabFive.setText("Corporate Tie-ups");
        tabFive.setTextColor(Color.WHITE);
        tabFive.setTypeface(font_style);
        tabLayout.getTabAt(4).setCustomView(tabFive);

        TextView tabSix = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabSix.setText("Insurance / TPA");
        tabSix.setTextColor(Color.WHITE);
        tabSix.setTypeface(font_style);
        tabLayout.getTabAt(5).setCustomView(tabSix);

        TextView tabSeven = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabSeven.setText("Lakeside Group Clinics");
        tabSeven.setTextColor(Color.WHITE);
        tabSeven.setTypeface(font_style);
        tabLayout.getTabAt(6).setCustomView(tabSeven);

    }

    /**
     * The addFrag order fixes each page's position, and so which tab each fragment sits under.
     */
    private void setupViewPager(ViewPager viewPager)
    {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new OneFragment(), "Home");
        adapter.addFrag(new TwoFragment(), "Center of Excellence");
        adapter.addFrag(new ThreeFragment(), "Doctor List");
        adapter.addFrag(new FourFragment(), "Health Check");
        adapter.addFrag(new FiveFragment(), "Corporate tie-ups");
        adapter.addFrag(new SixFragment(), "Insurance / TPA");
        adapter.addFrag(new SevenFragment(), "Lakeside Group Clinics");
        // Set only after all seven pages are added; pages added later would need
        // notifyDataSetChanged to show up.
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps two parallel lists, fragments and titles, that addFrag grows together, so one position
     * indexes both.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter
    {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager)
        {
            super(manager);
        }

        @Override
        public Fragment getItem(int position)
        {
            // FragmentPagerAdapter calls this only when the manager has no fragment for that
            // position yet, and it returns the instance built in setupViewPager.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount()
        {
            // Page count is the list size, seven after setupViewPager.
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title)
        {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // Throws IndexOutOfBoundsException for a position past the added pages, just like
            // getItem.
            return mFragmentTitleList.get(position);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Every case first dims the tapped view with click_animation, then acts on it. Navigation
        // cases call overridePendingTransition right after startActivity so the fade applies to
        // that transition.
        switch(v.getId())
        {
            // These image cases open the same screen as menu_one_rl through goToBookAppointment.
            case R.id.book_appointment_img_two : v.startAnimation(click_animation);
                goToBookAppointment();
                break;

            case R.id.book_appointment_img_five : v.startAnimation(click_animation);
                goToBookAppointment();
                break;

            case R.id.book_appointment_img_six : v.startAnimation(click_animation);
                goToBookAppointment();
                break;

            case R.id.book_appointment_img_seven : v.startAnimation(click_animation);
                goToBookAppointment();
                break;

            case R.id.logout_rl : v.startAnimation(click_animation);
                // Clears Login_Status in the same preference file opened in onCreate.
                sharedpref=getApplicationContext().getSharedPreferences(getResources().getString(R.string.shared_pref_name),MODE_PRIVATE);
                SharedPreferences.Editor  logout_editor=sharedpref.edit();
                logout_editor.putBoolean("Login_Status",false);
                // commit writes synchronously, so the cleared flag is stored before the sign-in
                // screen starts; apply would write in the background.
                logout_editor.commit();

                Intent logout_intent=new Intent(this,SignInActivity.class);
                startActivity(logout_intent);
                // Finishing removes the home screen from the back stack, so back from sign-in does
                // not return here.
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.menu_one_rl : v.startAnimation(click_animation);
                Intent book_appointment_intent=new Intent(this,BookAppointmentActivity.class);
                startActivity(book_appointment_intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.menu_two_rl : v.startAnimation(click_animation);
                Intent emergency_intent=new Intent(this,EmergencyActivity.class);
                startActivity(emergency_intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.menu_three_rl : v.startAnimation(click_animation);
                Intent health_records_intent=new Intent(this,HealthRecordsActivity.class);
                startActivity(health_records_intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.menu_four_rl :
                v.startAnimation(click_animation);
                Intent chairman_message_intent=new Intent(this,ChaimanMessageActivity.class);
                startActivity(chairman_message_intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.menu_five_txt : v.startAnimation(click_animation);
                Intent  careers_intent=new Intent(this,CareersActivity.class);
                startActivity(careers_intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.menu_six_txt :
                v.startAnimation(click_animation);
                Intent  settings_intent=new Intent(this,SettingsActivity.class);
                startActivity(settings_intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.menu_seven_txt :
                v.startAnimation(click_animation);
                Intent contact_us_intent=new Intent(this,ContactUsActivity.class);
                startActivity(contact_us_intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.menu_eight_txt :
                v.startAnimation(click_animation);
                Intent terms_conditions_intent=new Intent(this,DescriptionActivity.class);
                // DescriptionActivity shows different content depending on the Description extra;
                // forth_menu_img opens the same activity with another value.
                terms_conditions_intent.putExtra("Description","terms and conditions");
                startActivity(terms_conditions_intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.dot_img_rl :
                v.startAnimation(click_animation);
                // Worked example: with left 0, right 1080 and top 0, the centre is (1080, 0); with
                // width 1080 and height 800, the radius is 1080.
                cx = hidden_menu_rl.getLeft() + hidden_menu_rl.getRight();
                cy = hidden_menu_rl.getTop();
                radius = Math.max(hidden_menu_rl.getWidth(), hidden_menu_rl.getHeight());

                // Circular reveal of the hidden menu; the support library is used below API 21
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                {
                    animator = ViewAnimationUtils.createCircularReveal(hidden_menu_rl, cx, cy, 0, radius);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.setDuration(1200);

                    // A new animator and its reverse are built on every tap; only one of them
                    // runs, depending on hidden.
                    animator_reverse = animator.reverse();

                    // hidden becomes false as soon as the reveal starts, so the next tap takes the
                    // hide branch.
                    if (hidden)
                    {
                        hidden_menu_rl.setVisibility(View.VISIBLE);
                        animator.start();
                        hidden = false;
                    }

                    else
                    {
                        // The view is made invisible and hidden reset only when the shrink ends,
                        // so the menu stays drawn while it closes.
                        animator_reverse.addListener(new SupportAnimator.AnimatorListener()
                        {
                            @Override
                            public void onAnimationStart()
                            {}

                            @Override
                            public void onAnimationEnd()
                            {
                                hidden_menu_rl.setVisibility(View.INVISIBLE);
                                hidden = true;
                            }

                            @Override
                            public void onAnimationCancel()
                            {}

                            @Override
                            public void onAnimationRepeat()
                            {}

                        });

                        animator_reverse.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator_reverse.setDuration(1200);
                        animator_reverse.start();
                    }
                }

                else
                {
                    if (hidden)
                    {
                        Animator anim = android.view.ViewAnimationUtils.createCircularReveal(hidden_menu_rl, cx, cy, 0, radius);
                        // Visibility is set before start so the growing circle is actually shown.
                        hidden_menu_rl.setVisibility(View.VISIBLE);
                        anim.setInterpolator(new AccelerateDecelerateInterpolator());
                        anim.setDuration(1200);
                        anim.start();
                        hidden = false;
                    }

                    else
                    {
                        // Runs the reveal backwards, radius to 0, to shrink the menu away.
                        Animator anim = android.view.ViewAnimationUtils.createCircularReveal(hidden_menu_rl, cx, cy, radius, 0);
                        anim.addListener(new AnimatorListenerAdapter()
                        {
                            @Override
                            public void onAnimationEnd(Animator animation)
                            {
                                super.onAnimationEnd(animation);
                                // As in the pre-Lollipop branch, the state flips back only after
                                // the shrink has finished.
                                hidden_menu_rl.setVisibility(View.INVISIBLE);
                                hidden = true;
                            }
                        });
                        anim.setInterpolator(new AccelerateDecelerateInterpolator());
                        anim.setDuration(1200);
                        anim.start();
                    }
                }
                break;

            case R.id.first_menu_img :
                v.startAnimation(click_animation);
                Intent news_intent=new Intent(this,NewsActivity.class);
                startActivity(news_intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.second_menu_img :
                v.startAnimation(click_animation);
                Intent email_intent=new Intent(this,WebActivity.class);
                // WebActivity takes the page to load from the URL extra; the Facebook icon case
                // below uses the same key.
                email_intent.putExtra("URL","webmail.clinic.example/appsuite/");
                startActivity(email_intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.third_menu_img :
                v.startAnimation(click_animation);
                Intent downloads_intent=new Intent(this,DownloadsActivity.class);
                startActivity(downloads_intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.forth_menu_img :
                v.startAnimation(click_animation);
                Intent partnership_with_us_intent=new Intent(this,DescriptionActivity.class);
                partnership_with_us_intent.putExtra("Description","partners with us");
                startActivity(partnership_with_us_intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.fifth_menu_img :
                v.startAnimation(click_animation);
                Intent tutorials_intent=new Intent(this,TutorialActivity.class);
                startActivity(tutorials_intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.sixth_menu_img :
                v.startAnimation(click_animation);
                Intent feedback_intent=new Intent(this,FeedBackActivity.class);
                startActivity(feedback_intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.facebook_menu_icon :
                v.startAnimation(click_animation);
                Intent fb_intent=new Intent(this,WebActivity.class);
                fb_intent.putExtra("URL","www.facebook.com/Lakeside-Clinic-Page-0000000000/");
                startActivity(fb_intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            case R.id.twitter_menu_icon :
                v.startAnimation(click_animation);
                break;

        }

    }

    /**
     * Shared by the book-appointment image cases and matches what menu_one_rl does inline.
     */
    public void goToBookAppointment()
    {
        Intent book_appointment_intent=new Intent(this,BookAppointmentActivity.class);
        startActivity(book_appointment_intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Needs read-storage access, so it is called only after checkPermission returns true or the
     * request is granted. It looks for a fixed file under the external storage root and otherwise
     * falls back to the bundled drawable. Both paths scale to 200×200 first, because
     * getRoundedRectBitmap works on a fixed 200×200 region.
     */
    public void setProfileImage()
    {
        File SDCardRoot = Environment.getExternalStorageDirectory();
        File filePath=new File(SDCardRoot,"/Riverside Care Clinic/Profile Image/profile_pic.png");

        if(filePath.exists())
        {
            Bitmap bmp = BitmapFactory.decodeFile(filePath.getAbsolutePath());
            Bitmap resized = Bitmap.createScaledBitmap(bmp, 200, 200, true);
            Bitmap bitmap=getRoundedRectBitmap(resized,200);
            user_image.setImageBitmap(bitmap);
        }

        else
        {
            Bitmap icon = BitmapFactory.decodeResource(getResources(),R.drawable.user_profile_pic);
            Bitmap resized = Bitmap.createScaledBitmap(icon, 200, 200, true);
            Bitmap bitmap=getRoundedRectBitmap(resized,200);
            user_image.setImageBitmap(bitmap);
        }

    }

    /**
     * Crops the top-left 200×200 of the given bitmap into a circle on a transparent 200×200
     * canvas. It draws an opaque circle first, then draws the bitmap with SRC_IN, which keeps
     * source pixels only where the circle already has alpha.
     */
    public static Bitmap getRoundedRectBitmap(Bitmap bitmap, int pixels)
    {
        Bitmap result = null;
        try
        {
            result = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // With SRC_IN only the circle's alpha matters, and a fully opaque colour keeps the
            // bitmap at full strength inside the circle.
            int color = 0xff424242;
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, 200, 200);

            paint.setAntiAlias(true);
            // Clears the canvas to transparent so the corners outside the circle stay see-through.
            canvas.drawARGB(0, 0, 0, 0);

            paint.setColor(color);
            // Centre (100,100) with radius 100 touches all four edges of the 200×200 canvas.
            canvas.drawCircle(100,100, 100, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // The same rect for source and destination copies pixels 1:1, so an input smaller than
            // 200×200 would leave part of the circle empty.
            canvas.drawBitmap(bitmap, rect, rect, paint);
        }
        catch (NullPointerException e)
        {}
        catch (OutOfMemoryError o)
        {}
        // Stays null if creating the bitmap throws OutOfMemoryError; a NullPointerException while
        // drawing leaves the partly drawn bitmap to be returned.
        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Runs each time the menu is prepared, so the settings item from onCreateOptionsMenu is
        // never visible.
        MenuItem setting_item = menu.findItem(R.id.action_settings);
        setting_item.setVisible(false);
        return true;
    }

    public void getOpenDialogBox()
    {
        // Reuses the shared dialog layout and hides its forget-password section, leaving only the
        // title, subtitle and message.
        View mView = LayoutInflater.from(this).inflate(R.layout.dialog_box, null);
        TextView dialog_title_text=(TextView)mView.findViewById(R.id.dialog_title_text);
        TextView dialog_subtitle_text=(TextView)mView.findViewById(R.id.dialog_subtitle_text);
        TextView dialog_txt=(TextView)mView.findViewById(R.id.dialog_text);
        LinearLayout forget_password_container_ll=(LinearLayout)mView.findViewById(R.id.forget_password_container_ll);

        forget_password_container_ll.setVisibility(View.GONE);
        dialog_title_text.setText("Lakeside Clinics");
        dialog_subtitle_text.setText("Application Exit");
        dialog_txt.setText("Do you want to exit from application?");

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setView(mView);
        // Not cancelable, so a back press or an outside tap does not dismiss it; the user must
        // pick Yes or Cancel.
        alertDialog.setCancelable(false).setPositiveButton("Yes",
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialogBox, int id)
                    {
                        getOutFromApp();
                    }
                })

                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialogBox, int id)
                            {
                                dialogBox.cancel();
                            }
                        });
        AlertDialog alertDialogAndroid = alertDialog.create();
        alertDialogAndroid.show();

    }

    /**
     * Starts the home launcher as a new task, moves this task to the back, finishes the activity,
     * then ends the process with System.exit.
     */
    public void getOutFromApp()
    {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME );
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
        moveTaskToBack(true);
        finish();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());

    }

}
