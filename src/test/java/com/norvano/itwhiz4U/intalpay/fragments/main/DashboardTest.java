package com.norvano.itwhiz4U.intalpay.fragments.main;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.GridView;
import android.widget.TextView;

import com.norvano.itwhiz4U.intalpay.AppTest;
import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.activities.ActivityCreateCustomerMT;
import com.norvano.itwhiz4U.intalpay.activities.ActivityDTHReach;
import com.norvano.itwhiz4U.intalpay.activities.ActivityDataCardReach;
import com.norvano.itwhiz4U.intalpay.activities.ActivityElectricBooking;
import com.norvano.itwhiz4U.intalpay.activities.ActivityGasBooking;
import com.norvano.itwhiz4U.intalpay.activities.ActivityGetContact;
import com.norvano.itwhiz4U.intalpay.activities.ActivityMain;
import com.norvano.itwhiz4U.intalpay.activities.ActivityPostpaid;
import com.norvano.itwhiz4U.intalpay.activities.ActivityPrepaid;
import com.norvano.itwhiz4U.intalpay.activities.ActivityTelephone;
import com.norvano.itwhiz4U.intalpay.activities.ActivityVoiceNote;
import com.norvano.itwhiz4U.intalpay.globals.GlobalVariable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DashboardTest extends AppTest {

    @Test
    public void theGridShowsTheEightServicesAndOpensEach() {
        loggedInUser(newPhone(), "secret1", "0");
        Class<?>[] screens = {ActivityPrepaid.class, ActivityPostpaid.class, ActivityDTHReach.class,
                ActivityDataCardReach.class, ActivityTelephone.class, ActivityElectricBooking.class,
                ActivityGasBooking.class, ActivityCreateCustomerMT.class};
        String[] names = {"Prepaid", "Postpaid", "DTH", "Data Card", "Landline", "Electricity", "Gas", "Money Transfer"};
        ActivityMain main = Robolectric.setupActivity(ActivityMain.class);
        GridView grid = main.findViewById(R.id.frgDashboardCollectionView);
        assertEquals(8, grid.getAdapter().getCount());
        for (int position = 0; position < screens.length; position++) {
            TextView cell = grid.getAdapter().getView(position, null, grid).findViewById(R.id.GridItemSectionTextView);
            assertEquals(names[position], cell.getText().toString());
            grid.performItemClick(null, position, position);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[position].getName(), started.getComponent().getClassName());
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void aSpokenKeywordOpensTheContactScreen() {
        loggedInUser(newPhone(), "secret1", "0");
        ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class).setup();
        shadowOf(main.get()).clearNextStartedActivities(); // the permission request
        speak(main, Activity.RESULT_OK, "recharge");
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertNotNull("nothing started", started);
        assertEquals(ActivityGetContact.class.getName(), started.getComponent().getClassName());
        assertEquals("recharge", started.getStringExtra("VoiceCommand"));
        assertTrue(main.get().isFinishing());
        main.pause().stop();
        assertNull(GlobalVariable.resultString);
    }

    @Test
    public void aCancelledRecognitionOrAHelpWordStaysOnTheDashboard() {
        loggedInUser(newPhone(), "secret1", "0");
        ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class).setup();
        shadowOf(main.get()).clearNextStartedActivities(); // the permission request
        speak(main, Activity.RESULT_CANCELED, "recharge");
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());

        speak(main, Activity.RESULT_OK, "help");
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertFalse(main.get().isFinishing());
        assertEquals("Please say one of the following words to start the recharge process. Thank you",
                ShadowToast.getTextOfLatestToast());
    }

    /** Taps the dashboard mic, answers the speech recogniser with the phrase and returns to the dashboard. */
    private static void speak(ActivityController<ActivityMain> main, int resultCode, String phrase) {
        click(main.get(), R.id.frgMicrophoneBig);
        ActivityVoiceNote voice = next(main.get());
        main.pause().stop();
        Intent recognizer = shadowOf(voice).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getAction());
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList(phrase, "other")));
        shadowOf(voice).receiveResult(recognizer, resultCode, data);
        assertTrue(voice.isFinishing());
        main.restart().resume();
    }
}
