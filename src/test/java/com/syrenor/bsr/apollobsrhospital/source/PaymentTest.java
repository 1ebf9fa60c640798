/*
 * Tests the health-check purchase path: the package dialog on the main screen, PaymentActivity
 * started with package name and amount, and the receipt that PaymentResultActivity shows.
 * payGoldAndCheckReceipt runs one payment and checks the receipt. Whether PaidBilling is installed
 * decides which outcome the receipt must show. The @After hook restores billing so an installed
 * paid mode does not carry into later tests.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.syrenor.bsr.apollobsrhospital.AppTestCase;
import com.syrenor.bsr.apollobsrhospital.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import billing.PaidBilling;

/** Health-check packages, payment and receipt. */
public class PaymentTest extends AppTestCase {

    @After
    public void restoreBilling() {
        // Runs after every test, including failed ones, so the next test starts without the paid
        // mode that only the success test installs.
        PaidBilling.restore();
    }

    /**
     * Reads the rendered text colour of a TextView by id, so receipt colours can be compared with
     * colour resources.
     */
    private static int color(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    /** Pays for the Gold package as the signed-in user and checks the receipt PaymentActivity opens. */
    private void payGoldAndCheckReceipt(int result_txt, int header_txt, int color, int secure_note) {
        // The receipt's name and number come from the signed-in user, so signing in must come
        // before building the payment screen.
        signIn("Asha Rao", "9876543210", "secret");
        Intent intent = new Intent(app, PaymentActivity.class)
                .putExtra("Package_Name", "Gold Package").putExtra("Payment_Amount", "2999");
        // Only create() runs, because the receipt intent is expected to be started during
        // creation; nextStarted then returns it.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, intent).create().get();
        Intent result = nextStarted(payment);
        assertEquals(PaymentResultActivity.class.getName(), result.getComponent().getClassName());
        assertNotNull(result.getStringExtra("Transaction_Id"));
        Activity receipt = Robolectric.buildActivity(PaymentResultActivity.class, result).setup().get();
        assertEquals("Gold Package", text(receipt, R.id.package_name_tv));
        // The amount extra "2999" is rendered with the rupee sign as "₹ 2999/-", while the
        // purchase dialog writes "Rs. 2999/-".
        assertEquals("\u20b9 2999/-", text(receipt, R.id.total_txt));
        assertEquals("Asha Rao", text(receipt, R.id.receipt_username_tv));
        assertEquals("+91 - 9876543210", text(receipt, R.id.receipt_mobile_number_tv));
        assertEquals("Txn Id : " + result.getStringExtra("Transaction_Id"),
                text(receipt, R.id.receipt_transaction_id_tv));
        assertEquals(app.getString(result_txt), text(receipt, R.id.payment_result_txt));
        assertEquals(app.getString(header_txt), text(receipt, R.id.receipt_header_tv));
        // Total and package name share one colour resource, red for a failed payment and green for
        // a paid one. The secure note's visibility is compared with the constant passed in.
        assertEquals(app.getColor(color), color(receipt, R.id.total_txt));
        assertEquals(app.getColor(color), color(receipt, R.id.package_name_tv));
        assertEquals(secure_note, receipt.findViewById(R.id.payment_secure_txt).getVisibility());
    }

    @Test
    public void goldPackageDialogStartsPaymentWithPackageAndAmount() {
        MainActivity activity = launchMain(3);
        click(activity.findViewById(R.id.gold_package_buy_btn_rl));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Gold Package", ((TextView) dialog.findViewById(R.id.dialog_title_text)).getText().toString());
        assertEquals("Rs. 2999/-", ((TextView) dialog.findViewById(R.id.dialog_subtitle_text)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent started = nextStarted(activity);
        assertEquals(PaymentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Gold Package", started.getStringExtra("Package_Name"));
        assertEquals("2999", started.getStringExtra("Payment_Amount"));
    }

    @Test
    public void unpaidChargeShowsTheFailureReceiptInRed() {
        payGoldAndCheckReceipt(R.string.payment_failure_txt, R.string.receipt_failure_header_txt,
                R.color.colorRed, View.GONE);
    }

    @Test
    public void paidChargeShowsTheSuccessReceiptInGreenWithTheSecureNote() {
        PaidBilling.install();
        payGoldAndCheckReceipt(R.string.payment_successfull_txt, R.string.receipt_header_txt,
                R.color.greenMid, View.VISIBLE);
    }
}
