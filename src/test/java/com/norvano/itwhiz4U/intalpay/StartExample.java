/*
 * Plays the host's part, then drives the app from SplashActivity through each activity it starts.
 * At each step it takes the intent the current activity recorded, builds and sets up the target
 * with that intent, and idles the main looper so posted work can start the next screen. When the
 * latest screen has started nothing, it prints that screen's class name and its visible texts.
 */
package com.norvano.itwhiz4U.intalpay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvano.itwhiz4U.intalpay.Api.Api;
import com.norvano.itwhiz4U.intalpay.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.URI;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example: plays the host's part (the server replacement on the address Api.SERVER names,
 * a media player for the voice prompts), starts the app at its launcher and prints the screen it reaches.
 * Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        ApiServer.start(URI.create(Api.SERVER).getPort());
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                // Every media source reports a 1000 ms length, so the voice prompts can be played
                // without real audio.
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
        Activity activity = Robolectric.setupActivity(SplashActivity.class);
        Intent next;
        // The loop stops only when the current screen has recorded no further start.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(classOf(next), next).setup().get();
            ShadowLooper.idleMainLooper();
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Walks the view tree depth first. An invisible view is skipped with all its children. An
     * empty text view prints its hint instead.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) System.out.println("  " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
