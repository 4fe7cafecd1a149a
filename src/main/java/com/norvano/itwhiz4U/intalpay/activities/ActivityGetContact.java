/*
 * Lets the user choose a payee from the device contacts in three ways: typing a number on an
 * on-screen keypad, speaking a name, or picking from the system contact picker. Typed numbers go
 * through getDetail and spoken names go through testContactName. Both fill the parallel nameArray
 * and numberArray lists, rebuild rowItems, and replace the keypad area with a ListView of matches.
 * Tapping a row sends the chosen name and number to ActivityEnterAmount and closes this screen. A
 * language index stored through PrefConnect under "language" selects the spoken prompt clip and
 * can be changed from a dialog. The picker path only writes the cleaned mobile number into the
 * input field, so the user still presses send to look it up.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.adapters.CustomListViewAdapter;
import com.norvano.itwhiz4U.intalpay.globals.GlobalVariable;
import com.norvano.itwhiz4U.intalpay.model.RowItem;
import com.norvano.itwhiz4U.intalpay.utils.PrefConnect;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * The activity is itself the row-click listener, so it handles taps on whichever adapter getDetail
 * or testContactName attached last.
 */
public class ActivityGetContact extends Activity implements AdapterView.OnItemClickListener {

    @BindView(R.id.imagLanguvage)
    ImageView imagLanguvage;
    @Nullable
    @BindView(R.id.image_back)
    ImageView imageBack;
    @Nullable
    @BindView(R.id.texttitle)
    TextView texttitle;
    @BindView(R.id.phonenumber)
    EditText phonenumber;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.relative1)
    LinearLayout relativelayout;
    @BindView(R.id.relative2)
    LinearLayout relative2;
    /**
     * Keypad buttons bound optionally; their clicks are all routed to onViewClicked, which edits
     * the phonenumber field.
     */
    @Nullable
    @BindView(R.id.grid_layout_button1)
    Button gridLayoutButton1;
    @Nullable
    @BindView(R.id.grid_layout_button2)
    Button gridLayoutButton2;
    @Nullable
    @BindView(R.id.grid_layout_button3)
    Button gridLayoutButton3;
    @Nullable
    @BindView(R.id.grid_layout_button4)
    Button gridLayoutButton4;
    @Nullable
    @BindView(R.id.grid_layout_button5)
    Button gridLayoutButton5;
    @Nullable
    @BindView(R.id.grid_layout_button6)
    Button gridLayoutButton6;
    @Nullable
    @BindView(R.id.grid_layout_button7)
    Button gridLayoutButton7;
    @Nullable
    @BindView(R.id.grid_layout_button8)
    Button gridLayoutButton8;
    @Nullable
    @BindView(R.id.grid_layout_button9)
    Button gridLayoutButton9;
    @Nullable
    @BindView(R.id.grid_layout_button_double)
    Button gridLayoutButtonDouble;
    @Nullable
    @BindView(R.id.grid_layout_button0)
    Button gridLayoutButton0;
    @Nullable
    @BindView(R.id.grid_layout_button_back)
    Button gridLayoutButtonBack;
    @Nullable
    @BindView(R.id.grid_layout_button)
    GridLayout gridLayoutButton;
    @BindView(R.id.frgMicrophoneSmall)
    ImageView frgMicrophoneSmall;
    @BindView(R.id.frgMicrophoneText)
    TextView frgMicrophoneText;
    @BindView(R.id.frgMicrophoneBig)
    ImageView frgMicrophoneBig;
    /**
     * Send reads the keypad field and runs the phone-number lookup in getDetail.
     */
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.img_getContact)
    Button imgGetContact;
    @BindView(R.id.toolbar_volum)
    ImageView toolbarVolum;
    @BindView(R.id.listView_contact)
    ListView listView;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.btn_movecontact)
    Button btnMovecontact;
    String name;
    /**
     * nameArray and numberArray are kept in step: entry i of each describes the same match, and
     * rowItems is rebuilt from them index by index.
     */
    ArrayList<String> nameArray = new ArrayList<>();
    ArrayList<String> numberArray = new ArrayList<>();
    private static final String TAG = ActivityPrepaid.class.getSimpleName();
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 100;
    /**
     * Request code for the contact picker; speech recognition uses the literal 853 instead, and
     * onActivityResult tells them apart by these values.
     */
    private static final int REQUEST_CODE_PICK_CONTACTS = 1;
    private Uri uriContact;
    private String contactID;
    String languageon;
    ArrayList contactNumbers;
    /**
     * Holds the row count of the list after the latest match; testContactName treats 0 as "no
     * contact matched yet for this recognition".
     */
    int list_val;
    /**
     * Overwritten for each cursor row in testContactName; number is also the field that getDetail
     * fills while it reads phone rows.
     */
    String id, key, number;
    private final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * Rebuilt on every added match; onItemClick indexes it with the clicked list position, so it
     * must hold the same rows, in the same order, as the attached adapter.
     */
    List<RowItem> rowItems;
    int arrPosition;
    private boolean mEnableExtendedTimeout = true;
    ImageView imageView;
    /**
     * Collects recognised phrases that found no contact; it is cleared each time the big
     * microphone is tapped, so the toast lists only the misses from the current attempt.
     */
    ArrayList not_matched_items = new ArrayList();
    ImageView imgBack;
    String phonenum;
    private TextToSpeech tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_get_contact);
        ButterKnife.bind(this);
        Bundle b = new Bundle();
        SharedPreferences languageNumber = getApplicationContext().getSharedPreferences("languageNumber", Context.MODE_PRIVATE);
        // Stored language index, default 0, shared with the dialog below and with checklaguage.
        arrPosition = PrefConnect.readInteger(this, "language", 0);
        // The order matches the dialog's radio indexes, e.g. a stored 2 gives "hi"; the stored
        // value must lie in 0..10 or this lookup throws ArrayIndexOutOfBoundsException.
        String[] languageCodes = {"en-US", "bn", "hi", "gu", "pa", "ur", "mr", "ta", "te", "ml", "kn"};
        GlobalVariable.languageString = languageCodes[arrPosition];
        languageon = GlobalVariable.languageString;
        Log.e("glbal", GlobalVariable.languageString);
        Log.e("glbal", String.valueOf(arrPosition));
        texttitle.setText("Contact Name");
        // Runtime permissions exist only from API 23, so older versions skip the check entirely.
        if (Build.VERSION.SDK_INT > 22) {
            // Only GET_ACCOUNTS is checked, but when it is missing all five permissions in
            // requestForSpecificPermission are requested together.
            if (!checkIfAlreadyhavePermission()) {
                requestForSpecificPermission();
            }
        }
        toolbarVolum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Replays the prompt clip for whichever language index is stored at the moment of
                // the tap.
                checklaguage(ActivityMain.language, languageon);

            }
        });
        // Plays the prompt on entry; any exception, such as a NullPointerException when
        // MediaPlayer.create returns null, is printed so the screen still opens.
        try {
            checklaguage(ActivityMain.language, languageon);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // TYPE_NULL keeps the soft keyboard from opening, so digits reach the field only through
        // the keypad buttons or the contact picker.
        phonenumber.setInputType(InputType.TYPE_NULL);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phonenum = phonenumber.getText().toString();
                // An empty field does nothing; any non-empty text, including a partial number, is
                // passed to the phone lookup.
                if (!phonenum.equals("")) {
                    getDetail(phonenum);
                }
            }
        });

        frgMicrophoneBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts recognition and clears the previous misses before the results arrive in
                // onActivityResult under code 853.
                promptSpeechInput();
                not_matched_items.clear();
            }
        });

        imageView = (ImageView) findViewById(R.id.imagLanguvage);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Language picker dialog; it is created anew on every tap of the language icon.
                final Dialog subDialog = new Dialog(ActivityGetContact.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                subDialog.setContentView(R.layout.activity_language_new_dialog);
                subDialog.show();
                RadioGroup rgLan = (RadioGroup) subDialog.findViewById(R.id.radioGropLang);
                final RadioButton rbEng = (RadioButton) subDialog.findViewById(R.id.radioEn);
                final RadioButton rbBn = (RadioButton) subDialog.findViewById(R.id.radioBn);
                final RadioButton rbHi = (RadioButton) subDialog.findViewById(R.id.radioHi);
                final RadioButton rbGu = (RadioButton) subDialog.findViewById(R.id.radioGu);
                final RadioButton rbPa = (RadioButton) subDialog.findViewById(R.id.radioPa);
                final RadioButton rbUr = (RadioButton) subDialog.findViewById(R.id.radioUr);
                final RadioButton rbMr = (RadioButton) subDialog.findViewById(R.id.radioMr);
                final RadioButton rbTa = (RadioButton) subDialog.findViewById(R.id.radioTa);
                final RadioButton rbTe = (RadioButton) subDialog.findViewById(R.id.radioTe);
                final RadioButton rbMl = (RadioButton) subDialog.findViewById(R.id.radioMl);
                final RadioButton rbKa = (RadioButton) subDialog.findViewById(R.id.radioKa);
                final TextView txtSub = (TextView) subDialog.findViewById(R.id.txt_submit);

                // Preselects the radio button for the stored index; a value outside 0..10 leaves
                // none checked.
                Integer number = PrefConnect.readInteger(ActivityGetContact.this, "language", 0);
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


                // Each change is written to the preference immediately, so closing the dialog
                // without pressing submit still keeps the new choice.
                rgLan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int position) {
                        switch (position) {
                            case R.id.radioEn:
                                PrefConnect.writeInteger(ActivityGetContact.this, "language", 0);
                                Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityGetContact.this, "language", 0)));

                                break;
                            case R.id.radioBn:
                                PrefConnect.writeInteger(ActivityGetContact.this, "language", 1);
                                Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityGetContact.this, "language", 0)));

                                break;
                            case R.id.radioHi:
                                PrefConnect.writeInteger(ActivityGetContact.this, "language", 2);
                                Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityGetContact.this, "language", 0)));
                                break;
                            case R.id.radioGu:
                                PrefConnect.writeInteger(ActivityGetContact.this, "language", 3);
                                Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityGetContact.this, "language", 0)));

                                break;
                            case R.id.radioPa:
                                PrefConnect.writeInteger(ActivityGetContact.this, "language", 4);
                                Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityGetContact.this, "language", 0)));

                                break;
                            case R.id.radioUr:
                                PrefConnect.writeInteger(ActivityGetContact.this, "language", 5);
                                Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityGetContact.this, "language", 0)));

                                break;
                            case R.id.radioMr:

                                PrefConnect.writeInteger(ActivityGetContact.this, "language", 6);
                                Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityGetContact.this, "language", 0)));

                                break;
                            case R.id.radioTa:
                                PrefConnect.writeInteger(ActivityGetContact.this, "language", 7);
                                Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityGetContact.this, "language", 0)));

                                break;
                            case R.id.radioTe:
                                PrefConnect.writeInteger(ActivityGetContact.this, "language", 8);
                                Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityGetContact.this, "language", 0)));

                                break;
                            case R.id.radioMl:
                                PrefConnect.writeInteger(ActivityGetContact.this, "language", 9);
                                Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityGetContact.this, "language", 0)));

                                break;
                            case R.id.radioKa:
                                PrefConnect.writeInteger(ActivityGetContact.this, "language", 10);
                                Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityGetContact.this, "language", 0)));

                                break;
                        }
                    }

                });

                // Submit only closes the dialog; arrPosition and GlobalVariable.languageString
                // keep the values set in onCreate, while checklaguage rereads the preference, so
                // the next prompt already uses the new index.
                txtSub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("PositionLangFinal", String.valueOf(PrefConnect.readInteger(ActivityGetContact.this, "language", 0)));
                        int Selposition = PrefConnect.readInteger(ActivityGetContact.this, "language", 0);
                        subDialog.dismiss();
                    }

                });

            }
        });
    }

    /**
     * Opens the system contact picker; the chosen contact comes back to onActivityResult with
     * REQUEST_CODE_PICK_CONTACTS.
     */
    public void onClickSelectContact(View btnSelectContact)
    {
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_CODE_PICK_CONTACTS);
    }

    /**
     * Works in two queries: first the contact ID from the picked uriContact, then that contact's
     * first phone row of mobile type. It therefore needs uriContact to be set first, which
     * onActivityResult does.
     */
    private void retrieveContactNumber()
    {
        String contactNumber = null;

        // getting contacts ID
        Cursor cursorID = getContentResolver().query(uriContact,
                new String[]{ ContactsContract.Contacts._ID },
                null, null, null);

        // When the picked URI yields no row, contactID keeps the value from any earlier pick.
        if (cursorID.moveToFirst()) {

            contactID = cursorID.getString(cursorID.getColumnIndex(ContactsContract.Contacts._ID));
        }

        cursorID.close();

        Log.d(TAG, "Contact ID: " + contactID);

        // Using the contact ID now we will get contact phone number
        Cursor cursorPhone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},

                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " +

                        ContactsContract.CommonDataKinds.Phone.TYPE + " = " +

                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,

                new String[]{contactID},
                null);

        // Only the first mobile-typed row is used; numbers stored under other phone types are
        // never considered here.
        if (cursorPhone.moveToFirst()) {

            contactNumber = cursorPhone.getString(cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        }

        cursorPhone.close();

        // No mobile number stored for this contact
        if (contactNumber == null) {
            // A contact with no mobile number leaves the input field unchanged.
            return;
        }

        // Strips formatting in sequence, e.g. "+91 (98) 765-43210" becomes "+91(98)765-43210",
        // then "+91(98)76543210", then "+919876543210", and finally "9876543210".
        String input = contactNumber;
        input = input.replace(" ", "");
        input = input.replace("-", "");
        input = input.replace("(", "");
        input = input.replace(")", "");
        // Only the +91 prefix is removed; any other country code stays in the number, with its
        // plus sign.
        input = input.replace("+91", "");
        Log.e(TAG, "Contact Phone Number: " + contactNumber);
        Log.e(TAG, "Contact Phone Number: " + input);
// For Receive Number Without any space and special Character
        phonenumber.setText(input.toString().trim());

    }

    /**
     * Reads the picked contact's DISPLAY_NAME only for the log; no field or view receives it.
     */
    private void retrieveContactName()
    {
        String contactName = null;

        // querying contact data store
        Cursor cursor = getContentResolver().query(uriContact, null, null, null, null);

        if (cursor.moveToFirst())
        {

            // DISPLAY_NAME = The display name for the contact.

            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        }

        cursor.close();

        Log.d(TAG, "Contact Name: " + contactName);

    }

    /**
     * Rereads the stored index for each comparison and plays the matching prompt clip; the two
     * parameters do not affect the choice, and an index outside 0..10 plays nothing. Every call
     * creates a new MediaPlayer.
     */
    private void checklaguage(String language, String languageon) {

        if (PrefConnect.readInteger(this, "language", 0) == 0) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.contactmic_english);
            ring.start();

        } else if (PrefConnect.readInteger(this, "language", 0) == 1) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.contactmic_bengali);
            ring.start();

        } else if (PrefConnect.readInteger(this, "language", 0) == 2) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.contactmic_hindi);
            ring.start();

        } else if (PrefConnect.readInteger(this, "language", 0) == 3) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.contactmic_gujarti);
            ring.start();

        } else if (PrefConnect.readInteger(this, "language", 0) == 4) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.contact_punjabi);
            ring.start();


        } else if (PrefConnect.readInteger(this, "language", 0) == 5) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.contactmic_urdu);
            ring.start();

        } else if (PrefConnect.readInteger(this, "language", 0) == 6) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.contact_marathi);
            ring.start();

        } else if (PrefConnect.readInteger(this, "language", 0) == 7) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.contactmicmp_tamil);
            ring.start();

        } else if (PrefConnect.readInteger(this, "language", 0) == 8) {

            MediaPlayer ring = MediaPlayer.create(this, R.raw.contact_telugu);
            ring.start();

        } else if (PrefConnect.readInteger(this, "language", 0) == 9) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.contact_malyalam);
            ring.start();

        } else if (PrefConnect.readInteger(this, "language", 0) == 10) {
            MediaPlayer ring = MediaPlayer.create(this, R.raw.contactmic_kannada);
            ring.start();

        }


    }


    /**
     * True only when GET_ACCOUNTS is granted; the other requested permissions are not checked.
     */
    private boolean checkIfAlreadyhavePermission() {

        int result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS);

        return result1 == PackageManager.PERMISSION_GRANTED;

    }

    private void requestForSpecificPermission() {
        // Request code 101 is the one matched in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, 101);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for 101 are received without further action; any other code is passed to the
        // superclass.
        switch (requestCode) {
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
            default:

                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

        }
    }

    /**
     * Launches the platform speech recognizer and expects a list of alternative phrases back under
     * request code 853.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        // Set default language for voice recognition
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        // Free form language model
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Prompt text
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_promptt));
        // Asks the recognizer to treat three seconds of silence (3000 ms) as the end of speech.
        intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 3000L);
        try {
            startActivityForResult(intent, 853);
        } catch (ActivityNotFoundException a) {
            // When no recognizer activity exists: show a toast, try to open the voicesearch_uri
            // resource, then finish this screen whether or not that opened.
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(getString(R.string.voicesearch_uri)));
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Log.e("startVoiceRecognition", getString(R.string.voicesearch_install_failure));
            }
            finish();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker branch: uriContact must be assigned before the two retrieve calls because
        // both query it.
        if (requestCode == REQUEST_CODE_PICK_CONTACTS && resultCode == RESULT_OK)
        {
            Log.d(TAG, "Response: " + data.toString());
            uriContact = data.getData();
            retrieveContactName();
            retrieveContactNumber();
        }
        // Speech results are handled separately; a picker result (code 1) has no case here and
        // passes straight through.
        switch (requestCode) {
            case 853:
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    System.out.println("tests " + result);
                    // Resets the lists and list_val once per recognition, so earlier results
                    // vanish and every alternative's lookup adds to the same fresh list.
                    nameArray.clear();
                    numberArray.clear();
                    list_val = 0;
                    // Every alternative phrase is looked up, e.g. both "ravi" and "ravvi" are
                    // queried, and their matches accumulate in one list.
                    for (int i = 0; i < result.size(); i++) {

                        String text = result.get(i);

                        System.out.println("te " + text);
                        Log.e("te", text);


                        testContactName(text);

                    }


                }
                break;
        }
    }

    /**
     * Looks up contacts whose names match one spoken phrase and appends each new match with its
     * phone number to the shared lists, refreshing the list view after each addition.
     */
    private void testContactName(String text) {


        String contname = text;

        // CONTENT_FILTER_URI hands the phrase to the contacts provider, which decides which names
        // count as a match.
        Uri lkup = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI,
                contname);
        Cursor idCursor = getContentResolver().query(lkup, null, null, null,
                null);

        // One row per matching contact; id, key and name are read from that row.
        while (idCursor.moveToNext()) {
            id = idCursor
                    .getString(idCursor
                            .getColumnIndex(ContactsContract.Contacts._ID));
            key = idCursor
                    .getString(idCursor
                            .getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
            name = idCursor
                    .getString(idCursor
                            .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

            // Selects all phone rows of the current contact by its ID.
            Cursor idCursorr = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                    null, null);

            number = null;
            // Because number is reset to null first, a contact with no phone rows gets a null
            // number; otherwise the last row read wins.
            while (idCursorr.moveToNext()) {
                number = idCursorr
                        .getString(idCursorr
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                System.out.println("error search number: " + number);
            }
            idCursorr.close();
            // already listed through another alternative of the same recognition
            if (nameArray.contains(name) && nameArray.indexOf(name) == numberArray.indexOf(number)) continue;


            // Reached when the skip above did not fire. Example: with nameArray ["Asha"] and
            // numberArray ["9876543210"], a later alternative matching Asha with the same number
            // gives indexOf 0 == 0 and is skipped, while the same name with another number gives 0
            // vs -1 and is added.
            Log.d("error", "search: " + id + " key: " + key + " name: " + name);
            System.out.println("error search: " + name);


            // Appends the match, hides the keypad area, shows the list container, then rebuilds
            // rowItems and a new adapter from the full lists.
            nameArray.add(name);
            numberArray.add(number);
            scrollView.setVisibility(View.GONE);
            relativelayout.setVisibility(View.GONE);
            relative2.setVisibility(View.VISIBLE);



            rowItems = new ArrayList<RowItem>();
            for (int i = 0; i < nameArray.size(); i++) {
                RowItem item = new RowItem(nameArray.get(i), numberArray.get(i));
                rowItems.add(item);
            }


            // Looks up the same view that ButterKnife already bound to listView.
            listView = (ListView) findViewById(R.id.listView_contact);

            CustomListViewAdapter adapter = new CustomListViewAdapter(ActivityGetContact.this,
                    R.layout.list_item, rowItems);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);

            // Becomes non-zero once any row exists, which suppresses the no-match toast below for
            // the rest of this recognition.
            list_val = listView.getCount();



        }

        // Checked per phrase: while nothing has matched in this recognition, each miss adds itself
        // and toasts all misses so far; once any phrase matched, later misses are silent.
        if (list_val == 0) {

            not_matched_items.add(contname);
            Toast.makeText(ActivityGetContact.this, not_matched_items + " " + "Can not " + "recognize the command " + "\n " + "Try again please!", Toast.LENGTH_SHORT).show();

        } else {

            Log.i("TAG", "List Not Null, has some contact");

        }


        // The contact cursor is closed only after the loop and the toast.
        idCursor.close();


    }

   /**
    * Looks up contacts by the typed number through PhoneLookup. The lists are cleared first, so
    * each press of send replaces the earlier matches; when nothing matches, the screen and the
    * previously attached list are left as they were.
    */
   private void getDetail(String phonenumm) {
       nameArray.clear();
       numberArray.clear();

       // Uri.encode escapes characters such as '+' or '#' so the number forms a valid path
       // segment.
       Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
               Uri.encode(phonenumm));

       String[] mPhoneNumberProjection = {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME};


       Cursor idCursor = getContentResolver().query(lookupUri, mPhoneNumberProjection, null, null,
               null);

       // One row per contact whose stored number matches the typed one; the id and name here are
       // locals, separate from the fields used by testContactName.
       while (idCursor.moveToNext()) {
           String id = idCursor.getString(idCursor.getColumnIndex(ContactsContract.PhoneLookup._ID));


           String name = idCursor.getString(idCursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));

           // Reads all phone rows of the contact; number ends up holding the last one read.
           Cursor idCursorr = getContentResolver().query(
                   ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                   ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                   null, null);

           while (idCursorr.moveToNext()) {
               number = idCursorr
                       .getString(idCursorr
                               .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
               System.out.println("error search number: " + number);
           }
           idCursorr.close();


           // The listed number comes from the contact's phone rows, not from the typed string, so
           // its formatting may differ from what was entered.
           nameArray.add(name);
           numberArray.add(number);
           scrollView.setVisibility(View.GONE);
           relativelayout.setVisibility(View.GONE);
           relative2.setVisibility(View.VISIBLE);

           rowItems = new ArrayList<RowItem>();
           for (int i = 0; i < nameArray.size(); i++) {
               RowItem item = new RowItem(nameArray.get(i), numberArray.get(i));
               rowItems.add(item);
           }


           listView = (ListView) findViewById(R.id.listView_contact);

           CustomListViewAdapter adapter = new CustomListViewAdapter(ActivityGetContact.this,
                   R.layout.list_item, rowItems);
           listView.setAdapter(adapter);
           listView.setOnItemClickListener(this);


       }


       idCursor.close();
   }
    /**
     * The clicked position indexes rowItems, which lines up because the adapter was built from
     * that same list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final String contact_name = rowItems.get(position).getContact_name();
        final String contact_number = rowItems.get(position).getContact_number();


        Intent move_next = new Intent(this, ActivityEnterAmount.class);
        move_next.putExtra("ContactName", contact_name);
        move_next.putExtra("ContactNumber", contact_number);
        startActivity(move_next);
        // Finishing removes this screen, so returning from the amount screen does not come back
        // here.
        finish();

    }

    /**
     * The back press is ignored; the user leaves through image_back or by choosing a contact.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * ButterKnife routes every listed view's click here; the optional keypad bindings let the
     * method work with layouts that lack some of these buttons.
     */
    @OnClick({R.id.image_back, R.id.grid_layout_button1, R.id.grid_layout_button2, R.id.grid_layout_button3, R.id.grid_layout_button4, R.id.grid_layout_button5, R.id.grid_layout_button6, R.id.grid_layout_button7, R.id.grid_layout_button8, R.id.grid_layout_button9, R.id.grid_layout_button0, R.id.grid_layout_button_back, R.id.grid_layout_button_double})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                // The only back navigation, since onBackPressed does nothing: it starts
                // ActivityMain and closes this screen.
                Intent intent = new Intent(ActivityGetContact.this, ActivityMain.class);
                startActivity(intent);
                finish();
                break;
            case R.id.grid_layout_button1:
                phonenumber.append("1");
                break;
            case R.id.grid_layout_button2:
                phonenumber.append("2");
                break;
            case R.id.grid_layout_button3:
                phonenumber.append("3");
                break;
            case R.id.grid_layout_button4:
                phonenumber.append("4");
                break;
            case R.id.grid_layout_button5:
                phonenumber.append("5");
                break;
            case R.id.grid_layout_button6:
                phonenumber.append("6");
                break;
            case R.id.grid_layout_button7:
                phonenumber.append("7");
                break;
            case R.id.grid_layout_button8:
                phonenumber.append("8");
                break;
            case R.id.grid_layout_button9:
                phonenumber.append("9");
                break;
            case R.id.grid_layout_button_back:
                // Backspace removes the last character and does nothing on an empty field, e.g.
                // "987" becomes "98".
                int length = phonenumber.getText().length();
                if (length > 0) {
                    phonenumber.getText().delete(length - 1, length);
                }
                break;
            case R.id.grid_layout_button0:
                phonenumber.append("0");
                break;
            case R.id.grid_layout_button_double:
                // The button bound to grid_layout_button_double clears the whole number.
                phonenumber.setText("");
                break;


        }
    }
}
