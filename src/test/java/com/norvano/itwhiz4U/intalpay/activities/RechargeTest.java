/*
 * Runs the prepaid, postpaid, DTH and data card recharge screens against the server for a stored
 * user whose wallet balance is the third argument of loggedInUser. assertPaid checks a paid
 * recharge in three places: the result popup, the message the screen keeps from the server, and
 * the USER, HISTORY and WALLET documents. For refused recharges the tests check the popup's failed
 * state, and assertNothingPaid checks that the wallet and documents are unchanged. When the wallet
 * is short, the gateway path is checked through the intent the activity starts for a result and
 * the result fed back to it.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvano.itwhiz4U.intalpay.AppTest;
import com.norvano.itwhiz4U.intalpay.R;
import com.payUMoney.sdk.PayUmoneyActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Prepaid, postpaid, DTH and data card recharges (ActivityDataCardReach and its three screens). */
public class RechargeTest extends AppTest {

    @Test
    public void prepaidFindsTheOperatorOfTheNumberAndPaysFromTheWallet() throws Exception {
        // Wallet 100, recharge 40, so the expected remaining balance is 60.
        String phone = newPhone(), id = loggedInUser(phone, "secret1", "100");
        ActivityPrepaid prepaid = Robolectric.setupActivity(ActivityPrepaid.class);
        type(prepaid, R.id.datacardAmount, "40");
        type(prepaid, R.id.datacardmobileno, phone);
        // The operator is looked up from the typed number asynchronously, so the test waits for
        // the field before paying.
        waitFor(() -> "Airtel".equals(text(prepaid, R.id.datacardOperator)));
        click(prepaid, R.id.btn_datacard);
        assertPaid(prepaid, phone, id, phone, "Airtel", 40, 60);
        // Also checks that every progress dialog shown during the recharge was closed again.
        assertNoProgressShowing();
    }

    @Test
    public void postpaidOpensInPostpaidModeAndPaysTheOperatorOfTheNumber() throws Exception {
        String phone = newPhone(), id = loggedInUser(phone, "secret1", "500");
        ActivityPostpaid postpaid = Robolectric.setupActivity(ActivityPostpaid.class);
        // The postpaid radio button is already checked when the screen opens.
        assertTrue(((android.widget.RadioButton) postpaid.findViewById(R.id.postpaid)).isChecked());
        type(postpaid, R.id.datacardmobileno, "9612345678");
        type(postpaid, R.id.datacardAmount, "499");
        waitFor(() -> "Vodafone".equals(text(postpaid, R.id.datacardOperator)));
        click(postpaid, R.id.btn_datacard);
        // 500 in the wallet minus 499 leaves 1.
        assertPaid(postpaid, phone, id, "9612345678", "Vodafone", 499, 1);
    }

    @Test
    public void dthTakesTheOperatorFromItsList() throws Exception {
        String phone = newPhone(), id = loggedInUser(phone, "secret1", "300");
        ActivityDTHReach dth = Robolectric.setupActivity(ActivityDTHReach.class);
        type(dth, R.id.datacardmobileno, "1023456789");
        type(dth, R.id.datacardAmount, "250");
        // Row 3 of the operator list must be the expected DTH operator.
        pickOperator(dth, 3);
        assertEquals("Tata Sky", text(dth, R.id.datacardOperator));
        click(dth, R.id.btn_datacard);
        // 300 minus 250 leaves 50.
        assertPaid(dth, phone, id, "1023456789", "Tata Sky", 250, 50);
    }

    @Test
    public void dataCardNeedsAModeAndTakesTheCardOperatorPickedAfterTheLookup() throws Exception {
        String phone = newPhone(), id = loggedInUser(phone, "secret1", "200");
        ActivityDataCardReach card = Robolectric.setupActivity(ActivityDataCardReach.class);
        type(card, R.id.datacardmobileno, "9812340000");
        type(card, R.id.datacardAmount, "150");
        waitFor(() -> "Airtel".equals(text(card, R.id.datacardOperator)));
        // Picked after the lookup filled in a different operator, so the picked card operator must
        // replace it.
        pickOperator(card, 2);
        click(card, R.id.btn_datacard);
        assertEquals("Please Select Mode of Recharge", ShadowToast.getTextOfLatestToast());
        // The mode check runs before any request, so no progress dialog appears.
        assertFalse("no recharge starts", ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        card.findViewById(R.id.postpaid).performClick();
        click(card, R.id.btn_datacard);
        // 200 minus 150 leaves 50, paid to the picked operator, not the looked-up one.
        assertPaid(card, phone, id, "9812340000", "RELIANCE NETCONNECT", 150, 50);
    }

    @Test
    public void emptyNumberAndAmountAreRequired() {
        loggedInUser(newPhone(), "secret1", "100");
        ActivityPrepaid prepaid = Robolectric.setupActivity(ActivityPrepaid.class);
        click(prepaid, R.id.btn_datacard);
        String required = prepaid.getString(R.string.error_field_required);
        assertEquals(required, ((TextView) prepaid.findViewById(R.id.datacardmobileno)).getError().toString());
        assertEquals(required, ((TextView) prepaid.findViewById(R.id.datacardAmount)).getError().toString());
        // Validation stops the click before any dialog is created.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNumberWithoutAKnownOperatorIsToldAndItsRechargeFailsWithoutCost() throws Exception {
        String phone = newPhone(), id = loggedInUser(phone, "secret1", "100");
        ActivityPrepaid prepaid = Robolectric.setupActivity(ActivityPrepaid.class);
        type(prepaid, R.id.datacardmobileno, "8512345678");
        // The lookup finds no operator, says so in a toast and leaves the operator field empty.
        waitFor(() -> "Operator is not avilable".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(prepaid, R.id.datacardOperator));
        type(prepaid, R.id.datacardAmount, "10");
        // The recharge is still sent without an operator. The server refuses it, and the popup
        // shows the failed state with the balance still at 100.
        click(prepaid, R.id.btn_datacard);
        waitFor(() -> popup() != null);
        assertEquals(View.VISIBLE, popup().findViewById(R.id.faildid).getVisibility());
        assertEquals(View.GONE, popup().findViewById(R.id.txtSucessid).getVisibility());
        assertEquals("100", text(popup(), R.id.currentBalance));
        assertEquals("Invalid provider_id null", serverMessage(prepaid));
        assertNothingPaid(phone, id, "100");
    }

    @Test
    public void aShortWalletAsksPayUmoneyForTheDifferenceAndACancelledPaymentChangesNothing() throws Exception {
        // Wallet 20 and recharge 50, so the gateway is asked for the missing 30, passed as the
        // string "30.0".
        String phone = newPhone(), id = loggedInUser(phone, "secret1", "20");
        ActivityPrepaid prepaid = Robolectric.setupActivity(ActivityPrepaid.class);
        type(prepaid, R.id.datacardmobileno, phone);
        type(prepaid, R.id.datacardAmount, "50");
        waitFor(() -> "Airtel".equals(text(prepaid, R.id.datacardOperator)));
        click(prepaid, R.id.btn_datacard);
        assertPayer(prepaid, "30.0");
        cancelPayment(prepaid, "30.0");
        assertNothingPaid(phone, id, "20");
    }

    // ---- shared with BillPaymentTest

    /** Answers the PayUmoney screen the activity opened (for the given amount) as unpaid, then OK on the message. */
    static void cancelPayment(Activity activity, String amount) {
        // Works through the launching activity's shadow. The gateway screen is only recorded as an
        // intent started for a result, and receiveResult feeds an answer back.
        ShadowActivity screen = shadowOf(activity);
        waitFor(() -> screen.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult payment = screen.getNextStartedActivityForResult();
        assertEquals(PayUmoneyActivity.class.getName(), payment.intent.getComponent().getClassName());
        // 1001 is the request code the result is matched on, and the amount must be only the
        // difference, not the full recharge.
        assertEquals(1001, payment.requestCode);
        assertEquals(amount, payment.intent.getStringExtra("amount"));
        // RESULT_CANCELED with no data intent stands for a payment that was not completed.
        screen.receiveResult(payment.intent, Activity.RESULT_CANCELED, null);
        // Runs the posted main-thread work so the cancelled alert exists before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("cancelled", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // A progress dialog here would mean a wallet credit or a recharge request had started.
        assertFalse("nothing is credited", ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    /** Success popup, USER wallet debited, one HISTORY and one WALLET(Debit) doc, the server's own answer. */
    static void assertPaid(Activity activity, String phone, String userId, String number, String career, int amount, int remaining) throws Exception {
        // The popup appears only after the server answers, so the test polls for it.
        waitFor(() -> popup() != null);
        Dialog popup = popup();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.txtSucessid).getVisibility());
        assertEquals(number, text(popup, R.id.txt_orderNo));
        assertEquals(career, text(popup, R.id.txtoperatoname));
        assertEquals(String.valueOf(remaining), text(popup, R.id.currentBalance));
        assertEquals("Recharge of Rs. " + amount + " to " + number + " on " + career + " successful", serverMessage(activity));
        // The USER document's wallet field holds the new balance as a string.
        assertEquals(String.valueOf(remaining), documents("USER", "phone", phone).get(0).getString("wallet"));
        // Polled until exactly one order is recorded for the user.
        waitFor(() -> documents("HISTORY", "userid", userId).size() == 1);
        JSONObject order = documents("HISTORY", "userid", userId).get(0);
        assertEquals(career, order.getString("career"));
        assertEquals(String.valueOf(amount), order.getString("amount"));
        assertEquals(number, order.getString("number"));
        // Exactly one debit entry, carrying the amount and the balance left after it.
        List<JSONObject> wallet = documents("WALLET", "userid", userId);
        assertEquals(1, wallet.size());
        assertEquals("Debit", wallet.get(0).getString("status"));
        assertEquals(String.valueOf(amount), wallet.get(0).getString("amount"));
        assertEquals(String.valueOf(remaining), wallet.get(0).getString("remaining"));
    }

    static void assertNothingPaid(String phone, String userId, String wallet) throws Exception {
        // The balance is the same as before, and there is no order or wallet entry for the user.
        assertEquals(wallet, documents("USER", "phone", phone).get(0).getString("wallet"));
        assertTrue(documents("HISTORY", "userid", userId).isEmpty());
        assertTrue(documents("WALLET", "userid", userId).isEmpty());
    }

    /** The shown recharge popup (activity_reachsucesspop), or null. */
    static Dialog popup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog that contains btn_reached counts, which keeps progress and picker
        // dialogs out.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_reached) != null ? dialog : null;
    }

    /** The "message" the recharge server answered, as the screen keeps it. */
    static String serverMessage(Activity activity) throws Exception {
        // Starts at the screen's own class and climbs the superclasses until one declares a
        // "message" field, then reads that field from this activity.
        for (Class<?> c = activity.getClass(); ; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("message");
                field.setAccessible(true);
                return (String) field.get(activity);
            } catch (NoSuchFieldException e) {
                // declared in the screen's parent
            }
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void pickOperator(ActivityDataCardReach activity, int position) {
        // Opens the operator dialog and taps the row at position with its real row view, so the
        // list's click listener gets what a user's tap would pass.
        click(activity, R.id.img_down_datacard);
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listOperatorDthOp);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Runs the pending main-thread work so the operator text is set before the test reads it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aNumberTypedWithASpaceReachesTheServerWhichRefusesIt() throws Exception {
        String phone = newPhone(), id = loggedInUser(phone, "secret1", "100");
        ActivityDTHReach dth = Robolectric.setupActivity(ActivityDTHReach.class);
        // The number with a space passes the screen and reaches the server, which rejects it with
        // its own digit-count message.
        type(dth, R.id.datacardmobileno, "10234 56789");
        type(dth, R.id.datacardAmount, "50");
        pickOperator(dth, 3);
        click(dth, R.id.btn_datacard);
        waitFor(() -> popup() != null);
        assertEquals(View.VISIBLE, popup().findViewById(R.id.faildid).getVisibility());
        assertEquals("Invalid number: 6 to 16 digits expected", serverMessage(dth));
        // A refused recharge leaves the wallet at 100 and creates no documents.
        assertNothingPaid(phone, id, "100");
    }

    static void assertNoProgressShowing() {
        // Checks every dialog shown during the test, not just the latest, and fails if a progress
        // dialog among them is still up.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
    }

    /** The PayUmoney screen gets the user's name and email, hashed as the gateway expects (udf1-udf10, then the salt). */
    static void assertPayer(Activity activity, String amount) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals("Asha Rao", pay.getStringExtra("firstname"));
        assertEquals("asha@example.com", pay.getStringExtra("email"));
        // The expected hash comes from the app's own hashCal over the pipe-joined fields. It takes
        // the txnid from the intent, so both sides use the transaction id the screen generated.
        // The eleven pipes after the email leave ten empty fields before the salt.
        assertEquals(ActivityDataCardReach.hashCal("YOUR_MERCHANT_KEY|" + pay.getStringExtra("txnid") + "|" + amount
                + "|PUMEnvironmentProduction|Asha Rao|asha@example.com|||||||||||YOUR_MERCHANT_SALT"), pay.getStringExtra("hash"));
    }
}
