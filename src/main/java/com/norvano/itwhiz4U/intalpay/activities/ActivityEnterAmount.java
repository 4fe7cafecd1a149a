/*
 * Collects a recharge amount for a contact passed in by the previous screen, then hands the
 * contact name, number and amount to ActivityTest. The amount field accepts no soft keyboard, so
 * digits arrive only from the on-screen keypad buttons or from a speech recognizer result. The
 * language index stored under the "language" preference key drives everything that changes by
 * language: the spoken prompt clip, the speech path chosen by the microphone button and the
 * pre-selected radio button in the language dialog. Most methods read that preference again on
 * each call instead of caching it, so a choice made in the dialog applies to the next tap without
 * recreating the screen.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.annotation.IdRes;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.globals.GlobalVariable;
import com.norvano.itwhiz4U.intalpay.utils.PrefConnect;

import java.util.ArrayList;
import java.util.Locale;

public class ActivityEnterAmount extends Activity {

    /**
     * Ten digit characters kept in the same order as englishDigits, so a position in one table
     * names the matching digit in the other.
     */
    private static final char[] banglaDigits = {
            ((char) 2534), ((char) 2535), ((char) 2536), ((char) 2537), ((char) 2538),
            ((char) 2539), ((char) 2540), ((char) 2541), ((char) 2542), ((char) 2543)
    };
    private static final char[] englishDigits = {
            '0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9'
    };

    ImageView imgBack;

    /**
     * Not the code the speech requests use; both speech methods start the recognizer with 853, and
     * onActivityResult only handles 853.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;

    /**
     * contact_name and contact_number come from the launching intent's extras in onCreate and may
     * be null if those extras are absent; final_amount is filled only when send is tapped.
     */
    String contact_name, contact_number, final_amount;

    @BindView(R.id.frgMicrophoneBig)
    ImageView frgMicrophoneBig;
    @BindView(R.id.frgMicrophoneSmall)
    ImageView frgMicrophoneSmall;
    @BindView(R.id.frgMicrophoneText)
    TextView frgMicrophoneText;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.grid_layout_button1)
    Button gridLayoutButton1;
    @BindView(R.id.grid_layout_button2)
    Button gridLayoutButton2;
    @BindView(R.id.grid_layout_button3)
    Button gridLayoutButton3;
    @BindView(R.id.grid_layout_button4)
    Button gridLayoutButton4;
    @BindView(R.id.grid_layout_button5)
    Button gridLayoutButton5;
    @BindView(R.id.grid_layout_button6)
    Button gridLayoutButton6;
    @BindView(R.id.grid_layout_button7)
    Button gridLayoutButton7;
    @BindView(R.id.grid_layout_button8)
    Button gridLayoutButton8;
    @BindView(R.id.grid_layout_button9)
    Button gridLayoutButton9;
    @BindView(R.id.grid_layout_button_back)
    Button gridLayoutButtonBack;
    @BindView(R.id.grid_layout_button0)
    Button gridLayoutButton0;
    @BindView(R.id.grid_layout_button_double)
    Button gridLayoutButtonDouble;
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.relative1)
    LinearLayout relative1;
    @BindView(R.id.toolbar_volum)
    ImageView toolbarVolum;

    @BindView(R.id.texttitle)
    TextView texttitle;
    /**
     * Index into the eleven language codes in onCreate, read once at creation, so it does not
     * follow later changes made in the language dialog.
     */
    int arrPosition;

    @BindView(R.id.image_back)
    ImageView imageBack;
    private TextToSpeech tts;
    /**
     * Copy of the language code chosen in onCreate; checklaguage receives it but picks its clip
     * from the preference instead.
     */
    String languageon;

    private boolean mEnableExtendedTimeout = true;

    /**
     * Accepts only ASCII digits, and also the empty string because of the star; "1,000", "12.5" or
     * "two hundred" fail, so recognizer candidates with separators or words are skipped.
     */
    String regexStr = "^[0-9]*$";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_say_amount_screen);

        getApplicationContext().getSharedPreferences("languageNumber", Context.MODE_PRIVATE);
        // The stored index must lie between 0 and 10, matching both the eleven codes below and the
        // eleven radio buttons in the dialog; the default 0 selects the first code.
        arrPosition = PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0);
        String[] languageCodes = {
                "en-US",
                "bn",
                "hi",
                "gu",
                "pa",
                "ur",
                "mr",
                "ta",
                "te",
                "ml",
                "kn"
        };
        // Publishes the chosen code through a shared static, so other screens reading
        // GlobalVariable.languageString see the value set here.
        GlobalVariable.languageString = languageCodes[arrPosition];
        languageon = GlobalVariable.languageString;

        Log.e("glbalamount", GlobalVariable.languageString);
        Log.e("glbalamount", String.valueOf(arrPosition));
        // Binding must run before any @BindView field is touched; toolbarVolum, amount and
        // texttitle are null until this call fills them.
        ButterKnife.bind(this);
        toolbarVolum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replays the language prompt on demand; each tap creates a new player, so rapid
                // taps can overlap clips.
                checklaguage(ActivityMain.language, languageon);
            }
        });
        try {
            // Plays the prompt once on entry; any exception is printed and swallowed so the screen
            // still opens without audio.
            checklaguage(ActivityMain.language, languageon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // input type is null to disable the default keypads
        amount.setInputType(InputType.TYPE_NULL);
        texttitle.setText("Recharge Amount ");

        Intent i = getIntent();
        // The incoming keys are "ContactName" and "ContactNumber", while the send button forwards
        // them as "Contact_Name" and "Contact_Number".
        contact_name = i.getStringExtra("ContactName");
        contact_number = i.getStringExtra("ContactNumber");

        ImageView imageView = (ImageView) findViewById(R.id.imagLanguvage);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap of the language icon, so listeners below
                // belong only to that dialog instance.
                final Dialog subDialog = new Dialog(ActivityEnterAmount.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                subDialog.setContentView(R.layout.activity_language_new_dialog);
                subDialog.show();
                RadioGroup rgLan = (RadioGroup) subDialog.findViewById(R.id.radioGropLang);
                RadioButton rbEng = (RadioButton) subDialog.findViewById(R.id.radioEn);
                RadioButton rbBn = (RadioButton) subDialog.findViewById(R.id.radioBn);
                RadioButton rbHi = (RadioButton) subDialog.findViewById(R.id.radioHi);
                RadioButton rbGu = (RadioButton) subDialog.findViewById(R.id.radioGu);
                RadioButton rbPa = (RadioButton) subDialog.findViewById(R.id.radioPa);
                RadioButton rbUr = (RadioButton) subDialog.findViewById(R.id.radioUr);
                RadioButton rbMr = (RadioButton) subDialog.findViewById(R.id.radioMr);
                RadioButton rbTa = (RadioButton) subDialog.findViewById(R.id.radioTa);
                RadioButton rbTe = (RadioButton) subDialog.findViewById(R.id.radioTe);
                RadioButton rbMl = (RadioButton) subDialog.findViewById(R.id.radioMl);
                RadioButton rbKa = (RadioButton) subDialog.findViewById(R.id.radioKa);


                TextView txtSub = (TextView) subDialog.findViewById(R.id.txt_submit);


                // Reads the current preference rather than arrPosition, so the dialog shows the
                // latest choice even after an earlier change in this same screen.
                Integer number = PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0);

                Log.e("SelectedLang", String.valueOf(number));
                // Case values follow the same 0 to 10 order as the language codes in onCreate; an
                // index outside that range leaves every button unchecked.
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
                    default:
                        break;
                }
                // Runs when the checked button changes, including the programmatic setChecked
                // above only if it ran before this listener; here the listener is attached
                // afterwards, so opening the dialog writes nothing.
                rgLan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int position) {
                        // Each selection writes its index at once, so the choice is saved even if
                        // the dialog is dismissed without pressing submit.
                        switch (position) {
                            case R.id.radioEn:
                                PrefConnect.writeInteger(ActivityEnterAmount.this, "language", 0);
                                Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0)));
                                break;
                            case R.id.radioBn:
                                PrefConnect.writeInteger(ActivityEnterAmount.this, "language", 1);
                                Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0)));

                                break;
                            case R.id.radioHi:
                                PrefConnect.writeInteger(ActivityEnterAmount.this, "language", 2);
                                Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0)));
                                break;

                            case R.id.radioGu:
                                PrefConnect.writeInteger(ActivityEnterAmount.this, "language", 3);
                                Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0)));
                                break;
                            case R.id.radioPa:
                                PrefConnect.writeInteger(ActivityEnterAmount.this, "language", 4);
                                Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0)));
                                break;
                            case R.id.radioUr:
                                PrefConnect.writeInteger(ActivityEnterAmount.this, "language", 5);
                                Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0)));
                                break;
                            case R.id.radioMr:
                                PrefConnect.writeInteger(ActivityEnterAmount.this, "language", 6);
                                Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0)));
                                break;
                            case R.id.radioTa:
                                PrefConnect.writeInteger(ActivityEnterAmount.this, "language", 7);
                                Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0)));
                                break;
                            case R.id.radioTe:
                                PrefConnect.writeInteger(ActivityEnterAmount.this, "language", 8);
                                Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0)));
                                break;
                            case R.id.radioMl:
                                PrefConnect.writeInteger(ActivityEnterAmount.this, "language", 9);
                                Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0)));
                                break;
                            case R.id.radioKa:
                                PrefConnect.writeInteger(ActivityEnterAmount.this, "language", 10);
                                Log.e("PositionLang", String.valueOf(PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0)));
                                break;

                            default:
                                break;
                        }
                    }
                });
                // Submit only closes the dialog; the preference was already written by the radio
                // listener, and arrPosition, languageon and GlobalVariable.languageString keep
                // their old values until onCreate runs again.
                txtSub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Log.e("PositionLangFinal", String.valueOf(PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0)));

                        PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0);

                        subDialog.dismiss();
                    }
                });
            }
        });
        System.out.println("Test name and number :" + contact_number + "," + contact_name);
    }

    /**
     * Both parameters are ignored; the clip is chosen from the stored preference, read again for
     * each comparison.
     */
    private void checklaguage(String language, String languageon) {
        // Index 0 plays the English clip, 1 the Bengali clip, and so on through 10, the same order
        // as the language codes; any other index plays nothing.
        if (PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0) == 0) {
            // MediaPlayer.create returns a prepared player, so start can follow directly; the
            // player is not kept in a field and is never released here.
            MediaPlayer ring = MediaPlayer.create(ActivityEnterAmount.this, R.raw.amountmic_english);
            ring.start();
        } else if (PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0) == 1) {
            MediaPlayer ring = MediaPlayer.create(ActivityEnterAmount.this, R.raw.amountmic_bengali);
            ring.start();
        } else if (PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0) == 2) {
            MediaPlayer ring = MediaPlayer.create(ActivityEnterAmount.this, R.raw.amountmic_hindi);
            ring.start();
        } else if (PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0) == 3) {
            MediaPlayer ring = MediaPlayer.create(ActivityEnterAmount.this, R.raw.amountmic_gujarti);
            ring.start();
        } else if (PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0) == 4) {
            MediaPlayer ring = MediaPlayer.create(ActivityEnterAmount.this, R.raw.amount_punjabi);
            ring.start();
        } else if (PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0) == 5) {
            MediaPlayer ring = MediaPlayer.create(ActivityEnterAmount.this, R.raw.amountmic_urdu);
            ring.start();
        } else if (PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0) == 6) {
            MediaPlayer ring = MediaPlayer.create(ActivityEnterAmount.this, R.raw.amount_marathi);
            ring.start();
        } else if (PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0) == 7) {
            MediaPlayer ring = MediaPlayer.create(ActivityEnterAmount.this, R.raw.amountmicmp_tamil);
            ring.start();
        } else if (PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0) == 8) {
            MediaPlayer ring = MediaPlayer.create(ActivityEnterAmount.this, R.raw.amount_telugu);
            ring.start();
        } else if (PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0) == 9) {
            MediaPlayer ring = MediaPlayer.create(ActivityEnterAmount.this, R.raw.amount_malayalam);
            ring.start();
        } else if (PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0) == 10) {
            MediaPlayer ring = MediaPlayer.create(ActivityEnterAmount.this, R.raw.amountmic_kanada);
            ring.start();
        }
    }

    /**
     * One handler serves the back arrow, the microphone, the twelve keypad keys and send,
     * dispatching on the clicked view's id.
     */
    @OnClick({R.id.image_back, R.id.frgMicrophoneBig, R.id.grid_layout_button1, R.id.grid_layout_button2, R.id.grid_layout_button3, R.id.grid_layout_button4, R.id.grid_layout_button5, R.id.grid_layout_button6, R.id.grid_layout_button7, R.id.grid_layout_button8, R.id.grid_layout_button9, R.id.grid_layout_button_back, R.id.grid_layout_button0, R.id.grid_layout_button_double, R.id.send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                // Leaving goes back to the contact picker explicitly and finishes this screen,
                // because the hardware back key is disabled below.
                Intent intent = new Intent(ActivityEnterAmount.this, ActivityGetContact.class);
                this.startActivity(intent);
                finish();
                break;
            case R.id.frgMicrophoneBig:
                // Indexes 1 to 6 take the fixed-language recognizer path, index 0 takes the
                // default-locale path, and 7 to 10 get only a toast asking for keypad entry.
                if (PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0) == 1 || PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0) == 2 || PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0) == 3 || PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0) == 4 || PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0) == 5 || PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0) == 6) {
                    promptSpeechInput();
                } else if (PrefConnect.readInteger(ActivityEnterAmount.this, "language", 0) == 0) {
                    promptSpeechInputEnglish();
                } else {
                    Toast.makeText(this, "Please enter amount using keypad", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.grid_layout_button1:
                // Each digit key appends to the end of the text, so pressing 5, 0, 0 builds "500".
                amount.append("1");
                break;
            case R.id.grid_layout_button2:
                amount.append("2");
                break;
            case R.id.grid_layout_button3:
                amount.append("3");
                break;
            case R.id.grid_layout_button4:
                amount.append("4");
                break;
            case R.id.grid_layout_button5:
                amount.append("5");
                break;
            case R.id.grid_layout_button6:
                amount.append("6");
                break;
            case R.id.grid_layout_button7:
                amount.append("7");
                break;
            case R.id.grid_layout_button8:
                amount.append("8");
                break;
            case R.id.grid_layout_button9:
                amount.append("9");
                break;
            case R.id.grid_layout_button_back:
                // Backspace removes the last character; when the field is already empty, the
                // length check keeps delete from getting an invalid range.
                int length = amount.getText().length();
                if (length > 0) {
                    amount.getText().delete(length - 1, length);
                }
                break;
            case R.id.grid_layout_button0:
                amount.append("0");
                break;
            case R.id.grid_layout_button_double:
                // Clears the whole amount in one press.
                amount.setText("");
                break;
            case R.id.send:
                // The text is sent as is, with no check, so an empty field forwards an empty
                // string as "Amount".
                final_amount = amount.getText().toString();
                Intent move_next = new Intent(ActivityEnterAmount.this, ActivityTest.class);
                move_next.putExtra("Contact_Name", contact_name);
                move_next.putExtra("Contact_Number", contact_number);
                move_next.putExtra("Amount", final_amount);
                startActivity(move_next);
                // Finishing removes this screen from the back stack, so returning from
                // ActivityTest does not land here.
                finish();
                break;
        }
    }

    /**
     * Serves indexes 1 to 6 alike: the recognizer language is always the "hi" code, whatever
     * language is stored.
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        // Free-form model with the "hi" language and a prompt string from resources; results come
        // back to onActivityResult under request code 853.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "hi");
        Log.e("hindi", "hindi");
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        Log.e("globalname", RecognizerIntent.EXTRA_LANGUAGE);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_promptt));
        try {
            // Asks the recognizer to treat three seconds of silence as the end of input;
            // recognizers may ignore this extra.
            intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 3000L); //three seconds
            startActivityForResult(intent, 853);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
            Intent intent11 = new Intent(Intent.ACTION_VIEW);
            intent11.setData(Uri.parse(getResources().getString(R.string.voicesearch_uri)));

            // NO_HISTORY keeps the opened page out of the back stack once the user leaves it.
            intent11.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            try {
                startActivity(intent11);
            } catch (ActivityNotFoundException e) {
                Log.e("startVoiceRecognition", getString(R.string.voicesearch_install_failure));
            }

            // Runs after either outcome of the fallback, so this screen closes and any amount
            // typed so far is lost.
            finish();
        }

    }

    /**
     * Same flow as promptSpeechInput, but requests the device's default locale rather than a fixed
     * code; used only for index 0.
     */
    private void promptSpeechInputEnglish() {



        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Passes a Locale object as the extra; recognizers generally expect a language tag string
        // for this key.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        Log.e("globalname", RecognizerIntent.EXTRA_LANGUAGE);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_promptt));
        try {
            intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 3000L); //three seconds
            startActivityForResult(intent, 853);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
            Intent intent11 = new Intent(Intent.ACTION_VIEW);
            intent11.setData(Uri.parse(getResources().getString(R.string.voicesearch_uri)));

            intent11.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            try {
                startActivity(intent11);
            } catch (ActivityNotFoundException e) {
                Log.e("startVoiceRecognition", getString(R.string.voicesearch_install_failure));
            }

            // As in promptSpeechInput, this screen closes after the fallback attempt whatever its
            // outcome.
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 853: {
                // A cancelled recognition or missing data leaves the amount field unchanged.
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    System.out.println("number list " + result);
                    Log.e("amount", String.valueOf(result));
                    // Candidates arrive most likely first; the loop keeps the first one that is
                    // all digits. For ["two hundred", "200"], the first fails regexStr and "200"
                    // is placed in the field.
                    for (int k = 0; k < result.size(); k++) {
                        String number = result.get(k);
                        System.out.println("number  " + number);

                        // The trimmed text is tested, but the untrimmed text is stored, so a
                        // candidate " 50 " passes and the field receives " 50 " with its spaces.
                        if (number.trim().matches(regexStr)) {
                            System.out.println("true number : " + number);
                            Log.e("true number : ", number);
                            // setText replaces anything typed on the keypad rather than appending
                            // to it.
                            amount.setText(number);
                            break;
                        } else {

                            System.out.println();
                            System.out.println("false  number : " + number);
                        }
                    }

                }
                break;

            }


        }
    }

    /**
     * An empty body means the back key does nothing here; the back arrow is the only way out
     * without sending.
     */
    @Override  // Disabling Back key
    public void onBackPressed() {
    }
}
