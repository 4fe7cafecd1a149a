/*
 * Exercises ActivityLogin in three cases. A correct phone and password store the user's object id
 * and, once the language dialog is submitted, start ActivityMain. A wrong password shows a toast
 * and stores nothing. Empty or malformed fields stop the request before any dialog appears. The
 * tests read the shared "MYPREF" preferences, cleared first where loggedInUser would otherwise
 * leave a session behind.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.Dialog;

import com.norvano.itwhiz4U.intalpay.AppTest;
import com.norvano.itwhiz4U.intalpay.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class LoginTest extends AppTest {

    @Test
    public void logInFindsTheUserByPhoneAndPassword() {
        String phone = newPhone();
        String id = loggedInUser(phone, "secret1", "0");
        // Clearing the session loggedInUser left means the objectid check below proves that the
        // log-in itself wrote the id.
        getApplicationPrefs().edit().clear().commit();
        final ActivityLogin login = Robolectric.setupActivity(ActivityLogin.class);
        type(login, R.id.inputLoginEmail, phone);
        type(login, R.id.inputLoginPassword, "secret1");
        // Everything printed while the request runs is captured, and none of it may contain the
        // password.
        assertFalse("the user document is printed", printed(() -> {
            click(login, R.id.btnLoginView);
            // The dialog that has txt_submit is the language picker shown after a successful
            // log-in.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_submit) != null);
            return null;
        }).contains("secret1"));
        assertEquals(id, getApplicationPrefs().getString("objectid", null));
        Dialog languages = ShadowDialog.getLatestDialog();
        languages.findViewById(R.id.txt_submit).performClick();
        assertEquals(ActivityMain.class.getName(), org.robolectric.Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        String phone = newPhone();
        loggedInUser(phone, "secret1", "0");
        getApplicationPrefs().edit().clear().commit();
        ActivityLogin login = Robolectric.setupActivity(ActivityLogin.class);
        type(login, R.id.inputLoginEmail, phone);
        type(login, R.id.inputLoginPassword, "wrong12");
        click(login, R.id.btnLoginView);
        // The refusal arrives asynchronously, so the test polls for the toast before reading it.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("UserNumber/Password did not match. Authentication Failed.", ShadowToast.getTextOfLatestToast());
        // No object id is stored for a refused log-in.
        assertNull(getApplicationPrefs().getString("objectid", null));
    }

    @Test
    public void emptyOrInvalidFieldsStopTheLogIn() {
        ActivityLogin login = Robolectric.setupActivity(ActivityLogin.class);
        click(login, R.id.btnLoginView);
        // With both fields empty, each field gets its own error. For the password this is the
        // invalid-password error, not the required one.
        assertEquals(login.getString(R.string.error_field_required), errorOf(login, R.id.inputLoginEmail));
        assertEquals(login.getString(R.string.error_invalid_password), errorOf(login, R.id.inputLoginPassword));

        // Nine digits, so the number is refused as an invalid mobile number even though the
        // password is valid.
        type(login, R.id.inputLoginEmail, "987654321");
        type(login, R.id.inputLoginPassword, "secret1");
        click(login, R.id.btnLoginView);
        assertEquals(login.getString(R.string.error_invalid_mobileno), errorOf(login, R.id.inputLoginEmail));
        // The password error is cleared, and String.valueOf turns the null from getError() into
        // "null".
        assertEquals("null", errorOf(login, R.id.inputLoginPassword));
        assertNull(ShadowDialog.getLatestDialog()); // no log-in query started
        assertNull(getApplicationPrefs().getString("objectid", null));
    }

    private static String errorOf(ActivityLogin login, int id) {
        return String.valueOf(((android.widget.EditText) login.findViewById(id)).getError());
    }

    private static android.content.SharedPreferences getApplicationPrefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("MYPREF", 0);
    }
}
