/*
 * Starts ActivityMain for a stored user and waits until the drawer header shows the user's phone
 * and full name from the server's USER document, not the values written into the prefs. It checks
 * that the password is not printed along the way. It then clicks each drawer item and checks which
 * fragment sits in mainFragmentContainer and which title the toolbar shows.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.norvano.itwhiz4U.intalpay.AppTest;
import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.fragments.main.Dashboard;
import com.norvano.itwhiz4U.intalpay.fragments.main.FragmentWallet;
import com.norvano.itwhiz4U.intalpay.fragments.main.Help;
import com.norvano.itwhiz4U.intalpay.fragments.main.MyOrders;
import com.norvano.itwhiz4U.intalpay.fragments.main.Profile;
import com.norvano.itwhiz4U.intalpay.fragments.main.TermCondtion;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainScreenTest extends AppTest {

    @Test
    public void headerShowsTheStoredUserAndTheDrawerShowsEachScreen() {
        String phone = newPhone();
        loggedInUser(phone, "secret1", "0");
        // what the prefs say is replaced by the USER document (getUserDetail)
        RuntimeEnvironment.getApplication().getSharedPreferences("MYPREF", Context.MODE_PRIVATE).edit()
                .putString("username", "old name").putString("usermail", "old mail").commit();
        // Built but not set up yet, so setup() and the user request it starts run inside the
        // printed() capture.
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class);
        final ActivityMain main = controller.get();
        assertFalse("the USER document is printed", printed(() -> {
            controller.setup();
            // The header is filled asynchronously, and the phone appearing marks the user detail
            // as loaded.
            waitFor(() -> phone.equals(text(main, R.id.userPhone)));
            return null;
        }).contains("secret1"));
        assertEquals("Asha Rao", text(main, R.id.userFullName));
        assertEquals("O", text(main, R.id.prof_text));
        // The dashboard is the fragment shown on start-up.
        assertTrue(shown(main) instanceof Dashboard);

        // Each row holds a drawer item id, the fragment class it must show and the toolbar title
        // it must set. Home comes last, so the loop leaves the dashboard shown.
        Object[][] drawer = {
                {R.id.frgDrawerMenuProfile, Profile.class, R.string.drawer_menu_profile},
                {R.id.frgDrawerMenuOrder, FragmentWallet.class, R.string.drawer_menu_my_wallet},
                {R.id.frgDrawerMenuWallet, MyOrders.class, R.string.drawer_menu_my_orders},
                {R.id.frgDrawerMenuTerms, TermCondtion.class, R.string.drawer_menu_therms},
                {R.id.frgDrawerMenuHelp, Help.class, R.string.drawer_menu_help},
                {R.id.frgDrawerMenuHome, Dashboard.class, R.string.drawer_menu_dashboard},
        };
        for (Object[] entry : drawer) {
            click(main, (Integer) entry[0]);
            // Compares the exact class, so a subclass of the expected fragment would fail.
            assertEquals(entry[1], shown(main).getClass());
            assertEquals(main.getString((Integer) entry[2]), text(main, R.id.toolbarLabel));
        }
        // Runs the rest of the lifecycle so the activity is torn down before the next test.
        controller.pause().stop().destroy();
    }

    private static Fragment shown(ActivityMain main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
    }

    private static String text(ActivityMain main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
