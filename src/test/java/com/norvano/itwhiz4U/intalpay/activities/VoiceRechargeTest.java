/*
 * Tests the recharge path: keypad or voice, then contact search, then amount, then the
 * recharge-type grid, then a pre-filled recharge screen. Before each test a fake contacts
 * ContentProvider is registered under the contacts authority, so the app's contact queries read
 * PEOPLE. Recognizer and contact-picker replies are simulated with ShadowActivity.receiveResult.
 * said, keys, text and names build speech results, press digit buttons and read back views.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.widget.ListView;
import android.widget.TextView;

import com.norvano.itwhiz4U.intalpay.AppTest;
import com.norvano.itwhiz4U.intalpay.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The voice/keypad recharge, contact → amount → recharge type → pre-filled recharge screen. */
public class VoiceRechargeTest extends AppTest {
    /**
     * The index of each button equals its digit, which lets keys() map a character straight to its
     * button.
     */
    private static final int[] KEYS = {R.id.grid_layout_button0, R.id.grid_layout_button1, R.id.grid_layout_button2,
            R.id.grid_layout_button3, R.id.grid_layout_button4, R.id.grid_layout_button5, R.id.grid_layout_button6,
            R.id.grid_layout_button7, R.id.grid_layout_button8, R.id.grid_layout_button9};

    /** The phone's address book (the host's part): {id, display name, mobile number as stored}. */
    public static class Contacts extends ContentProvider {
        /**
         * Numbers are stored in different formats to exercise digit-only matching. Gopal has no
         * number, which exercises the null path.
         */
        static final String[][] PEOPLE = {{"7", "Ravi Kumar", "+91 98765 43210"}, {"8", "Sita Devi", "(+91) 91234-56789"},
                {"9", "Gopal Nath", null}};

        public boolean onCreate() {
            return true;
        }

        /**
         * Dispatches on the first path segment. phone_lookup matches by number, and data returns
         * phone rows for one contact id. Any other path lists contacts, either by a name filter or
         * by id.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            List<String> path = uri.getPathSegments();
            String key = uri.getLastPathSegment();
            MatrixCursor c;
            if (path.get(0).equals("phone_lookup")) {
                c = new MatrixCursor(new String[]{"_id", "number", "display_name"});
                // Compares digits only, by suffix. Key 9876543210 matches "+91 98765 43210", whose
                // digits 919876543210 end with it.
                for (String[] p : PEOPLE) if (digits(p[2]).endsWith(digits(key))) c.addRow(new Object[]{p[0], p[2], p[1]});
            } else if (path.get(0).equals("data")) {
                // Takes the contact id from the first selection argument, or else from the digits
                // in the selection text; for example, "contact_id = 8" gives "8".
                String id = args != null ? args[0] : selection.replaceAll("\\D", "");
                c = new MatrixCursor(new String[]{"contact_id", "data1", "data2"});
                // Rows with no number are skipped, so Gopal returns an empty cursor. Every row
                // gets type 2, the contacts mobile type.
                for (String[] p : PEOPLE) if (p[0].equals(id) && p[2] != null) c.addRow(new Object[]{p[0], p[2], 2});
            } else {
                // A path such as contacts/filter/sita matches names containing the last segment,
                // ignoring case. Otherwise the last segment must equal a contact id.
                boolean filter = path.size() > 2 && path.get(1).equals("filter");
                c = new MatrixCursor(new String[]{"_id", "lookup", "display_name"});
                for (String[] p : PEOPLE) {
                    if (filter ? p[1].toLowerCase().contains(key.toLowerCase()) : p[0].equals(key)) c.addRow(new Object[]{p[0], "k" + p[0], p[1]});
                }
            }
            return c;
        }

        /**
         * Maps null to "" so a contact without a number never throws.
         */
        private static String digits(String s) {
            return s == null ? "" : s.replaceAll("\\D", "");
        }

        /**
         * The provider is read-only: these methods change nothing and return null or 0.
         */
        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void addressBook() {
        // Registered again before each test so every contact query in the app reaches PEOPLE.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    @Test
    public void keypadNumberAndAmountReachThePrepaidScreenFilledIn() {
        loggedInUser(newPhone(), "secret1", "500");
        ActivityMain main = Robolectric.setupActivity(ActivityMain.class);
        // The button is waited for instead of being assumed present right after setup.
        waitFor(() -> main.findViewById(R.id.btn_movecontact) != null);
        click(main, R.id.btn_movecontact);
        ActivityGetContact contact = next(main);
        keys(contact, "9876543210");
        assertEquals("9876543210", text(contact, R.id.phonenumber));
        click(contact, R.id.send);
        ListView found = contact.findViewById(R.id.listView_contact);
        // The keypad number resolves to Ravi Kumar through the suffix match on phone_lookup.
        assertEquals(Arrays.asList("Ravi Kumar"), names(found));
        found.performItemClick(null, 0, 0);

        ActivityEnterAmount amount = next(contact);
        keys(amount, "149");
        click(amount, R.id.send);
        // Item 0 of the recharge-type grid is prepaid, and the chosen contact and page travel as
        // extras.
        ActivityTest types = next(amount);
        types.dashboardCollection.performItemClick(null, 0, 0);

        Intent started = shadowOf(types).peekNextStartedActivity();
        assertEquals("Ravi Kumar", started.getStringExtra("Contactname"));
        assertEquals("prepaid", started.getStringExtra("page"));
        ActivityPrepaid prepaid = next(types);
        assertEquals("9876543210", text(prepaid, R.id.datacardmobileno));
        assertEquals("149", text(prepaid, R.id.datacardAmount));
        // The operator is looked up asynchronously, so only a non-empty value is awaited.
        waitFor(() -> text(prepaid, R.id.datacardOperator).length() > 0);
    }

    @Test
    public void eachRechargeTypeCarriesItsOwnPageAndOnlyThatScreenPreFills() {
        // pages and screens are parallel arrays. The loop starts at 1 because prepaid, index 0, is
        // covered by the keypad test.
        String[] pages = {"prepaid", "postpaid", "dth", "datacrd"};
        Class<?>[] screens = {ActivityPrepaid.class, ActivityPostpaid.class, ActivityDTHReach.class, ActivityDataCardReach.class};
        for (int p = 1; p < 4; p++) {
            Intent chosen = new Intent(RuntimeEnvironment.getApplication(), ActivityTest.class)
                    .putExtra("Contact_Name", "Sita Devi").putExtra("Contact_Number", "+91 91234 56789").putExtra("Amount", "250");
            ActivityTest types = Robolectric.buildActivity(ActivityTest.class, chosen).setup().get();
            types.dashboardCollection.performItemClick(null, p, p);
            Intent started = shadowOf(types).peekNextStartedActivity();
            assertEquals(screens[p].getName(), started.getComponent().getClassName());
            assertEquals(pages[p], started.getStringExtra("page"));
            ActivityDataCardReach screen = next(types);
            assertEquals(pages[p], "9123456789", text(screen, R.id.datacardmobileno));
            assertEquals(pages[p], "250", text(screen, R.id.datacardAmount));
            // Lets this screen's lookup dialog close before the next type is tried.
            settle();
        }
        // A postpaid screen started with page "prepaid" must leave both fields empty, so only the
        // screen matching the page pre-fills.
        Intent other = new Intent(RuntimeEnvironment.getApplication(), ActivityPostpaid.class)
                .putExtra("page", "prepaid").putExtra("Contactnumber", "9123456789").putExtra("Rechargeamount", "250");
        ActivityPostpaid postpaid = Robolectric.buildActivity(ActivityPostpaid.class, other).setup().get();
        assertEquals("", text(postpaid, R.id.datacardmobileno));
        assertEquals("", text(postpaid, R.id.datacardAmount));
    }

    @Test
    public void keypadBackDeletesOneDigitAndClearEmptiesBothFields() {
        ActivityGetContact contact = Robolectric.setupActivity(ActivityGetContact.class);
        keys(contact, "987");
        click(contact, R.id.grid_layout_button_back);
        assertEquals("98", text(contact, R.id.phonenumber));
        // After clearing, back on an empty field must leave it empty.
        click(contact, R.id.grid_layout_button_double);
        click(contact, R.id.grid_layout_button_back);
        assertEquals("", text(contact, R.id.phonenumber));

        ActivityEnterAmount amount = Robolectric.setupActivity(ActivityEnterAmount.class);
        keys(amount, "250");
        click(amount, R.id.grid_layout_button_back);
        assertEquals("25", text(amount, R.id.amount));
        click(amount, R.id.grid_layout_button_double);
        assertEquals("", text(amount, R.id.amount));
    }

    @Test
    public void aSpokenNameOrAPickedContactFindsTheNumber() {
        ActivityGetContact contact = Robolectric.setupActivity(ActivityGetContact.class);
        ShadowActivity screen = shadowOf(contact);
        contact.findViewById(R.id.frgMicrophoneBig).performClick();
        Intent speech = screen.getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // An unmatched name yields a toast that echoes the recognizer's results in brackets.
        screen.receiveResult(speech, Activity.RESULT_OK, said("Nobody"));
        assertEquals("[Nobody] Can not recognize the command \n Try again please!", ShadowToast.getTextOfLatestToast());
        screen.receiveResult(speech, Activity.RESULT_OK, said("sita"));
        ListView found = contact.findViewById(R.id.listView_contact);
        assertEquals(Arrays.asList("Sita Devi"), names(found));
        found.performItemClick(null, 0, 0);
        // The chosen contact's number is passed on exactly as stored, formatting included.
        assertEquals("(+91) 91234-56789", screen.getNextStartedActivity().getStringExtra("ContactNumber"));

        ActivityGetContact picking = Robolectric.setupActivity(ActivityGetContact.class);
        click(picking, R.id.img_getContact);
        Intent pick = shadowOf(picking).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(picking).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "8")));
        assertEquals("9123456789", text(picking, R.id.phonenumber));
    }

    @Test
    public void eachSearchListsItsOwnContactsOnceWithTheirOwnNumbers() {
        ActivityGetContact contact = Robolectric.setupActivity(ActivityGetContact.class);
        ShadowActivity screen = shadowOf(contact);
        contact.findViewById(R.id.frgMicrophoneBig).performClick();
        Intent speech = screen.getNextStartedActivityForResult().intent;
        // Both results match Ravi, yet he must be listed once. The next search must replace the
        // list rather than add to it.
        screen.receiveResult(speech, Activity.RESULT_OK, said("ravi", "ravi kumar"));
        ListView found = contact.findViewById(R.id.listView_contact);
        assertEquals(Arrays.asList("Ravi Kumar"), names(found));
        screen.receiveResult(speech, Activity.RESULT_OK, said("gopal"));
        assertEquals(Arrays.asList("Gopal Nath"), names(found));
        found.performItemClick(null, 0, 0);
        // Gopal has no number row, so his ContactNumber extra is null.
        assertNull(screen.getNextStartedActivity().getStringExtra("ContactNumber"));
    }

    @Test
    public void theMostConfidentSpokenAmountIsKept() {
        ActivityEnterAmount amount = Robolectric.setupActivity(ActivityEnterAmount.class);
        click(amount, R.id.frgMicrophoneBig);
        Intent speech = shadowOf(amount).getNextStartedActivityForResult().intent;
        // Recognizer results come most confident first, so "150", at index 0, must win over the
        // rest.
        shadowOf(amount).receiveResult(speech, Activity.RESULT_OK, said("150", "115", "fifty"));
        assertEquals("150", text(amount, R.id.amount));
    }

    private static Intent said(String... words) {
        return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(words)));
    }

    private static void keys(Activity activity, String digits) {
        // For example, '7' - '0' gives 7, the index of the 7 button. Only digits may be passed.
        for (char d : digits.toCharArray()) click(activity, KEYS[d - '0']);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> names(ListView list) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Each row view is built through the adapter so the displayed name can be read without
            // laying out the list.
            shown.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.contact_name)).getText().toString());
        }
        return shown;
    }

    /** Lets the screen's operator look-up (get-number) end before the next screen starts. */
    private static void settle() {
        // Either no dialog was ever shown or the latest one has been dismissed.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
