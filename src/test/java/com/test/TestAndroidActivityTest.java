package com.test;

import android.util.Log;

import com.norvano.itwhiz4U.intalpay.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The App42 crash-event handler the activity enables reports its uncaught division by zero. */
public class TestAndroidActivityTest extends AppTest {

    @Test
    public void theCrashEventHandlerReportsTheUncaughtArithmeticException() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e)); // the crash stays in the test
        try {
            Robolectric.setupActivity(TestAndroidActivity.class);
            waitFor(() -> !crashes.isEmpty());
            List<String> reports = new ArrayList<>();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("App42")) {
                if (item.type == Log.ERROR) reports.add(item.msg);
            }
            assertEquals(1, reports.size()); // the division by zero the activity catches is not reported
            assertTrue(reports.get(0), reports.get(0).contains("java.lang.ArithmeticException: / by zero"));
            assertTrue(crashes.get(0) instanceof ArithmeticException);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
