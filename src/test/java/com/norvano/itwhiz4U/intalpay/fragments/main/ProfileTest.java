package com.norvano.itwhiz4U.intalpay.fragments.main;

import android.widget.EditText;

import com.norvano.itwhiz4U.intalpay.AppTest;
import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.activities.ActivityMain;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ProfileTest extends AppTest {

    @Test
    public void profileShowsTheUserAndStoresTheEditedValues() throws Exception {
        String phone = newPhone();
        String id = loggedInUser(phone, "secret1", "75");
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = controller.get();
        String console = printed(() -> {
            click(main, R.id.frgDrawerMenuProfile);
            waitFor(() -> "Asha Rao".equals(field(main, R.id.edt_prfUsername).getText().toString()));
            return null;
        });
        EditText name = main.findViewById(R.id.edt_prfUsername);
        assertEquals("asha@example.com", field(main, R.id.edt_prfUsermail).getText().toString());
        assertEquals(phone, field(main, R.id.edt_prfUserno).getText().toString());
        assertFalse(name.isEnabled());

        click(main, R.id.img_edit);
        assertTrue(name.isEnabled());
        String newNumber = newPhone();
        type(main, R.id.edt_prfUsername, "Asha R. Iyer");
        type(main, R.id.edt_prfUsermail, "asha.iyer@example.com");
        type(main, R.id.edt_prfUserno, newNumber);
        console += printed(() -> {
            click(main, R.id.btn_submit);
            waitFor(() -> "Updated".equals(ShadowToast.getTextOfLatestToast()));
            return null;
        });
        assertFalse("the USER document is printed", console.contains("secret1"));
        assertFalse(name.isEnabled());

        List<JSONObject> stored = documents("USER", "phone", newNumber);
        assertEquals(1, stored.size());
        JSONObject user = stored.get(0);
        assertEquals("Asha R. Iyer", user.getString("name"));
        assertEquals("asha.iyer@example.com", user.getString("email"));
        // the whole document is replaced: password and wallet are carried over
        assertEquals("secret1", user.getString("password"));
        assertEquals("75", user.getString("wallet"));
        assertTrue(documents("USER", "phone", phone).isEmpty());
        controller.pause().stop().destroy();
    }

    @Test
    public void aSaveBeforeTheProfileLoadedKeepsPasswordAndWalletAndALateAnswerIsNoCrash() throws Exception {
        String phone = newPhone();
        loggedInUser(phone, "secret1", "75");
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = controller.get();
        List<Runnable> queued = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        click(main, R.id.frgDrawerMenuProfile); // its load waits
        click(main, R.id.btn_submit);
        assertEquals("Not Updated", ShadowToast.getTextOfLatestToast());
        JSONObject user = documents("USER", "phone", phone).get(0);
        assertEquals("secret1", user.getString("password"));
        assertEquals("75", user.getString("wallet"));
        controller.pause().stop().destroy();
        queued.get(0).run(); // the load's answer comes after the screen is gone
    }

    private static EditText field(ActivityMain main, int id) {
        return main.findViewById(id);
    }
}
