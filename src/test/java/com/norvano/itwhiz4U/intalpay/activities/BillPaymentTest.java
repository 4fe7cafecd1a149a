/*
 * Tests the landline, electricity and gas screens against the server replacement started in
 * AppTest. Each test logs in a fresh user with a known wallet, fills a screen, clicks its button
 * and checks the result through RechargeTest's assertions. Paying tests run the click inside
 * printed(...), so the console output can be searched for the password. The helpers at the end
 * each check one kind of refusal: empty fields, a fractional amount, or a server refusal shown in
 * the failure popup.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.norvano.itwhiz4U.intalpay.AppTest;
import com.norvano.itwhiz4U.intalpay.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static com.norvano.itwhiz4U.intalpay.activities.RechargeTest.assertNoProgressShowing;
import static com.norvano.itwhiz4U.intalpay.activities.RechargeTest.assertNothingPaid;
import static com.norvano.itwhiz4U.intalpay.activities.RechargeTest.assertPaid;
import static com.norvano.itwhiz4U.intalpay.activities.RechargeTest.assertPayer;
import static com.norvano.itwhiz4U.intalpay.activities.RechargeTest.cancelPayment;
import static com.norvano.itwhiz4U.intalpay.activities.RechargeTest.popup;
import static com.norvano.itwhiz4U.intalpay.activities.RechargeTest.serverMessage;
import static com.norvano.itwhiz4U.intalpay.activities.RechargeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Landline, electricity and gas bills, each paid to the operator picked in the screen's spinner. */
public class BillPaymentTest extends AppTest {

    @Test
    public void landlineBillIsPaidToThePickedOperator() throws Exception {
        // newPhone gives a number unused in this run, so balances and records from other tests
        // cannot mix with this user's.
        String phone = newPhone(), id = loggedInUser(phone, "secret1", "1000");
        ActivityTelephone landline = Robolectric.setupActivity(ActivityTelephone.class);
        // Position 1 must stay "BSNL TELEPHONE" in the spinner list for the assertPaid check below
        // to match.
        pick(landline, R.id.spinner_operatordatacrd, 1);
        type(landline, R.id.telePhonemobileno, "01123456789");
        type(landline, R.id.telePhoneAccountno, "3001234567");
        type(landline, R.id.telePhoneAmount, "640");
        StringBuilder out = new StringBuilder(printed(() -> {
            click(landline, R.id.btn_telephone);
            // The last two numbers follow 1000 − 640 = 360: the bill paid and the balance left.
            assertPaid(landline, phone, id, "01123456789", "BSNL TELEPHONE", 640, 360);
            return null;
        }));
        assertNoProgressShowing();
        // printed captures only System.out, so Android Log output is collected from ShadowLog as
        // well before searching for the password.
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) out.append(log.msg);
        assertFalse("the password stays out of the logs", out.toString().contains("secret1"));
    }

    @Test
    public void electricityBillIsPaidToThePickedBoard() throws Exception {
        String phone = newPhone(), id = loggedInUser(phone, "secret1", "2000");
        ActivityElectricBooking electricity = Robolectric.setupActivity(ActivityElectricBooking.class);
        // Position 19 in the board list is expected to be "BESCOM - BENGALURU". The balance left
        // is 2000 − 1999 = 1.
        pick(electricity, R.id.spinner_operatorelectricBoard, 19);
        type(electricity, R.id.edt_ebNo, "110022334455");
        type(electricity, R.id.edt_billAmount, "1999");
        assertFalse(printed(() -> {
            click(electricity, R.id.btn_elecBoadr);
            assertPaid(electricity, phone, id, "110022334455", "BESCOM - BENGALURU", 1999, 1);
            return null;
        }).contains("secret1"));
        assertNoProgressShowing();
    }

    @Test
    public void gasBillIsPaidToThePickedCompany() throws Exception {
        String phone = newPhone(), id = loggedInUser(phone, "secret1", "1000");
        ActivityGasBooking gas = Robolectric.setupActivity(ActivityGasBooking.class);
        pick(gas, R.id.spinner_operatorgas, 1);
        type(gas, R.id.edt_gasNo, "7001234567");
        type(gas, R.id.edt_billAmount, "900");
        assertFalse(printed(() -> {
            click(gas, R.id.btn_gas);
            // 1000 − 900 leaves 100 in the wallet.
            assertPaid(gas, phone, id, "7001234567", "INDRAPRASHTA GAS LTD", 900, 100);
            return null;
        }).contains("secret1"));
        assertNoProgressShowing();
    }

    @Test
    public void emptyNumberAndAmountAreRequired() {
        loggedInUser(newPhone(), "secret1", "100");
        // Each screen is clicked with both fields empty. required then expects an error on both
        // and no dialog.
        required(Robolectric.setupActivity(ActivityTelephone.class), R.id.btn_telephone, R.id.telePhonemobileno, R.id.telePhoneAmount);
        required(Robolectric.setupActivity(ActivityElectricBooking.class), R.id.btn_elecBoadr, R.id.edt_ebNo, R.id.edt_billAmount);
        required(Robolectric.setupActivity(ActivityGasBooking.class), R.id.btn_gas, R.id.edt_gasNo, R.id.edt_billAmount);
    }

    @Test
    public void anAmountWithPaiseIsRefusedOnTheScreen() {
        loggedInUser(newPhone(), "secret1", "100");
        // "12.50" must be refused on the screen itself, before any request or dialog.
        wholeRupees(Robolectric.setupActivity(ActivityElectricBooking.class), R.id.edt_ebNo, R.id.btn_elecBoadr);
        wholeRupees(Robolectric.setupActivity(ActivityGasBooking.class), R.id.edt_gasNo, R.id.btn_gas);
    }

    /** Only emptiness and a whole-rupee bill amount are checked on the screens: what else is wrong reaches the server, which refuses it. */
    @Test
    public void billsTheServerRefusesShowTheFailurePopupAndCostNothing() throws Exception {
        String phone = newPhone(), id = loggedInUser(phone, "secret1", "500");
        ActivityTelephone landline = Robolectric.setupActivity(ActivityTelephone.class);
        // The hyphen passes the screen's checks, so it is the server that refuses the number.
        type(landline, R.id.telePhonemobileno, "011-2345678");
        type(landline, R.id.telePhoneAccountno, "4455667");
        type(landline, R.id.telePhoneAmount, "100");
        click(landline, R.id.btn_telephone);
        refused(landline, "Invalid number: 6 to 16 digits expected");

        ActivityElectricBooking electricity = Robolectric.setupActivity(ActivityElectricBooking.class);
        type(electricity, R.id.edt_ebNo, "110022334455");
        // "0" is a whole number, so the screen sends it and the server refuses it as an amount.
        type(electricity, R.id.edt_billAmount, "0");
        click(electricity, R.id.btn_elecBoadr);
        refused(electricity, "Invalid amount: whole rupees above 0");

        ActivityGasBooking gas = Robolectric.setupActivity(ActivityGasBooking.class);
        // Only 4 digits, below the 6-digit minimum the server message names.
        type(gas, R.id.edt_gasNo, "1234");
        type(gas, R.id.edt_billAmount, "100");
        click(gas, R.id.btn_gas);
        refused(gas, "Invalid number: 6 to 16 digits expected");

        ActivityElectricBooking spacedElectricity = Robolectric.setupActivity(ActivityElectricBooking.class);
        // Spaces inside the number also reach the server and are refused like any other non-digit.
        type(spacedElectricity, R.id.edt_ebNo, "1100 2233 4455");
        type(spacedElectricity, R.id.edt_billAmount, "100");
        click(spacedElectricity, R.id.btn_elecBoadr);
        refused(spacedElectricity, "Invalid number: 6 to 16 digits expected");

        ActivityGasBooking spacedGas = Robolectric.setupActivity(ActivityGasBooking.class);
        type(spacedGas, R.id.edt_gasNo, "7001 234567");
        type(spacedGas, R.id.edt_billAmount, "100");
        click(spacedGas, R.id.btn_gas);
        refused(spacedGas, "Invalid number: 6 to 16 digits expected");

        ActivityTelephone spacedLandline = Robolectric.setupActivity(ActivityTelephone.class);
        type(spacedLandline, R.id.telePhonemobileno, "011 23456789");
        type(spacedLandline, R.id.telePhoneAccountno, "4455667");
        type(spacedLandline, R.id.telePhoneAmount, "100");
        click(spacedLandline, R.id.btn_telephone);
        refused(spacedLandline, "Invalid number: 6 to 16 digits expected");
        // After six refusals, the balance is still the starting "500".
        assertNothingPaid(phone, id, "500");
    }

    @Test
    public void aShortWalletAsksPayUmoneyForTheDifferenceAndACancelledPaymentChangesNothing() throws Exception {
        // The wallet holds 25, so each bill asks PayUmoney for the shortfall as a double: 100 − 25
        // = 75.0 and 60 − 25 = 35.0.
        String phone = newPhone(), id = loggedInUser(phone, "secret1", "25");
        ActivityGasBooking gas = Robolectric.setupActivity(ActivityGasBooking.class);
        type(gas, R.id.edt_gasNo, "7001234567");
        type(gas, R.id.edt_billAmount, "100");
        click(gas, R.id.btn_gas);
        assertPayer(gas, "75.0");
        cancelPayment(gas, "75.0");

        ActivityElectricBooking electricity = Robolectric.setupActivity(ActivityElectricBooking.class);
        type(electricity, R.id.edt_ebNo, "110022334455");
        type(electricity, R.id.edt_billAmount, "60");
        click(electricity, R.id.btn_elecBoadr);
        assertPayer(electricity, "35.0");
        cancelPayment(electricity, "35.0");

        ActivityTelephone landline = Robolectric.setupActivity(ActivityTelephone.class);
        type(landline, R.id.telePhonemobileno, "01123456789");
        type(landline, R.id.telePhoneAccountno, "3001234567");
        type(landline, R.id.telePhoneAmount, "100");
        click(landline, R.id.btn_telephone);
        assertPayer(landline, "75.0");
        cancelPayment(landline, "75.0");
        // All three payments were cancelled, so the wallet must still read "25".
        assertNothingPaid(phone, id, "25");
    }

    /**
     * Idles the looper after setSelection so work posted by the selection runs before the fields
     * are typed.
     */
    private static void pick(Activity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    private static void required(Activity activity, int button, int number, int amount) {
        click(activity, button);
        // The message comes from the app's string resource, so a wording change there does not
        // break the comparison.
        String required = activity.getString(R.string.error_field_required);
        assertEquals(required, String.valueOf(((TextView) activity.findViewById(number)).getError()));
        assertEquals(required, String.valueOf(((TextView) activity.findViewById(amount)).getError()));
        // No dialog shows that the screen stopped before starting any request.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * The bill number is valid, so the only error left on the screen is the fractional amount.
     */
    private static void wholeRupees(Activity activity, int number, int button) {
        type(activity, number, "110022334455");
        type(activity, R.id.edt_billAmount, "12.50");
        click(activity, button);
        assertEquals("Enter the amount in whole rupees", String.valueOf(((TextView) activity.findViewById(R.id.edt_billAmount)).getError()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static void refused(Activity activity, String why) throws Exception {
        // The server's reply comes back on a background thread, so the test polls until the popup
        // appears.
        waitFor(() -> popup() != null);
        // A refusal shows the failure part of the popup and hides the order part.
        assertEquals(View.VISIBLE, popup().findViewById(R.id.faildid).getVisibility());
        assertEquals(View.GONE, popup().findViewById(R.id.linearOrder).getVisibility());
        // The expected balance is fixed at "500", which matches only the wallet used by
        // billsTheServerRefusesShowTheFailurePopupAndCostNothing, its one caller.
        assertEquals("500", text(popup(), R.id.currentBalance));
        assertEquals(why, serverMessage(activity));
        // Closing the popup means the next screen's check waits for a popup of its own.
        popup().dismiss();
    }
}
