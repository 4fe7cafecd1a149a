/*
 * Tests sign-up from end to end. That covers the form's validation, the PIN SMS recorded by
 * ApiServer, and the confirmation screen that stores the USER document only after the right code.
 * It also covers the language dialog, plus the MYPREF preferences and main screen that follow.
 * fill and submit drive the form, and waitForLanguageDialog marks the end of the asynchronous
 * store. onlyUser and userById read App42 storage back, by phone number or by the object id saved
 * in preferences.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.norvano.itwhiz4U.intalpay.AppTest;
import com.norvano.itwhiz4U.intalpay.R;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.storage.Storage;
import com.shephertz.app42.paas.sdk.android.storage.StorageService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up sends a PIN, the confirmed code stores the USER document, logs in and opens the main screen. */
public class SignupTest extends AppTest {

    @Test
    public void signUpStoresTheUserOnceThePinIsConfirmed() throws Exception {
        String phone = newPhone();
        ActivityLogin login = Robolectric.setupActivity(ActivityLogin.class);
        click(login, R.id.btnLoginSignupActivityStart);
        ActivityConformation confirm = submit(next(login), phone);
        // The SMS must embed the PIN that the sign-up screen handed to the confirmation screen as
        // the otp extra.
        assertEquals("IntalPay PIN " + confirm.getIntent().getStringExtra("otp"), ApiServer.lastSms(phone));

        type(confirm, R.id.conformCode, smsCode(phone));
        // Output captured while confirming must not contain the password ravi5, so the stored
        // document is not written out.
        assertFalse("the user document is printed", printed(() -> {
            click(confirm, R.id.btn_conformcode);
            // Returning only when the language dialog shows ensures the USER document has been
            // stored before it is read below.
            return waitForLanguageDialog();
        }).contains("ravi5"));
        Dialog languages = ShadowDialog.getLatestDialog();
        JSONObject user = onlyUser(phone);
        assertEquals("Ravi Kumar", user.getString("name"));
        assertEquals("ravi@example.com", user.getString("email"));
        assertEquals("ravi5", user.getString("password"));
        // A new user starts with a wallet of "0", stored as a string.
        assertEquals("0", user.getString("wallet"));

        // Preferences and the main screen are checked only after the dialog's submit button is
        // pressed.
        languages.findViewById(R.id.txt_submit).performClick();
        SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("MYPREF", 0);
        // The saved objectid must resolve in storage to this phone's document. usermail holds the
        // phone number, not the email.
        assertEquals(phone, userById(pref.getString("objectid", "")).getString("phone"));
        assertEquals(phone, pref.getString("usermail", null));
        assertEquals("ravi5", pref.getString("Password", null));
        assertEquals("Ravi Kumar", pref.getString("username", null));
        ActivityMain main = next(confirm);
        assertEquals("Ravi Kumar", ((TextView) main.findViewById(R.id.userFullName)).getText().toString());
    }

    @Test
    public void aWrongCodeIsRefusedAndAResentCodeIsAccepted() throws Exception {
        String phone = newPhone();
        ActivityConformation confirm = submit(Robolectric.setupActivity(ActivitySignup.class), phone);
        type(confirm, R.id.conformCode, "0000"); // PINs are 1000..9999
        // A wrong code gives a toast, which arrives asynchronously, and must store no user.
        click(confirm, R.id.btn_conformcode);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("OTP Is Incorrect", ShadowToast.getTextOfLatestToast());
        assertTrue(documents("USER", "phone", phone).isEmpty());

        String first = smsCode(phone);
        // A resend can produce the same four-digit PIN again, so the loop resends until the SMS
        // code differs from the first one. The assertion allows at most three resends (tries 0, 1
        // and 2).
        for (int tries = 0; first.equals(smsCode(phone)); tries++) { // until a code other than the first arrives
            assertTrue("no new code sent", tries < 3);
            click(confirm, R.id.btn_resend);
            // Resending shows a dialog, and its closing marks that the new SMS has been recorded.
            Dialog sending = ShadowDialog.getLatestDialog();
            waitFor(() -> !sending.isShowing());
        }
        // The newest code must be accepted after a resend.
        type(confirm, R.id.conformCode, smsCode(phone));
        click(confirm, R.id.btn_conformcode);
        waitForLanguageDialog();
        assertEquals("ravi@example.com", onlyUser(phone).getString("email"));
    }

    @Test
    public void aPhoneAlreadyRegisteredIsRefused() {
        String phone = newPhone();
        // A user with this phone already exists before sign-up is attempted.
        loggedInUser(phone, "secret1", "0");
        ActivitySignup signup = Robolectric.setupActivity(ActivitySignup.class);
        fill(signup, "Ravi Kumar", "ravi@example.com", "ravi5", phone);
        click(signup, R.id.btn_signup);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Username and number is already exit", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any PIN is sent or any screen is opened, and the existing
        // document stays the only one.
        assertNull(ApiServer.lastSms(phone));
        assertNull(shadowOf(signup).getNextStartedActivity());
        assertEquals(1, documents("USER", "phone", phone).size());
    }

    @Test
    public void emptyAndInvalidFieldsStopTheSignUp() {
        String phone = newPhone();
        // Each row has exactly one bad field and names the view that must show the error. Both ""
        // and the four-character "ravi" fail as passwords, while five-character "ravi5" passes
        // elsewhere. Nine digits, one digit more than a valid phone, and letters all fail as
        // mobile numbers.
        Object[][] cases = { // name, email, password, mobile, the field refused, its message
                {"", "ravi@example.com", "ravi5", phone, R.id.edt_username, R.string.error_field_required},
                {"Ravi", "", "ravi5", phone, R.id.edt_emailId, R.string.error_field_required},
                {"Ravi", "ravi.example.com", "ravi5", phone, R.id.edt_emailId, R.string.error_invalid_email},
                {"Ravi", "ravi@example.com", "", phone, R.id.edt_passWrd, R.string.error_invalid_password},
                {"Ravi", "ravi@example.com", "ravi", phone, R.id.edt_passWrd, R.string.error_invalid_password},
                {"Ravi", "ravi@example.com", "ravi5", "", R.id.edt_mobileNo, R.string.error_field_required},
                {"Ravi", "ravi@example.com", "ravi5", "987654321", R.id.edt_mobileNo, R.string.error_invalid_mobileno},
                {"Ravi", "ravi@example.com", "ravi5", phone + "1", R.id.edt_mobileNo, R.string.error_invalid_mobileno},
                {"Ravi", "ravi@example.com", "ravi5", "98765abcde", R.id.edt_mobileNo, R.string.error_invalid_mobileno}};
        // One screen serves every row, and fill resets the errors between rows.
        ActivitySignup signup = Robolectric.setupActivity(ActivitySignup.class);
        for (Object[] c : cases) {
            String which = Arrays.toString(c);
            fill(signup, (String) c[0], (String) c[1], (String) c[2], (String) c[3]);
            click(signup, R.id.btn_signup);
            TextView refused = signup.findViewById((Integer) c[4]);
            assertEquals(which, signup.getString((Integer) c[5]), String.valueOf(refused.getError()));
            // No dialog means no request was started for any invalid row.
            assertNull("nothing sent for " + which, ShadowDialog.getLatestDialog());
        }
        assertNull(ApiServer.lastSms(phone));
    }

    /**
     * Errors are cleared first because setError stays on a view between rows. Rows 2 and 3 both
     * refuse the email field, so a stale error would let row 3 pass unchecked.
     */
    private static void fill(ActivitySignup signup, String name, String email, String password, String mobile) {
        for (int id : new int[]{R.id.edt_username, R.id.edt_emailId, R.id.edt_passWrd, R.id.edt_mobileNo}) {
            ((TextView) signup.findViewById(id)).setError(null);
        }
        type(signup, R.id.edt_username, name);
        type(signup, R.id.edt_emailId, email);
        type(signup, R.id.edt_passWrd, password);
        type(signup, R.id.edt_mobileNo, mobile);
    }

    /** Fills the form (5-character password: the shortest allowed), signs up and opens the confirmation screen. */
    private static ActivityConformation submit(ActivitySignup signup, String phone) {
        fill(signup, "Ravi Kumar", "ravi@example.com", "ravi5", phone);
        click(signup, R.id.btn_signup);
        // Waits for the confirmation screen to start. The loop below then requires every dialog
        // shown during sign-up to be dismissed.
        waitFor(() -> shadowOf(signup).peekNextStartedActivity() != null);
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse("a dialog stays showing", d.isShowing());
        return next(signup);
    }

    /**
     * The language dialog is told apart from other dialogs by its txt_submit view.
     */
    private static Dialog waitForLanguageDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_submit) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Fails unless exactly one USER document has this phone, so duplicates are caught.
     */
    private static JSONObject onlyUser(String phone) {
        List<JSONObject> users = documents("USER", "phone", phone);
        assertEquals(1, users.size());
        return users.get(0);
    }

    /**
     * Looks up the document in the INTELPAY database's USER collection through the App42 callback
     * API. json[0] is read right after the call, so onSuccess is expected to have run by then.
     * onException does nothing, so a failure surfaces as the assertion message.
     */
    private static JSONObject userById(String id) throws Exception {
        final String[] json = new String[1];
        new StorageService().findDocumentById("INTELPAY", "USER", id, new App42CallBack() {
            public void onSuccess(Object o) {
                json[0] = ((Storage) o).getJsonDocList().get(0).getJsonDoc();
            }

            public void onException(Exception e) {
            }
        });
        assertTrue("no USER document " + id, json[0] != null);
        return new JSONObject(json[0]);
    }
}
