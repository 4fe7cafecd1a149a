/*
 * Drives the forgot-password flow through Robolectric screens: log-in, then the forget screen,
 * then PIN confirmation, then the set-new-password screen. It checks the SMS that ApiServer
 * recorded and the stored USER document afterwards. Each test makes a fresh phone number and
 * stores a user with loggedInUser. next() then takes the activity that the previous screen
 * started. requestPin is shared by both tests and returns only once the asynchronous PIN request
 * has opened the confirmation screen.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.widget.TextView;

import com.norvano.itwhiz4U.intalpay.AppTest;
import com.norvano.itwhiz4U.intalpay.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** "forgot" sends a reset PIN, the confirmed PIN lets the user store a new password, then log-in opens. */
public class ResetPasswordTest extends AppTest {

    @Test
    public void aConfirmedResetPinLetsTheUserStoreANewPassword() throws Exception {
        String phone = newPhone();
        loggedInUser(phone, "oldpass1", "250");
        ActivityLogin login = Robolectric.setupActivity(ActivityLogin.class);
        click(login, R.id.btnLoginForgetPassword);
        ActivityForgetOTP otp = requestPin(next(login), phone);
        // The SMS must carry the same PIN that the forget screen passed on in the UserOTP extra,
        // so the message and the screen check one code.
        assertEquals("IntalPay password reset PIN " + otp.getIntent().getStringExtra("UserOTP"), ApiServer.lastSms(phone));

        type(otp, R.id.conformCode, smsCode(phone));
        click(otp, R.id.btn_conformcode);
        ActivitySetNewPassword set = next(otp);
        type(set, R.id.edt_newpswd, "newpass2");
        type(set, R.id.edt_cnfmpswd, "newpass2");
        click(set, R.id.btn_submit);
        // Saving the new password is asynchronous, so the test polls until the set screen starts
        // log-in before it reads storage.
        waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);
        assertEquals(ActivityLogin.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        // Exactly one USER document must remain for the phone, so the reset updates the existing
        // user instead of adding one. Wallet, name and email must come through unchanged.
        List<JSONObject> users = documents("USER", "phone", phone);
        assertEquals(1, users.size());
        assertEquals("newpass2", users.get(0).getString("password"));
        assertEquals("250", users.get(0).getString("wallet"));
        assertEquals("Asha Rao", users.get(0).getString("name"));
        assertEquals("asha@example.com", users.get(0).getString("email"));
    }

    @Test
    public void aBadNumberAWrongPinAndMismatchedPasswordsAreRefused() throws Exception {
        String phone = newPhone();
        loggedInUser(phone, "oldpass1", "0");
        Activityforget forget = Robolectric.setupActivity(Activityforget.class);
        // Five digits fail the mobile-number check: the error appears on the field, and the
        // absence of any dialog shows that no request was started.
        type(forget, R.id.inputLoginEmail, "98765");
        click(forget, R.id.btnforgorpassword);
        assertEquals(forget.getString(R.string.error_invalid_mobileno),
                String.valueOf(((TextView) forget.findViewById(R.id.inputLoginEmail)).getError()));
        assertNull(ShadowDialog.getLatestDialog());

        ActivityForgetOTP otp = requestPin(forget, phone);
        type(otp, R.id.conformCode, "0000"); // PINs are 1000..9999
        // A wrong PIN only raises a toast and keeps the user on the confirmation screen.
        click(otp, R.id.btn_conformcode);
        assertEquals("Your OTP is incorrect", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(otp).getNextStartedActivity());

        // The same screen still accepts the right code after a failed attempt.
        type(otp, R.id.conformCode, smsCode(phone));
        click(otp, R.id.btn_conformcode);
        ActivitySetNewPassword set = next(otp);
        type(set, R.id.edt_newpswd, "newpass2");
        // The confirmation differs from the new password, so nothing may be saved, and the stored
        // password must still be the old one.
        type(set, R.id.edt_cnfmpswd, "newpass3");
        click(set, R.id.btn_submit);
        assertEquals("password mismatch", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(set).getNextStartedActivity());
        assertEquals("oldpass1", documents("USER", "phone", phone).get(0).getString("password"));
    }

    /**
     * Polls with peekNextStartedActivity, which leaves the started intent in place, so next() can
     * still consume it and return the confirmation screen.
     */
    private static ActivityForgetOTP requestPin(Activityforget forget, String phone) {
        type(forget, R.id.inputLoginEmail, phone);
        click(forget, R.id.btnforgorpassword);
        waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
        return next(forget);
    }
}
