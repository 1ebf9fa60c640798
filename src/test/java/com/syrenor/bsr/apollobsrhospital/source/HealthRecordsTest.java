/*
 * Follows the health record screens in the order a user meets them. The HealthRecordsActivity
 * tiles start TestSelectDialogActivity or GraphActivity, the chart's edit control starts
 * UpdateTestRecordsActivity, and submitting a reading starts a new GraphActivity. Each screen is
 * built from the intent the previous screen started, and start checks that the intent names the
 * expected class, so the hand-offs between screens are tested along with the screens themselves.
 * Reading dates are kept in preferences under keys made of a test's prefix, "_Date_" and a slot
 * word; one test writes these keys directly.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.syrenor.bsr.apollobsrhospital.AppTestCase;
import com.syrenor.bsr.apollobsrhospital.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Health records, five readings kept per test and charted. */
public class HealthRecordsTest extends AppTestCase {

    /** The 15 tests: record, test category, the key prefix of its slots. */
    private static final String[][] TESTS = {
            {"Blood Sugar", "Blood Sugar Fasting", "Bsf"}, {"Blood Sugar", "Blood Sugar Post Prandial", "Bspp"},
            {"Blood Pressure", "Blood Pressure Systolic", "Bps"}, {"Blood Pressure", "Blood Pressure Diastolic", "Bpd"},
            {"Cholesterol Level", "Total Cholesterol", "Tcl"}, {"Cholesterol Level", "LDL Cholesterol", "Ldlc"},
            {"Cholesterol Level", "HDL Cholesterol", "Hdlc"}, {"CBC", "Hemoglobin", "Hemo"},
            {"CBC", "Red Blood Cell Count", "Rb"}, {"CBC", "White Blood Cell Count", "Wb"},
            {"CBC", "Platelet Count", "Plt"}, {"Thyroid", "Thyroid Stimulating Hormone (TSH)", "Tsh"},
            {"Thyroid", "Free T4 (Thyroxine)", "Ft4"}, {"Thyroid", "Free T3 (Triiodothyronine)", "Ft3"},
            {"BMI", "BMI", "Bmi"}};
    /**
     * The slot words in bar order. After a sixth reading, slot One holds the oldest reading still
     * shown.
     */
    private static final String[] SLOTS = {"One", "Two", "Three", "Four", "Five"};
    /**
     * A different past month for each slot, so each date can be followed after the readings shift.
     */
    private static final String[] MONTHS = {"Jan-17", "Feb-17", "Mar-17", "Apr-17", "May-17"};

    /** Starts the activity the intent names, checking that it names this one. */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Intent intent(Class<?> type, String record, String category) {
        return new Intent(app, type).putExtra("Health_Record_Name", record).putExtra("Test_Category", category);
    }

    /** The chart's bars in order, each as "label=value" of the label at its x index. */
    private static List<String> bars(GraphActivity graph) {
        // Each bar's label is looked up by its x index, so the list gives the bars from left to
        // right, each with its own month.
        BarData data = ((BarChart) graph.findViewById(R.id.chart1)).getData();
        List<String> bars = new ArrayList<>();
        for (BarEntry e : data.getDataSet().getYVals()) {
            bars.add(data.getXVals().get(e.getXIndex()) + "=" + e.getVal());
        }
        return bars;
    }

    /**
     * Opens the update screen, types the reading and submits it. Returns the intent for the chart
     * started afterwards, or null if no screen was started.
     */
    private static Intent submit(Intent update_intent, String reading) {
        UpdateTestRecordsActivity update = start(UpdateTestRecordsActivity.class, update_intent);
        ((EditText) update.findViewById(R.id.test_et)).setText(reading);
        click(update.findViewById(R.id.test_submit_rl));
        return nextStarted(update);
    }

    private static String thisMonth() {
        // New readings are labelled with the current month as a three-letter month and a two-digit
        // year, so the expected labels use the same format.
        return new SimpleDateFormat("MMM-yy").format(new Date());
    }

    @Test
    public void postPrandialReadingIsChartedAndBmiTileOpensItsChart() {
        signIn("Asha Rao", "9876543210", "secret");
        HealthRecordsActivity records = start(HealthRecordsActivity.class, new Intent(app, HealthRecordsActivity.class));
        // The first tile is Blood Sugar. In the selection dialog only its container is visible;
        // the containers of the other four records are GONE.
        click(records.findViewById(R.id.first_box_rl));
        TestSelectDialogActivity dialog = start(TestSelectDialogActivity.class, nextStarted(records));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.blood_sugar_container_rl).getVisibility());
        for (int id : new int[]{R.id.blood_pressure_container_rl, R.id.cholesterol_container_rl,
                R.id.cbc_container_rl, R.id.thyroid_container_rl}) {
            assertEquals(View.GONE, dialog.findViewById(id).getVisibility());
        }
        // The second radio button picks Post Prandial, and the header check below shows that this
        // category reached the chart.
        click(dialog.findViewById(R.id.blood_sugar_second_rb));
        click(dialog.findViewById(R.id.blood_sugar_submit_rl));
        GraphActivity graph = start(GraphActivity.class, nextStarted(dialog));
        assertEquals("Blood Sugar Post Prandial", text(graph, R.id.header_tv));
        click(graph.findViewById(R.id.edit_img_rl));
        // Submitting 110 starts a new chart whose first bar is this month's reading. The value is
        // read back as a float, 110.0.
        graph = start(GraphActivity.class, submit(nextStarted(graph), "110"));
        assertEquals(thisMonth() + "=110.0", bars(graph).get(0));

        // The records screen is still open and is used again: its fourth tile goes straight to the
        // BMI chart, with no selection dialog.
        click(records.findViewById(R.id.forth_box_rl));
        graph = start(GraphActivity.class, nextStarted(records));
        assertEquals("BMI", text(graph, R.id.header_tv));
    }

    @Test
    public void eachOfTheFifteenTestsKeepsOnlyItsOwnLastFiveReadingsWithTheirDates() {
        signIn("Asha Rao", "9876543210", "secret");
        String now = thisMonth();
        // Five readings fill each test's slots; all tests are filled before any is checked.
        for (int t = 0; t < TESTS.length; t++) {
            for (int r = 1; r <= 5; r++) {
                // Each reading is t*10 + r, so every test has its own values. The fourth test (t =
                // 3) gets 31 to 35, so a value that turns up under the wrong test is easy to spot.
                submit(intent(UpdateTestRecordsActivity.class, TESTS[t][0], TESTS[t][1]), (t * 10 + r) + "");
            }
        }
        // One editor collects the earlier months for all tests. It is committed once, after every
        // chart has been checked with current-month labels.
        SharedPreferences.Editor dates = prefs.edit();
        for (int t = 0; t < TESTS.length; t++) {
            GraphActivity graph = start(GraphActivity.class, intent(GraphActivity.class, TESTS[t][0], TESTS[t][1]));
            List<String> expected = new ArrayList<>();
            for (int r = 1; r <= 5; r++) expected.add(now + "=" + (t * 10 + r) + ".0");
            assertEquals(TESTS[t][1], expected, bars(graph));
            // Earlier months, so the sixth reading shows that dates move with their readings.
            for (int s = 0; s < 5; s++) dates.putString(TESTS[t][2] + "_Date_" + SLOTS[s], MONTHS[s]);
        }
        // The commit comes before the sixth readings, so the update screens find the earlier
        // months in the slots.
        dates.commit();
        Intent[] charts = new Intent[TESTS.length];
        // Every test gets its sixth reading, t*10 + 6, before any chart is opened. A write that
        // landed in another test's slots would then show up in that test's chart.
        for (int t = 0; t < TESTS.length; t++) {
            charts[t] = submit(intent(UpdateTestRecordsActivity.class, TESTS[t][0], TESTS[t][1]), (t * 10 + 6) + "");
        }
        for (int t = 0; t < TESTS.length; t++) {
            List<String> expected = new ArrayList<>();
            // After the sixth reading the oldest value is dropped. Readings 2 to 5 move down one
            // slot and keep the months set for them, and reading 6 gets the current month. For t =
            // 0 this gives Feb-17=2.0, Mar-17=3.0, Apr-17=4.0, May-17=5.0, then the current
            // month=6.0.
            for (int r = 2; r <= 6; r++) expected.add((r < 6 ? MONTHS[r - 1] : now) + "=" + (t * 10 + r) + ".0");
            assertEquals(TESTS[t][1], expected, bars(start(GraphActivity.class, charts[t])));
        }
    }

    @Test
    public void unknownRecordRefusesTestSelectionAndEditing() {
        signIn("Asha Rao", "9876543210", "secret");
        // Vitamin D is not among the fifteen tests' records, so the dialog has no test to offer
        // for it.
        TestSelectDialogActivity dialog = start(TestSelectDialogActivity.class,
                new Intent(app, TestSelectDialogActivity.class).putExtra("Health_Record_Name", "Vitamin D"));
        // performClick runs the submit handler even though this container is not shown. With no
        // test chosen, the handler must refuse.
        click(dialog.findViewById(R.id.blood_sugar_submit_rl));
        assertEquals("Please select any one test.", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(dialog));
        assertFalse(dialog.isFinishing());
        // A category sent with a record the chart does not know is not taken.
        GraphActivity graph = start(GraphActivity.class, intent(GraphActivity.class, "Vitamin D", "Blood Sugar Fasting"));
        // Editing is refused with a toast, and no update screen is started.
        click(graph.findViewById(R.id.edit_img_rl));
        assertEquals("Please select any one test first.", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(graph));
    }

    @Test
    public void readingsAreChartedWithThePhoneStateRefused() {
        // The reading must still be saved and charted while READ_PHONE_STATE is refused.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        signIn("Asha Rao", "9876543210", "secret");
        GraphActivity graph = start(GraphActivity.class,
                submit(intent(UpdateTestRecordsActivity.class, "Blood Sugar", "Blood Sugar Fasting"), "95"));
        assertEquals(thisMonth() + "=95.0", bars(graph).get(0));
    }
}
