/*
 * Collects a single test reading from the user and adds it, with the current month and year, to a
 * fixed-size history kept in the app's SharedPreferences, then opens GraphActivity for the same
 * test. onCreate reads the record name and test category from the launching intent into fields.
 * The submit handler later uses those fields to pick one of six group methods and, inside that
 * method, one series. Each series keeps five reading keys, five date keys and a fill counter; once
 * the counter reaches five, each new reading drops the oldest and shifts the rest down one slot.
 * Nothing is stored unless the file named by a string resource exists on the device.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrenor.bsr.apollobsrhospital.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as its own click listener, so both tap areas go through onClick and are told apart there by
 * view id.
 */
public class UpdateTestRecordsActivity extends Activity implements View.OnClickListener{

    /**
     * Opened in getSaveSharedPreferences only after the file check passes. All six group methods
     * read counters and old values through it, so none of them can run before it is assigned.
     */
    SharedPreferences sharedpref;

    /**
     * A new editor is made for each save. The chosen branch stages its puts on it and writes them
     * with one commit, so the reading, its date and the counter change together.
     */
    SharedPreferences.Editor editor;

    RelativeLayout test_container_rl;

    /**
     * Tap area that stores the typed reading; its id selects the first case in onClick.
     */
    RelativeLayout test_submit_rl;

    /**
     * Tap area that closes the screen without storing anything.
     */
    RelativeLayout test_cross_img_rl;

    /**
     * Shows the test category from the launch intent, so the user sees which series the reading
     * will join.
     */
    TextView test_title_tv;

    /**
     * Shows the month-year label that will be stored next to the reading.
     */
    TextView test_date_tv;

    /**
     * The reading is taken from here as raw text and is never parsed as a number, so whatever the
     * user types, including nothing, is what gets stored.
     */
    EditText test_et;

    /**
     * Month-year label built once in onCreate. Every date key written during this screen's life
     * gets this same value, so two readings saved in the same month carry identical dates.
     */
    String current_date;

    /**
     * Snapshot of the input text taken at submit time; the series methods write this field rather
     * than reading the EditText themselves.
     */
    String test_reading_str;

    /**
     * Launch extras; null when the activity is started without any, in which case the name and
     * category fields below are never assigned.
     */
    Bundle extras;

    /**
     * Chooses the group method in getSaveSharedPreferences by exact, case-sensitive string match,
     * and is passed to GraphActivity unchanged.
     */
    String health_record_name;

    /**
     * Chooses the series within a group, is shown as the screen title and is passed to
     * GraphActivity; the BMI path does not look at it when saving.
     */
    String test_category;

    // Blood Sugar - Variables for Storing Last Modification and Reading Details in SharedPreferences

    int bsf_last_update = 0;

    /**
     * Like the fasting counter above it, this holds the number of filled slots, 0 to 5. It is
     * reloaded from its "_Last_Update" key at the start of each save, so its initial value is
     * never what decides the slot.
     */
    int bspp_last_update = 0;

    /**
     * Reading fields such as this one are written only in the full-history branch, where they hold
     * the five old values between the read and the shifted write-back. Outside that branch they
     * are null or left over from an earlier save.
     */
    String bsf_one_shared_prefs;

    String bsf_two_shared_prefs;

    String bsf_three_shared_prefs;

    String bsf_four_shared_prefs;

    String bsf_five_shared_prefs;

    String bspp_one_shared_prefs;

    String bspp_two_shared_prefs;

    String bspp_three_shared_prefs;

    String bspp_four_shared_prefs;

    String bspp_five_shared_prefs;

    /**
     * The date fields pair with the reading fields: filled from the store in the full-history
     * branch and written back one slot lower, so a reading and its date move together.
     */
    String bsf_date_one_shared_prefs;

    String bsf_date_two_shared_prefs;

    String bsf_date_three_shared_prefs;

    String bsf_date_four_shared_prefs;

    String bsf_date_five_shared_prefs;

    String bspp_date_one_shared_prefs;

    String bspp_date_two_shared_prefs;

    String bspp_date_three_shared_prefs;

    String bspp_date_four_shared_prefs;

    String bspp_date_five_shared_prefs;

    // Blood Pressure - Variables for Storing Last Modification and Reading Details in SharedPreferences

    int bps_last_update = 0;

    /**
     * The systolic and diastolic counters are separate keys, so the two series can hold different
     * numbers of readings if one is saved more often than the other.
     */
    int bpd_last_update = 0;

    /**
     * Systolic temporaries, set and used only inside the systolic shift branch.
     */
    String bps_one_shared_prefs;

    String bps_two_shared_prefs;

    String bps_three_shared_prefs;

    String bps_four_shared_prefs;

    String bps_five_shared_prefs;

    String bpd_one_shared_prefs;

    String bpd_two_shared_prefs;

    String bpd_three_shared_prefs;

    String bpd_four_shared_prefs;

    String bpd_five_shared_prefs;

    /**
     * Systolic and diastolic date temporaries; in this group a missing date key is read back as an
     * empty string rather than "0".
     */
    String bps_date_one_shared_prefs;

    String bps_date_two_shared_prefs;

    String bps_date_three_shared_prefs;

    String bps_date_four_shared_prefs;

    String bps_date_five_shared_prefs;

    String bpd_date_one_shared_prefs;

    String bpd_date_two_shared_prefs;

    String bpd_date_three_shared_prefs;

    String bpd_date_four_shared_prefs;

    String bpd_date_five_shared_prefs;

    // Cholesterol Details - Variables for Storing Last Modification and Reading Details in SharedPreferences

    int tcl_last_update = 0;

    /**
     * Cholesterol keeps one counter per test category, each tied to its own "_Last_Update" key, so
     * total, LDL and HDL fill and shift independently.
     */
    int ldlc_last_update = 0;

    /**
     * HDL counter, reloaded from "Hdlc_Last_Update" at save time.
     */
    int hdlc_last_update = 0;

    /**
     * Reading temporaries for the three cholesterol series, filled only when the matching counter
     * is already 5.
     */
    String tcl_one_shared_prefs;

    String tcl_two_shared_prefs;

    String tcl_three_shared_prefs;

    String tcl_four_shared_prefs;

    String tcl_five_shared_prefs;

    String ldlc_one_shared_prefs;

    String ldlc_two_shared_prefs;

    String ldlc_three_shared_prefs;

    String ldlc_four_shared_prefs;

    String ldlc_five_shared_prefs;

    String hdlc_one_shared_prefs;

    String hdlc_two_shared_prefs;

    String hdlc_three_shared_prefs;

    String hdlc_four_shared_prefs;

    String hdlc_five_shared_prefs;

    /**
     * Date temporaries for the cholesterol series, read with an empty-string default.
     */
    String tcl_date_one_shared_prefs;

    String tcl_date_two_shared_prefs;

    String tcl_date_three_shared_prefs;

    String tcl_date_four_shared_prefs;

    String tcl_date_five_shared_prefs;

    String ldlc_date_one_shared_prefs;

    String ldlc_date_two_shared_prefs;

    String ldlc_date_three_shared_prefs;

    String ldlc_date_four_shared_prefs;

    String ldlc_date_five_shared_prefs;

    String hdlc_date_one_shared_prefs;

    String hdlc_date_two_shared_prefs;

    String hdlc_date_three_shared_prefs;

    String hdlc_date_four_shared_prefs;

    String hdlc_date_five_shared_prefs;

    // CBC Details - Variables for Storing Last Modification and Reading Details in SharedPreferences

    int hemo_last_update = 0;

    /**
     * CBC has four series, each with its own counter key; this red cell counter maps to
     * "Rb_Last_Update".
     */
    int rb_last_update = 0;

    /**
     * White cell counter, mapped to "Wb_Last_Update".
     */
    int wb_last_update = 0;

    /**
     * Platelet counter, mapped to "Plt_Last_Update".
     */
    int plt_last_update = 0;

    /**
     * Reading temporaries for the four CBC series, used only while a full history is shifted.
     */
    String hemo_one_shared_prefs;

    String hemo_two_shared_prefs;

    String hemo_three_shared_prefs;

    String hemo_four_shared_prefs;

    String hemo_five_shared_prefs;

    String rb_one_shared_prefs;

    String rb_two_shared_prefs;

    String rb_three_shared_prefs;

    String rb_four_shared_prefs;

    String rb_five_shared_prefs;

    String wb_one_shared_prefs;

    String wb_two_shared_prefs;

    String wb_three_shared_prefs;

    String wb_four_shared_prefs;

    String wb_five_shared_prefs;

    String plt_one_shared_prefs;

    String plt_two_shared_prefs;

    String plt_three_shared_prefs;

    String plt_four_shared_prefs;

    String plt_five_shared_prefs;

    /**
     * Date temporaries for the CBC series, read with an empty-string default.
     */
    String hemo_date_one_shared_prefs;

    String hemo_date_two_shared_prefs;

    String hemo_date_three_shared_prefs;

    String hemo_date_four_shared_prefs;

    String hemo_date_five_shared_prefs;

    String rb_date_one_shared_prefs;

    String rb_date_two_shared_prefs;

    String rb_date_three_shared_prefs;

    String rb_date_four_shared_prefs;

    String rb_date_five_shared_prefs;

    String wb_date_one_shared_prefs;

    String wb_date_two_shared_prefs;

    String wb_date_three_shared_prefs;

    String wb_date_four_shared_prefs;

    String wb_date_five_shared_prefs;

    String plt_date_one_shared_prefs;

    String plt_date_two_shared_prefs;

    String plt_date_three_shared_prefs;

    String plt_date_four_shared_prefs;

    String plt_date_five_shared_prefs;

    // Thyroid Details - Variables for Storing Last Modification and Reading Details in SharedPreferences

    int tsh_last_update = 0;

    /**
     * Counters for the free T4 and free T3 series; the TSH counter above works the same way under
     * its own key.
     */
    int ft4_last_update = 0;

    int ft3_last_update = 0;

    /**
     * Thyroid reading temporaries, one set of five per series.
     */
    String tsh_one_shared_prefs;

    String tsh_two_shared_prefs;

    String tsh_three_shared_prefs;

    String tsh_four_shared_prefs;

    String tsh_five_shared_prefs;

    String ft4_one_shared_prefs;

    String ft4_two_shared_prefs;

    String ft4_three_shared_prefs;

    String ft4_four_shared_prefs;

    String ft4_five_shared_prefs;

    String ft3_one_shared_prefs;

    String ft3_two_shared_prefs;

    String ft3_three_shared_prefs;

    String ft3_four_shared_prefs;

    String ft3_five_shared_prefs;

    /**
     * Thyroid date temporaries.
     */
    String tsh_date_one_shared_prefs;

    String tsh_date_two_shared_prefs;

    String tsh_date_three_shared_prefs;

    String tsh_date_four_shared_prefs;

    String tsh_date_five_shared_prefs;

    String ft4_date_one_shared_prefs;

    String ft4_date_two_shared_prefs;

    String ft4_date_three_shared_prefs;

    String ft4_date_four_shared_prefs;

    String ft4_date_five_shared_prefs;

    String ft3_date_one_shared_prefs;

    String ft3_date_two_shared_prefs;

    String ft3_date_three_shared_prefs;

    String ft3_date_four_shared_prefs;

    String ft3_date_five_shared_prefs;

    //BMI Details - Variables for Storing Last Update and Reading in SharedPreferences

    int bmi_last_update = 0;

    /**
     * BMI has a single series, so one set of five reading and five date temporaries covers it.
     */
    String bmi_one_shared_prefs;

    String bmi_two_shared_prefs;

    String bmi_three_shared_prefs;

    String bmi_four_shared_prefs;

    String bmi_five_shared_prefs;

    /**
     * BMI date temporaries, read with an empty-string default.
     */
    String bmi_date_one_shared_prefs;

    String bmi_date_two_shared_prefs;

    String bmi_date_three_shared_prefs;

    String bmi_date_four_shared_prefs;

    String bmi_date_five_shared_prefs;

    /**
     * Start and end alpha are both 0.5, so while it runs the tapped view is drawn at half opacity
     * as press feedback. The same instance serves both tap areas.
     */
    AlphaAnimation click_animation = new AlphaAnimation(0.5F, 0.5F);

    /**
     * Builds the full-screen form, connects both tap areas to this listener, then fills the labels
     * from the clock and the launch intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features have to be requested before setContentView, or the platform throws, so
        // this call must stay ahead of the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_update_test_records);

        // The views are looked up only after setContentView, because before it there is no view
        // tree for findViewById to search.
        test_container_rl = (RelativeLayout) findViewById(R.id.test_container_rl);

        test_submit_rl = (RelativeLayout) findViewById(R.id.test_submit_rl);

        test_cross_img_rl = (RelativeLayout) findViewById(R.id.test_cross_img_rl);

        test_title_tv = (TextView) findViewById(R.id.test_title_tv);

        test_date_tv = (TextView) findViewById(R.id.test_date_tv);

        test_et = (EditText)findViewById(R.id.test_et);

        // Both areas share this one listener; onClick separates them by id.
        test_submit_rl.setOnClickListener(this);

        test_cross_img_rl.setOnClickListener(this);

        // Has to run before getVisibleLayout, which puts current_date into the date label; with
        // the two calls swapped the label would show the text "null".
        getCurrentDate();

        getVisibleLayout();

    }

    /**
     * Formats the current time into the month-year label and keeps it in current_date for the
     * on-screen label and for every date key written later.
     */
    public void getCurrentDate(){

        // The pattern gives the abbreviated month name in the device's default locale, a hyphen
        // and the last two digits of the year. The label has no day, and its month text depends on
        // the device language.
        DateFormat dateFormat = new SimpleDateFormat("MMM-yy");

        Date date = new Date();

        current_date = dateFormat.format(date);

    }

    /**
     * Copies the record name and test category from the intent into the fields that the save path
     * and goToGraph read, and shows the category and date on screen.
     */
    public void getVisibleLayout(){

        extras = getIntent().getExtras();

        // Without extras the labels keep their layout text, and the name and category fields that
        // the save path compares stay null.
        if(extras != null){

            health_record_name = extras.getString("Health_Record_Name");

            test_category = extras.getString("Test_Category");

            // The label reads "Date : ", then the month-year text, then " (Month-Year)".
            test_date_tv.setText("Date : "+current_date+" (Month-Year)");

            // The title is the category string exactly as passed, the same string that selects the
            // series at save time.
            test_title_tv.setText(test_category);

        }

    }

    /**
     * Handles both tap areas; any other id matches no case and nothing happens.
     */
    @Override
    public void onClick(View v) {

        switch(v.getId()){

            case R.id.test_submit_rl:

                // Starts the feedback animation on the tapped view before the screen closes.
                v.startAnimation(click_animation);

                // Captured before the save, because the series methods write test_reading_str. An
                // empty field stores an empty string.
                test_reading_str = test_et.getText().toString();

                // Stores the reading. When a series matches, this also starts GraphActivity and
                // finishes this screen from inside goToGraph.
                getSaveSharedPreferences();

                // When no series matched or the file check failed, this is the call that closes
                // the screen without opening the graph; otherwise finish was already requested in
                // goToGraph.
                finish();

                // Placed directly after finish so that the fade pair replaces the default exit
                // transition.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                break;

            // Closes without reading the input or touching SharedPreferences.
            case R.id.test_cross_img_rl:

                v.startAnimation(click_animation);

                finish();

                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                break;

        }

    }

    /**
     * Sends the save to the group method named by health_record_name after confirming that the
     * preferences file exists; the group method then picks the series and writes it.
     */
    public void getSaveSharedPreferences(){

        // The path comes from a string resource. If nothing exists there, this method returns
        // without saving or opening the graph, and onClick just finishes.
        File config = new File(getResources().getString(R.string.shared_pref_file_path));

        if (config.exists()) {

            // Opened through the application context with MODE_PRIVATE under a name from another
            // string resource; any reader of these keys has to open the same name.
            sharedpref = getApplicationContext().getSharedPreferences(getResources().getString(R.string.shared_pref_name),
                    Context.MODE_PRIVATE);

            // Puts staged on this editor are not seen by reads through sharedpref until commit.
            editor = sharedpref.edit();

            // Names must match one of these six exactly; any other name leaves the store unchanged
            // and no graph is opened.
            if (health_record_name.equals("Blood Sugar")) {

                getBloodSugarDetails();

            } else if (health_record_name.equals("Blood Pressure")) {

                getBloodPressureDetails();

            } else if (health_record_name.equals("Cholesterol Level")) {

                getCholesterolDetails();

            } else if (health_record_name.equals("CBC")) {

                getCBCDetails();

            } else if (health_record_name.equals("Thyroid")) {

                getThyroidDetails();

            } else if(health_record_name.equals("BMI")){

                getBMIDetails();

            }

        }

    }

    /**
     * Saves into the fasting series ("Bsf_" keys) or the post prandial series ("Bspp_" keys),
     * chosen by test_category.
     */
    public void getBloodSugarDetails(){

        // If the category matches neither series, nothing is saved and onClick closes the screen.
        if(test_category.equals("Blood Sugar Fasting")){

            // A missing key reads as 0, so the first save for a series starts at slot one.
            bsf_last_update = sharedpref.getInt("Bsf_Last_Update", 0);

            // A counter of 0 to 4 means that many slots are filled. The reading goes into the next
            // free slot and the counter rises by one. A counter outside 0 to 5 matches no branch
            // and nothing is written.
            if(bsf_last_update == 0){

                bsf_last_update = 1;

                // Slot one gets the first reading. The counter is staged with it so that the next
                // save targets slot two.
                editor.putString("Bsf_Reading_One", test_reading_str);

                editor.putString("Bsf_Date_One", current_date);

                editor.putInt("Bsf_Last_Update", bsf_last_update);

                // commit writes synchronously, so the new values are stored before goToGraph
                // starts the next screen.
                editor.commit();

                goToGraph();

            }else if(bsf_last_update == 1){

                // Second reading; slot one keeps its value.
                bsf_last_update = 2;

                editor.putString("Bsf_Reading_Two", test_reading_str);

                editor.putString("Bsf_Date_Two", current_date);

                editor.putInt("Bsf_Last_Update", bsf_last_update);

                editor.commit();

                goToGraph();

            }else if(bsf_last_update == 2){

                // Third reading goes to slot three and the counter becomes 3.
                bsf_last_update = 3;

                editor.putString("Bsf_Reading_Three", test_reading_str);

                editor.putString("Bsf_Date_Three", current_date);

                editor.putInt("Bsf_Last_Update", bsf_last_update);

                editor.commit();

                goToGraph();

            }else if(bsf_last_update == 3){

                // Fourth reading goes to slot four.
                bsf_last_update = 4;

                editor.putString("Bsf_Reading_Four", test_reading_str);

                editor.putString("Bsf_Date_Four", current_date);

                editor.putInt("Bsf_Last_Update", bsf_last_update);

                editor.commit();

                goToGraph();

            }else if(bsf_last_update == 4){

                // The fifth reading fills the last slot and sets the counter to 5, so every later
                // save takes the shift branch below.
                bsf_last_update = 5;

                editor.putString("Bsf_Reading_Five", test_reading_str);

                editor.putString("Bsf_Date_Five", current_date);

                editor.putInt("Bsf_Last_Update", bsf_last_update);

                editor.commit();

                goToGraph();

            }else if(bsf_last_update == 5){

                // History is full. The five stored readings and dates are read first, then written
                // back one slot lower, with the new reading in slot five. For stored readings 90,
                // 95, 100, 105, 110 and a new 98, the slots become 95, 100, 105, 110, 98 and 90 is
                // dropped.
                bsf_one_shared_prefs = sharedpref.getString("Bsf_Reading_One", "0");

                bsf_two_shared_prefs = sharedpref.getString("Bsf_Reading_Two", "0");

                bsf_three_shared_prefs = sharedpref.getString("Bsf_Reading_Three", "0");

                bsf_four_shared_prefs = sharedpref.getString("Bsf_Reading_Four", "0");

                bsf_five_shared_prefs = sharedpref.getString("Bsf_Reading_Five", "0");

                // Missing date keys read as "0" in this series.
                bsf_date_one_shared_prefs = sharedpref.getString("Bsf_Date_One", "0");

                bsf_date_two_shared_prefs = sharedpref.getString("Bsf_Date_Two", "0");

                bsf_date_three_shared_prefs = sharedpref.getString("Bsf_Date_Three", "0");

                bsf_date_four_shared_prefs = sharedpref.getString("Bsf_Date_Four", "0");

                bsf_date_five_shared_prefs = sharedpref.getString("Bsf_Date_Five", "0");

                // The reads return stored values and the puts are only staged until commit, so
                // each old value is moved exactly as it was stored.
                editor.putString("Bsf_Reading_One", bsf_two_shared_prefs);

                editor.putString("Bsf_Reading_Two", bsf_three_shared_prefs);

                editor.putString("Bsf_Reading_Three", bsf_four_shared_prefs);

                editor.putString("Bsf_Reading_Four", bsf_five_shared_prefs);

                // The newest reading always lands in slot five, so slot one holds the oldest
                // reading still kept.
                editor.putString("Bsf_Reading_Five", test_reading_str);

                editor.putString("Bsf_Date_One", bsf_date_two_shared_prefs);

                editor.putString("Bsf_Date_Two", bsf_date_three_shared_prefs);

                editor.putString("Bsf_Date_Three", bsf_date_four_shared_prefs);

                editor.putString("Bsf_Date_Four", bsf_date_five_shared_prefs);

                // The new date pairs with the new reading in slot five.
                editor.putString("Bsf_Date_Five", current_date);

                // The counter key is not staged here, so it stays at 5 and the next save shifts
                // again.
                editor.commit();

                goToGraph();

            }

        }else if(test_category.equals("Blood Sugar Post Prandial")){

            // The post prandial series uses the same five-slot scheme under "Bspp_" keys, with a
            // counter independent of the fasting one.
            bspp_last_update = sharedpref.getInt("Bspp_Last_Update", 0);

            // Slot choice works as in the fasting series: the counter value names how many slots
            // are already filled.
            if(bspp_last_update == 0){

                bspp_last_update = 1;

                editor.putString("Bspp_Reading_One", test_reading_str);

                editor.putString("Bspp_Date_One", current_date);

                editor.putInt("Bspp_Last_Update", bspp_last_update);

                editor.commit();

                goToGraph();

            }else if(bspp_last_update == 1){

                bspp_last_update = 2;

                editor.putString("Bspp_Reading_Two", test_reading_str);

                editor.putString("Bspp_Date_Two", current_date);

                editor.putInt("Bspp_Last_Update", bspp_last_update);

                editor.commit();

                goToGraph();

            }else if(bspp_last_update == 2){

                bspp_last_update = 3;

                editor.putString("Bspp_Reading_Three", test_reading_str);

                editor.putString("Bspp_Date_Three", current_date);

                editor.putInt("Bspp_Last_Update", bspp_last_update);

                editor.commit();

                goToGraph();

            }else if(bspp_last_update == 3){

                bspp_last_update = 4;

                editor.putString("Bspp_Reading_Four", test_reading_str);

                editor.putString("Bspp_Date_Four", current_date);

                editor.putInt("Bspp_Last_Update", bspp_last_update);

                editor.commit();

                goToGraph();

            }else if(bspp_last_update == 4){

                // Filling slot five switches this series to shifting on every later save.
                bspp_last_update = 5;

                editor.putString("Bspp_Reading_Five", test_reading_str);

                editor.putString("Bspp_Date_Five", current_date);

                editor.putInt("Bspp_Last_Update", bspp_last_update);

                editor.commit();

                goToGraph();

            }else if(bspp_last_update == 5){

                // Same drop-oldest shift as fasting: slot two moves to slot one and so on down,
                // and the new reading goes to slot five.
                bspp_one_shared_prefs = sharedpref.getString("Bspp_Reading_One", "0");

                bspp_two_shared_prefs = sharedpref.getString("Bspp_Reading_Two", "0");

                bspp_three_shared_prefs = sharedpref.getString("Bspp_Reading_Three", "0");

                bspp_four_shared_prefs = sharedpref.getString("Bspp_Reading_Four", "0");

                bspp_five_shared_prefs = sharedpref.getString("Bspp_Reading_Five", "0");

                // Date keys in this series also default to "0" when missing.
                bspp_date_one_shared_prefs = sharedpref.getString("Bspp_Date_One", "0");

                bspp_date_two_shared_prefs = sharedpref.getString("Bspp_Date_Two", "0");

                bspp_date_three_shared_prefs = sharedpref.getString("Bspp_Date_Three", "0");

                bspp_date_four_shared_prefs = sharedpref.getString("Bspp_Date_Four", "0");

                bspp_date_five_shared_prefs = sharedpref.getString("Bspp_Date_Five", "0");

                editor.putString("Bspp_Reading_One", bspp_two_shared_prefs);

                editor.putString("Bspp_Reading_Two", bspp_three_shared_prefs);

                editor.putString("Bspp_Reading_Three", bspp_four_shared_prefs);

                editor.putString("Bspp_Reading_Four", bspp_five_shared_prefs);

                editor.putString("Bspp_Reading_Five", test_reading_str);

                editor.putString("Bspp_Date_One", bspp_date_two_shared_prefs);

                editor.putString("Bspp_Date_Two", bspp_date_three_shared_prefs);

                editor.putString("Bspp_Date_Three", bspp_date_four_shared_prefs);

                editor.putString("Bspp_Date_Four", bspp_date_five_shared_prefs);

                editor.putString("Bspp_Date_Five", current_date);

                // Only reading and date keys were staged, so the counter stays at 5.
                editor.commit();

                goToGraph();

            }

        }

    }

    /**
     * Handles the systolic series ("Bps_" keys) and the diastolic series ("Bpd_" keys). Both fill
     * slots one to five in order and then shift out the oldest.
     */
    public void getBloodPressureDetails(){

        if(test_category.equals("Blood Pressure Systolic")){

            // An absent key reads as 0, so the first systolic save fills slot one.
            bps_last_update = sharedpref.getInt("Bps_Last_Update", 0);

            if(bps_last_update == 0){

                bps_last_update = 1;

                editor.putString("Bps_Reading_One", test_reading_str);

                editor.putString("Bps_Date_One", current_date);

                editor.putInt("Bps_Last_Update", bps_last_update);

                // Reading, date and counter are written in one commit, so a later save never sees
                // the counter advanced without its reading.
                editor.commit();

                goToGraph();

            }else if(bps_last_update == 1){

                bps_last_update = 2;

                editor.putString("Bps_Reading_Two", test_reading_str);

                editor.putString("Bps_Date_Two", current_date);

                editor.putInt("Bps_Last_Update", bps_last_update);

                editor.commit();

                goToGraph();

            }else if(bps_last_update == 2){

                bps_last_update = 3;

                editor.putString("Bps_Reading_Three", test_reading_str);

                editor.putString("Bps_Date_Three", current_date);

                editor.putInt("Bps_Last_Update", bps_last_update);

                editor.commit();

                goToGraph();

            }else if(bps_last_update == 3){

                bps_last_update = 4;

                editor.putString("Bps_Reading_Four", test_reading_str);

                editor.putString("Bps_Date_Four", current_date);

                editor.putInt("Bps_Last_Update", bps_last_update);

                editor.commit();

                goToGraph();

            }else if(bps_last_update == 4){

                // The fifth systolic reading fills the last slot; later saves take the shift
                // branch.
                bps_last_update = 5;

                editor.putString("Bps_Reading_Five", test_reading_str);

                editor.putString("Bps_Date_Five", current_date);

                editor.putInt("Bps_Last_Update", bps_last_update);

                editor.commit();

                goToGraph();

            }else if(bps_last_update == 5){

                // Full systolic history: the oldest reading is dropped, the rest move down one
                // slot, and the new reading goes to slot five.
                bps_one_shared_prefs = sharedpref.getString("Bps_Reading_One", "0");

                bps_two_shared_prefs = sharedpref.getString("Bps_Reading_Two", "0");

                bps_three_shared_prefs = sharedpref.getString("Bps_Reading_Three", "0");

                bps_four_shared_prefs = sharedpref.getString("Bps_Reading_Four", "0");

                bps_five_shared_prefs = sharedpref.getString("Bps_Reading_Five", "0");

                // In this series and all later ones, missing date keys default to an empty string.
                bps_date_one_shared_prefs = sharedpref.getString("Bps_Date_One", "");

                bps_date_two_shared_prefs = sharedpref.getString("Bps_Date_Two", "");

                bps_date_three_shared_prefs = sharedpref.getString("Bps_Date_Three", "");

                bps_date_four_shared_prefs = sharedpref.getString("Bps_Date_Four", "");

                bps_date_five_shared_prefs = sharedpref.getString("Bps_Date_Five", "");

                editor.putString("Bps_Reading_One", bps_two_shared_prefs);

                editor.putString("Bps_Reading_Two", bps_three_shared_prefs);

                editor.putString("Bps_Reading_Three", bps_four_shared_prefs);

                editor.putString("Bps_Reading_Four", bps_five_shared_prefs);

                editor.putString("Bps_Reading_Five", test_reading_str);

                editor.putString("Bps_Date_One", bps_date_two_shared_prefs);

                editor.putString("Bps_Date_Two", bps_date_three_shared_prefs);

                editor.putString("Bps_Date_Three", bps_date_four_shared_prefs);

                editor.putString("Bps_Date_Four", bps_date_five_shared_prefs);

                editor.putString("Bps_Date_Five", current_date);

                // A single commit writes all ten shifted keys together.
                editor.commit();

                goToGraph();

            }

        }else if(test_category.equals("Blood Pressure Diastolic")){

            // The diastolic counter is read separately, so a diastolic save never advances the
            // systolic count.
            bpd_last_update = sharedpref.getInt("Bpd_Last_Update", 0);

            if(bpd_last_update == 0){

                bpd_last_update = 1;

                editor.putString("Bpd_Reading_One", test_reading_str);

                editor.putString("Bpd_Date_One", current_date);

                editor.putInt("Bpd_Last_Update", bpd_last_update);

                editor.commit();

                goToGraph();

            }else if(bpd_last_update == 1){

                bpd_last_update = 2;

                editor.putString("Bpd_Reading_Two", test_reading_str);

                editor.putString("Bpd_Date_Two", current_date);

                editor.putInt("Bpd_Last_Update", bpd_last_update);

                editor.commit();

                goToGraph();

            }else if(bpd_last_update == 2){

                bpd_last_update = 3;

                editor.putString("Bpd_Reading_Three", test_reading_str);

                editor.putString("Bpd_Date_Three", current_date);

                editor.putInt("Bpd_Last_Update", bpd_last_update);

                editor.commit();

                goToGraph();

            }else if(bpd_last_update == 3){

                bpd_last_update = 4;

                editor.putString("Bpd_Reading_Four", test_reading_str);

                editor.putString("Bpd_Date_Four", current_date);

                editor.putInt("Bpd_Last_Update", bpd_last_update);

                editor.commit();

                goToGraph();

            }else if(bpd_last_update == 4){

                // The fifth diastolic reading sets the counter to 5.
                bpd_last_update = 5;

                editor.putString("Bpd_Reading_Five", test_reading_str);

                editor.putString("Bpd_Date_Five", current_date);

                editor.putInt("Bpd_Last_Update", bpd_last_update);

                editor.commit();

                goToGraph();

            }else if(bpd_last_update == 5){

                // Diastolic shift, in the same order as systolic: read all five, write them one
                // slot lower, new reading last.
                bpd_one_shared_prefs = sharedpref.getString("Bpd_Reading_One", "0");

                bpd_two_shared_prefs = sharedpref.getString("Bpd_Reading_Two", "0");

                bpd_three_shared_prefs = sharedpref.getString("Bpd_Reading_Three", "0");

                bpd_four_shared_prefs = sharedpref.getString("Bpd_Reading_Four", "0");

                bpd_five_shared_prefs = sharedpref.getString("Bpd_Reading_Five", "0");

                bpd_date_one_shared_prefs = sharedpref.getString("Bpd_Date_One", "");

                bpd_date_two_shared_prefs = sharedpref.getString("Bpd_Date_Two", "");

                bpd_date_three_shared_prefs = sharedpref.getString("Bpd_Date_Three", "");

                bpd_date_four_shared_prefs = sharedpref.getString("Bpd_Date_Four", "");

                bpd_date_five_shared_prefs = sharedpref.getString("Bpd_Date_Five", "");

                editor.putString("Bpd_Reading_One", bpd_two_shared_prefs);

                editor.putString("Bpd_Reading_Two", bpd_three_shared_prefs);

                editor.putString("Bpd_Reading_Three", bpd_four_shared_prefs);

                editor.putString("Bpd_Reading_Four", bpd_five_shared_prefs);

                editor.putString("Bpd_Reading_Five", test_reading_str);

                editor.putString("Bpd_Date_One", bpd_date_two_shared_prefs);

                editor.putString("Bpd_Date_Two", bpd_date_three_shared_prefs);

                editor.putString("Bpd_Date_Three", bpd_date_four_shared_prefs);

                editor.putString("Bpd_Date_Four", bpd_date_five_shared_prefs);

                editor.putString("Bpd_Date_Five", current_date);

                editor.commit();

                goToGraph();

            }

        }

    }

    /**
     * Handles three cholesterol series, total ("Tcl_"), LDL ("Ldlc_") and HDL ("Hdlc_"), each with
     * its own counter and five-slot history.
     */
    public void getCholesterolDetails(){

        // The category must match one of the three names exactly; otherwise nothing is saved.
        if(test_category.equals("Total Cholesterol")){

            // A missing counter key reads as 0, which starts the total series at slot one.
            tcl_last_update = sharedpref.getInt("Tcl_Last_Update", 0);

            if(tcl_last_update == 0){

                tcl_last_update = 1;

                editor.putString("Tcl_Reading_One", test_reading_str);

                editor.putString("Tcl_Date_One", current_date);

                editor.putInt("Tcl_Last_Update", tcl_last_update);

                editor.commit();

                goToGraph();

            }else if(tcl_last_update == 1){

                tcl_last_update = 2;

                editor.putString("Tcl_Reading_Two", test_reading_str);

                editor.putString("Tcl_Date_Two", current_date);

                editor.putInt("Tcl_Last_Update", tcl_last_update);

                editor.commit();

                goToGraph();

            }else if(tcl_last_update == 2){

                tcl_last_update = 3;

                editor.putString("Tcl_Reading_Three", test_reading_str);

                editor.putString("Tcl_Date_Three", current_date);

                editor.putInt("Tcl_Last_Update", tcl_last_update);

                editor.commit();

                goToGraph();

            }else if(tcl_last_update == 3){

                tcl_last_update = 4;

                editor.putString("Tcl_Reading_Four", test_reading_str);

                editor.putString("Tcl_Date_Four", current_date);

                editor.putInt("Tcl_Last_Update", tcl_last_update);

                editor.commit();

                goToGraph();

            }else if(tcl_last_update == 4){

                // Filling slot five turns on shifting for the total series.
                tcl_last_update = 5;

                editor.putString("Tcl_Reading_Five", test_reading_str);

                editor.putString("Tcl_Date_Five", current_date);

                editor.putInt("Tcl_Last_Update", tcl_last_update);

                editor.commit();

                goToGraph();

            }else if(tcl_last_update == 5){

                // Full total-cholesterol history: drop slot one, move slots two to five down, and
                // put the new reading and current month in slot five.
                tcl_one_shared_prefs = sharedpref.getString("Tcl_Reading_One", "0");

                tcl_two_shared_prefs = sharedpref.getString("Tcl_Reading_Two", "0");

                tcl_three_shared_prefs = sharedpref.getString("Tcl_Reading_Three", "0");

                tcl_four_shared_prefs = sharedpref.getString("Tcl_Reading_Four", "0");

                tcl_five_shared_prefs = sharedpref.getString("Tcl_Reading_Five", "0");

                tcl_date_one_shared_prefs = sharedpref.getString("Tcl_Date_One", "");

                tcl_date_two_shared_prefs = sharedpref.getString("Tcl_Date_Two", "");

                tcl_date_three_shared_prefs = sharedpref.getString("Tcl_Date_Three", "");

                tcl_date_four_shared_prefs = sharedpref.getString("Tcl_Date_Four", "");

                tcl_date_five_shared_prefs = sharedpref.getString("Tcl_Date_Five", "");

                editor.putString("Tcl_Reading_One", tcl_two_shared_prefs);

                editor.putString("Tcl_Reading_Two", tcl_three_shared_prefs);

                editor.putString("Tcl_Reading_Three", tcl_four_shared_prefs);

                editor.putString("Tcl_Reading_Four", tcl_five_shared_prefs);

                editor.putString("Tcl_Reading_Five", test_reading_str);

                editor.putString("Tcl_Date_One", tcl_date_two_shared_prefs);

                editor.putString("Tcl_Date_Two", tcl_date_three_shared_prefs);

                editor.putString("Tcl_Date_Three", tcl_date_four_shared_prefs);

                editor.putString("Tcl_Date_Four", tcl_date_five_shared_prefs);

                editor.putString("Tcl_Date_Five", current_date);

                editor.commit();

                goToGraph();

            }

        }else if(test_category.equals("LDL Cholesterol")){

            // The LDL counter is independent of the total and HDL counters.
            ldlc_last_update = sharedpref.getInt("Ldlc_Last_Update", 0);

            if(ldlc_last_update == 0){

                ldlc_last_update = 1;

                editor.putString("Ldlc_Reading_One", test_reading_str);

                editor.putString("Ldlc_Date_One", current_date);

                editor.putInt("Ldlc_Last_Update", ldlc_last_update);

                editor.commit();

                goToGraph();

            }else if(ldlc_last_update == 1){

                ldlc_last_update = 2;

                editor.putString("Ldlc_Reading_Two", test_reading_str);

                editor.putString("Ldlc_Date_Two", current_date);

                editor.putInt("Ldlc_Last_Update", ldlc_last_update);

                editor.commit();

                goToGraph();

            }else if(ldlc_last_update == 2){

                ldlc_last_update = 3;

                editor.putString("Ldlc_Reading_Three", test_reading_str);

                editor.putString("Ldlc_Date_Three", current_date);

                editor.putInt("Ldlc_Last_Update", ldlc_last_update);

                editor.commit();

                goToGraph();

            }else if(ldlc_last_update == 3){

                ldlc_last_update = 4;

                editor.putString("Ldlc_Reading_Four", test_reading_str);

                editor.putString("Ldlc_Date_Four", current_date);

                editor.putInt("Ldlc_Last_Update", ldlc_last_update);

                editor.commit();

                goToGraph();

            }else if(ldlc_last_update == 4){

                // The fifth LDL reading sets the counter to 5.
                ldlc_last_update = 5;

                editor.putString("Ldlc_Reading_Five", test_reading_str);

                editor.putString("Ldlc_Date_Five", current_date);

                editor.putInt("Ldlc_Last_Update", ldlc_last_update);

                editor.commit();

                goToGraph();

            }else if(ldlc_last_update == 5){

                // LDL shift: five old values read, written back one slot lower, new value
                // appended.
                ldlc_one_shared_prefs = sharedpref.getString("Ldlc_Reading_One", "0");

                ldlc_two_shared_prefs = sharedpref.getString("Ldlc_Reading_Two", "0");

                ldlc_three_shared_prefs = sharedpref.getString("Ldlc_Reading_Three", "0");

                ldlc_four_shared_prefs = sharedpref.getString("Ldlc_Reading_Four", "0");

                ldlc_five_shared_prefs = sharedpref.getString("Ldlc_Reading_Five", "0");

                ldlc_date_one_shared_prefs = sharedpref.getString("Ldlc_Date_One", "");

                ldlc_date_two_shared_prefs = sharedpref.getString("Ldlc_Date_Two", "");

                ldlc_date_three_shared_prefs = sharedpref.getString("Ldlc_Date_Three", "");

                ldlc_date_four_shared_prefs = sharedpref.getString("Ldlc_Date_Four", "");

                ldlc_date_five_shared_prefs = sharedpref.getString("Ldlc_Date_Five", "");

                editor.putString("Ldlc_Reading_One", ldlc_two_shared_prefs);

                editor.putString("Ldlc_Reading_Two", ldlc_three_shared_prefs);

                editor.putString("Ldlc_Reading_Three", ldlc_four_shared_prefs);

                editor.putString("Ldlc_Reading_Four", ldlc_five_shared_prefs);

                editor.putString("Ldlc_Reading_Five", test_reading_str);

                editor.putString("Ldlc_Date_One", ldlc_date_two_shared_prefs);

                editor.putString("Ldlc_Date_Two", ldlc_date_three_shared_prefs);

                editor.putString("Ldlc_Date_Three", ldlc_date_four_shared_prefs);

                editor.putString("Ldlc_Date_Four", ldlc_date_five_shared_prefs);

                editor.putString("Ldlc_Date_Five", current_date);

                editor.commit();

                goToGraph();

            }

        }else if(test_category.equals("HDL Cholesterol")){

            // The HDL series starts at slot one when its counter key is missing.
            hdlc_last_update = sharedpref.getInt("Hdlc_Last_Update", 0);

            if(hdlc_last_update == 0){

                hdlc_last_update = 1;

                editor.putString("Hdlc_Reading_One", test_reading_str);

                editor.putString("Hdlc_Date_One", current_date);

                editor.putInt("Hdlc_Last_Update", hdlc_last_update);

                editor.commit();

                goToGraph();

            }else if(hdlc_last_update == 1){

                hdlc_last_update = 2;

                editor.putString("Hdlc_Reading_Two", test_reading_str);

                editor.putString("Hdlc_Date_Two", current_date);

                editor.putInt("Hdlc_Last_Update", hdlc_last_update);

                editor.commit();

                goToGraph();

            }else if(hdlc_last_update == 2){

                hdlc_last_update = 3;

                editor.putString("Hdlc_Reading_Three", test_reading_str);

                editor.putString("Hdlc_Date_Three", current_date);

                editor.putInt("Hdlc_Last_Update", hdlc_last_update);

                editor.commit();

                goToGraph();

            }else if(hdlc_last_update == 3){

                hdlc_last_update = 4;

                editor.putString("Hdlc_Reading_Four", test_reading_str);

                editor.putString("Hdlc_Date_Four", current_date);

                editor.putInt("Hdlc_Last_Update", hdlc_last_update);

                editor.commit();

                goToGraph();

            }else if(hdlc_last_update == 4){

                // The fifth HDL reading fills the history.
                hdlc_last_update = 5;

                editor.putString("Hdlc_Reading_Five", test_reading_str);

                editor.putString("Hdlc_Date_Five", current_date);

                editor.putInt("Hdlc_Last_Update", hdlc_last_update);

                editor.commit();

                goToGraph();

            }else if(hdlc_last_update == 5){

                // HDL shift, following the same read-all-then-write order.
                hdlc_one_shared_prefs = sharedpref.getString("Hdlc_Reading_One", "0");

                hdlc_two_shared_prefs = sharedpref.getString("Hdlc_Reading_Two", "0");

                hdlc_three_shared_prefs = sharedpref.getString("Hdlc_Reading_Three", "0");

                hdlc_four_shared_prefs = sharedpref.getString("Hdlc_Reading_Four", "0");

                hdlc_five_shared_prefs = sharedpref.getString("Hdlc_Reading_Five", "0");

                hdlc_date_one_shared_prefs = sharedpref.getString("Hdlc_Date_One", "");

                hdlc_date_two_shared_prefs = sharedpref.getString("Hdlc_Date_Two", "");

                hdlc_date_three_shared_prefs = sharedpref.getString("Hdlc_Date_Three", "");

                hdlc_date_four_shared_prefs = sharedpref.getString("Hdlc_Date_Four", "");

                hdlc_date_five_shared_prefs = sharedpref.getString("Hdlc_Date_Five", "");

                editor.putString("Hdlc_Reading_One", hdlc_two_shared_prefs);

                editor.putString("Hdlc_Reading_Two", hdlc_three_shared_prefs);

                editor.putString("Hdlc_Reading_Three", hdlc_four_shared_prefs);

                editor.putString("Hdlc_Reading_Four", hdlc_five_shared_prefs);

                editor.putString("Hdlc_Reading_Five", test_reading_str);

                editor.putString("Hdlc_Date_One", hdlc_date_two_shared_prefs);

                editor.putString("Hdlc_Date_Two", hdlc_date_three_shared_prefs);

                editor.putString("Hdlc_Date_Three", hdlc_date_four_shared_prefs);

                editor.putString("Hdlc_Date_Four", hdlc_date_five_shared_prefs);

                editor.putString("Hdlc_Date_Five", current_date);

                editor.commit();

                goToGraph();

            }

        }

    }

    /**
     * Handles four CBC series, hemoglobin ("Hemo_"), red cells ("Rb_"), white cells ("Wb_") and
     * platelets ("Plt_"), each kept as a separate five-slot history.
     */
    public void getCBCDetails(){

        if(test_category.equals("Hemoglobin")){

            // A missing counter key reads as 0, so hemoglobin starts at slot one.
            hemo_last_update = sharedpref.getInt("Hemo_Last_Update", 0);

            if(hemo_last_update == 0){

                hemo_last_update = 1;

                editor.putString("Hemo_Reading_One", test_reading_str);

                editor.putString("Hemo_Date_One", current_date);

                editor.putInt("Hemo_Last_Update", hemo_last_update);

                editor.commit();

                goToGraph();

            }else if(hemo_last_update == 1){

                hemo_last_update = 2;

                editor.putString("Hemo_Reading_Two", test_reading_str);

                editor.putString("Hemo_Date_Two", current_date);

                editor.putInt("Hemo_Last_Update", hemo_last_update);

                editor.commit();

                goToGraph();

            }else if(hemo_last_update == 2){

                hemo_last_update = 3;

                editor.putString("Hemo_Reading_Three", test_reading_str);

                editor.putString("Hemo_Date_Three", current_date);

                editor.putInt("Hemo_Last_Update", hemo_last_update);

                editor.commit();

                goToGraph();

            }else if(hemo_last_update == 3){

                hemo_last_update = 4;

                editor.putString("Hemo_Reading_Four", test_reading_str);

                editor.putString("Hemo_Date_Four", current_date);

                editor.putInt("Hemo_Last_Update", hemo_last_update);

                editor.commit();

                goToGraph();

            }else if(hemo_last_update == 4){

                // The fifth hemoglobin reading sets the counter to 5.
                hemo_last_update = 5;

                editor.putString("Hemo_Reading_Five", test_reading_str);

                editor.putString("Hemo_Date_Five", current_date);

                editor.putInt("Hemo_Last_Update", hemo_last_update);

                editor.commit();

                goToGraph();

            }else if(hemo_last_update == 5){

                // Full hemoglobin history: the oldest value is dropped and the new reading becomes
                // slot five.
                hemo_one_shared_prefs = sharedpref.getString("Hemo_Reading_One", "0");

                hemo_two_shared_prefs = sharedpref.getString("Hemo_Reading_Two", "0");

                hemo_three_shared_prefs = sharedpref.getString("Hemo_Reading_Three", "0");

                hemo_four_shared_prefs = sharedpref.getString("Hemo_Reading_Four", "0");

                hemo_five_shared_prefs = sharedpref.getString("Hemo_Reading_Five", "0");

                hemo_date_one_shared_prefs = sharedpref.getString("Hemo_Date_One", "");

                hemo_date_two_shared_prefs = sharedpref.getString("Hemo_Date_Two", "");

                hemo_date_three_shared_prefs = sharedpref.getString("Hemo_Date_Three", "");

                hemo_date_four_shared_prefs = sharedpref.getString("Hemo_Date_Four", "");

                hemo_date_five_shared_prefs = sharedpref.getString("Hemo_Date_Five", "");

                editor.putString("Hemo_Reading_One", hemo_two_shared_prefs);

                editor.putString("Hemo_Reading_Two", hemo_three_shared_prefs);

                editor.putString("Hemo_Reading_Three", hemo_four_shared_prefs);

                editor.putString("Hemo_Reading_Four", hemo_five_shared_prefs);

                editor.putString("Hemo_Reading_Five", test_reading_str);

                editor.putString("Hemo_Date_One", hemo_date_two_shared_prefs);

                editor.putString("Hemo_Date_Two", hemo_date_three_shared_prefs);

                editor.putString("Hemo_Date_Three", hemo_date_four_shared_prefs);

                editor.putString("Hemo_Date_Four", hemo_date_five_shared_prefs);

                editor.putString("Hemo_Date_Five", current_date);

                editor.commit();

                goToGraph();

            }

        }else if(test_category.equals("Red Blood Cell Count")){

            // The red cell counter is read on its own key, so it never moves with other CBC
            // series.
            rb_last_update = sharedpref.getInt("Rb_Last_Update", 0);

            if(rb_last_update == 0){

                rb_last_update = 1;

                editor.putString("Rb_Reading_One", test_reading_str);

                editor.putString("Rb_Date_One", current_date);

                editor.putInt("Rb_Last_Update", rb_last_update);

                editor.commit();

                goToGraph();

            }else if(rb_last_update == 1){

                rb_last_update = 2;

                editor.putString("Rb_Reading_Two", test_reading_str);

                editor.putString("Rb_Date_Two", current_date);

                editor.putInt("Rb_Last_Update", rb_last_update);

                editor.commit();

                goToGraph();

            }else if(rb_last_update == 2){

                rb_last_update = 3;

                editor.putString("Rb_Reading_Three", test_reading_str);

                editor.putString("Rb_Date_Three", current_date);

                editor.putInt("Rb_Last_Update", rb_last_update);

                editor.commit();

                goToGraph();

            }else if(rb_last_update == 3){

                rb_last_update = 4;

                editor.putString("Rb_Reading_Four", test_reading_str);

                editor.putString("Rb_Date_Four", current_date);

                editor.putInt("Rb_Last_Update", rb_last_update);

                editor.commit();

                goToGraph();

            }else if(rb_last_update == 4){

                // Filling slot five switches red cells to shifting.
                rb_last_update = 5;

                editor.putString("Rb_Reading_Five", test_reading_str);

                editor.putString("Rb_Date_Five", current_date);

                editor.putInt("Rb_Last_Update", rb_last_update);

                editor.commit();

                goToGraph();

            }else if(rb_last_update == 5){

                // Red cell shift: slots two to five move to one to four.
                rb_one_shared_prefs = sharedpref.getString("Rb_Reading_One", "0");

                rb_two_shared_prefs = sharedpref.getString("Rb_Reading_Two", "0");

                rb_three_shared_prefs = sharedpref.getString("Rb_Reading_Three", "0");

                rb_four_shared_prefs = sharedpref.getString("Rb_Reading_Four", "0");

                rb_five_shared_prefs = sharedpref.getString("Rb_Reading_Five", "0");

                rb_date_one_shared_prefs = sharedpref.getString("Rb_Date_One", "");

                rb_date_two_shared_prefs = sharedpref.getString("Rb_Date_Two", "");

                rb_date_three_shared_prefs = sharedpref.getString("Rb_Date_Three", "");

                rb_date_four_shared_prefs = sharedpref.getString("Rb_Date_Four", "");

                rb_date_five_shared_prefs = sharedpref.getString("Rb_Date_Five", "");

                editor.putString("Rb_Reading_One", rb_two_shared_prefs);

                editor.putString("Rb_Reading_Two", rb_three_shared_prefs);

                editor.putString("Rb_Reading_Three", rb_four_shared_prefs);

                editor.putString("Rb_Reading_Four", rb_five_shared_prefs);

                editor.putString("Rb_Reading_Five", test_reading_str);

                editor.putString("Rb_Date_One", rb_date_two_shared_prefs);

                editor.putString("Rb_Date_Two", rb_date_three_shared_prefs);

                editor.putString("Rb_Date_Three", rb_date_four_shared_prefs);

                editor.putString("Rb_Date_Four", rb_date_five_shared_prefs);

                editor.putString("Rb_Date_Five", current_date);

                editor.commit();

                goToGraph();

            }

        }else if(test_category.equals("White Blood Cell Count")){

            // The white cell series uses its own counter key.
            wb_last_update = sharedpref.getInt("Wb_Last_Update", 0);

            if(wb_last_update == 0){

                wb_last_update = 1;

                editor.putString("Wb_Reading_One", test_reading_str);

                editor.putString("Wb_Date_One", current_date);

                editor.putInt("Wb_Last_Update", wb_last_update);

                editor.commit();

                goToGraph();

            }else if(wb_last_update == 1){

                wb_last_update = 2;

                editor.putString("Wb_Reading_Two", test_reading_str);

                editor.putString("Wb_Date_Two", current_date);

                editor.putInt("Wb_Last_Update", wb_last_update);

                editor.commit();

                goToGraph();

            }else if(wb_last_update == 2){

                wb_last_update = 3;

                editor.putString("Wb_Reading_Three", test_reading_str);

                editor.putString("Wb_Date_Three", current_date);

                editor.putInt("Wb_Last_Update", wb_last_update);

                editor.commit();

                goToGraph();

            }else if(wb_last_update == 3){

                wb_last_update = 4;

                editor.putString("Wb_Reading_Four", test_reading_str);

                editor.putString("Wb_Date_Four", current_date);

                editor.putInt("Wb_Last_Update", wb_last_update);

                editor.commit();

                goToGraph();

            }else if(wb_last_update == 4){

                // The fifth white cell reading fills the history.
                wb_last_update = 5;

                editor.putString("Wb_Reading_Five", test_reading_str);

                editor.putString("Wb_Date_Five", current_date);

                editor.putInt("Wb_Last_Update", wb_last_update);

                editor.commit();

                goToGraph();

            }else if(wb_last_update == 5){

                // White cell shift, with the new reading and month in slot five.
                wb_one_shared_prefs = sharedpref.getString("Wb_Reading_One", "0");

                wb_two_shared_prefs = sharedpref.getString("Wb_Reading_Two", "0");

                wb_three_shared_prefs = sharedpref.getString("Wb_Reading_Three", "0");

                wb_four_shared_prefs = sharedpref.getString("Wb_Reading_Four", "0");

                wb_five_shared_prefs = sharedpref.getString("Wb_Reading_Five", "0");

                wb_date_one_shared_prefs = sharedpref.getString("Wb_Date_One", "");

                wb_date_two_shared_prefs = sharedpref.getString("Wb_Date_Two", "");

                wb_date_three_shared_prefs = sharedpref.getString("Wb_Date_Three", "");

                wb_date_four_shared_prefs = sharedpref.getString("Wb_Date_Four", "");

                wb_date_five_shared_prefs = sharedpref.getString("Wb_Date_Five", "");

                editor.putString("Wb_Reading_One", wb_two_shared_prefs);

                editor.putString("Wb_Reading_Two", wb_three_shared_prefs);

                editor.putString("Wb_Reading_Three", wb_four_shared_prefs);

                editor.putString("Wb_Reading_Four", wb_five_shared_prefs);

                editor.putString("Wb_Reading_Five", test_reading_str);

                editor.putString("Wb_Date_One", wb_date_two_shared_prefs);

                editor.putString("Wb_Date_Two", wb_date_three_shared_prefs);

                editor.putString("Wb_Date_Three", wb_date_four_shared_prefs);

                editor.putString("Wb_Date_Four", wb_date_five_shared_prefs);

                editor.putString("Wb_Date_Five", current_date);

                editor.commit();

                goToGraph();

            }
        }else if(test_category.equals("Platelet Count")){

            // The platelet series uses its own counter key.
            plt_last_update = sharedpref.getInt("Plt_Last_Update", 0);

            if(plt_last_update == 0){

                plt_last_update = 1;

                editor.putString("Plt_Reading_One", test_reading_str);

                editor.putString("Plt_Date_One", current_date);

                editor.putInt("Plt_Last_Update", plt_last_update);

                editor.commit();

                goToGraph();

            }else if(plt_last_update == 1){

                plt_last_update = 2;

                editor.putString("Plt_Reading_Two", test_reading_str);

                editor.putString("Plt_Date_Two", current_date);

                editor.putInt("Plt_Last_Update", plt_last_update);

                editor.commit();

                goToGraph();

            }else if(plt_last_update == 2){

                plt_last_update = 3;

                editor.putString("Plt_Reading_Three", test_reading_str);

                editor.putString("Plt_Date_Three", current_date);

                editor.putInt("Plt_Last_Update", plt_last_update);

                editor.commit();

                goToGraph();

            }else if(plt_last_update == 3){

                plt_last_update = 4;

                editor.putString("Plt_Reading_Four", test_reading_str);

                editor.putString("Plt_Date_Four", current_date);

                editor.putInt("Plt_Last_Update", plt_last_update);

                editor.commit();

                goToGraph();

            }else if(plt_last_update == 4){

                // The fifth platelet reading sets the counter to 5.
                plt_last_update = 5;

                editor.putString("Plt_Reading_Five", test_reading_str);

                editor.putString("Plt_Date_Five", current_date);

                editor.putInt("Plt_Last_Update", plt_last_update);

                editor.commit();

                goToGraph();

            }else if(plt_last_update == 5){

                // Platelet shift, reading all five stored values before staging any writes.
                plt_one_shared_prefs = sharedpref.getString("Plt_Reading_One", "0");

                plt_two_shared_prefs = sharedpref.getString("Plt_Reading_Two", "0");

                plt_three_shared_prefs = sharedpref.getString("Plt_Reading_Three", "0");

                plt_four_shared_prefs = sharedpref.getString("Plt_Reading_Four", "0");

                plt_five_shared_prefs = sharedpref.getString("Plt_Reading_Five", "0");

                plt_date_one_shared_prefs = sharedpref.getString("Plt_Date_One", "");

                plt_date_two_shared_prefs = sharedpref.getString("Plt_Date_Two", "");

                plt_date_three_shared_prefs = sharedpref.getString("Plt_Date_Three", "");

                plt_date_four_shared_prefs = sharedpref.getString("Plt_Date_Four", "");

                plt_date_five_shared_prefs = sharedpref.getString("Plt_Date_Five", "");

                editor.putString("Plt_Reading_One", plt_two_shared_prefs);

                editor.putString("Plt_Reading_Two", plt_three_shared_prefs);

                editor.putString("Plt_Reading_Three", plt_four_shared_prefs);

                editor.putString("Plt_Reading_Four", plt_five_shared_prefs);

                editor.putString("Plt_Reading_Five", test_reading_str);

                editor.putString("Plt_Date_One", plt_date_two_shared_prefs);

                editor.putString("Plt_Date_Two", plt_date_three_shared_prefs);

                editor.putString("Plt_Date_Three", plt_date_four_shared_prefs);

                editor.putString("Plt_Date_Four", plt_date_five_shared_prefs);

                editor.putString("Plt_Date_Five", current_date);

                editor.commit();

                goToGraph();

            }

        }

    }

    /**
     * Handles three thyroid series, TSH ("Tsh_"), free T4 ("Ft4_") and free T3 ("Ft3_"), each with
     * its own counter and five slots.
     */
    public void getThyroidDetails(){

        // The category string must match exactly, including the text in parentheses; a shorter
        // name such as "TSH" matches nothing and saves nothing.
        if(test_category.equals("Thyroid Stimulating Hormone (TSH)")){

            // A missing counter key reads as 0, so the TSH series starts at slot one.
            tsh_last_update = sharedpref.getInt("Tsh_Last_Update", 0);

            if(tsh_last_update == 0){

                tsh_last_update = 1;

                editor.putString("Tsh_Reading_One", test_reading_str);

                editor.putString("Tsh_Date_One", current_date);

                editor.putInt("Tsh_Last_Update", tsh_last_update);

                editor.commit();

                goToGraph();

            }else if(tsh_last_update == 1){

                tsh_last_update = 2;

                editor.putString("Tsh_Reading_Two", test_reading_str);

                editor.putString("Tsh_Date_Two", current_date);

                editor.putInt("Tsh_Last_Update", tsh_last_update);

                editor.commit();

                goToGraph();

            }else if(tsh_last_update == 2){

                tsh_last_update = 3;

                editor.putString("Tsh_Reading_Three", test_reading_str);

                editor.putString("Tsh_Date_Three", current_date);

                editor.putInt("Tsh_Last_Update", tsh_last_update);

                editor.commit();

                goToGraph();

            }else if(tsh_last_update == 3){

                tsh_last_update = 4;

                editor.putString("Tsh_Reading_Four", test_reading_str);

                editor.putString("Tsh_Date_Four", current_date);

                editor.putInt("Tsh_Last_Update", tsh_last_update);

                editor.commit();

                goToGraph();

            }else if(tsh_last_update == 4){

                // The fifth TSH reading fills the history.
                tsh_last_update = 5;

                editor.putString("Tsh_Reading_Five", test_reading_str);

                editor.putString("Tsh_Date_Five", current_date);

                editor.putInt("Tsh_Last_Update", tsh_last_update);

                editor.commit();

                goToGraph();

            }else if(tsh_last_update == 5){

                // Full TSH history: drop the oldest, shift the rest down, append the new reading.
                tsh_one_shared_prefs = sharedpref.getString("Tsh_Reading_One", "0");

                tsh_two_shared_prefs = sharedpref.getString("Tsh_Reading_Two", "0");

                tsh_three_shared_prefs = sharedpref.getString("Tsh_Reading_Three", "0");

                tsh_four_shared_prefs = sharedpref.getString("Tsh_Reading_Four", "0");

                tsh_five_shared_prefs = sharedpref.getString("Tsh_Reading_Five", "0");

                tsh_date_one_shared_prefs = sharedpref.getString("Tsh_Date_One", "");

                tsh_date_two_shared_prefs = sharedpref.getString("Tsh_Date_Two", "");

                tsh_date_three_shared_prefs = sharedpref.getString("Tsh_Date_Three", "");

                tsh_date_four_shared_prefs = sharedpref.getString("Tsh_Date_Four", "");

                tsh_date_five_shared_prefs = sharedpref.getString("Tsh_Date_Five", "");

                editor.putString("Tsh_Reading_One", tsh_two_shared_prefs);

                editor.putString("Tsh_Reading_Two", tsh_three_shared_prefs);

                editor.putString("Tsh_Reading_Three", tsh_four_shared_prefs);

                editor.putString("Tsh_Reading_Four", tsh_five_shared_prefs);

                editor.putString("Tsh_Reading_Five", test_reading_str);

                editor.putString("Tsh_Date_One", tsh_date_two_shared_prefs);

                editor.putString("Tsh_Date_Two", tsh_date_three_shared_prefs);

                editor.putString("Tsh_Date_Three", tsh_date_four_shared_prefs);

                editor.putString("Tsh_Date_Four", tsh_date_five_shared_prefs);

                editor.putString("Tsh_Date_Five", current_date);

                editor.commit();

                goToGraph();

            }

        }else if(test_category.equals("Free T4 (Thyroxine)")){

            // The free T4 counter is kept on its own key.
            ft4_last_update = sharedpref.getInt("Ft4_Last_Update", 0);

            if(ft4_last_update == 0){

                ft4_last_update = 1;

                editor.putString("Ft4_Reading_One", test_reading_str);

                editor.putString("Ft4_Date_One", current_date);

                editor.putInt("Ft4_Last_Update", ft4_last_update);

                editor.commit();

                goToGraph();

            }else if(ft4_last_update == 1){

                ft4_last_update = 2;

                editor.putString("Ft4_Reading_Two", test_reading_str);

                editor.putString("Ft4_Date_Two", current_date);

                editor.putInt("Ft4_Last_Update", ft4_last_update);

                editor.commit();

                goToGraph();

            }else if(ft4_last_update == 2){

                ft4_last_update = 3;

                editor.putString("Ft4_Reading_Three", test_reading_str);

                editor.putString("Ft4_Date_Three", current_date);

                editor.putInt("Ft4_Last_Update", ft4_last_update);

                editor.commit();

                goToGraph();

            }else if(ft4_last_update == 3){

                ft4_last_update = 4;

                editor.putString("Ft4_Reading_Four", test_reading_str);

                editor.putString("Ft4_Date_Four", current_date);

                editor.putInt("Ft4_Last_Update", ft4_last_update);

                editor.commit();

                goToGraph();

            }else if(ft4_last_update == 4){

                // The fifth free T4 reading sets the counter to 5.
                ft4_last_update = 5;

                editor.putString("Ft4_Reading_Five", test_reading_str);

                editor.putString("Ft4_Date_Five", current_date);

                editor.putInt("Ft4_Last_Update", ft4_last_update);

                editor.commit();

                goToGraph();

            }else if(ft4_last_update == 5){

                // Free T4 shift, same five-slot rotation as the other series.
                ft4_one_shared_prefs = sharedpref.getString("Ft4_Reading_One", "0");

                ft4_two_shared_prefs = sharedpref.getString("Ft4_Reading_Two", "0");

                ft4_three_shared_prefs = sharedpref.getString("Ft4_Reading_Three", "0");

                ft4_four_shared_prefs = sharedpref.getString("Ft4_Reading_Four", "0");

                ft4_five_shared_prefs = sharedpref.getString("Ft4_Reading_Five", "0");

                ft4_date_one_shared_prefs = sharedpref.getString("Ft4_Date_One", "");

                ft4_date_two_shared_prefs = sharedpref.getString("Ft4_Date_Two", "");

                ft4_date_three_shared_prefs = sharedpref.getString("Ft4_Date_Three", "");

                ft4_date_four_shared_prefs = sharedpref.getString("Ft4_Date_Four", "");

                ft4_date_five_shared_prefs = sharedpref.getString("Ft4_Date_Five", "");

                editor.putString("Ft4_Reading_One", ft4_two_shared_prefs);

                editor.putString("Ft4_Reading_Two", ft4_three_shared_prefs);

                editor.putString("Ft4_Reading_Three", ft4_four_shared_prefs);

                editor.putString("Ft4_Reading_Four", ft4_five_shared_prefs);

                editor.putString("Ft4_Reading_Five", test_reading_str);

                editor.putString("Ft4_Date_One", ft4_date_two_shared_prefs);

                editor.putString("Ft4_Date_Two", ft4_date_three_shared_prefs);

                editor.putString("Ft4_Date_Three", ft4_date_four_shared_prefs);

                editor.putString("Ft4_Date_Four", ft4_date_five_shared_prefs);

                editor.putString("Ft4_Date_Five", current_date);

                editor.commit();

                goToGraph();

            }

        }else if(test_category.equals("Free T3 (Triiodothyronine)")){

            // The free T3 counter is kept on its own key.
            ft3_last_update = sharedpref.getInt("Ft3_Last_Update", 0);

            if(ft3_last_update == 0){

                ft3_last_update = 1;

                editor.putString("Ft3_Reading_One", test_reading_str);

                editor.putString("Ft3_Date_One", current_date);

                editor.putInt("Ft3_Last_Update", ft3_last_update);

                editor.commit();

                goToGraph();

            }else if(ft3_last_update == 1){

                ft3_last_update = 2;

                editor.putString("Ft3_Reading_Two", test_reading_str);

                editor.putString("Ft3_Date_Two", current_date);

                editor.putInt("Ft3_Last_Update", ft3_last_update);

                editor.commit();

                goToGraph();

            }else if(ft3_last_update == 2){

                ft3_last_update = 3;

                editor.putString("Ft3_Reading_Three", test_reading_str);

                editor.putString("Ft3_Date_Three", current_date);

                editor.putInt("Ft3_Last_Update", ft3_last_update);

                editor.commit();

                goToGraph();

            }else if(ft3_last_update == 3){

                ft3_last_update = 4;

                editor.putString("Ft3_Reading_Four", test_reading_str);

                editor.putString("Ft3_Date_Four", current_date);

                editor.putInt("Ft3_Last_Update", ft3_last_update);

                editor.commit();

                goToGraph();

            }else if(ft3_last_update == 4){

                // The fifth free T3 reading fills the history.
                ft3_last_update = 5;

                editor.putString("Ft3_Reading_Five", test_reading_str);

                editor.putString("Ft3_Date_Five", current_date);

                editor.putInt("Ft3_Last_Update", ft3_last_update);

                editor.commit();

                goToGraph();

            }else if(ft3_last_update == 5){

                // Free T3 shift: slots two to five move down one, and the new value goes to slot
                // five.
                ft3_one_shared_prefs = sharedpref.getString("Ft3_Reading_One", "0");

                ft3_two_shared_prefs = sharedpref.getString("Ft3_Reading_Two", "0");

                ft3_three_shared_prefs = sharedpref.getString("Ft3_Reading_Three", "0");

                ft3_four_shared_prefs = sharedpref.getString("Ft3_Reading_Four", "0");

                ft3_five_shared_prefs = sharedpref.getString("Ft3_Reading_Five", "0");

                ft3_date_one_shared_prefs = sharedpref.getString("Ft3_Date_One", "");

                ft3_date_two_shared_prefs = sharedpref.getString("Ft3_Date_Two", "");

                ft3_date_three_shared_prefs = sharedpref.getString("Ft3_Date_Three", "");

                ft3_date_four_shared_prefs = sharedpref.getString("Ft3_Date_Four", "");

                ft3_date_five_shared_prefs = sharedpref.getString("Ft3_Date_Five", "");

                editor.putString("Ft3_Reading_One", ft3_two_shared_prefs);

                editor.putString("Ft3_Reading_Two", ft3_three_shared_prefs);

                editor.putString("Ft3_Reading_Three", ft3_four_shared_prefs);

                editor.putString("Ft3_Reading_Four", ft3_five_shared_prefs);

                editor.putString("Ft3_Reading_Five", test_reading_str);

                editor.putString("Ft3_Date_One", ft3_date_two_shared_prefs);

                editor.putString("Ft3_Date_Two", ft3_date_three_shared_prefs);

                editor.putString("Ft3_Date_Three", ft3_date_four_shared_prefs);

                editor.putString("Ft3_Date_Four", ft3_date_five_shared_prefs);

                editor.putString("Ft3_Date_Five", current_date);

                editor.commit();

                goToGraph();

            }

        }

    }

    /**
     * Unlike the other groups, BMI does not check test_category, so any category under the "BMI"
     * record name writes to the single "Bmi_" series.
     */
    public void getBMIDetails(){

        // A missing key reads as 0, so the first BMI save fills slot one.
        bmi_last_update = sharedpref.getInt("Bmi_Last_Update", 0);

        if(bmi_last_update == 0){

            bmi_last_update =1;

            editor.putString("Bmi_Reading_One", test_reading_str);

            editor.putString("Bmi_Date_One", current_date);

            editor.putInt("Bmi_Last_Update", bmi_last_update);

            editor.commit();

            goToGraph();

        }else if(bmi_last_update == 1){

            bmi_last_update = 2;

            editor.putString("Bmi_Reading_Two", test_reading_str);

            editor.putString("Bmi_Date_Two", current_date);

            editor.putInt("Bmi_Last_Update", bmi_last_update);

            editor.commit();

            goToGraph();

        }else if(bmi_last_update == 2){

            bmi_last_update = 3;

            editor.putString("Bmi_Reading_Three", test_reading_str);

            editor.putString("Bmi_Date_Three", current_date);

            editor.putInt("Bmi_Last_Update", bmi_last_update);

            editor.commit();

            goToGraph();

        }else if(bmi_last_update == 3){

            bmi_last_update = 4;

            editor.putString("Bmi_Reading_Four", test_reading_str);

            editor.putString("Bmi_Date_Four", current_date);

            editor.putInt("Bmi_Last_Update", bmi_last_update);

            editor.commit();

            goToGraph();

        }else if(bmi_last_update == 4){

            // The fifth BMI reading sets the counter to 5; from then on each save shifts.
            bmi_last_update = 5;

            editor.putString("Bmi_Reading_Five", test_reading_str);

            editor.putString("Bmi_Date_Five", current_date);

            editor.putInt("Bmi_Last_Update", bmi_last_update);

            editor.commit();

            goToGraph();

        }else if(bmi_last_update == 5){

            // Full BMI history: the five stored values are read, written back one slot lower, and
            // the new reading and current month go to slot five.
            bmi_one_shared_prefs = sharedpref.getString("Bmi_Reading_One", "0");

            bmi_two_shared_prefs = sharedpref.getString("Bmi_Reading_Two", "0");

            bmi_three_shared_prefs = sharedpref.getString("Bmi_Reading_Three", "0");

            bmi_four_shared_prefs = sharedpref.getString("Bmi_Reading_Four", "0");

            bmi_five_shared_prefs = sharedpref.getString("Bmi_Reading_Five", "0");

            bmi_date_one_shared_prefs = sharedpref.getString("Bmi_Date_One", "");

            bmi_date_two_shared_prefs = sharedpref.getString("Bmi_Date_Two", "");

            bmi_date_three_shared_prefs = sharedpref.getString("Bmi_Date_Three", "");

            bmi_date_four_shared_prefs = sharedpref.getString("Bmi_Date_Four", "");

            bmi_date_five_shared_prefs = sharedpref.getString("Bmi_Date_Five", "");

            editor.putString("Bmi_Reading_One", bmi_two_shared_prefs);

            editor.putString("Bmi_Reading_Two", bmi_three_shared_prefs);

            editor.putString("Bmi_Reading_Three", bmi_four_shared_prefs);

            editor.putString("Bmi_Reading_Four", bmi_five_shared_prefs);

            editor.putString("Bmi_Reading_Five", test_reading_str);

            editor.putString("Bmi_Date_One", bmi_date_two_shared_prefs);

            editor.putString("Bmi_Date_Two", bmi_date_three_shared_prefs);

            editor.putString("Bmi_Date_Three", bmi_date_four_shared_prefs);

            editor.putString("Bmi_Date_Four", bmi_date_five_shared_prefs);

            editor.putString("Bmi_Date_Five", current_date);

            // The counter is not staged here and stays at 5.
            editor.commit();

            goToGraph();

        }

    }

    /**
     * Called by every saving branch after its commit. It opens the graph for the same record and
     * category and removes this form.
     */
    public void goToGraph(){

        Intent intent = new Intent(this, GraphActivity.class);

        // Uses the same extra keys that getVisibleLayout reads, so the graph screen gets the name
        // and category this screen was launched with.
        intent.putExtra("Health_Record_Name", health_record_name);

        intent.putExtra("Test_Category", test_category);

        startActivity(intent);

        // Finishing here removes the form from the back stack, so going back from the graph does
        // not return to it.
        finish();

    }

}
