/*
 * Checks that ActivityFullDetail turns its four extras into its labels, and that the back image
 * starts ActivityMain and finishes the screen. For example, Contactnumber1 "9812345678" is shown
 * as "Your Mobile Number\n9812345678".
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.content.Intent;
import android.widget.TextView;

import com.norvano.itwhiz4U.intalpay.AppTest;
import com.norvano.itwhiz4U.intalpay.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityFullDetailTest extends AppTest {

    @Test
    public void showsTheRechargeDetailsAndGoesBackToMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityFullDetail.class)
                .putExtra("Contactname1", "Ravi").putExtra("Contactnumber1", "9812345678")
                .putExtra("Rechargeamount1", "149").putExtra("PaymentMode1", "Wallet");
        ActivityFullDetail detail = Robolectric.buildActivity(ActivityFullDetail.class, intent).setup().get();
        assertEquals("Details", text(detail, R.id.texttitle));
        assertEquals("Your Mobile Number\n9812345678", text(detail, R.id.text1));
        assertEquals("Has Been Recharged With Rs\n149", text(detail, R.id.text2));
        assertEquals("Wallet", text(detail, R.id.text3));

        // click, from AppTest, also idles the main looper, so the start and finish requested by
        // the listener have taken effect before the checks.
        click(detail, R.id.image_back);
        assertEquals(ActivityMain.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }

    /**
     * Reads a label's shown text as a plain String for assertEquals.
     */
    private static String text(ActivityFullDetail detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
