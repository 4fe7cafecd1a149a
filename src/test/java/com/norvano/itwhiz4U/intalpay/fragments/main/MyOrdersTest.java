package com.norvano.itwhiz4U.intalpay.fragments.main;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvano.itwhiz4U.intalpay.AppTest;
import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.activities.ActivityMain;
import com.norvano.itwhiz4U.intalpay.activities.BaseActivity;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.storage.StorageService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MyOrdersTest extends AppTest {

    @Test
    public void myOrdersListsTheUsersRechargesNewestFirst() throws Exception {
        String id = loggedInUser(newPhone(), "secret1", "0");
        insert(id, "49", "Airtel", "9811111111", "01-02-2026 10:00 AM");
        insert(id, "199", "Tata Sky", "3012345678", "02-02-2026 11:30 AM");
        insert("someone-else", "10", "Jio", "9822222222", "03-02-2026 09:00 AM");
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = controller.get();
        click(main, R.id.frgDrawerMenuWallet);
        ListView orders = main.findViewById(R.id.list_order);
        waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getCount() == 2);
        assertEquals("Order No." + id + " 02-02-2026 11:30 AM Recharge of Tata Sky 3012345678 ₹199", row(orders, 0));
        assertEquals("Order No." + id + " 01-02-2026 10:00 AM Recharge of Airtel 9811111111 ₹49", row(orders, 1));
        controller.pause().stop().destroy(); // ends the fragment's redraw thread
    }

    @Test
    public void aUserWithoutOrdersIsToldSo() {
        loggedInUser(newPhone(), "secret1", "0");
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = controller.get();
        click(main, R.id.frgDrawerMenuWallet);
        ListView orders = main.findViewById(R.id.list_order);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return "No Orders Try Again..".equals(ShadowToast.getTextOfLatestToast());
        });
        assertNull(orders.getAdapter());
        controller.pause().stop().destroy();
    }

    @Test
    public void anAnswerAfterTheUserLeftIsNoCrash() {
        loggedInUser(newPhone(), "secret1", "0");
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = controller.get();
        List<Runnable> queued = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        click(main, R.id.frgDrawerMenuWallet);
        click(main, R.id.frgDrawerMenuHelp);
        queued.get(0).run(); // no orders, answered after the user left
        click(main, R.id.frgDrawerMenuWallet);
        queued.get(1).run();
        click(main, R.id.frgDrawerMenuHelp); // left within the 3 s before the message
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        controller.pause().stop().destroy();
    }

    @Test
    public void ordersLeftThroughTheBackStackStopRedrawing() throws Exception {
        String id = loggedInUser(newPhone(), "secret1", "0");
        insert(id, "49", "Airtel", "9811111111", "01-02-2026 10:00 AM");
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = controller.get();
        click(main, R.id.frgDrawerMenuWallet);
        ListView orders = main.findViewById(R.id.list_order);
        waitFor(() -> orders.getAdapter() != null && redrawing() == 1);
        BaseActivity.setFragmentAnimation(main.getSupportFragmentManager(), new Help(), R.id.mainFragmentContainer, true, 0);
        waitFor(() -> redrawing() == 0);
        controller.pause().stop().destroy();
    }

    private static long redrawing() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getName().startsWith(MyOrders.class.getName() + "$")).count();
    }

    private static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        int[] ids = {R.id.textOderNo, R.id.textOrderDate, R.id.textOperatorName, R.id.textOperatorNo, R.id.textAmount};
        StringBuilder text = new StringBuilder();
        for (int id : ids) text.append(text.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
        return text.toString();
    }

    private static void insert(String userId, String amount, String career, String number, String date) throws Exception {
        JSONObject doc = new JSONObject().put("amount", amount).put("career", career).put("userid", userId)
                .put("number", number).put("date", date).put("type", "Prepaid");
        new StorageService().insertJSONDocument("INTELPAY", "HISTORY", doc, new App42CallBack() {
            public void onSuccess(Object o) {
            }

            public void onException(Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
