/*
 * Shows the last five saved readings of one health test as an animated bar chart. The intent
 * supplies a record name and a test category, which set the header text and choose which group of
 * preference keys to read. Each reading method fills ten shared string fields (five values, five
 * dates) and then calls getConvertToFloat, which parses the values and hands them to
 * getChartInitializedValues to build the entries, the labels and the chart data. The edit button
 * passes the same two extras on to UpdateTestRecordsActivity and closes this screen, and the back
 * button only closes it.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrenor.bsr.apollobsrhospital.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.io.File;
import java.util.ArrayList;

/**
 * Also acts as the click listener for the two header buttons, so onClick must tell them apart by
 * view id.
 */
public class GraphActivity extends AppCompatActivity implements View.OnClickListener{

    BarChart chart ;
    /**
     * Rebuilt in getChartInitializedValues on each call; holds one entry per reading at x indexes
     * 0 to 4.
     */
    ArrayList<BarEntry> BARENTRY ;
    /**
     * Date strings used as x-axis labels, kept in the same order as the entries in BARENTRY so
     * label i sits under bar i.
     */
    ArrayList<String> BarEntryLabels ;
    BarDataSet Bardataset ;
    BarData BARDATA ;
    RelativeLayout back_img_rl,edit_img_rl;
    TextView header_tv;
    /**
     * Start and end alpha are both 0.5, so a clicked button is drawn at half opacity while the
     * animation runs.
     */
    AlphaAnimation click_animation=new AlphaAnimation(0.5F, 0.5F);
    /**
     * test_category stays null when there are no extras or the record name matches none of the
     * known names, and onClick relies on that to block the edit screen.
     */
    String health_record_name,test_category;
    Bundle extras;
    /**
     * Parsed readings for bars one to five; they start at zero in onCreate so the fields are never
     * null before any reading is loaded.
     */
    Float bar_value_1,bar_value_2,bar_value_3,bar_value_4,bar_value_5;
    /**
     * Raw reading strings from preferences; a missing key yields the default "0", which parses to
     * 0.0 and gives an empty bar.
     */
    String bar_value_one_sp,bar_value_two_sp,bar_value_three_sp,bar_value_four_sp,bar_value_five_sp;
    /**
     * Dates shown under each bar; a missing key yields that method's default ("" or "0") as the
     * label.
     */
    String date_one_sp,date_two_sp,date_three_sp,date_four_sp,date_five_sp;
    /**
     * Opened only in getSharedPreferenceValues, and only after the preference file check passes;
     * every get...Data method reads from it.
     */
    SharedPreferences sharedpref;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before setContentView adds content, so these window
        // calls come first.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_graph);

        // All four views are looked up before any data is loaded, because the later steps write to
        // header_tv and chart.
        chart = (BarChart) findViewById(R.id.chart1);
        header_tv = (TextView) findViewById(R.id.header_tv);
        back_img_rl = (RelativeLayout) findViewById(R.id.back_img_rl);
        edit_img_rl = (RelativeLayout) findViewById(R.id.edit_img_rl);
        back_img_rl.setOnClickListener(this);
        edit_img_rl.setOnClickListener(this);

        // Without data, for example when the preference file is missing, these zeros are the
        // values left in place.
        bar_value_1=0.0f;
        bar_value_2=0.0f;
        bar_value_3=0.0f;
        bar_value_4=0.0f;
        bar_value_5=0.0f;


        //To get String values passed in the intent
        extras=getIntent().getExtras();
        // With no extras, both health_record_name and test_category stay null.
        if(extras!=null)
        {
            health_record_name=extras.getString("Health_Record_Name");
            // Blood Sugar, Blood Pressure, Cholesterol Level and CBC all behave the same way: the
            // header shows the category string exactly as received.
            if(health_record_name.equals("Blood Sugar"))
            {
                test_category=extras.getString("Test_Category");
                header_tv.setText(test_category);
            }else if(health_record_name.equals("Blood Pressure"))
            {
                test_category=extras.getString("Test_Category");
                header_tv.setText(test_category);
            }else if(health_record_name.equals("Cholesterol Level"))
            {
                test_category=extras.getString("Test_Category");
                header_tv.setText(test_category);
            }else if(health_record_name.equals("CBC"))
            {
                test_category=extras.getString("Test_Category");
                header_tv.setText(test_category);
            }else if(health_record_name.equals("Thyroid"))
            {
                // The full category string is kept in test_category because getThyroidData and the
                // edit screen match on it; only the header text is shortened.
                test_category=extras.getString("Test_Category");
                if(test_category.equals("Thyroid Stimulating Hormone (TSH)"))
                {
                    header_tv.setText("Thyroid Stimulating Hormone");
                }else
                header_tv.setText(test_category);
            }else if(health_record_name.equals("BMI"))
            {
                // BMI has no sub-tests, so the category is fixed here rather than read from the
                // intent, which also lets the edit button work for BMI.
                test_category="BMI";
                header_tv.setText("BMI");
            }else {
                // For any other record name only the header is set, test_category stays null, and
                // getSharedPreferenceValues calls none of the reading methods.
                header_tv.setText(health_record_name);
            }
        }

        // The readings are in this app's own preferences, which need no permission.
        getSharedPreferenceValues();
    }

    //To load shared preference values for the selected test
    public void getSharedPreferenceValues()
    {
        // The path comes from a string resource, and this check decides whether the preferences
        // are opened at all; if the file is absent the chart is never given data.
        File file = new File(getResources().getString(R.string.shared_pref_file_path));
        if(file.exists())
        {
            // The preferences are opened through the application context in private mode, using
            // the name held in a string resource.
            sharedpref=getApplicationContext().getSharedPreferences(getResources().getString(R.string.shared_pref_name),Context.MODE_PRIVATE);
            // Chooses the reading method from the record name; each method then chooses a key
            // prefix from test_category.
            if(health_record_name.equals("Blood Sugar"))
            {
                getBloodSugarData();
            }else if(health_record_name.equals("Blood Pressure"))
            {
                getBloodPressureData();
            }else if(health_record_name.equals("Cholesterol Level"))
            {
                getCholesterolData();
            }else if(health_record_name.equals("CBC"))
            {
                getCBCData();
            }else if(health_record_name.equals("Thyroid"))
            {
                getThyroidData();
            }else if(health_record_name.equals("BMI"))
            {
                getBMIData();
            }

        }
    }

    //To get Blood sugar shared preference values
    public void getBloodSugarData()
    {
        // Example: with category "Blood Sugar Fasting" and Bsf_Reading_One saved as "110", bar 0
        // gets 110.0 and is labelled with Bsf_Date_One. If Bsf_Reading_Five was never saved, bar 4
        // becomes 0.0. A category that matches neither branch loads nothing, and the chart stays
        // empty.
        if(test_category.equals("Blood Sugar Fasting"))
        {
            bar_value_one_sp=sharedpref.getString("Bsf_Reading_One","0");
            bar_value_two_sp=sharedpref.getString("Bsf_Reading_Two","0");
            bar_value_three_sp=sharedpref.getString("Bsf_Reading_Three","0");
            bar_value_four_sp=sharedpref.getString("Bsf_Reading_Four","0");
            bar_value_five_sp=sharedpref.getString("Bsf_Reading_Five","0");
            date_one_sp=sharedpref.getString("Bsf_Date_One","");
            date_two_sp=sharedpref.getString("Bsf_Date_Two","");
            date_three_sp=sharedpref.getString("Bsf_Date_Three","");
            date_four_sp=sharedpref.getString("Bsf_Date_Four","");
            date_five_sp=sharedpref.getString("Bsf_Date_Five","");
            getConvertToFloat();
        }else if(test_category.equals("Blood Sugar Post Prandial"))
        {
            bar_value_one_sp=sharedpref.getString("Bspp_Reading_One","0");
            bar_value_two_sp=sharedpref.getString("Bspp_Reading_Two","0");
            bar_value_three_sp=sharedpref.getString("Bspp_Reading_Three","0");
            bar_value_four_sp=sharedpref.getString("Bspp_Reading_Four","0");
            bar_value_five_sp=sharedpref.getString("Bspp_Reading_Five","0");
            date_one_sp=sharedpref.getString("Bspp_Date_One","");
            date_two_sp=sharedpref.getString("Bspp_Date_Two","");
            date_three_sp=sharedpref.getString("Bspp_Date_Three","");
            date_four_sp=sharedpref.getString("Bspp_Date_Four","");
            date_five_sp=sharedpref.getString("Bspp_Date_Five","");
            getConvertToFloat();
        }
    }

    //To get Blood Pressure shared preference values
    public void getBloodPressureData()
    {
        // Same pattern as the blood sugar readings, using the Bps prefix for systolic and the Bpd
        // prefix for diastolic.
        if(test_category.equals("Blood Pressure Systolic"))
        {
            bar_value_one_sp=sharedpref.getString("Bps_Reading_One","0");
            bar_value_two_sp=sharedpref.getString("Bps_Reading_Two","0");
            bar_value_three_sp=sharedpref.getString("Bps_Reading_Three","0");
            bar_value_four_sp=sharedpref.getString("Bps_Reading_Four","0");
            bar_value_five_sp=sharedpref.getString("Bps_Reading_Five","0");
            date_one_sp=sharedpref.getString("Bps_Date_One","");
            date_two_sp=sharedpref.getString("Bps_Date_Two","");
            date_three_sp=sharedpref.getString("Bps_Date_Three","");
            date_four_sp=sharedpref.getString("Bps_Date_Four","");
            date_five_sp=sharedpref.getString("Bps_Date_Five","");
            getConvertToFloat();
        }else if(test_category.equals("Blood Pressure Diastolic"))
        {
            bar_value_one_sp=sharedpref.getString("Bpd_Reading_One","0");
            bar_value_two_sp=sharedpref.getString("Bpd_Reading_Two","0");
            bar_value_three_sp=sharedpref.getString("Bpd_Reading_Three","0");
            bar_value_four_sp=sharedpref.getString("Bpd_Reading_Four","0");
            bar_value_five_sp=sharedpref.getString("Bpd_Reading_Five","0");
            date_one_sp=sharedpref.getString("Bpd_Date_One","0");
            date_two_sp=sharedpref.getString("Bpd_Date_Two","0");
            date_three_sp=sharedpref.getString("Bpd_Date_Three","0");
            date_four_sp=sharedpref.getString("Bpd_Date_Four","0");
            date_five_sp=sharedpref.getString("Bpd_Date_Five","0");
            getConvertToFloat();
        }
    }

    //To get Cholesterol Level shared preference values
    public void getCholesterolData()
    {
        // There are three sub-tests with the prefixes Tcl, Ldlc and Hdlc; the category string must
        // match one of them exactly, including case and spacing.
        if(test_category.equals("Total Cholesterol"))
        {
            bar_value_one_sp=sharedpref.getString("Tcl_Reading_One","0");
            bar_value_two_sp=sharedpref.getString("Tcl_Reading_Two","0");
            bar_value_three_sp=sharedpref.getString("Tcl_Reading_Three","0");
            bar_value_four_sp=sharedpref.getString("Tcl_Reading_Four","0");
            bar_value_five_sp=sharedpref.getString("Tcl_Reading_Five","0");
            date_one_sp=sharedpref.getString("Tcl_Date_One","");
            date_two_sp=sharedpref.getString("Tcl_Date_Two","");
            date_three_sp=sharedpref.getString("Tcl_Date_Three","");
            date_four_sp=sharedpref.getString("Tcl_Date_Four","");
            date_five_sp=sharedpref.getString("Tcl_Date_Five","");
            getConvertToFloat();
        }else if(test_category.equals("LDL Cholesterol"))
        {
            bar_value_one_sp=sharedpref.getString("Ldlc_Reading_One","0");
            bar_value_two_sp=sharedpref.getString("Ldlc_Reading_Two","0");
            bar_value_three_sp=sharedpref.getString("Ldlc_Reading_Three","0");
            bar_value_four_sp=sharedpref.getString("Ldlc_Reading_Four","0");
            bar_value_five_sp=sharedpref.getString("Ldlc_Reading_Five","0");
            date_one_sp=sharedpref.getString("Ldlc_Date_One","0");
            date_two_sp=sharedpref.getString("Ldlc_Date_Two","0");
            date_three_sp=sharedpref.getString("Ldlc_Date_Three","0");
            date_four_sp=sharedpref.getString("Ldlc_Date_Four","0");
            date_five_sp=sharedpref.getString("Ldlc_Date_Five","0");
            getConvertToFloat();
        }else if(test_category.equals("HDL Cholesterol"))
        {
            bar_value_one_sp=sharedpref.getString("Hdlc_Reading_One","0");
            bar_value_two_sp=sharedpref.getString("Hdlc_Reading_Two","0");
            bar_value_three_sp=sharedpref.getString("Hdlc_Reading_Three","0");
            bar_value_four_sp=sharedpref.getString("Hdlc_Reading_Four","0");
            bar_value_five_sp=sharedpref.getString("Hdlc_Reading_Five","0");
            date_one_sp=sharedpref.getString("Hdlc_Date_One","0");
            date_two_sp=sharedpref.getString("Hdlc_Date_Two","0");
            date_three_sp=sharedpref.getString("Hdlc_Date_Three","0");
            date_four_sp=sharedpref.getString("Hdlc_Date_Four","0");
            date_five_sp=sharedpref.getString("Hdlc_Date_Five","0");
            getConvertToFloat();
        }
    }

    //To get CBC shared preference values
    public void getCBCData()
    {
        // There are four CBC sub-tests, each with its own key prefix; the category string must
        // match exactly, or nothing is loaded.
        if(test_category.equals("Hemoglobin"))
        {
            bar_value_one_sp=sharedpref.getString("Hemo_Reading_One","0");
            bar_value_two_sp=sharedpref.getString("Hemo_Reading_Two","0");
            bar_value_three_sp=sharedpref.getString("Hemo_Reading_Three","0");
            bar_value_four_sp=sharedpref.getString("Hemo_Reading_Four","0");
            bar_value_five_sp=sharedpref.getString("Hemo_Reading_Five","0");
            date_one_sp=sharedpref.getString("Hemo_Date_One","0");
            date_two_sp=sharedpref.getString("Hemo_Date_Two","0");
            date_three_sp=sharedpref.getString("Hemo_Date_Three","0");
            date_four_sp=sharedpref.getString("Hemo_Date_Four","0");
            date_five_sp=sharedpref.getString("Hemo_Date_Five","0");
            getConvertToFloat();
        }else if(test_category.equals("Red Blood Cell Count"))
        {
            bar_value_one_sp=sharedpref.getString("Rb_Reading_One","0");
            bar_value_two_sp=sharedpref.getString("Rb_Reading_Two","0");
            bar_value_three_sp=sharedpref.getString("Rb_Reading_Three","0");
            bar_value_four_sp=sharedpref.getString("Rb_Reading_Four","0");
            bar_value_five_sp=sharedpref.getString("Rb_Reading_Five","0");
            date_one_sp=sharedpref.getString("Rb_Date_One","0");
            date_two_sp=sharedpref.getString("Rb_Date_Two","0");
            date_three_sp=sharedpref.getString("Rb_Date_Three","0");
            date_four_sp=sharedpref.getString("Rb_Date_Four","0");
            date_five_sp=sharedpref.getString("Rb_Date_Five","0");
            getConvertToFloat();
        }else if(test_category.equals("White Blood Cell Count"))
        {
            bar_value_one_sp=sharedpref.getString("Wb_Reading_One","0");
            bar_value_two_sp=sharedpref.getString("Wb_Reading_Two","0");
            bar_value_three_sp=sharedpref.getString("Wb_Reading_Three","0");
            bar_value_four_sp=sharedpref.getString("Wb_Reading_Four","0");
            bar_value_five_sp=sharedpref.getString("Wb_Reading_Five","0");
            date_one_sp=sharedpref.getString("Wb_Date_One","0");
            date_two_sp=sharedpref.getString("Wb_Date_Two","0");
            date_three_sp=sharedpref.getString("Wb_Date_Three","0");
            date_four_sp=sharedpref.getString("Wb_Date_Four","0");
            date_five_sp=sharedpref.getString("Wb_Date_Five","0");
            getConvertToFloat();
        }else if(test_category.equals("Platelet Count"))
        {
            bar_value_one_sp=sharedpref.getString("Plt_Reading_One","0");
            bar_value_two_sp=sharedpref.getString("Plt_Reading_Two","0");
            bar_value_three_sp=sharedpref.getString("Plt_Reading_Three","0");
            bar_value_four_sp=sharedpref.getString("Plt_Reading_Four","0");
            bar_value_five_sp=sharedpref.getString("Plt_Reading_Five","0");
            date_one_sp=sharedpref.getString("Plt_Date_One","0");
            date_two_sp=sharedpref.getString("Plt_Date_Two","0");
            date_three_sp=sharedpref.getString("Plt_Date_Three","0");
            date_four_sp=sharedpref.getString("Plt_Date_Four","0");
            date_five_sp=sharedpref.getString("Plt_Date_Five","0");
            getConvertToFloat();
        }
    }

    //To get Thyroid shared preference values
    public void getThyroidData()
    {
        // This matches the full TSH string with its bracketed suffix, not the shorter text shown
        // in the header.
        if(test_category.equals("Thyroid Stimulating Hormone (TSH)"))
        {
            bar_value_one_sp=sharedpref.getString("Tsh_Reading_One","0");
            bar_value_two_sp=sharedpref.getString("Tsh_Reading_Two","0");
            bar_value_three_sp=sharedpref.getString("Tsh_Reading_Three","0");
            bar_value_four_sp=sharedpref.getString("Tsh_Reading_Four","0");
            bar_value_five_sp=sharedpref.getString("Tsh_Reading_Five","0");
            date_one_sp=sharedpref.getString("Tsh_Date_One","");
            date_two_sp=sharedpref.getString("Tsh_Date_Two","");
            date_three_sp=sharedpref.getString("Tsh_Date_Three","");
            date_four_sp=sharedpref.getString("Tsh_Date_Four","");
            date_five_sp=sharedpref.getString("Tsh_Date_Five","");
            getConvertToFloat();
        }else if(test_category.equals("Free T4 (Thyroxine)"))
        {
            bar_value_one_sp=sharedpref.getString("Ft4_Reading_One","0");
            bar_value_two_sp=sharedpref.getString("Ft4_Reading_Two","0");
            bar_value_three_sp=sharedpref.getString("Ft4_Reading_Three","0");
            bar_value_four_sp=sharedpref.getString("Ft4_Reading_Four","0");
            bar_value_five_sp=sharedpref.getString("Ft4_Reading_Five","0");
            date_one_sp=sharedpref.getString("Ft4_Date_One","");
            date_two_sp=sharedpref.getString("Ft4_Date_Two","");
            date_three_sp=sharedpref.getString("Ft4_Date_Three","");
            date_four_sp=sharedpref.getString("Ft4_Date_Four","");
            date_five_sp=sharedpref.getString("Ft4_Date_Five","");
            getConvertToFloat();
        }else if(test_category.equals("Free T3 (Triiodothyronine)"))
        {
            bar_value_one_sp=sharedpref.getString("Ft3_Reading_One","0");
            bar_value_two_sp=sharedpref.getString("Ft3_Reading_Two","0");
            bar_value_three_sp=sharedpref.getString("Ft3_Reading_Three","0");
            bar_value_four_sp=sharedpref.getString("Ft3_Reading_Four","0");
            bar_value_five_sp=sharedpref.getString("Ft3_Reading_Five","0");
            date_one_sp=sharedpref.getString("Ft3_Date_One","");
            date_two_sp=sharedpref.getString("Ft3_Date_Two","");
            date_three_sp=sharedpref.getString("Ft3_Date_Three","");
            date_four_sp=sharedpref.getString("Ft3_Date_Four","");
            date_five_sp=sharedpref.getString("Ft3_Date_Five","");
            getConvertToFloat();
        }
    }

    //To get BMI shared preference values
    public void getBMIData()
    {
            // BMI has no sub-category branch, so these keys are read whenever the record name is
            // BMI.
            bar_value_one_sp=sharedpref.getString("Bmi_Reading_One","0");
            bar_value_two_sp=sharedpref.getString("Bmi_Reading_Two","0");
            bar_value_three_sp=sharedpref.getString("Bmi_Reading_Three","0");
            bar_value_four_sp=sharedpref.getString("Bmi_Reading_Four","0");
            bar_value_five_sp=sharedpref.getString("Bmi_Reading_Five","0");
            date_one_sp=sharedpref.getString("Bmi_Date_One","");
            date_two_sp=sharedpref.getString("Bmi_Date_Two","");
            date_three_sp=sharedpref.getString("Bmi_Date_Three","");
            date_four_sp=sharedpref.getString("Bmi_Date_Four","");
            date_five_sp=sharedpref.getString("Bmi_Date_Five","");
            getConvertToFloat();
    }

    //To convert string values into float
    public void getConvertToFloat()
    {
        // Each stored string must be a number Float.parseFloat accepts, such as "5.6"; otherwise
        // parsing throws before the chart is built.
        bar_value_1=Float.parseFloat(bar_value_one_sp);
        bar_value_2=Float.parseFloat(bar_value_two_sp);
        bar_value_3=Float.parseFloat(bar_value_three_sp);
        bar_value_4=Float.parseFloat(bar_value_four_sp);
        bar_value_5=Float.parseFloat(bar_value_five_sp);
        // The chart is built only at the end of this chain, so a path that never reaches here
        // leaves the chart without data.
        getChartInitializedValues();
    }

    //To set getting float values into chart
    public void getChartInitializedValues()
    {
        // Fresh lists are created on each call, so entries from an earlier call are never carried
        // over into the new data set.
        BARENTRY = new ArrayList<>();
        BarEntryLabels = new ArrayList<String>();
        // Entries and labels are both filled before BarData is built, because BarData pairs them
        // by index.
        AddValuesToBARENTRY();
        AddValuesToBarEntryLabels();
        // The data set label, shown in the legend, is the record name, not the test category.
        Bardataset = new BarDataSet(BARENTRY, health_record_name);
        // In this charting API, BarData takes the x-axis label list together with the data set;
        // five labels match the five x indexes 0 to 4.
        BARDATA = new BarData(BarEntryLabels, Bardataset);
        Bardataset.setColors(ColorTemplate.COLORFUL_COLORS);
        Bardataset.setBarShadowColor(Color.BLUE);
        // Styling is applied to the data set before setData, and the animation is started after
        // the data is attached.
        chart.setData(BARDATA);
        // Animates the bars rising along the y axis over 5000 milliseconds.
        chart.animateY(5000);
        // An empty description removes the chart's default description text.
        chart.setDescription("");
    }

    //To set values to bar chart
    public void AddValuesToBARENTRY(){
        // The second argument is the x index; indexes 0 to 4 line up with the five labels added in
        // AddValuesToBarEntryLabels.
        BARENTRY.add(new BarEntry(bar_value_1, 0));
        BARENTRY.add(new BarEntry(bar_value_2, 1));
        BARENTRY.add(new BarEntry(bar_value_3, 2));
        BARENTRY.add(new BarEntry(bar_value_4, 3));
        BARENTRY.add(new BarEntry(bar_value_5, 4));
    }

    //To set label for chart
    public void AddValuesToBarEntryLabels(){
        // The order must match AddValuesToBARENTRY, so each date sits under its own reading.
        BarEntryLabels.add(date_one_sp);
        BarEntryLabels.add(date_two_sp);
        BarEntryLabels.add(date_three_sp);
        BarEntryLabels.add(date_four_sp);
        BarEntryLabels.add(date_five_sp);
    }

    @Override
    public void onClick(View v) {
        // Both buttons play the same half-opacity click animation before they act.
        switch (v.getId()){
            case R.id.back_img_rl:
                v.startAnimation(click_animation);
                // finish comes before overridePendingTransition so the closing transition uses the
                // fade animations.
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.edit_img_rl:
                v.startAnimation(click_animation);
                // If test_category is null or empty, as with an unknown record name or no extras,
                // the user sees a toast and stays on this screen.
                if(test_category==null || test_category.equals("")){
                    Toast.makeText(this,"Please select any one test first.",Toast.LENGTH_SHORT).show();
                }else {
                    // Passes on the same two extras this screen received, so the editor opens on
                    // the same test.
                    Intent intent=new Intent(this,UpdateTestRecordsActivity.class);
                    intent.putExtra("Health_Record_Name",health_record_name);
                    intent.putExtra("Test_Category",test_category);
                    startActivity(intent);
                    // This screen is closed after starting the editor, so going back from the
                    // editor does not return to this chart.
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                break;
        }
    }

    /**
     * The override does not call super, so the system back key does nothing here; the screen can
     * only be left through the two header buttons.
     */
    @Override
    public void onBackPressed() {

    }
}
