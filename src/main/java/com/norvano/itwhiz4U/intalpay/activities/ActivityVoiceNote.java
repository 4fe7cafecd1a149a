/*
 * Opens the system speech recogniser as soon as it is created, without a layout of its own. It
 * finishes itself once the recogniser returns or when none can be found.
 * GlobalVariable.resultString is its only shared state, written only when recognition returns at
 * least one phrase.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.globals.GlobalVariable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Dashboard voice command: asks the speech recogniser, puts the first phrase into
 * GlobalVariable.resultString and returns, so that Dashboard.onStart acts on it.
 */
public class ActivityVoiceNote extends Activity {

    /**
     * The same constant is checked in onActivityResult; results for any other request code are
     * passed on without finishing.
     */
    private static final int REQUEST_CODE_SPEECH = 853;

    /**
     * A WeakReference keeps this method from holding the caller alive; if the activity has already
     * been collected, nothing is started.
     */
    public static void show(WeakReference<AppCompatActivity> reference) {
        AppCompatActivity activity = reference.get();
        if (activity != null) {
            activity.startActivity(new Intent(activity, ActivityVoiceNote.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        promptSpeechInput();
    }

    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        // Set default language for voice recognition
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toString());
        // Free form language model
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Prompt text
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_promptt));
        // Asks the recogniser to end input after 3000 ms of silence; the extra is read as a long,
        // hence the L suffix.
        intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 3000L);
        try {
            startActivityForResult(intent, REQUEST_CODE_SPEECH);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SPEECH) {
            if (resultCode == RESULT_OK && null != data) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // Only the first, highest-ranked phrase is kept; on cancel, on error or with an
                // empty list, resultString keeps whatever value it had before.
                if (result != null && !result.isEmpty()) {
                    GlobalVariable.resultString = result.get(0);
                }
            }
            // Finishes on every outcome for this request, so control goes back to the screen that
            // opened it.
            finish();
        }
    }
}
