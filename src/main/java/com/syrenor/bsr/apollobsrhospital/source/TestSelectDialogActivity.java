/*
 * Shows one panel of radio options for a health record type, lets the user pick a single test in
 * it, and passes that choice on to GraphActivity. onCreate reads the record name from the
 * launching Intent, shows the matching one of five panels, preselects each panel's first option
 * and seeds test_category with that option's label. Each panel's RadioGroup listener rewrites
 * test_category on later changes. onClick sends submit taps to checkTestCategory and close taps to
 * finish. health_record_name and test_category are the only state carried from setup to submit.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syrenor.bsr.apollobsrhospital.R;

/**
 * Acts as its own click listener, so every submit and close view shares one onClick dispatch keyed
 * by view id.
 */
public class TestSelectDialogActivity extends Activity implements View.OnClickListener {

    /**
     * Each of the five tests has a container panel, a submit view and a close view. Only the
     * container made visible in onCreate is shown, and views set to GONE take no clicks, so only
     * its submit and close views can be tapped.
     */
    RelativeLayout blood_sugar_container_rl, blood_sugar_submit_rl, blood_sugar_cross_img_rl;
    RelativeLayout blood_pressure_container_rl, blood_pressure_submit_rl, blood_pressure_cross_img_rl;
    RelativeLayout cholesterol_container_rl, cholesterol_submit_rl, cholesterol_cross_img_rl;
    RelativeLayout cbc_container_rl, cbc_submit_rl, cbc_cross_img_rl;
    RelativeLayout thyroid_container_rl, thyroid_submit_rl, thyroid_cross_img_rl;

    /**
     * The button counts per group (two, two, three, four, three) match the labels each group's
     * listener can assign to test_category.
     */
    RadioGroup blood_sugar_rg, blood_pressure_rg, cholesterol_rg, cbc_rg, thyroid_rg;
    RadioButton blood_sugar_first_rb, blood_sugar_second_rb;
    RadioButton blood_pressure_first_rb, blood_pressure_second_rb;
    RadioButton cholesterol_first_rb, cholesterol_second_rb, cholesterol_third_rb;
    RadioButton cbc_first_rb, cbc_second_rb, cbc_third_rb, cbc_forth_rb;
    RadioButton thyroid_first_rb, thyroid_second_rb, thyroid_third_rb;

    /**
     * Start and end alpha are both 0.5, so the animation holds the tapped view at half opacity
     * rather than fading it; onClick attaches it but does not start it.
     */
    AlphaAnimation click_animation = new AlphaAnimation(0.5f, 0.5f);

    /**
     * health_record_name comes from the Health_Record_Name extra and is passed on unchanged.
     * test_category holds the chosen test's label and stays null until a known record name or a
     * radio change sets it.
     */
    String health_record_name, test_category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView; Android throws if it is
        // requested afterward.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_test_select_dialog);

        blood_sugar_container_rl = (RelativeLayout)findViewById(R.id.blood_sugar_container_rl);
        blood_sugar_submit_rl = (RelativeLayout)findViewById(R.id.blood_sugar_submit_rl);
        blood_sugar_rg = (RadioGroup)findViewById(R.id.blood_sugar_rg);
        blood_sugar_first_rb = (RadioButton)findViewById(R.id.blood_sugar_first_rb);
        blood_sugar_second_rb = (RadioButton)findViewById(R.id.blood_sugar_second_rb);
        blood_sugar_cross_img_rl = (RelativeLayout)findViewById(R.id.blood_sugar_cross_img_rl);

        blood_pressure_container_rl = (RelativeLayout)findViewById(R.id.blood_pressure_container_rl);
        blood_pressure_submit_rl = (RelativeLayout)findViewById(R.id.blood_pressure_submit_rl);
        blood_pressure_rg = (RadioGroup)findViewById(R.id.blood_pressure_rg);
        blood_pressure_first_rb = (RadioButton)findViewById(R.id.blood_pressure_first_rb);
        blood_pressure_second_rb = (RadioButton)findViewById(R.id.blood_pressure_second_rb);
        blood_pressure_cross_img_rl = (RelativeLayout)findViewById(R.id.blood_pressure_cross_img_rl);

        cholesterol_container_rl = (RelativeLayout)findViewById(R.id.cholesterol_container_rl);
        cholesterol_submit_rl = (RelativeLayout)findViewById(R.id.cholesterol_submit_rl);
        cholesterol_rg = (RadioGroup)findViewById(R.id.cholesterol_rg);
        cholesterol_first_rb = (RadioButton)findViewById(R.id.cholesterol_first_rb);
        cholesterol_second_rb = (RadioButton)findViewById(R.id.cholesterol_second_rb);
        cholesterol_third_rb = (RadioButton)findViewById(R.id.cholesterol_third_rb);
        cholesterol_cross_img_rl = (RelativeLayout)findViewById(R.id.cholesterol_cross_img_rl);

        cbc_container_rl = (RelativeLayout)findViewById(R.id.cbc_container_rl);
        cbc_submit_rl = (RelativeLayout)findViewById(R.id.cbc_submit_rl);
        cbc_rg = (RadioGroup)findViewById(R.id.cbc_rg);
        cbc_first_rb = (RadioButton)findViewById(R.id.cbc_first_rb);
        cbc_second_rb = (RadioButton)findViewById(R.id.cbc_second_rb);
        cbc_third_rb = (RadioButton)findViewById(R.id.cbc_third_rb);
        cbc_forth_rb = (RadioButton)findViewById(R.id.cbc_forth_rb);
        cbc_cross_img_rl = (RelativeLayout)findViewById(R.id.cbc_cross_img_rl);

        thyroid_container_rl = (RelativeLayout)findViewById(R.id.thyroid_container_rl);
        thyroid_submit_rl = (RelativeLayout)findViewById(R.id.thyroid_submit_rl);
        thyroid_rg = (RadioGroup)findViewById(R.id.thyroid_rg);
        thyroid_first_rb = (RadioButton)findViewById(R.id.thyroid_first_rb);
        thyroid_second_rb = (RadioButton)findViewById(R.id.thyroid_second_rb);
        thyroid_third_rb = (RadioButton)findViewById(R.id.thyroid_third_rb);
        thyroid_cross_img_rl = (RelativeLayout)findViewById(R.id.thyroid_cross_img_rl);

        // Submit and close views for all five panels share this activity as listener, and onClick
        // tells them apart by id.
        blood_sugar_submit_rl.setOnClickListener(this);
        blood_pressure_submit_rl.setOnClickListener(this);
        cholesterol_submit_rl.setOnClickListener(this);
        cbc_submit_rl.setOnClickListener(this);
        thyroid_submit_rl.setOnClickListener(this);

        blood_sugar_cross_img_rl.setOnClickListener(this);
        blood_pressure_cross_img_rl.setOnClickListener(this);
        cholesterol_cross_img_rl.setOnClickListener(this);
        cbc_cross_img_rl.setOnClickListener(this);
        thyroid_cross_img_rl.setOnClickListener(this);

        // The typeface is loaded once from the app's assets and applied to all fourteen radio
        // buttons.
        String fontPath = "fonts/Lato-Light.ttf";
        Typeface typeface = Typeface.createFromAsset(getAssets(), fontPath);
        blood_sugar_first_rb.setTypeface(typeface);
        blood_sugar_second_rb.setTypeface(typeface);
        blood_pressure_first_rb.setTypeface(typeface);
        blood_pressure_second_rb.setTypeface(typeface);
        cholesterol_first_rb.setTypeface(typeface);
        cholesterol_second_rb.setTypeface(typeface);
        cholesterol_third_rb.setTypeface(typeface);
        cbc_first_rb.setTypeface(typeface);
        cbc_second_rb.setTypeface(typeface);
        cbc_third_rb.setTypeface(typeface);
        cbc_forth_rb.setTypeface(typeface);
        thyroid_first_rb.setTypeface(typeface);
        thyroid_second_rb.setTypeface(typeface);
        thyroid_third_rb.setTypeface(typeface);

        // These checks run before any OnCheckedChangeListener is attached below, so they do not
        // set test_category. The bundle block sets the matching first label itself instead.
        blood_sugar_first_rb.setChecked(true);
        blood_pressure_first_rb.setChecked(true);
        cholesterol_first_rb.setChecked(true);
        cbc_first_rb.setChecked(true);
        thyroid_first_rb.setChecked(true);

        // Without extras nothing below runs: no container visibility changes, test_category stays
        // null, and submitting only shows the toast.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            health_record_name = bundle.getString("Health_Record_Name");
            // Each branch shows one container, hides the other four and seeds test_category with
            // the label of the first button, which was just checked. For example, a name of CBC
            // shows the CBC panel and sets test_category to Hemoglobin. A name that matches none
            // of the five leaves visibility as the layout defines it and test_category null.
            if (health_record_name.equals("Blood Sugar")) {
                blood_sugar_container_rl.setVisibility(View.VISIBLE);
                blood_pressure_container_rl.setVisibility(View.GONE);
                cholesterol_container_rl.setVisibility(View.GONE);
                cbc_container_rl.setVisibility(View.GONE);
                thyroid_container_rl.setVisibility(View.GONE);
                // This holds because of the preselection above, so Blood Sugar Fasting becomes the
                // default test for this record.
                if(blood_sugar_first_rb.isChecked()) {
                    test_category = "Blood Sugar Fasting";
                }
            } else if (health_record_name.equals("Blood Pressure")) {
                blood_pressure_container_rl.setVisibility(View.VISIBLE);
                blood_sugar_container_rl.setVisibility(View.GONE);
                cholesterol_container_rl.setVisibility(View.GONE);
                cbc_container_rl.setVisibility(View.GONE);
                thyroid_container_rl.setVisibility(View.GONE);
                if(blood_pressure_first_rb.isChecked()) {
                    test_category = "Blood Pressure Systolic";
                }
            } else if (health_record_name.equals("Cholesterol Level")) {
                cholesterol_container_rl.setVisibility(View.VISIBLE);
                blood_pressure_container_rl.setVisibility(View.GONE);
                blood_sugar_container_rl.setVisibility(View.GONE);
                cbc_container_rl.setVisibility(View.GONE);
                thyroid_container_rl.setVisibility(View.GONE);
                if(cholesterol_first_rb.isChecked()) {
                    test_category = "Total Cholesterol";
                }
            } else if (health_record_name.equals("CBC")) {
                cbc_container_rl.setVisibility(View.VISIBLE);
                cholesterol_container_rl.setVisibility(View.GONE);
                blood_pressure_container_rl.setVisibility(View.GONE);
                blood_sugar_container_rl.setVisibility(View.GONE);
                thyroid_container_rl.setVisibility(View.GONE);
                if(cbc_first_rb.isChecked()) {
                    test_category = "Hemoglobin";
                }
            } else if (health_record_name.equals("Thyroid")) {
                thyroid_container_rl.setVisibility(View.VISIBLE);
                cbc_container_rl.setVisibility(View.GONE);
                cholesterol_container_rl.setVisibility(View.GONE);
                blood_pressure_container_rl.setVisibility(View.GONE);
                blood_sugar_container_rl.setVisibility(View.GONE);
                if(thyroid_first_rb.isChecked()) {
                    test_category = "Thyroid Stimulating Hormone (TSH)";
                }
            }
        }

        // All five group listeners write the same test_category field. Only one panel is visible,
        // so only one group changes in practice, and the latest change wins. A checked id not
        // listed in a branch leaves the value as it was.
        blood_sugar_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.blood_sugar_first_rb) {
                    test_category = "Blood Sugar Fasting";
                } else if (i == R.id.blood_sugar_second_rb) {
                    // For example, switching to the second button replaces Blood Sugar Fasting
                    // with Blood Sugar Post Prandial, which submit then sends as Test_Category.
                    test_category = "Blood Sugar Post Prandial";
                }
            }
        });

        blood_pressure_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.blood_pressure_first_rb) {
                    test_category = "Blood Pressure Systolic";
                } else if (i == R.id.blood_pressure_second_rb) {
                    test_category = "Blood Pressure Diastolic";
                }
            }
        });

        cholesterol_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.cholesterol_first_rb) {
                    test_category = "Total Cholesterol";
                } else if (i == R.id.cholesterol_second_rb) {
                    test_category = "LDL Cholesterol";
                } else if (i == R.id.cholesterol_third_rb) {
                    test_category = "HDL Cholesterol";
                }
            }
        });

        // Four buttons map to four labels. Checking cbc_third_rb, for example, turns Hemoglobin
        // into White Blood Cell Count.
        cbc_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.cbc_first_rb) {
                    test_category = "Hemoglobin";
                } else if (i == R.id.cbc_second_rb) {
                    test_category = "Red Blood Cell Count";
                } else if (i == R.id.cbc_third_rb) {
                    test_category = "White Blood Cell Count";
                } else if (i == R.id.cbc_forth_rb) {
                    test_category = "Platelet Count";
                }
            }
        });

        thyroid_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.thyroid_first_rb) {
                    test_category = "Thyroid Stimulating Hormone (TSH)";
                } else if (i == R.id.thyroid_second_rb) {
                    test_category = "Free T4 (Thyroxine)";
                } else if (i == R.id.thyroid_third_rb) {
                    test_category = "Free T3 (Triiodothyronine)";
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The five submit cases all behave alike, as do the five close cases. Any other id falls
        // to default and is ignored.
        switch (v.getId()) {
            case R.id.blood_sugar_submit_rl:
                v.setAnimation(click_animation);
                checkTestCategory();
                break;

            case R.id.blood_sugar_cross_img_rl:
                v.setAnimation(click_animation);
                // Close finishes without setting a result and returns to whichever screen launched
                // this one.
                this.finish();
                break;

            case R.id.blood_pressure_submit_rl:
                v.setAnimation(click_animation);
                checkTestCategory();
                break;

            case R.id.blood_pressure_cross_img_rl:
                v.setAnimation(click_animation);
                this.finish();
                break;

            case R.id.cholesterol_submit_rl:
                v.setAnimation(click_animation);
                checkTestCategory();
                break;

            case R.id.cholesterol_cross_img_rl:
                v.setAnimation(click_animation);
                this.finish();
                break;

            case R.id.cbc_submit_rl:
                v.setAnimation(click_animation);
                checkTestCategory();
                break;

            case R.id.cbc_cross_img_rl:
                v.setAnimation(click_animation);
                this.finish();
                break;

            case R.id.thyroid_submit_rl:
                v.setAnimation(click_animation);
                checkTestCategory();
                break;

            case R.id.thyroid_cross_img_rl:
                v.setAnimation(click_animation);
                this.finish();
                break;

            default:
                break;
        }
    }

    /**
     * Null covers a missing or unrecognized record name, and an empty string is rejected too; both
     * only show the toast. Otherwise both values go to GraphActivity under the same keys, for
     * example Health_Record_Name CBC with Test_Category Platelet Count.
     */
    public void checkTestCategory() {
        if (test_category == null || test_category.equals("")) {
            Toast.makeText(this, "Please select any one test.", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, GraphActivity.class);
            intent.putExtra("Health_Record_Name", health_record_name);
            intent.putExtra("Test_Category", test_category);
            startActivity(intent);
            // finish takes this screen off the back stack, so Back from the graph does not return
            // here. overridePendingTransition then swaps the default switch animation for the fade
            // pair.
            this.finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }
}
