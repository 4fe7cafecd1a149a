/*
 * Drives ActivityMain's language dialog and the two language list adapters, checking each through
 * the integer PrefConnect stores under "language". The first test records every MediaPlayer
 * created, through a Robolectric create listener, and later keeps only the started ones to tell
 * which voice prompt played. The second test builds each adapter over three names. It checks that
 * tapping a row writes that row's position and that redrawn rows mark only that position.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.Dialog;
import android.widget.RadioButton;

import com.norvano.itwhiz4U.intalpay.AppTest;
import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.utils.PrefConnect;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** ActivityMain's language dialog stores the language 0..10; the volume button plays the chosen one's prompt. */
public class LanguageTest extends AppTest {
    /**
     * Indexed by the stored language value. RADIOS[7] is the Tamil button, which is why the loop
     * ends on 7 and the volume button then plays the Tamil prompt.
     */
    private static final int[] RADIOS = {R.id.radioEn, R.id.radioBn, R.id.radioHi, R.id.radioGu, R.id.radioPa,
            R.id.radioUr, R.id.radioMr, R.id.radioTa, R.id.radioTe, R.id.radioMl, R.id.radioKa};

    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Test
    public void eachLanguageIsStoredByItsIndexAndTheChosenOnesVoicePromptPlays() {
        // Registered before the activity starts, so the player for its start-up prompt is captured
        // too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        loggedInUser(newPhone(), "secret1", "0");
        ActivityMain main = Robolectric.setupActivity(ActivityMain.class);
        // Before the dialog is used, the one prompt started at start-up is the English one.
        assertEquals(Collections.singletonList(R.raw.touchmic_english), playing());

        click(main, R.id.toolbar_filter_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Index 0 comes only after another button was checked, so checking it is a real change and
        // gets stored. Ending on 7 leaves 7 stored for the prompt check below.
        for (int language : new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 0, 7}) { // it opens with English checked
            ((RadioButton) dialog.findViewById(RADIOS[language])).setChecked(true);
            // Checking a button stores its index at once, before Submit is pressed. The -1 default
            // would show that nothing was stored.
            assertEquals(language, PrefConnect.readInteger(main, "language", -1));
        }
        dialog.findViewById(R.id.txt_submit).performClick();
        assertFalse(dialog.isShowing());

        // Drops the start-up player, so playing() reports only what the volume click creates.
        players.clear();
        click(main, R.id.toolbar_volum);
        assertEquals(Collections.singletonList(R.raw.touchmic_tamil), playing());
    }

    @Test
    public void theLanguageListsMarkOnlyTheStoredChoice() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        String[] names = {"English", "Bengali", "Hindi"};
        for (android.widget.ArrayAdapter<String> list : java.util.Arrays.asList(new com.norvano.itwhiz4U.intalpay.adapters.LanguageAdapter(app, names),
                new com.norvano.itwhiz4U.intalpay.adapters.LanguageAdapterLogin(app, names))) {
            // Written inside the loop so the second adapter also starts from 2, not from the 1 the
            // first adapter stored.
            PrefConnect.writeInteger(app, "language", 2);
            assertEquals(android.view.View.VISIBLE, list.getView(2, null, null).findViewById(R.id.radioButn1).getVisibility());
            // Tapping row 1 must overwrite the stored 2 with 1.
            list.getView(1, null, null).performClick();
            assertEquals(1, PrefConnect.readInteger(app, "language", -1));
            for (int row = 0; row < names.length; row++) { // rows as the list redraws them
                android.view.View marked = list.getView(row, null, null).findViewById(R.id.radioButn1);
                assertEquals(row == 1 ? android.view.View.VISIBLE : android.view.View.GONE, marked.getVisibility());
            }
        }
    }

    /** The raw resources of the players created since the last clear that were started. */
    private List<Integer> playing() {
        // Keeps creation order, and comparing with a one-element list proves exactly one player
        // was started since the last clear.
        List<Integer> raws = new ArrayList<>();
        for (ShadowMediaPlayer p : players) {
            if (p.getState() == ShadowMediaPlayer.State.STARTED) raws.add(p.getSourceResId());
        }
        return raws;
    }
}
