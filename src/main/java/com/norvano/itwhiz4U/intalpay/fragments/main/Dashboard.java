/*
 * Shows the main dashboard grid and turns a grid tap, the contact button or the shared voice
 * result into a jump to another screen. The host activity must implement OnDashBoardListener,
 * which is held weakly from onAttach until onDestroy and told of each grid selection. onCreateView
 * binds the views through ButterKnife, stores the saved language code in
 * GlobalVariable.languageString and fills the grid from GridDashboard. onStart reads the shared
 * GlobalVariable.resultString and either logs a command, opens the contact screen or shows a
 * toast, and onStop clears it. Each activity started here is followed by finishing the host.
 */
package com.norvano.itwhiz4U.intalpay.fragments.main;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.norvano.itwhiz4U.intalpay.IntelPay;
import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.activities.ActivityCreateCustomerMT;
import com.norvano.itwhiz4U.intalpay.activities.ActivityDTHReach;
import com.norvano.itwhiz4U.intalpay.activities.ActivityDataCardReach;
import com.norvano.itwhiz4U.intalpay.activities.ActivityElectricBooking;
import com.norvano.itwhiz4U.intalpay.activities.ActivityGasBooking;
import com.norvano.itwhiz4U.intalpay.activities.ActivityGetContact;
import com.norvano.itwhiz4U.intalpay.activities.ActivityPostpaid;
import com.norvano.itwhiz4U.intalpay.activities.ActivityPrepaid;
import com.norvano.itwhiz4U.intalpay.activities.ActivityTelephone;
import com.norvano.itwhiz4U.intalpay.activities.ActivityVoiceNote;
import com.norvano.itwhiz4U.intalpay.adapters.GridDashboard;
import com.norvano.itwhiz4U.intalpay.globals.GlobalVariable;
import com.norvano.itwhiz4U.intalpay.utils.PrefConnect;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class Dashboard extends Fragment {

    private final String TAG = Dashboard.class.getSimpleName();

    @BindView(R.id.frgDashboardCollectionView)
    public GridView dashboardCollection;

    @BindView(R.id.frgMicrophoneBig)
    public ImageView microphoneBig;

    public static String menu_page_text = "Please Click the Menu or touch on Mic";
    public static String contact_page_text = "Please touch on mic and say the contact name or enter the number";
    public static String amount_page_text = "Please touch on mic and say the amount to recharge or enter the amount";
    public static String payment_page_text = "Please touch on mic and say the mode of payment";
    Button btnMoveMic;

    /**
     * The raw voice result must match one of these exactly, case included, in onStart's default
     * branch to open the contact screen. Repeated entries such as "DTH" have no effect on that
     * contains check. "prepaid", "Prepaid", "postpaid" and "Postpaid" are caught first by the
     * upper-cased switch labels, so they never reach this array.
     */
    String[] voice_keywords = {
            "recharge",
            "research",
            "freecharge",
            "Freecharge",
            "mobile recharge",
            "D2H recharge",
            "EB bill recharge",
            "amount recharge",
            "recharging mobile",
            "mobile recharging",
            "money topup",
            "topup",
            "top up",
            "amount",
            "rupees",
            "wallet recharge",
            "money topup",
            "prepaid",
            "postpaid",
            "DTH",
            "RechargeRecharge",
            "Recharge my phone",
            "Recharge my number",
            "Prepaid",
            "Postpaid",
            "DTH",
            "Datacard",
            "Freecharge",
            "features",
            "search",

            };

    /**
     * An exact, case-sensitive match here shows a usage toast instead of navigating; this check
     * runs only after voice_keywords has failed to match.
     */
    String[] voice_Keyword_Help = {
            "help",
            "Help",
            "hello",
            "Hello",
            "HELLO",
            "Shilp",

            };

    String languageon;
    int arrPosition;

    String Daskey, Dasusername;


    /**
     * The generated binding calls this for the large microphone image. It logs the tap and gives
     * ActivityVoiceNote a weak reference to the host, which must therefore be an
     * AppCompatActivity. onCreateView hides that image, so the tap can only happen if it is made
     * visible again.
     */
    @OnClick(R.id.frgMicrophoneBig)
    public void microphoneClick() {
        IntelPay.log.err("MicrophoneButtonClick");
        ActivityVoiceNote.show(new WeakReference<>((AppCompatActivity)getActivity()));

    }

    /**
     * The binding's item click listener passes only the grid position here. The host listener is
     * told first. Positions 0 to 7 then each start one activity and finish the host; for example,
     * position 5 opens ActivityElectricBooking. Any other position only reaches the listener.
     */
    @OnItemClick(R.id.frgDashboardCollectionView)
    public void onGridSelected(int position) {
        listener.get().onItemSelectedListener(position);
        switch (position) {
            case 0:
                Intent intentPrepaid = new Intent(getActivity(), ActivityPrepaid.class);
                getActivity().startActivity(intentPrepaid);
                getActivity().finish();
                break;
            case 1:
                Intent intentPostpaid = new Intent(getActivity(), ActivityPostpaid.class);
                getActivity().startActivity(intentPostpaid);
                getActivity().finish();
                break;
            case 2:

                Intent intentDTH = new Intent(getActivity(), ActivityDTHReach.class);
                getActivity().startActivity(intentDTH);
                getActivity().finish();
                break;
            case 3:
                Intent intentDataCard = new Intent(getActivity(), ActivityDataCardReach.class);
                getActivity().startActivity(intentDataCard);
                getActivity().finish();
                break;
            case 4:
                Intent intentTelephone = new Intent(getActivity(), ActivityTelephone.class);
                getActivity().startActivity(intentTelephone);
                getActivity().finish();
                break;
            case 5:
                Intent intentElectric = new Intent(getActivity(), ActivityElectricBooking.class);
                getActivity().startActivity(intentElectric);
                getActivity().finish();
                break;
            case 6:
                Intent intentGasBooking = new Intent(getActivity(), ActivityGasBooking.class);
                getActivity().startActivity(intentGasBooking);
                getActivity().finish();
                break;
            case 7:
                Intent intentMoneyTransfer = new Intent(getActivity(), ActivityCreateCustomerMT.class);
                getActivity().startActivity(intentMoneyTransfer);
                getActivity().finish();
                break;

        }
    }

    public static Dashboard createFragment() { return new Dashboard(); }

    /**
     * The host activity must implement this contract, and onAttach rejects any other context. Of
     * its two methods, this class calls only onItemSelectedListener.
     */
    public interface OnDashBoardListener {
        public void onItemSelectedListener(int position);
        public void onClickMicrophoneListener();
    }

    private WeakReference<OnDashBoardListener> listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host without the interface fails here with ClassCastException rather than later, at
        // the first grid tap.
        if (context instanceof OnDashBoardListener) {
            listener = new WeakReference<>((OnDashBoardListener)context);
        } else {
            throw new ClassCastException("Error implements interface OnDashBoardListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_dashboard, container, false);
        // Binding must come first because the lines below use microphoneBig and
        // dashboardCollection, which Dashboard_ViewBinding fills in.
        ButterKnife.bind(this, view);

        btnMoveMic = (Button) view.findViewById(R.id.btn_movecontact);
        microphoneBig.setVisibility(View.GONE);
        btnMoveMic.setVisibility(View.VISIBLE);
        btnMoveMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(getActivity(),ActivityGetContact.class);
                getActivity().startActivity(in);
                getActivity().finish();
            }
        });
        // The stored index must lie in 0..10, the bounds of languageCodes, or the lookup throws
        // ArrayIndexOutOfBoundsException. For example, a stored 2 sets languageString to "hi", and
        // with no stored value the default 0 gives "en-US".
        arrPosition = PrefConnect.readInteger(getContext(), "language", 0);

        String [] languageCodes =  {"en-US" ,"bn", "hi", "gu", "pa", "ur", "mr", "ta", "te", "ml", "kn"};
        GlobalVariable.languageString = languageCodes[arrPosition];


        Log.e("activityMain", String.valueOf(PrefConnect.readInteger(getContext(), "language", 0)));

        getActivity().setTitle("Dashboard");
        // GridDashboard receives only the context, so the grid's items and their order come from
        // the adapter, and onGridSelected's position switch has to follow that order.
        GridDashboard adapter = new GridDashboard(getContext());
        dashboardCollection.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the host; only a later onAttach sets listener again.
        listener = null;
    }

    /**
     * Plays the raw touch-the-mic prompt for "bn" or "en-US" and plays nothing for any other code;
     * language must not be null.
     */
    private void checklaguage(String language) {

        if(language.equals("bn")) {
            MediaPlayer ring = MediaPlayer.create(getActivity(), R.raw.touchmic_bengali);
            ring.start();
        }else if(language.equals("en-US")) {
            MediaPlayer ring = MediaPlayer.create(getActivity(), R.raw.touchmic_english);
            ring.start();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        String comand = null;

        // The switch compares the upper-cased result, so "Post Paid" and "post paid" both reach
        // the POST PAID case.
        if (!TextUtils.isEmpty(GlobalVariable.resultString) && !TextUtils.equals(GlobalVariable.resultString, "")) {
            switch (GlobalVariable.resultString.toUpperCase()) {
                // Prepaid results are recognised but neither log nor navigate.
                case "PRE PAID":
                case "PREPAID":
                    break;

                // This and the named cases below only set comand and log it; none of them starts
                // an activity.
                case "POST PAID":
                case "POSTPAID":
                    comand = "Command postpaid";
                    IntelPay.log.err(TAG, comand);
                    break;

                case "TELEVISION":
                case "TV":
                    comand = "Command DHT-TV";
                    IntelPay.log.err(TAG, comand);
                    break;

                case "DATA CARD":
                    comand = "Command data card";
                    IntelPay.log.err(TAG, comand);
                    break;

                case "TELEPHONE":
                    comand = "Command phone";
                    IntelPay.log.err(TAG, comand);
                    break;

                case "FLIGHT":
                    comand = "Command flight";
                    IntelPay.log.err(TAG, comand);
                    break;

                case "HOTEL":
                    comand = "Command hotel";
                    IntelPay.log.err(TAG, comand);
                    break;

                case "BUS":
                    comand = "Command bus";
                    IntelPay.log.err(TAG, comand);
                    break;

                case "ELECTRICITY":
                    comand = "Command electricity";
                    IntelPay.log.err(TAG, comand);
                    break;

                case "GAS":
                    comand = "Command gas";
                    IntelPay.log.err(TAG, comand);
                    break;

                case "MONEY TRANSFER":
                    comand = "Command money transfer";
                    IntelPay.log.err(TAG, comand);
                    break;

                // This branch checks the raw, not upper-cased, result. For example, "recharge"
                // opens ActivityGetContact with it as the VoiceCommand extra, and "Hello" shows
                // the help toast. "hotel booking" shows a toast of itself followed by the
                // can-not-recognize text.
                default:
                    comand = "Can not recognize the command \n Try again please!";
                    System.out.println("result : " + GlobalVariable.resultString);
                    System.out.println("result list : " + voice_keywords);

                    if (Arrays.asList(voice_keywords).contains(GlobalVariable.resultString)) {
                        Intent in = new Intent(getActivity(), ActivityGetContact.class);
                        in.putExtra("VoiceCommand", GlobalVariable.resultString);
                        getActivity().startActivity(in);
                        getActivity().finish();
                    } else if (Arrays.asList(voice_Keyword_Help).contains(GlobalVariable.resultString)) {
                        Toast.makeText(getContext(), "Please say one of the following words to start the recharge process. Thank you", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getContext(), GlobalVariable.resultString + " " + comand, Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // After this reset the next onStart does nothing unless resultString is set again, so one
        // result is not acted on twice.
        GlobalVariable.resultString = null;
    }
}
