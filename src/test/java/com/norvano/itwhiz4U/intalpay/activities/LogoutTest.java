/*
 * Logs a user in, opens ActivityMain and uses the drawer's Logout item twice. The No answer must
 * leave the stored object id and the activity in place. The Yes answer must empty "MYPREF", drop
 * the stored language and finish the activity. The next screen is SplashActivity, which, with no
 * session left, opens ActivityLogin.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.Dialog;
import android.content.SharedPreferences;

import com.norvano.itwhiz4U.intalpay.AppTest;
import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.globals.GlobalVariable;
import com.norvano.itwhiz4U.intalpay.utils.PrefConnect;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drawer Logout asks; "No" keeps the session, "Yes" clears the prefs and restarts at the launcher. */
public class LogoutTest extends AppTest {

    @Test
    public void logOutAsksThenClearsThePrefsAndRestartsAtLogIn() {
        GlobalVariable.resultString = null; // a fresh process: no voice command pending for the dashboard
        String id = loggedInUser(newPhone(), "secret1", "0");
        // A non-default language, so reading -1 after Yes shows the key was removed.
        PrefConnect.writeInteger(RuntimeEnvironment.getApplication(), "language", 3);
        ActivityMain main = Robolectric.setupActivity(ActivityMain.class);

        click(main, R.id.frgDrawerMenuLogout);
        Dialog ask = ShadowDialog.getLatestDialog();
        // Declining only closes the dialog and keeps the session.
        ask.findViewById(R.id.btnNo).performClick();
        assertFalse(ask.isShowing());
        assertEquals(id, prefs().getString("objectid", null));
        assertFalse(main.isFinishing());

        click(main, R.id.frgDrawerMenuLogout);
        ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btnYes).performClick();
        assertFalse(ask.isShowing());
        // Every key is gone, not just the object id.
        assertTrue(prefs().getAll().isEmpty());
        assertEquals(-1, PrefConnect.readInteger(main, "language", -1));
        assertTrue(main.isFinishing());
        // next(main) follows the activity the Yes answer started, and that splash must then send
        // the user to the login screen.
        SplashActivity splash = next(main);
        assertEquals(ActivityLogin.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MYPREF", 0);
    }
}
