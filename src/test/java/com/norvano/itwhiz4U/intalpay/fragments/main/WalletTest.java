package com.norvano.itwhiz4U.intalpay.fragments.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norvano.itwhiz4U.intalpay.AppTest;
import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.activities.ActivityMain;
import com.norvano.itwhiz4U.intalpay.activities.ActivityValutStatement;
import com.norvano.itwhiz4U.intalpay.activities.ActivityWallet;
import com.payUMoney.sdk.PayUmoneyActivity;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.storage.StorageService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTest {

    @Test
    public void addMoneyCreditsTheWalletOnlyWhenPaid() throws Exception {
        String phone = newPhone();
        String id = loggedInUser(phone, "secret1", "100");
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = controller.get();
        click(main, R.id.frgDrawerMenuOrder);

        ActivityWallet wallet = addFifty(main);
        shadowOf(wallet).receiveResult(paymentScreen(wallet), Activity.RESULT_CANCELED, null);
        assertEquals("cancelled", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("100", documents("USER", "phone", phone).get(0).getString("wallet"));
        assertTrue(documents("WALLET", "userid", id).isEmpty());

        wallet = addFifty(main);
        shadowOf(wallet).receiveResult(paymentScreen(wallet), Activity.RESULT_OK, new Intent().putExtra("paymentId", "pay-77"));
        waitFor(() -> "Payment Success Id : pay-77".equals(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertEquals("150", documents("USER", "phone", phone).get(0).getString("wallet"));
        List<JSONObject> credits = documents("WALLET", "userid", id);
        assertEquals(1, credits.size());
        assertEquals("50", credits.get(0).getString("amount"));
        assertEquals("150", credits.get(0).getString("remaining"));
        assertEquals("Credit", credits.get(0).getString("status"));

        controller.pause().resume(); // back on the wallet screen
        waitFor(() -> "Rs. 150/-".equals(((TextView) main.findViewById(R.id.txt_remainwallet)).getText().toString()));
        controller.pause().stop().destroy();
    }

    @Test
    public void theStatementListsTheUsersCreditsAndDebits() throws Exception {
        String id = loggedInUser(newPhone(), "secret1", "130");
        insert(id, "50", "150", "Credit", "01-02-2026 10:00 AM");
        insert(id, "20", "130", "Debit", "02-02-2026 11:30 AM");
        insert("someone-else", "999", "999", "Credit", "03-02-2026 09:00 AM");
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = controller.get();
        click(main, R.id.frgDrawerMenuOrder);
        waitFor(() -> "Rs. 130/-".equals(((TextView) main.findViewById(R.id.txt_remainwallet)).getText().toString()));

        click(main, R.id.valletStatemen);
        ActivityValutStatement statement = next(main);
        ListView list = statement.findViewById(R.id.list_history);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // newest first; a Credit shows its amount in the amount column, a Debit in the status column
        assertEquals("- ₹20/- ₹130/- 02-02-2026 11:30 AM", row(list.getAdapter(), 0));
        assertEquals("₹50/- - ₹150/- 01-02-2026 10:00 AM", row(list.getAdapter(), 1));
        controller.pause().stop().destroy();
    }

    private static ActivityWallet addFifty(ActivityMain main) {
        click(main, R.id.btn_fifty);
        click(main, R.id.addMoney);
        Intent started = shadowOf(main).peekNextStartedActivity();
        assertEquals("50", started.getStringExtra("amount"));
        return next(main);
    }

    /** The PayUmoney payment screen the wallet opened, for the amount added. */
    private static Intent paymentScreen(ActivityWallet wallet) {
        Intent payment = shadowOf(wallet).getNextStartedActivity();
        assertEquals(PayUmoneyActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("50.0", payment.getStringExtra("amount"));
        return payment;
    }

    private static String row(ListAdapter adapter, int position) {
        View row = adapter.getView(position, null, null);
        int[] ids = {R.id.txt_amount_new, R.id.txt_status_new, R.id.txt_accountbalance, R.id.txt_date_new};
        StringBuilder text = new StringBuilder();
        for (int id : ids) text.append(text.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
        return text.toString();
    }

    private static void insert(String userId, String amount, String remaining, String status, String date) throws Exception {
        JSONObject doc = new JSONObject().put("amount", amount).put("remaining", remaining).put("status", status)
                .put("userid", userId).put("date", date);
        new StorageService().insertJSONDocument("INTELPAY", "WALLET", doc, new App42CallBack() {
            public void onSuccess(Object o) {
            }

            public void onException(Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void theWalletPrintsNoPasswordAndALateAnswerIsNoCrash() throws Exception {
        String id = loggedInUser(newPhone(), "secret1", "130");
        insert(id, "50", "130", "Credit", "01-02-2026 10:00 AM");
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = controller.get();
        assertTrue("the USER document is printed", !printed(() -> {
            click(main, R.id.frgDrawerMenuOrder);
            waitFor(() -> "Rs. 130/-".equals(((TextView) main.findViewById(R.id.txt_remainwallet)).getText().toString()));
            return null;
        }).contains("secret1"));

        List<Runnable> queued = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(queued::add);
        controller.pause().resume(); // the wallet reloads; its answer waits
        controller.pause().stop().destroy();
        queued.get(0).run(); // and comes after the screen is gone
    }

    @Test
    public void aPaymentTheWalletCannotTakeIsToldAndClosesTheScreen() throws Exception {
        loggedInUser(newPhone(), "secret1", "");
        ActivityWallet wallet = Robolectric.buildActivity(ActivityWallet.class, new Intent().putExtra("amount", "50")).setup().get();
        Intent payment = paymentScreen(wallet);
        assertEquals(com.norvano.itwhiz4U.intalpay.activities.ActivityDataCardReach.hashCal("YOUR_MERCHANT_KEY|" + payment.getStringExtra("txnid")
                + "|50.0|PUMEnvironmentProduction|Asha Rao|asha@example.com|||||||||||YOUR_MERCHANT_SALT"), payment.getStringExtra("hash"));
        shadowOf(wallet).receiveResult(payment, Activity.RESULT_OK, new Intent().putExtra("paymentId", "pay-78"));
        waitFor(wallet::isFinishing);
        assertEquals("Network Problem Try Again...", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        org.junit.Assert.assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
