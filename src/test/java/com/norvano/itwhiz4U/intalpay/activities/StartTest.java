/*
 * Checks where the splash screen routes. With no stored user it starts log-in and finishes itself.
 * After loggedInUser it opens the main screen, which shows the user's name at once.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.widget.TextView;

import com.norvano.itwhiz4U.intalpay.AppTest;
import com.norvano.itwhiz4U.intalpay.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher opens log-in, or the main screen of the user MYPREF names. */
public class StartTest extends AppTest {

    @Test
    public void theLauncherOpensLogInWithoutAnObjectIdAndTheMainScreenWithOne() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(ActivityLogin.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        String phone = newPhone();
        loggedInUser(phone, "secret1", "0");
        final ActivityMain main = next(Robolectric.setupActivity(SplashActivity.class));
        assertEquals("Asha Rao", ((TextView) main.findViewById(R.id.userFullName)).getText().toString());
        // The phone view is filled later than the name, so it is polled rather than read once.
        waitFor(() -> phone.equals(((TextView) main.findViewById(R.id.userPhone)).getText().toString()));
    }
}
