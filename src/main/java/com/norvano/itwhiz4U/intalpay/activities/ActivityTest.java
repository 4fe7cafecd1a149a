/*
 * Shows the dashboard screen where a recharge type is chosen. onCreate reads the contact name,
 * number and amount extras, plays a spoken prompt in the saved language and fills the grid from
 * GridDashboard. ButterKnife wires the grid's item clicks to onGridSelected, which forwards those
 * three values and a "page" tag to the chosen recharge activity and finishes this one. Each stop
 * resets GlobalVariable.resultString.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.adapters.GridDashboard;
import com.norvano.itwhiz4U.intalpay.globals.GlobalVariable;
import com.norvano.itwhiz4U.intalpay.utils.PrefConnect;

import java.lang.ref.WeakReference;

public class ActivityTest extends AppCompatActivity {

    /**
     * None of these public static phrases or prompt texts is read in this class.
     */
    public static String[] voice_keywords = new String[]{"recharge", "mobile recharge", "D2H recharge", "EB bill recharge", "amount recharge", "recharging mobile", "mobile recharging", "money topup", "topup", "top up", "amount", "rupees", "wallet recharge", "money topup", "prepaid", "postpaid", "DTH"};
    public static String menu_page_text = "Please Click the Menu or touch on Mic";
    public static String contact_page_text = "Please touch on mic and say the contact name or enter the number";
    public static String amount_page_text = "Please touch on mic and say the amount to recharge or enter the amount";
    public static String payment_page_text = "Please touch on mic and say the mode of payment";

    @BindView(R.id.frgDashboardCollectionView)
    public GridView dashboardCollection;
    /**
     * listener is never set in this class and is only cleared in onDestroy; the interface declares
     * a mic-tap callback and an item-selection callback.
     */
    private WeakReference<ActivityTest.OnDashBoardListener> listener;
    public interface OnDashBoardListener {
        void onClickMicrophoneListener();

        void onItemSelectedListener(int i);
    }
    String name,number,amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_layout);
        // ButterKnife.bind has to come after setContentView, because ActivityTest_ViewBinding
        // looks up frgDashboardCollectionView in the inflated layout and throws if it is absent.
        ButterKnife.bind(this);
        Intent i = getIntent();
        // Missing extras leave these null, and they are forwarded to the next screen as they are.
        name=i.getStringExtra("Contact_Name");
        number=i.getStringExtra("Contact_Number");
        amount=i.getStringExtra("Amount");
        System.out.println("Test name and number2 :"+name+","+number+","+amount);

        setTitle("Dashboard");
        // The try keeps a failed audio clip from stopping the grid setup below.
        try {
            checklaguage();
        }catch (Exception e){
            e.printStackTrace();
        }

        GridDashboard adapter = new GridDashboard(getApplicationContext());
        dashboardCollection.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @OnItemClick(R.id.frgDashboardCollectionView)
    public void onGridSelected(int position) {
        // Positions 0 to 3 map to prepaid, postpaid, DTH and data card; each gets the same three
        // extras and its own page tag, and other positions do nothing.
        switch (position) {
            case 0:

                 Intent intentPrepaid = new Intent(ActivityTest.this, ActivityPrepaid.class);
                 intentPrepaid.putExtra("Contactname", name);
                 intentPrepaid.putExtra("Contactnumber", number);
                 intentPrepaid.putExtra("Rechargeamount", amount);
                 intentPrepaid.putExtra("page", "prepaid");
                 startActivity(intentPrepaid);

                finish();
                break;

            case 1:

                 Intent intentPostpaid = new Intent(ActivityTest.this, ActivityPostpaid.class);
                 intentPostpaid.putExtra("Contactname", name);
                 intentPostpaid.putExtra("Contactnumber", number);
                 intentPostpaid.putExtra("Rechargeamount", amount);
                 intentPostpaid.putExtra("page", "postpaid");
                 startActivity(intentPostpaid);
                finish();
                break;

            case 2:

                 Intent intentDTH = new Intent(ActivityTest.this, ActivityDTHReach.class);

                 intentDTH.putExtra("Contactname", name);
                 intentDTH.putExtra("Contactnumber", number);
                 intentDTH.putExtra("Rechargeamount", amount);
                 intentDTH.putExtra("page", "dth");
                 startActivity(intentDTH);

                finish();
                break;

            case 3:

                 Intent intentDataCard = new Intent(ActivityTest.this, ActivityDataCardReach.class);
                 intentDataCard.putExtra("Contactname", name);
                 intentDataCard.putExtra("Contactnumber", number);
                 intentDataCard.putExtra("Rechargeamount", amount);
                 intentDataCard.putExtra("page", "datacrd");
                 startActivity(intentDataCard);

                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the weak listener reference together with the activity.
        listener = null;
    }

    /**
     * Back does nothing here, because neither super nor finish is called.
     */
    @Override
    public void onBackPressed() {
    }

    private void checklaguage(){
        // Reads the "language" preference, which is 0 when unset, and plays the matching prompt
        // from 0 (English) to 10 (Kannada), so 2 plays the Hindi clip and values outside 0..10
        // play nothing. MediaPlayer.create returns null if a clip can't be prepared; start then
        // throws, and onCreate's catch handles it.
        if (PrefConnect.readInteger(this, "language", 0) == 0){
            MediaPlayer ring = MediaPlayer.create(this,R.raw.moderecharge_english);
            ring.start();
        }else if (PrefConnect.readInteger(this, "language", 0) == 1){
            MediaPlayer ring = MediaPlayer.create(this,R.raw.moderecharge_bengli);
            ring.start();
        }else if (PrefConnect.readInteger(this, "language", 0) == 2){
            MediaPlayer ring = MediaPlayer.create(this,R.raw.moderechargemic_hindi);
            ring.start();
        }else if (PrefConnect.readInteger(this, "language", 0) == 3){
            MediaPlayer ring = MediaPlayer.create(this,R.raw.moderechargmic_gujrati);
            ring.start();
        }else if (PrefConnect.readInteger(this, "language", 0) == 4){
            MediaPlayer ring = MediaPlayer.create(this,R.raw.moderecharge_punjabi);
            ring.start();
        }else if (PrefConnect.readInteger(this, "language", 0) == 5){
            MediaPlayer ring = MediaPlayer.create(this,R.raw.moderechargemic_urdu);
            ring.start();
        }
        else if (PrefConnect.readInteger(this, "language", 0) == 6){
            MediaPlayer ring = MediaPlayer.create(this,R.raw.moderecharge_marathi);
            ring.start();
        }
        else if (PrefConnect.readInteger(this, "language", 0) == 7){
            MediaPlayer ring = MediaPlayer.create(this,R.raw.moderechargemp_tamil);
            ring.start();
        }
        else if (PrefConnect.readInteger(this, "language", 0) == 8){
            MediaPlayer ring = MediaPlayer.create(this,R.raw.moderechrge_telugu);
            ring.start();
        }
        else if (PrefConnect.readInteger(this, "language", 0) == 9){
            MediaPlayer ring = MediaPlayer.create(this,R.raw.moderecharge_malyalam);
            ring.start();
        }

        else if (PrefConnect.readInteger(this, "language", 0) == 10){
            MediaPlayer ring = MediaPlayer.create(this,R.raw.modeofrechargemic_kannada);
            ring.start();
        }

    }

    /**
     * Builds a plain instance with new; the system hasn't started it, so onCreate and the binding
     * haven't run on it.
     */
    public static ActivityTest createFragment() {
        return new ActivityTest();
    }
    @Override
    public void onStop() {
        super.onStop();
        // Resets the shared GlobalVariable.resultString each time the activity stops, including
        // after a grid choice finishes it.
        GlobalVariable.resultString = null;
    }
}
