/*
 * Drives the money-transfer screens against the live server at Api.SERVER. The tests cover
 * creating a customer and confirming it with the SMS code, refusing a wrong code and accepting a
 * resent one, and the already-registered dialog. They also cover adding and listing beneficiaries
 * and opening the transfer for one. Server state is set up and read back through plain GET calls
 * to its money-api, so the assertions check what the server holds and not only what the screens
 * show. Failure paths swap an activity's apiservice for one whose every call answers with a fixed
 * HTTP code or a lost connection, and settled() then checks that the screen survived.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvano.itwhiz4U.intalpay.AppTest;
import com.norvano.itwhiz4U.intalpay.Api.Api;
import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.retrofit.ApiService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Scanner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The money-transfer customer (add, OTP, resend, already registered) and its beneficiaries. */
public class MoneyTransferTest extends AppTest {

    @Test
    public void aNewCustomerVerifiedWithTheSmsCodeReachesTheBeneficiaryScreen() {
        loggedInUser(newPhone(), "secret1", "0");
        ActivityMain main = Robolectric.setupActivity(ActivityMain.class);
        // The dashboard grid is filled after start-up, so the test waits for it before clicking.
        waitFor(() -> main.findViewById(R.id.frgDashboardCollectionView) != null);
        ((GridView) main.findViewById(R.id.frgDashboardCollectionView)).performItemClick(null, 7, 7);
        ActivityCreateCustomerMT create = next(main);
        String customer = newPhone();
        type(create, R.id.edt_customerName, "Meera Iyer");
        type(create, R.id.edt_customerNumber, customer);
        click(create, R.id.btnCreteCustomer);
        Dialog otp = otpDialog();
        // The OTP dialog carries the number typed on the form.
        assertEquals(customer, text(otp, R.id.edt_customerNumberDialog));
        answer(otp, smsCode(customer));
        assertEquals(ActivityMTAddCreateBeneficiary.class.getName(), startedBy(create));
        // The server must now hold the customer and answer get-customer with status id 0.
        assertTrue(money("get-customer", customer).contains("\"response_status_id\":0"));
    }

    @Test
    public void aWrongOtpIsRefusedAndAResentOneIsAccepted() {
        ActivityCreateCustomerMT create = Robolectric.setupActivity(ActivityCreateCustomerMT.class);
        String customer = newPhone();
        type(create, R.id.edt_customerName, "Meera Iyer");
        type(create, R.id.edt_customerNumber, customer);
        click(create, R.id.btnCreteCustomer);
        Dialog otp = otpDialog();
        // Picks a code that cannot be the real one: if the SMS code is 123456 it sends 654321,
        // otherwise it sends 123456.
        answer(otp, smsCode(customer).equals("123456") ? "654321" : "123456");
        waitFor(() -> "Wrong OTP".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code starts no screen.
        assertNull(shadowOf(create).getNextStartedActivity());

        // Resending opens a fresh OTP dialog, which is answered with the current code for the
        // number.
        click(create, R.id.txtResedOtp);
        Dialog again = otpDialog();
        answer(again, smsCode(customer));
        assertEquals(ActivityMTAddCreateBeneficiary.class.getName(), startedBy(create));
    }

    @Test
    public void theAlreadyAccountDialogLetsOnlyARegisteredCustomerIn() {
        // stranger is a fresh number never sent to the server, while customer is added and
        // verified beforehand.
        String stranger = newPhone(), customer = registeredCustomer();
        ActivityCreateCustomerMT create = Robolectric.setupActivity(ActivityCreateCustomerMT.class);
        click(create, R.id.txtAlreadyAccount);
        registered(stranger);
        // The refusal shows as a toast that names the number.
        waitFor(() -> ("Customer " + stranger + " not found").equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(create).getNextStartedActivity());

        click(create, R.id.txtAlreadyAccount);
        registered(customer);
        assertEquals(ActivityMTAddCreateBeneficiary.class.getName(), startedBy(create));
    }

    @Test
    public void anAddedBeneficiaryIsListedAndATapOpensTheTransferForIt() {
        String customer = registeredCustomer(), other = registeredCustomer();
        // Another customer gets a beneficiary of its own first, so the single row listed later
        // shows that the list is per customer.
        money("add-beneficiary", other + "&bank_account=55550000&bankcode=HDFC&number=9000000001&name=Other");
        ActivityMTAddCreateBeneficiary add = Robolectric.setupActivity(ActivityMTAddCreateBeneficiary.class);
        type(add, R.id.edt_customerNumber, customer);
        type(add, R.id.edt_BankAccountNo, "123456789012");
        type(add, R.id.edt_BeneficiaryName, "Arjun Nair");
        type(add, R.id.edt_BankCode, "SBIN");
        type(add, R.id.edt_BeneficiaryNumber, "9123400000");
        click(add, R.id.btnAddCustomer);
        // Waits for the add request's progress dialog to close before asking the server.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(money("get-all-beneficiary", customer).contains("\"account\":\"123456789012\""));

        click(add, R.id.txt_getBenficiary);
        registered(customer);
        // Peeked, not taken, so next(add) can still start the list screen from the same intent.
        Intent listed = shadowOf(add).peekNextStartedActivity();
        assertEquals(customer, listed.getStringExtra("customnumber"));
        ActivityGetBeneficiaryList list = next(add);
        ListView rows = list.findViewById(R.id.listBenificiary);
        waitFor(() -> rows.getAdapter() != null);
        // Only the beneficiary added through the form is listed, not the other customer's.
        assertEquals(1, rows.getCount());
        android.view.View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("Arjun Nair", text(row.findViewById(R.id.txt_bfName)));
        assertEquals("9123400000", text(row.findViewById(R.id.txt_bfNumber)));
        assertEquals("123456789012", text(row.findViewById(R.id.txt_bfAccNo)));

        rows.performItemClick(row, 0, 0);
        Intent transfer = shadowOf(list).peekNextStartedActivity();
        // Cuts the recipient id out of the raw JSON. For a body containing "recipient_id":42 the
        // pattern keeps just 42, and with one beneficiary there is only one id to find.
        String id = money("get-all-beneficiary", customer).replaceAll(".*\"recipient_id\":(\\d+).*", "$1");
        // Tapping the row must pass that id to the transfer screen under "reciptid".
        assertEquals(id, transfer.getStringExtra("reciptid"));
        ActivityMoneyTransfer screen = next(list);
        assertEquals(customer, text(screen.findViewById(R.id.edt_customerNumber)));
        assertEquals("123456789012", text(screen.findViewById(R.id.edt_BankAccountNo)));
    }

    @Test
    public void anIncompleteBeneficiarySendsNothingAndTheBankListFillsTheCode() {
        String customer = registeredCustomer();
        ActivityMTAddCreateBeneficiary add = Robolectric.setupActivity(ActivityMTAddCreateBeneficiary.class);
        type(add, R.id.edt_customerNumber, customer);
        type(add, R.id.edt_BankAccountNo, "123456789012");
        type(add, R.id.edt_BeneficiaryName, "Arjun Nair");
        // Typing part of a bank code filters the bank list. "pun" must leave one row, and tapping
        // it fills in the full code.
        type(add, R.id.edt_BankCode, "pun");
        ListView banks = add.findViewById(R.id.listBankcode);
        waitFor(() -> banks.getCount() == 1);
        banks.performItemClick(null, 0, 0);
        assertEquals("PUNB", text(add.findViewById(R.id.edt_BankCode)));
        // The beneficiary number is still empty, so the form stops at the required-field error
        // with no request and no progress dialog.
        click(add, R.id.btnAddCustomer);
        assertEquals(add.getString(R.string.error_field_required),
                ((TextView) add.findViewById(R.id.edt_BeneficiaryNumber)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
        // The server still holds an empty recipient list for the customer.
        assertTrue(money("get-all-beneficiary", customer).contains("\"recipient_list\":[]"));
    }

    @Test
    public void aServerErrorOrALostConnectionLeavesTheScreensStandingAndTheBeneficiaryFormTellsTheAnswer() throws Exception {
        ActivityCreateCustomerMT create = Robolectric.setupActivity(ActivityCreateCustomerMT.class);
        String customer = newPhone();
        type(create, R.id.edt_customerName, "Meera Iyer");
        type(create, R.id.edt_customerNumber, customer);
        click(create, R.id.btnCreteCustomer);
        Dialog otp = otpDialog();
        // Swapped after the OTP dialog is up, so the verify call and every later call from this
        // screen get HTTP 500.
        create.apiservice = answering(500);
        answer(otp, smsCode(customer));
        // Each request must end with its progress dialog closed and no crash before the next
        // click, and no screen may start.
        settled();
        click(create, R.id.btnCreteCustomer);
        settled();
        click(create, R.id.txtResedOtp);
        settled();
        click(create, R.id.txtAlreadyAccount);
        registered(customer);
        settled();
        assertNull(shadowOf(create).getNextStartedActivity());

        ActivityMTAddCreateBeneficiary add = Robolectric.setupActivity(ActivityMTAddCreateBeneficiary.class);
        type(add, R.id.edt_customerNumber, customer);
        type(add, R.id.edt_BankAccountNo, "123456789012");
        type(add, R.id.edt_BeneficiaryName, "Arjun Nair");
        type(add, R.id.edt_BankCode, "SBIN");
        type(add, R.id.edt_BeneficiaryNumber, "9123400000");
        click(add, R.id.btnAddCustomer);
        // The first add still goes to the real server, which refuses a customer that was never
        // verified.
        waitFor(() -> ("Customer " + customer + " is not verified yet").equals(ShadowToast.getTextOfLatestToast()));
        add.apiservice = answering(500);
        click(add, R.id.btnAddCustomer);
        waitFor(() -> "No Connection Available.".equals(ShadowToast.getTextOfLatestToast()));
        // The lost-connection toast has the same text as the 500 one, so only the rising count
        // tells the new toast apart.
        int toasts = ShadowToast.shownToastCount();
        add.apiservice = answering(0);
        click(add, R.id.btnAddCustomer);
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
        assertEquals("No Connection Available.", ShadowToast.getTextOfLatestToast());

        // The list screen loads once with its real service on start-up. After the swap, the
        // private loader is called again through reflection so it runs against a 500.
        ActivityGetBeneficiaryList list = Robolectric.setupActivity(ActivityGetBeneficiaryList.class);
        settled();
        list.apiservice = answering(500);
        Method load = ActivityGetBeneficiaryList.class.getDeclaredMethod("getBenficiaryDetails");
        load.setAccessible(true);
        load.invoke(list);
        settled();
    }

    /** The app's ApiService with every call answered by HTTP code (0: the connection is lost, no message). */
    private static ApiService answering(int code) {
        // The interceptor never calls chain.proceed, so no request leaves the test. Code 0 throws
        // IOException, which Retrofit reports as a failure rather than a response.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            if (code == 0) throw new IOException();
            // Any other code becomes a response with that status and an empty JSON object as the
            // body.
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code)
                    .message("Server Error").body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build();
        }).build();
        // Uses the same base URL and Gson converter as a real service, so only the answers differ.
        return new Retrofit.Builder().baseUrl(Api.SERVER).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
    }

    /** Waits until the request's progress dialog is gone (a crash in the callback fails here). */
    private static void settled() {
        // Call only after a request has shown a dialog, because the latest dialog is read without
        // a null check.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** A customer added and verified on the money-api, as an earlier visit of the app would have left it. */
    private static String registeredCustomer() {
        String number = newPhone();
        // Adds the customer and verifies it with the code sent to the number, leaving it
        // registered on the server.
        money("add-customer", number + "&name=Meera");
        money("verify-customer", number + "&otp=" + smsCode(number));
        return number;
    }

    private static String money(String call, String numberAndQuery) {
        // numberAndQuery is appended straight after mobile_number=, so extra parameters arrive in
        // the same string as "&name=...".
        try (InputStream in = new URL(Api.SERVER + "money-api/" + call + "?mobile_number=" + numberAndQuery).openStream()) {
            // The \A delimiter makes the whole body a single token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            // Any network or read failure fails the test, including an empty body, for which
            // next() throws.
            throw new AssertionError(e);
        }
    }

    private static Dialog otpDialog() {
        // Waits for a showing dialog that has the OTP field, so a progress dialog shown first is
        // not taken for it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.edt_customerOtpDialog) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void answer(Dialog otp, String code) {
        ((TextView) otp.findViewById(R.id.edt_customerOtpDialog)).setText(code);
        otp.findViewById(R.id.btnCreteCustomerOtp).performClick();
    }

    /** Types the number into the "already account" dialog and continues. */
    private static void registered(String number) {
        // Uses the dialog shown last, so it must follow the click on txtAlreadyAccount.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edt_alreadyAccount)).setText(number);
        dialog.findViewById(R.id.btn_alreadyAccount).performClick();
    }

    private static String startedBy(Activity activity) {
        // ActivityMain's permission request is an implicit intent: wait for a screen of the app
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null
                && shadowOf(activity).peekNextStartedActivity().getComponent() != null);
        // Takes the intent off the queue, so the next check sees only later starts.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(Dialog dialog, int id) {
        return text(dialog.findViewById(id));
    }

    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }
}
