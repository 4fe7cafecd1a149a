/*
 * Hosts the signed-in screen: a navigation drawer whose items swap fragments into one container, a
 * toolbar with a language picker and a prompt-sound button, and a header with the user's initial,
 * name and contact. onCreate reads the stored account values and language index from shared
 * preferences, maps the index to a language code, plays the matching prompt, starts an App42
 * storage lookup whose callback fills the header, and loads the dashboard. The integer under the
 * "language" key is the state these parts share: the picker dialog writes it, and the sound
 * player, the radio preselection and the language code table read it. Logging out wipes the
 * preference stores and returns to the splash screen.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvano.itwhiz4U.intalpay.Api.Api;
import com.norvano.itwhiz4U.intalpay.IntelPay;
import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.adapters.LanguageAdapter;
import com.norvano.itwhiz4U.intalpay.fragments.main.Dashboard;
import com.norvano.itwhiz4U.intalpay.fragments.main.FragmentWallet;
import com.norvano.itwhiz4U.intalpay.fragments.main.Help;
import com.norvano.itwhiz4U.intalpay.fragments.main.MyOrders;
import com.norvano.itwhiz4U.intalpay.fragments.main.Profile;
import com.norvano.itwhiz4U.intalpay.fragments.main.TermCondtion;
import com.norvano.itwhiz4U.intalpay.globals.GlobalVariable;
import com.norvano.itwhiz4U.intalpay.model.LanguageModel;
import com.norvano.itwhiz4U.intalpay.utils.Control;
import com.norvano.itwhiz4U.intalpay.utils.PrefConnect;
import com.norvano.itwhiz4U.intalpay.utils.UtilsPermissions;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.storage.Storage;
import com.shephertz.app42.paas.sdk.android.storage.StorageService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the dashboard's listener, so item selections made inside Dashboard come back
 * through onItemSelectedListener below.
 */
public class ActivityMain extends BaseActivity implements Dashboard.OnDashBoardListener {
    /**
     * Public and static, so these hold the values last read from preferences in onCreate for the
     * life of the process rather than per activity instance.
     */
    public static String username, mail, objectID, password, clientkey,language;
    /**
     * Prefix for log calls; the class name is followed by " : " so messages read as "ActivityMain
     * : text".
     */
    private final String TAG = ActivityMain.class.getSimpleName() + " : ";
    /**
     * Filled by ButterKnife.bind in onCreate; the array keeps the id order listed in the
     * annotation.
     */
    @BindViews({R.id.frgDrawerMenuHome, R.id.frgDrawerMenuProfile, R.id.frgDrawerMenuOrder, R.id.frgDrawerMenuWallet
            , R.id.frgDrawerMenuTerms
            , R.id.frgDrawerMenuHelp
            , R.id.frgDrawerMenuLogout})
    ConstraintLayout[] drawerMenuViews;
    /**
     * Filled by userProfile from the fetched JSON document, one field per key read there.
     */
    String getusername,getemail,getphneno,getpsw,getfromwallet;
    TextView textViewTitle, textViewuserno, textUsername,textFirstChar;
    /**
     * Holds the fragment chosen by the last drawer click; being a field, it keeps its value
     * between clicks.
     */
    private Fragment fragment;
    private FragmentManager fragmentManager;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawer;
    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable; see
     * onBackPressed.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Carries the username to the dashboard and profile fragments; it is created in onCreate
     * before any drawer click can read it.
     */
    Bundle bundle;
    /**
     * Database and collection names that getUserDetail passes to the App42 storage service to find
     * the user's document.
     */
    String dbName = "INTELPAY";
    String collectionName = "USER";
    ImageView  imageView,imagVolume;
    Storage storage;
    /**
     * Built in onCreate only after App42API.initialize, so it is ready before getUserDetail
     * queries it.
     */
    StorageService storageService;
    String Language[]={"বাঙালি","English","हिन्दी","ગુજરાતી","ਪੰਜਾਬੀ","اردو","मराठी","தமிழ்","ಕನಾಡ್","മലയാളം","తెలుగు"};
    /**
     * JSON text taken from the lookup result and handed to userProfile on the UI thread.
     */
    String server_response;
    /**
     * Language code chosen from languageCodes in onCreate, e.g. "hi" for stored index 2.
     */
    String languageon;
    LanguageAdapter adapter;
    /**
     * Stored language index read in onCreate; it selects the entry of languageCodes.
     */
    int arrPosition;
    ArrayAdapter<LanguageModel> modelArrayAdapter;
    /**
     * Drawer item handler: each case builds the fragment for that item and sets the toolbar title,
     * showing the language and volume icons only for the home item and hiding them for the others;
     * the logout case opens a confirmation dialog instead of building a fragment.
     */
    @OnClick({R.id.frgDrawerMenuHome, R.id.frgDrawerMenuProfile, R.id.frgDrawerMenuOrder, R.id.frgDrawerMenuWallet
            , R.id.frgDrawerMenuTerms
            , R.id.frgDrawerMenuHelp
            , R.id.frgDrawerMenuLogout
    })
    public void onClickListenerItemDrawerMenu(View v) {
        switch (v.getId()) {
            case R.id.frgDrawerMenuHome:
                IntelPay.log.err(TAG, "Click menu HOME");
                    fragment = new Dashboard();
                    // Plays the prompt sound for the stored language each time home is chosen.
                    checklaguage(language,languageon);
                // Only home and profile receive the bundle holding the username; the other
                // fragments get no arguments.
                fragment.setArguments(bundle);
                textViewTitle.setText(R.string.drawer_menu_dashboard);
                imageView.setVisibility(View.VISIBLE);
                imagVolume.setVisibility(View.VISIBLE);
                break;

            case R.id.frgDrawerMenuProfile:
                fragment = new Profile();
                // INVISIBLE keeps the filter icon's space in the toolbar, while GONE on the volume
                // icon removes it from the layout.
                imageView.setVisibility(View.INVISIBLE);
                imagVolume.setVisibility(View.GONE);
                fragment.setArguments(bundle);
                IntelPay.log.err(TAG, "Click menu PROFILE");
                textViewTitle.setText(R.string.drawer_menu_profile);
                break;

            case R.id.frgDrawerMenuOrder:
                // This item loads the wallet fragment under the wallet title, while the next item
                // loads the orders fragment under the orders title.
                fragment = new FragmentWallet();
                textViewTitle.setText(R.string.drawer_menu_my_wallet);
                imageView.setVisibility(View.INVISIBLE);
                imagVolume.setVisibility(View.GONE);
                break;

            case R.id.frgDrawerMenuWallet:
                IntelPay.log.err(TAG, "Click menu ORDER");
                fragment = new MyOrders();
                textViewTitle.setText(R.string.drawer_menu_my_orders);
                imageView.setVisibility(View.INVISIBLE);
                imagVolume.setVisibility(View.GONE);
                break;

            case R.id.frgDrawerMenuTerms:
                IntelPay.log.err(TAG, "Click menu TERMS");
                fragment = new TermCondtion();
                textViewTitle.setText(R.string.drawer_menu_therms);
                imageView.setVisibility(View.INVISIBLE);
                imagVolume.setVisibility(View.GONE);
                break;

            case R.id.frgDrawerMenuHelp:
                IntelPay.log.err(TAG, "Click menu HELP");
                fragment = new Help();
                textViewTitle.setText(R.string.drawer_menu_help);
                imageView.setVisibility(View.INVISIBLE);
                imagVolume.setVisibility(View.GONE);
                break;

            case R.id.frgDrawerMenuLogout:
                // The dialog is final so the yes and no listeners below can reach it.
                final Dialog dialogAL = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                dialogAL.setContentView(R.layout.activity_logout_dialog);
                dialogAL.show();
                Button btnyes, btnno;
                // The buttons are looked up in the dialog's content, which exists only after
                // setContentView on the dialog.
                btnyes = dialogAL.findViewById(R.id.btnYes);
                btnno = dialogAL.findViewById(R.id.btnNo);
                btnyes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogAL.dismiss();
                        // commit writes synchronously, so the cleared account values are on disk
                        // before the splash screen is started.
                        SharedPreferences.Editor edit_pref = getSharedPreferences("MYPREF", Context.MODE_PRIVATE).edit();
                        edit_pref.clear();
                        edit_pref.commit();
                        PrefConnect.clearAllPrefs(ActivityMain.this);
                        // The separate languageNumber store is wiped as well as MYPREF and the
                        // PrefConnect store.
                        SharedPreferences.Editor editor1 = getSharedPreferences("languageNumber", Context.MODE_PRIVATE).edit();
                        editor1.clear();
                        editor1.commit();
                        restartActivity();
                    }
                });
                btnno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // cancel closes the dialog and leaves every stored value in place.
                        dialogAL.cancel();
                    }
                });
                break;
        }
        // replace removes whatever fragment sits in the container before adding the new one, so
        // only one is shown at a time.
        if (fragment != null) {
            fragmentManager.beginTransaction().replace(R.id.mainFragmentContainer, fragment).commit();
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        drawerOperation();
    }

    /**
     * Starts the splash screen and finishes this activity so back navigation cannot return to the
     * main screen after logout.
     */
    private void restartActivity() {
        Intent intentLogout = new Intent(this, SplashActivity.class);
        startActivity(intentLogout);
        finish();
    }

    /**
     * Stays NO_CONTAINER until onCreate stores the real container id; switchSelectedFragment
     * throws while it is unset.
     */
    private int fragmentContainer = Control.NO_CONTAINER;
    /**
     * Not reassigned anywhere in this class, so the check in onCreate always sees PAY_NOTHING.
     */
    private int currentFragment = Control.PAY_NOTHING;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before any use of drawer or drawerMenuViews, including
        // drawerOperation.
        ButterKnife.bind(this);
        // The App42 client is initialized before the storage service is built from it.
        App42API.initialize(getApplicationContext(), Api.APIKEY, Api.SECRETKEY);
        storageService = App42API.buildStorageService();
        fragmentManager = getSupportFragmentManager();
        textViewTitle = findViewById(R.id.toolbarLabel);
        imagVolume=findViewById(R.id.toolbar_volum);
        // Read username, mail, object id and password from prefs
        SharedPreferences shared = getSharedPreferences("MYPREF", MODE_PRIVATE);
        // Each key falls back to an empty string when nothing has been stored under it.
        username = (shared.getString("username", ""));
        mail = (shared.getString("usermail", ""));
        objectID = (shared.getString("objectid", ""));
        password = (shared.getString("Password", ""));
        String userNameChar = username.toUpperCase();
        Log.e("Convert",userNameChar);
        // username must hold at least one character here, since charAt(0) throws
        // StringIndexOutOfBoundsException on an empty string.
        String first_letter = String.valueOf(userNameChar.charAt(0));
        Log.e("first_letter",first_letter);

        textFirstChar=findViewById(R.id.prof_text);
        textFirstChar.setText(first_letter);

        imageView=findViewById(R.id.toolbar_filter_button);
        // The toolbar filter icon opens the language picker dialog.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every click, so its radio state is rebuilt from the
                // stored index each time it opens.
                final Dialog subDialog= new Dialog(ActivityMain.this,android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                subDialog.setContentView(R.layout.activity_language_new_dialog);
                subDialog.show();

                RadioGroup rgLan = (RadioGroup) subDialog.findViewById(R.id.radioGropLang);
                RadioButton rbEng, rbBn, rbHi, rbGu, rbPa, rbUr, rbMr, rbTa, rbTe, rbMl, rbKa;
                rbEng = subDialog.findViewById(R.id.radioEn);
                rbBn = subDialog.findViewById(R.id.radioBn);
                rbHi = subDialog.findViewById(R.id.radioHi);
                rbGu = subDialog.findViewById(R.id.radioGu);
                rbPa = subDialog.findViewById(R.id.radioPa);
                rbUr = subDialog.findViewById(R.id.radioUr);
                rbMr = subDialog.findViewById(R.id.radioMr);
                rbTa = subDialog.findViewById(R.id.radioTa);
                rbTe = subDialog.findViewById(R.id.radioTe);
                rbMl = subDialog.findViewById(R.id.radioMl);
                rbKa = subDialog.findViewById(R.id.radioKa);
                TextView txtSub;
                txtSub = subDialog.findViewById(R.id.txt_submit);
                Integer number;
                // Preselects the button for the stored index, 0 when nothing is stored; an index
                // outside 0 to 10 leaves every button unchecked.
                number = PrefConnect.readInteger(ActivityMain.this, "language", 0);
                Log.e("SelectedLang", String.valueOf(number));
                switch (number) {
                    case 0:
                        rbEng.setChecked(true);
                        break;
                    case 1:
                        rbBn.setChecked(true);
                        break;
                    case 2:
                        rbHi.setChecked(true);
                        break;
                    case 3:
                        rbGu.setChecked(true);
                        break;
                    case 4:
                        rbPa.setChecked(true);
                        break;
                    case 5:
                        rbUr.setChecked(true);
                        break;
                    case 6:
                        rbMr.setChecked(true);
                        break;
                    case 7:
                        rbTa.setChecked(true);
                        break;
                    case 8:
                        rbTe.setChecked(true);
                        break;
                    case 9:
                        rbMl.setChecked(true);
                        break;
                    case 10:
                        rbKa.setChecked(true);
                        break;
                }

                // Registered after the preselection, so checking the stored button above does not
                // cause a write. Each later check stores its index at once, so the choice is saved
                // even if the dialog is closed without pressing submit. The mapping mirrors the
                // switch above, e.g. radioHi writes 2 and radioKa writes 10.
                rgLan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                                     @Override
                                                     public void onCheckedChanged(RadioGroup radioGroup, @IdRes int position) {

                                                         switch (position) {
                                                             case R.id.radioEn:
                                                                 PrefConnect.writeInteger(ActivityMain.this, "language", 0);
                                                                 Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityMain.this, "language", 0)));
                                                                 break;
                                                             case R.id.radioBn:
                                                                 PrefConnect.writeInteger(ActivityMain.this, "language", 1);
                                                                 Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityMain.this, "language", 0)));
                                                                 break;
                                                             case R.id.radioHi:
                                                                 PrefConnect.writeInteger(ActivityMain.this, "language", 2);
                                                                 Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityMain.this, "language", 0)));
                                                                 break;
                                                             case R.id.radioGu:
                                                                 PrefConnect.writeInteger(ActivityMain.this, "language", 3);
                                                                 Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityMain.this, "language", 0)));
                                                                 break;
                                                             case R.id.radioPa:
                                                                 PrefConnect.writeInteger(ActivityMain.this, "language", 4);
                                                                 Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityMain.this, "language", 0)));
                                                                 break;
                                                             case R.id.radioUr:
                                                                 PrefConnect.writeInteger(ActivityMain.this, "language", 5);
                                                                 Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityMain.this, "language", 0)));
                                                                 break;
                                                             case R.id.radioMr:
                                                                 PrefConnect.writeInteger(ActivityMain.this, "language", 6);
                                                                 Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityMain.this, "language", 0)));
                                                                 break;
                                                             case R.id.radioTa:
                                                                 PrefConnect.writeInteger(ActivityMain.this, "language", 7);
                                                                 Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityMain.this, "language", 0)));
                                                                 break;
                                                             case R.id.radioTe:
                                                                 PrefConnect.writeInteger(ActivityMain.this, "language", 8);
                                                                 Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityMain.this, "language", 0)));
                                                                 break;
                                                             case R.id.radioMl:
                                                                 PrefConnect.writeInteger(ActivityMain.this, "language", 9);
                                                                 Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityMain.this, "language", 0)));
                                                                 break;
                                                             case R.id.radioKa:
                                                                 PrefConnect.writeInteger(ActivityMain.this, "language", 10);
                                                                 Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityMain.this, "language", 0)));
                                                                 break;
                                                         }

                                                     }
                                                 }

                );

                // Submit only logs the stored index and closes the dialog; the new index reaches
                // languageCodes the next time onCreate runs, while checklaguage reads it fresh on
                // every call.
                txtSub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("PositionLangFinal", String.valueOf(PrefConnect.readInteger(ActivityMain.this, "language", 0)));
                        PrefConnect.readInteger(ActivityMain.this, "language", 0);


                        subDialog.dismiss();
                    }
                });
            }

        });

        // The volume icon replays the prompt for the currently stored language.
        imagVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checklaguage(language,languageon);

            }
        });

        // The stored index picks the language code, e.g. 2 gives "hi" and 10 gives "kn"; a stored
        // value outside 0 to 10 makes this lookup throw ArrayIndexOutOfBoundsException.
        arrPosition = PrefConnect.readInteger(ActivityMain.this, "language", 0);
        String languageCodes[] ={"en-US","bn","hi","gu","pa","ur","mr","ta","te","ml","kn"};
        // The chosen code is stored in the shared GlobalVariable field and copied into languageon.
        GlobalVariable.languageString=languageCodes[arrPosition];
        languageon =GlobalVariable.languageString;
       Log.e("glbalmain",GlobalVariable.languageString);
        Log.e("glbalmain",String.valueOf(arrPosition));

        textUsername = findViewById(R.id.userFullName);
        textViewuserno = findViewById(R.id.userPhone);
        // These values from preferences are shown until the storage lookup succeeds and
        // userProfile overwrites them with the name and phone.
        textUsername.setText(username);
        textViewuserno.setText(mail);

        bundle = new Bundle();
        bundle.putString("username", username);
        // Must be assigned before switchSelectedFragment runs below, which throws while the
        // container is still NO_CONTAINER.
        fragmentContainer = R.id.mainFragmentContainer;

        // An exception from either call is printed and onCreate carries on; if checklaguage
        // throws, the lookup is skipped.
        try {
            checklaguage(language,languageon);
            getUserDetail();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (currentFragment == Control.PAY_NOTHING) {
            switchSelectedFragment(Control.PAY_DASHBOARD); // -2 default
        }

        // The toolbar drawer button, returned by getDraverMenuControl, toggles the drawer.
        ImageView btnDrawerOperation = getDraverMenuControl();
        btnDrawerOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerOperation();
            }
        });

        // request permissions
        UtilsPermissions.checkAndSetPermissions(this);
    }

    /**
     * Chooses the prompt sound by reading the stored language index, 0 when unset: 0 plays
     * touchmic_english through 10 touchmic_kannada, in the same order as the picker, and an index
     * outside that range plays nothing. Each call creates a new MediaPlayer for the chosen sound
     * and starts it.
     */
    private void checklaguage(String language, String languageon) {
        Log.e("activityMain",String.valueOf(PrefConnect.readInteger(ActivityMain.this, "language", 0)));

        if(PrefConnect.readInteger(ActivityMain.this, "language", 0)==0){
            MediaPlayer ring = MediaPlayer.create(this, R.raw.touchmic_english);
            ring.start();
        }else if(PrefConnect.readInteger(ActivityMain.this, "language", 0)==1) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.touchmic_bengali);
            ring.start();
        }
        else if(PrefConnect.readInteger(ActivityMain.this, "language", 0)==2){
            MediaPlayer ring = MediaPlayer.create(this, R.raw.touchmic_hindi);
            ring.start();
        }
        else if(PrefConnect.readInteger(ActivityMain.this, "language", 0)==3) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.touchmic_gujarti);
            ring.start();
        }
        else if(PrefConnect.readInteger(ActivityMain.this, "language", 0)==4) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.touchmic_punjabi);
            ring.start();
        }
        else if(PrefConnect.readInteger(ActivityMain.this, "language", 0)==5){
            MediaPlayer ring = MediaPlayer.create(this, R.raw.touchmic_urdu);
            ring.start();
        }
        else if(PrefConnect.readInteger(ActivityMain.this, "language", 0)==6) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.touchmic_marathi);
            ring.start();
        }
        else if(PrefConnect.readInteger(ActivityMain.this, "language", 0)==7){
            MediaPlayer ring = MediaPlayer.create(this, R.raw.touchmic_tamil);
            ring.start();
        }
        else if(PrefConnect.readInteger(ActivityMain.this, "language", 0)==8) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.touchmic_telugu);
            ring.start();
        }
        else if(PrefConnect.readInteger(ActivityMain.this, "language", 0)==9) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.touchmic_malayalam);
            ring.start();
        }
        else if(PrefConnect.readInteger(ActivityMain.this, "language", 0)==10){
            MediaPlayer ring = MediaPlayer.create(this, R.raw.touchmic_kannada);
            ring.start();
        }

    }

    // Close drawer menu or open
    private void drawerOperation() {
        // Toggles the drawer on its start edge according to its current open state.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
            IntelPay.log.err(TAG, "drawer menu closed");
        } else {
            drawer.openDrawer(Gravity.START);
            IntelPay.log.err(TAG, "drawer menu opened");
        }
    }

    /**
     * Positions 0 to 10 fall through to break and leave fragment null, so the screen does not
     * change; any other value builds a fresh dashboard with Dashboard.createFragment and hands it
     * to setFragment for the container.
     */
    private void switchSelectedFragment(int position) {
        IntelPay.log.err(TAG, "Item pressed" + position);
        Fragment fragment = null;
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                break;
            default:
                fragment = Dashboard.createFragment();
                break;
        }

        // fragmentContainer - contains default value - R.id.mainFragmentContainer
        if (fragmentContainer == Control.NO_CONTAINER) {
            // Guards against a call before onCreate has assigned the container id.
            throw new RuntimeException("ERROR no container fragment");
        }

        if (fragment != null) {
            setFragment(fragment, fragmentContainer);
        }
    }

    @Override
    public void onItemSelectedListener(int position) {
        switchSelectedFragment(position);
    }

    @Override
    public void onClickMicrophoneListener() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back first closes an open drawer; with the drawer closed, leaving takes two presses within
     * 2000 ms.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }

            // Example: a press at 0 ms sets the flag and shows the toast; a second press at 1500
            // ms reaches super.onBackPressed, while one at 2500 ms finds the flag cleared and
            // starts the cycle again.
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // new Handler() binds to the looper of the calling thread, which is the main thread
            // here, so the reset runs on the UI thread.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }
    /**
     * Fetches the user's document by objectID from the configured database and collection; the
     * call returns at once and the result arrives later in the callback.
     */
    private void getUserDetail() {
        storageService.findDocumentById(dbName, collectionName, objectID, new App42CallBack() {
            @Override
            public void onSuccess(Object response) {
                storage = (Storage) response;
                System.out.println("dbName is " + storage.getDbName());
                System.out.println("collection Name is " + storage.getCollectionName());
                ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                // When several documents come back, each one overwrites server_response, so the
                // last document in the list is the one parsed.
                for (int i = 0; i < jsonDocList.size(); i++) {
                    System.out.println("objectId find is " + jsonDocList.get(i).getDocId());
                    System.out.println("CreatedAt find  is " + jsonDocList.get(i).getCreatedAt());
                    System.out.println("UpdatedAtis find " + jsonDocList.get(i).getUpdatedAt());
                    System.out.println("Jsondoc is find " + jsonDocList.get(i).getDocId());
                    server_response = jsonDocList.get(i).getJsonDoc();
                }
                // View updates are posted with runOnUiThread so they run on the main thread
                // whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        userProfile(server_response);
                    }
                });
            }

            @Override
            public void onException(Exception ex) {
                // On failure the header keeps the values read from preferences and a short toast
                // asks the user to try again.
                System.out.println("Exception checkvalue Message" + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ActivityMain.this, "Try Again...", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Parses the document and shows its name and phone; getString throws when a key is missing, so
     * if any of the five keys is absent neither text view changes and the exception is only
     * printed.
     */
    private void userProfile(String server_response) {
        String res = server_response;
        System.out.println("server responds is " + objectID);
        JSONObject jsonObjec = null;
        try {
            jsonObjec = new JSONObject(res);
            getusername = jsonObjec.getString("name");
            getphneno = jsonObjec.getString("phone");
            getemail = jsonObjec.getString("email");
            getpsw = jsonObjec.getString("password");
            // The wallet, email and password values are kept in fields; only the name and phone
            // are shown in the header.
            getfromwallet = jsonObjec.getString("wallet");
            textUsername.setText(getusername);
            textViewuserno.setText(getphneno);
            System.out.println("jsonobjec "+username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



}
