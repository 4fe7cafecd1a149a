package com.norvano.itwhiz4U.intalpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norvano.itwhiz4U.intalpay.Api.Api;
import com.norvano.itwhiz4U.intalpay.activities.ActivityMain;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.storage.Storage;
import com.shephertz.app42.paas.sdk.android.storage.StorageService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import apiserver.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: plays the host's part (server replacement, media) and waits for the app's threads. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The seed comes from nanoTime modulo 10^7, so numbers from separate runs against the same
     * store rarely collide. The counter is atomic so tests running in parallel never share a
     * number.
     */
    private static final AtomicLong PHONES = new AtomicLong(System.nanoTime() % 10000000L);

    @Before
    public void host() {
        // The replacement server listens on the port Api.SERVER names, so the app's requests reach
        // it; it is started before every test.
        ApiServer.start(URI.create(Api.SERVER).getPort());
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                // Every media source reports a 1000 ms duration and no preparation delay, so the
                // voice prompts play without real files.
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
    }

    /** A 10-digit number nobody has used in this run, on an operator get-number knows (Airtel, prefix 98). */
    public static String newPhone() {
        // Example: a counter of 1234567 gives "9801234567". The modulo keeps the suffix to eight
        // digits.
        return String.format("98%08d", PHONES.incrementAndGet() % 100000000L);
    }

    /** Runs the main looper until the condition holds (the app works on AsyncTasks, OkHttp and App42 threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                // Idling the main looper runs what background callbacks posted through
                // runOnUiThread.
                ShadowLooper.idleMainLooper();
                if (condition.call()) return;
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached in 10 s");
    }

    /** Stores a USER document as sign-up does and logs it in as ActivityLogin does; answers its docId. */
    public static String loggedInUser(String phone, String password, String wallet) {
        final String[] id = new String[1];
        try {
            JSONObject user = new JSONObject().put("name", "Asha Rao").put("email", "asha@example.com")
                    .put("phone", phone).put("password", password).put("wallet", wallet);
            // id[0] is read right after this call, so the callback must already have run by the
            // time insertJSONDocument returns.
            new StorageService().insertJSONDocument("INTELPAY", "USER", user, new App42CallBack() {
                public void onSuccess(Object o) {
                    id[0] = ((Storage) o).getJsonDocList().get(0).getDocId();
                }

                public void onException(Exception e) {
                    throw new AssertionError(e);
                }
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // These are the keys ActivityLogin stores ("usermail" holds the phone). commit writes
        // synchronously, so an activity started next sees them.
        RuntimeEnvironment.getApplication().getSharedPreferences("MYPREF", Context.MODE_PRIVATE).edit()
                .putString("usermail", phone).putString("Password", password).putString("username", "Asha Rao")
                .putString("objectid", id[0]).commit();
        ActivityMain.objectID = id[0];
        return id[0];
    }

    /** The JSON documents of a collection whose key holds the value (empty when none). */
    public static List<JSONObject> documents(String collection, String key, String value) {
        final List<JSONObject> found = new ArrayList<>();
        // The list is returned as soon as the call returns, and onException is empty, so a failed
        // query reads as no documents.
        new StorageService().findDocumentByKeyValue("INTELPAY", collection, key, value, new App42CallBack() {
            public void onSuccess(Object o) {
                try {
                    for (Storage.JSONDocument d : ((Storage) o).getJsonDocList()) found.add(new JSONObject(d.getJsonDoc()));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }

            public void onException(Exception e) {
            }
        });
        return found;
    }

    /** Starts the activity the given one asked for, with its intent, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Work the click handler posted to the main thread runs before the caller checks the
        // result.
        ShadowLooper.idleMainLooper();
    }

    /** What the app printed to System.out while the job ran. */
    public static String printed(Callable<?> job) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            job.call();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            // System.out is restored even when the job throws.
            System.setOut(console);
        }
        return printed.toString();
    }

    /** The last code the SMS gateway replacement delivered to this number. */
    public static String smsCode(String number) {
        String sms = ApiServer.lastSms(number);
        // Keeps the trailing run of digits: "Your code is 4821" gives "4821". A message not ending
        // in digits comes back unchanged.
        return sms == null ? null : sms.replaceAll(".*?(\\d+)$", "$1");
    }
}
