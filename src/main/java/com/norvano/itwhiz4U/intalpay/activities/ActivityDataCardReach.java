/*
 * Runs a data-card recharge screen: the user enters a number, an operator and an amount, and the
 * recharge is paid from a wallet balance kept in an App42 user document. When that balance falls
 * short, the PayUmoney SDK collects the missing part first. Typing a ten-digit number asks a
 * Retrofit service for the operator, while the picker dialog sets the provider id from the row's
 * position instead. Submitting reads the user document and then either sends the recharge GET at
 * once, or plays a spoken prompt and opens the payment screen; a successful payment credits the
 * shortfall, logs a credit record and then sends the same recharge. A successful recharge writes
 * the reduced balance back and adds an order record and a debit record before the result dialog
 * appears, with every step handing its results to the next through instance fields.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norvano.itwhiz4U.intalpay.Api.Api;
import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.model.GetOperator;
import com.norvano.itwhiz4U.intalpay.model.GetOperatorNameId;
import com.norvano.itwhiz4U.intalpay.retrofit.ApiService;
import com.norvano.itwhiz4U.intalpay.retrofit.RetroClient;
import com.norvano.itwhiz4U.intalpay.utils.PrefConnect;
import com.norvano.itwhiz4U.intalpay.utils.Utils;
import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.payUMoney.sdk.PayUmoneySdkInitilizer;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.App42Log;
import com.shephertz.app42.paas.sdk.android.storage.Query;
import com.shephertz.app42.paas.sdk.android.storage.QueryBuilder;
import com.shephertz.app42.paas.sdk.android.storage.Storage;
import com.shephertz.app42.paas.sdk.android.storage.StorageService;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the TextWatcher of the mobile-number field, so onTextChanged drives the
 * automatic operator lookup. The fields below carry state from one asynchronous step to the next
 * instead of passing it through parameters, so each callback relies on the earlier steps having
 * filled them.
 */
public class ActivityDataCardReach extends Activity implements TextWatcher{
    String page;
    public static final String TAG = "PayUMoney";
    /**
     * Body of the recharge GET. It is reset to null before each request, so onPostExecute can tell
     * a failed or non-200 call from a real reply.
     */
    private String server_response;
    JSONObject jsonObjj;
    private String upass;
    private String uname;
    private String parameters;
    /**
     * Status, message and payment id parsed from the recharge reply; check decides success from
     * status, and paidid becomes the order id in the success dialog.
     */
    private String status;
    private String message;
    private String paidid;
    /**
     * JSON text and document id of the user record read by apicall. The id is also sent as
     * client_id in the recharge request and is the document that check updates.
     */
    String server_responssewallet;
    String userobjectid;
    JSONObject jsonObjec;
    /**
     * The same pair read again after a payment, so the credit is added to the balance as stored at
     * that moment.
     */
    String server_responssewalletPay;
    String userobjectidPay;
    JSONObject jsonObjecPay;
    /**
     * JSON and id of the user document returned by the post-payment update; they are passed on to
     * updateWallet and getUpdateUser.
     */
    String server_rsaddMonyWalletupdate;
    String docIdcheckOnsucessupdate;
    /**
     * Id returned by the post-recharge user update, used as userid in the order record and the
     * debit record.
     */
    String docIdcheckOnsucess;
    JSONObject jsonwallet;
    JSONObject newJsonObject;
    JSONObject jsonhistory;
    JSONObject newJsonObjectPay;
    JSONObject jsonwalletPay;
    private String userCredentials;
    /**
     * User fields copied from the document in getwallet. check writes them back next to the new
     * wallet value, so the rebuilt document keeps the same phone, email, name and password.
     */
    String dataCardmobilenoApi;
    String dataCardEmailApi;
    String dataCardUsernameApi;
    String dataCardPasswordApi;
    String dataCardWalletApi;
    /**
     * Wallet value after the recharge, as a string: walletBalance minus dataCardAmount, e.g. 100 -
     * 40 gives "60".
     */
    String balanceafterReg;

    /**
     * Fields re-read from the user document after a payment. UpdateAmountPay is that stored wallet
     * plus the shortfall that was paid.
     */
    String dcmobilenoApiPay;
    String dcEmailApiPay;
    String dcUsernameApiPay;
    String dcPasswordApiPay;
    String dcWalletApiPay;
    String UpdateAmountPay;

    TextView txt_odId;
    TextView txt_odAmount;
    TextView txt_opname;
    TextView txt_odNo;
    TextView txt_currentbalance;
    TextView txt_sucess;
    TextView txt_fail;
    ImageView imgBack;
    TextView txtTitle;
    ArrayList<String> list;
    ListView ListOperatorData;
    EditText editText_operatorName;
    EditText editTextMobilNo;
    EditText editTextAmount;
    Button btn_datacard;

    String mobile;
    /**
     * Latest known wallet balance. It is set from the user document in getwallet, set again after
     * a payment in getafterUpdateWallet and getUpdateUser, subtracted from in check and shown in
     * the failure dialog.
     */
    Integer walletBalance;
    Integer amount;
    /**
     * Number captured from the form in apicall. This value, not the live field, goes into the
     * recharge request, the records and the result dialogs.
     */
    String dataCardmobilNo;
    String amountintent;
    Spinner spinner_operator;
    Button btndataOperator;
    ListView listOperator;
    ProgressBar progressBar;
    /**
     * A single shared progress dialog. Each step that starts work replaces it, and callbacks
     * dismiss whichever instance is current, so a new step must not leave the old one on screen.
     */
    ProgressDialog progress;
    RadioGroup rdio_Grup;
    RadioButton rdio_btnone;
    RadioButton rdio_btntwo;
    
    /**
     * Provider id of the entry being examined in the loop of getOperatorDetails.
     */
    String provideAllid;
    /**
     * Provider id sent with the recharge. It is set by the number lookup or by the picker dialog,
     * whichever ran last.
     */
    String providerid;
    /**
     * Operator name shown in the form and the dialogs, and stored as career in the order record.
     */
    String providename;
    /**
     * Base of the provider id for the picker: the id is opid plus the row's position in
     * businessType.
     */
    Integer opid =18;
    Integer result;
    ArrayAdapter<String> adapter;
    ArrayAdapter<String> adapterdataOper;
    /**
     * App42 database and collection holding one document per user, with phone, email, name,
     * password and wallet keys.
     */
    String dbName = "INTELPAY";
    String collectionName = "USER";
    Storage storage;
    StorageService storageService;

    /**
     * Collection that receives one order record per successful recharge.
     */
    String dbNameOrder = "INTELPAY";
    String collectionNameOrder = "HISTORY";

    /**
     * Collection that receives one credit or debit record per wallet change.
     */
    String dbNameWallet = "INTELPAY";
    String collectionNameWallet = "WALLET";

    /**
     * Time the screen was created, formatted in onCreate. Every record written in this session
     * carries this same value rather than the time of its own write.
     */
    String Date;
    ApiService apiservice;
    /**
     * Shortfall paid through the payment gateway: the recharge amount minus the wallet balance.
     * After payment it is added back onto the stored wallet.
     */
    Integer rechargeWalletAmountPayubiz;
    /**
     * Recharge amount parsed from the form in apicall; it is compared with the wallet and then
     * subtracted from it.
     */
    Integer dataCardAmount;
    ArrayAdapter<String> adapterBusinessType;
    /**
     * Operator names offered by the picker dialog. A row's index decides its provider id through
     * opid.
     */
    String[] businessType =
            {"MTS MBLAZE", "MTS MBROWSE", "RELIANCE NETCONNECT", "TATA PHOTON WHIZ", "TATA PHOTON MAX"};

    /**
     * Payment request built in makePayment and handed to the payment SDK together with its hash.
     */
    PayUmoneySdkInitilizer.PaymentParam.Builder builder;
     PayUmoneySdkInitilizer.PaymentParam paymentParam;
    String serverCalculatedHash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datacard_reachpayment);
        // App42 must be initialised before buildStorageService is called; every document read and
        // write below goes through storageService.
        App42API.initialize(getApplicationContext(), Api.APIKEY,Api.SECRETKEY);
        App42Log.setDebug(true);
        // Log enable
        storageService = App42API.buildStorageService();
        // Retrofit client used only for the two operator lookups.
        apiservice= RetroClient.createService(ApiService.class);
        // The pattern uses hh, the 12-hour clock with an AM/PM marker, so half past two in the
        // afternoon gives a time part of "02:30 PM".
        DateFormat dateFormatter =
                new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        // Leniency only affects parsing; formatting the current time is unaffected.
        dateFormatter.setLenient(false);
        Date today = new Date();
        Date = dateFormatter.format(today);
        System.out.println("postpaid :::"+Date);

        // Views must be bound before the listeners are attached, because both listener methods
        // dereference the fields set here.
        intilaize();

        ClickListener();
        CheckChangeListener();

    }
    /**
     * Binds the form views. The radio buttons are looked up inside the group that
     * CheckChangeListener watches.
     */
    private void intilaize(){
        btn_datacard= (Button)findViewById(R.id.btn_datacard);
        imgBack=(ImageView)findViewById(R.id.image_back);
        txtTitle=(TextView)findViewById(R.id.texttitle);
        spinner_operator=(Spinner)findViewById(R.id.spinner_operatordatacrd);
        editTextAmount=(EditText)findViewById(R.id.datacardAmount);
        editText_operatorName=(EditText)findViewById(R.id.datacardOperator);
        listOperator=(ListView)findViewById(R.id.listOperatorName);
        editTextMobilNo=(EditText)findViewById(R.id.datacardmobileno);
        rdio_Grup=(RadioGroup)findViewById(R.id.radioGroup);
        rdio_btnone=(RadioButton)rdio_Grup.findViewById(R.id.prepaid);
        rdio_btntwo=(RadioButton)rdio_Grup.findViewById(R.id.postpaid);
        progressBar=(ProgressBar)findViewById(R.id.progressBar_cyclic);
        btndataOperator=(Button)findViewById(R.id.img_down_datacard);
        // From here on every edit of the number reaches onTextChanged, including the prefill done
        // in onStart.
        editTextMobilNo.addTextChangedListener(this);
        txtTitle.setText("Datacard");
    }
    /**
     * Wires the submit button to validation, the back arrow to the same exit as the system back
     * key, and the down button to the operator picker.
     */
    private void ClickListener() {
        btn_datacard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btndataOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker reuses the DTH operator list layout but fills it from businessType.
                final Dialog dialog = new Dialog(ActivityDataCardReach.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                dialog.setContentView(R.layout.activity_listoperator_dth);
                dialog.show();
                ListOperatorData=(ListView)dialog.findViewById(R.id.listOperatorDthOp);
                adapterdataOper=new ArrayAdapter<String>(ActivityDataCardReach.this,android.R.layout.simple_list_item_1, businessType);
                ListOperatorData.setAdapter(adapterdataOper);
                ListOperatorData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {

                        // Choosing a row overrides any operator found earlier by the number
                        // lookup.
                        providename = parent.getItemAtPosition(position).toString();
                        dialog.dismiss();
                        // Both branches give opid plus position, because position 0 adds nothing.
                        // The third row, position 2, yields 18 + 2 = 20 and providerid "20", while
                        // the first row yields 18.
                        if(position>0){
                            result = opid + position ;
                            providerid=String.valueOf(result);
                            Log.e("TAG","count"+ result);
                        }else {
                            result = opid ;
                            providerid=String.valueOf(result);
                            Log.e("TAG","count"+ result);
                        }
                        // The field shows only the name; the id travels separately in providerid.
                        editText_operatorName.setText(providename);
                        Log.e("TAG", "Here is the Spinner Item Selected " + providename);
                    }
                });
            }
        });
    }

    /**
     * Reads the radio states into locals on each change. The mode matters elsewhere only in
     * attemptLogin, which will not continue unless one of the two buttons is checked.
     */
    private void CheckChangeListener() {
        rdio_Grup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                boolean sleected1,sleected2;
                sleected1=rdio_btnone.isChecked();
                if(sleected1){
                    sleected1=rdio_btnone.isEnabled();

                }else {
                    sleected2=rdio_btntwo.isEnabled();

                }
            }
        });
    }

    /**
     * Required by TextWatcher; nothing has to happen before a change.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }
    /**
     * Fires on every edit, and the lookup starts only when the text is exactly ten characters
     * long. Typing an eleventh character or deleting below ten triggers nothing, while coming back
     * to ten after an edit looks the number up again.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Log.e("Name", String.valueOf(charSequence));
        if(charSequence.length()==10){
            // Look up the operator once a 10 digit number is entered
            final String number=charSequence.toString();
            Log.e("Nameif", number);
            // runOnUiThread runs the action at once when it is called on the UI thread, as here.
            // The try block keeps an exception from the lookup setup from escaping into the
            // text-change dispatch.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {

                        getOperatorId(number); // Call RestFull API
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Shows a blocking progress dialog and asks the Retrofit service for the operator of the
     * number. On a usable reply it resolves the operator's name through getOperatorDetails, and
     * both callbacks dismiss the dialog before doing anything else.
     */
    private void getOperatorId(String number) {
        progress = new ProgressDialog(this);
        progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setTitle("Operator Name");
        progress.setMessage("Finding..");
        progress.show();
        final String numberUser =  number ;
        Log.e("UserNumber", numberUser);

        // enqueue runs the request off the UI thread and delivers both callbacks back on it, so
        // the views can be touched inside them.
        Call<GetOperator> call=apiservice.getOperator(numberUser);
        call.enqueue(new Callback<GetOperator>() {
            @Override
            public void onResponse(Call<GetOperator> call, Response<GetOperator> response) {

                progress.dismiss();
                // A non-2xx reply is reported as an unavailable operator. A 2xx reply without a
                // body is only logged and leaves the previous providerid.
                if (response.isSuccessful()) {
                    Log.e("resentOtpsuccess", new Gson().toJson(response.body()));
                    GetOperator res = response.body();
                    if (res != null) {
                        try {
                            // providerid is overwritten here, so whichever of this lookup or a
                            // picker choice runs last decides the operator that is charged.
                            providerid = res.getProviderId();
                            Log.e("UserNumberRes", providerid);

                            getOperatorDetails(providerid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Log.e("Don't have this", "");

                    }
                } else {

                    // The operator field keeps whatever it showed before.
                    Toast.makeText(ActivityDataCardReach.this, "Operator is not avilable", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<GetOperator> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(ActivityDataCardReach.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();
                Log.e("createCustomeFail", String.valueOf(t.getMessage()));
            }
        });

    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * Fetches the full operator list and sets the operator name field to the entry whose id equals
     * the one found for the number. If no entry matches, the field keeps its text.
     */
    private void getOperatorDetails(String providerid) {
        final String providerID = providerid;
        Log.e("Provideget",providerID);
        Call<GetOperatorNameId> call=apiservice.getAllOperatorNme();

        call.enqueue(new Callback<GetOperatorNameId>() {
            @Override
            public void onResponse(Call<GetOperatorNameId> call, Response<GetOperatorNameId> response) {
                Log.e("resentOtpsuccess", new Gson().toJson(response.body()));
                GetOperatorNameId res = response.body();

                if (res != null) {
                    // Each pass builds a two-item list holding the entry's id and name and sets it
                    // as the listOperator adapter, so after the loop the list shows only the last
                    // entry.
                    for(int i=0;i<res.getProviders().size();i++){
                        list = new ArrayList<>();
                        list.add(res.getProviders().get(i).getProviderId());
                        list.add(res.getProviders().get(i).getProviderName());

                        adapter = new ArrayAdapter<String>(ActivityDataCardReach.this, android.R.layout.simple_list_item_1, list);
                        listOperator.setAdapter(adapter);

                        provideAllid = res.getProviders().get(i).getProviderId();
                        // Exact string match on the id; when several entries share the id, the
                        // last one's name wins.
                        if(provideAllid.equals(providerID)){
                            Log.e("Provide",provideAllid);
                            providename=res.getProviders().get(i).getProviderName();
                            editText_operatorName.setText(providename);
                            Log.e("Provide",providename);

                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<GetOperatorNameId> call, Throwable t) {
                Log.e("createCustomeFail", String.valueOf(t.getMessage()));

            }
        });

    }

    /**
     * Runs on every start, not only on creation, so returning to the screen prefills the form
     * again from the same intent.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Get Intent Data
        Intent intent = getIntent();
        try {
            page=intent.getStringExtra("page");
            // The extras come from the screen that opened this one; the number may contain spaces
            // and a country prefix.
            mobile = intent.getStringExtra("Contactnumber");
            amountintent =intent.getStringExtra("Rechargeamount");
            System.out.println("Prepaid :::"+page);
            System.out.println("Prepaid :::"+mobile);
            System.out.println("Prepaid :::"+amountintent);

            Log.e("mobile",mobile);
            Log.e("amount", String.valueOf(amountintent));

            // Strips spaces and the +91 prefix, e.g. "+91 12345 67890" becomes "1234567890".
            // Setting ten digits into the field then triggers the operator lookup.
            String input = mobile.replace(" ","").replace("+91","");
            System.out.println("Prepaid :::"+input);

            // If page or mobile is missing, the NullPointerException from these calls lands in the
            // catch below and the form is left as it was.
            if(page.equals(pageName())){
                editTextMobilNo.setText(input);
                editTextAmount.setText(amountintent);
            }  else  if( page.equals(null)  && mobile.equals(null)){
                editTextMobilNo.setText("");
                editTextAmount.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // page value of the voice flow (ActivityTest) that pre-fills this screen
    protected String pageName() {
        return "datacrd";
    }

    /**
     * Validates the form and starts the recharge flow. Every check runs even after an earlier one
     * fails, so all errors appear at once.
     */
    private void attemptLogin() {

        // Reset errors.
        editTextMobilNo.setError(null);
        editTextAmount.setError(null);

        // Store values at the time of the login attempt.
        String mobileno = editTextMobilNo.getText().toString();
        // This local string shadows the Integer field named amount; the numeric value is parsed
        // later, in apicall.
        String amount = editTextAmount.getText().toString();

        Log.e("Loginemail", mobileno);
        Log.e("loginpswd", amount);

        boolean cancel = false;

        // Check if the user entered one.
        if (TextUtils.isEmpty(mobileno)) {
            editTextMobilNo.setError(getString(R.string.error_field_required));
            cancel = true;
        }
        // Check if the user entered one.
        if (TextUtils.isEmpty(amount)) {
            editTextAmount.setError(getString(R.string.error_field_required));
            cancel = true;
        }

        // Without a checked mode the submission is cancelled with a toast, in addition to any
        // field errors.
        if(rdio_btnone.isChecked() || rdio_btntwo.isChecked()){

        } else {
            cancel = true;
            Toast.makeText(this, "Please Select Mode of Recharge", Toast.LENGTH_SHORT).show();
        }

        if (!cancel) {
            // Nothing is started without a connection, so no progress dialog appears in that case.
            if(!Utils.isNetworkAvailable(getApplicationContext())){
                Toast.makeText(getApplicationContext(),"No Connection Available.",Toast.LENGTH_SHORT).show();
            } else {
                try{
                    // The task shows the progress dialog, and its background step calls apicall.
                    new DataCardRechargefromUSer().execute(); // API CALLING METHOD
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Called from DataCardRechargefromUSer.doInBackground. It captures the form values, reads the
     * current user's document by ActivityMain.objectID, and passes that document's JSON to
     * getwallet on the UI thread.
     */
    private void apicall() {

        dataCardmobilNo = editTextMobilNo.getText().toString();
        // Integer.valueOf works on the raw text: "150" gives 150, while "150.5" or "1,50" throws
        // NumberFormatException.
        dataCardAmount = Integer.valueOf(editTextAmount.getText().toString());

        final String key = "phone";
        final String key1 = "password";
        Query q1 = QueryBuilder.build(key, ActivityMain.mail, QueryBuilder.Operator.EQUALS);
        Query q2 = QueryBuilder.build(key1, ActivityMain.password, QueryBuilder.Operator.EQUALS);
        Query compoundQ = QueryBuilder.compoundOperator(q1, QueryBuilder.Operator.AND, q2);

        // The document arrives through the callback, so the AsyncTask returns right away and the
        // flow continues from onSuccess or onException.
        storageService.findDocumentById(dbName, collectionName, ActivityMain.objectID, new App42CallBack() {
            @Override
            public void onSuccess(Object response) {
                storage = (Storage) response;

                System.out.println("dbName is " + storage.getDbName());
                System.out.println("collection Name is " + storage.getCollectionName());
                ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                // If several documents come back, the JSON and id of the last one are kept.
                for (int i = 0; i < jsonDocList.size(); i++) {

                    System.out.println("objectId find is " + jsonDocList.get(i).getDocId());
                    System.out.println("CreatedAt find  is " + jsonDocList.get(i).getCreatedAt());
                    System.out.println("UpdatedAtis find " + jsonDocList.get(i).getUpdatedAt());
                    server_responssewallet = jsonDocList.get(i).getJsonDoc();
                    userobjectid = jsonDocList.get(i).getDocId();
                }
                // getwallet may start an AsyncTask, play audio and open the payment screen, so it
                // is moved onto the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Get wallet Amount
                            getwallet(server_responssewallet,userobjectid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            @Override
            public void onException(Exception ex) {
                System.out.println("Exception checkvalue Message" + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Dismisses the dialog shown by DataCardRechargefromUSer, because the flow
                        // stops here.
                        progress.dismiss();
                        Toast.makeText(ActivityDataCardReach.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Parses the user document and then picks the path: pay straight from the wallet, or first top
     * up the missing part through the payment gateway.
     */
    private void getwallet(String server_responssewallet, String userobjectid){
        String serRes = server_responssewallet;
        String id = userobjectid;

        System.out.println("from api  sdgafsdag  " + id);
        try {
            jsonObjec = new JSONObject(serRes);
        dataCardWalletApi =   jsonObjec.getString("wallet");
            dataCardmobilenoApi = jsonObjec.getString("phone");
            dataCardEmailApi =  jsonObjec.getString("email");
            dataCardUsernameApi =  jsonObjec.getString("name");
            dataCardPasswordApi =   jsonObjec.getString("password");
            // The wallet is stored as text, e.g. "100" gives 100. A value that is not an integer
            // throws NumberFormatException, which this catch does not cover.
            walletBalance=Integer.valueOf(dataCardWalletApi);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("assign prepaid amount to wallet  " + dataCardWalletApi);

        // An equal amount still goes through the wallet: a recharge of 100 against a balance of
        // 100 goes out directly and leaves 0.
        if (dataCardAmount <= walletBalance) {
            // Normal Reachrge API Calling Method

            System.out.println("Recharch API if");

            DateFormat.getDateTimeInstance().format(new Date());
            try{
                // DataCardrecharge replaces the current progress dialog itself, so that dialog is
                // not dismissed here.
                new DataCardrecharge().execute();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Payment Gateway Apo Calling method
            progress.dismiss();

            System.out.println("paymen gateway edit :"+dataCardAmount);
            System.out.println("paymen gateway api :"+walletBalance);
            // Only the missing part is charged: a recharge of 150 against a wallet of 100 gives
            // 50.
            rechargeWalletAmountPayubiz=dataCardAmount-walletBalance;

            System.out.println("paymen gateway api else "  );
            try{
                // The spoken prompt plays while the payment screen opens.
                checklaguage();
                makePayment();
            }catch (Exception e){
                e.printStackTrace();;
            }

        }
    }

    /**
     * Plays the card-details prompt for the language index saved under "language", or 0 when it is
     * unset. Indexes 0 to 10 each have a clip, and any other value plays nothing.
     */
    private void checklaguage() {

        // Play sound Acording to choosen laguage Method  0f english
        if(PrefConnect.readInteger(this,"language",0)==0){
            MediaPlayer ring= MediaPlayer.create(this,R.raw.carddetails_english);
            ring.start();
        }
        else if(PrefConnect.readInteger(this,"language",0)==1){
            MediaPlayer ring= MediaPlayer.create(this,R.raw.carddetails_bengali);
            ring.start();
        }
        else if(PrefConnect.readInteger(this,"language",0)==2){
            MediaPlayer ring= MediaPlayer.create(this,R.raw.carddetailmic_hindi);
            ring.start();

        }else if(PrefConnect.readInteger(this,"language",0)==3){
            MediaPlayer ring= MediaPlayer.create(this,R.raw.carddetails_gujarti);
            ring.start();
        }
        else if(PrefConnect.readInteger(this,"language",0)==4){
            MediaPlayer ring= MediaPlayer.create(this,R.raw.carddetail_punjabi);
            ring.start();
        }
        else if(PrefConnect.readInteger(this,"language",0)==5){
            MediaPlayer ring= MediaPlayer.create(this,R.raw.carddetail_urdu);
            ring.start();
        }

        else if(PrefConnect.readInteger(this,"language",0)==6){
            MediaPlayer ring= MediaPlayer.create(this,R.raw.carddetail_marathi);
            ring.start();
        }

        else if(PrefConnect.readInteger(this,"language",0)==7){
            MediaPlayer ring= MediaPlayer.create(this,R.raw.moderechargemp_tamil);
            ring.start();
        }
        else if(PrefConnect.readInteger(this,"language",0)==8){
            MediaPlayer ring= MediaPlayer.create(this,R.raw.carddetails_telugu);
            ring.start();
        }
        else if(PrefConnect.readInteger(this,"language",0)==9){
            MediaPlayer ring= MediaPlayer.create(this,R.raw.carddetail_malyalam);
            ring.start();
        }else if(PrefConnect.readInteger(this,"language",0)==10){
            MediaPlayer ring= MediaPlayer.create(this,R.raw.carddetailmic_kannada);
            ring.start();
        }
    }

    /**
     * Sends the recharge request for the captured number, provider and amount, then hands the
     * reply's status to check. It is used both for a direct wallet recharge and after a top-up.
     */
    private class DataCardrecharge extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces whichever progress dialog the previous step left up, so only one is shown.
            if (progress != null) progress.dismiss();
            progress = new ProgressDialog(ActivityDataCardReach.this);
            progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setTitle("Profile");
            progress.setMessage("Loading..");
            progress.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            /* Recharge request parameters
            * number: The mobile number to recharge.
            * provider_id: Company Id
            * amount: Recharge amount
            * client_id: Id of the user document.*/
            parameters = Api.BASEURL + "&number=" + Uri.encode(dataCardmobilNo) + "&provider_id=" + providerid + "&amount=" + dataCardAmount +
                    "&client_id=" + userobjectid;
            System.out.println("testtest1" + parameters);
            System.out.println("testtest2" + parameters);

            // The query is appended to Api.BASEURL as is, beginning with "&", so BASEURL must
            // already contain the "?". Only the number is URL-encoded, e.g. a space becomes %20.
            HttpClient httpclient = new DefaultHttpClient();
            HttpGet httpget = new HttpGet(parameters);

            server_response = null;
            try {
                HttpResponse response = httpclient.execute(httpget);
                // Only status 200 keeps a body. Any other status, or an IOException, leaves
                // server_response null, which onPostExecute reports as a network problem.
                if (response.getStatusLine().getStatusCode() == 200) {

                    server_response = EntityUtils.toString(response.getEntity());
                    System.out.println("testtest3" + server_response);
                } else {

                    System.out.println("testtest4" + server_response);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            // A reply that is not JSON, or has no status, leaves status null. A reply that has
            // status but lacks message or payid keeps that status, so check can still treat it as
            // a success.
            if (server_response != null) {
                status = null;
                try {
                    jsonObjj = new JSONObject(server_response);
                    status = jsonObjj.getString("status");
                    message = jsonObjj.getString("message");
                    paidid = jsonObjj.getString("payid");


                    System.out.println("status" + status + "message" + message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // check treats a null status the same as "failure".
                check(status) ;

            } else {
                // With no reply, the recharge dialog is closed and no record is written, so the
                // wallet stays as stored.
                progress.dismiss();
                Toast.makeText(ActivityDataCardReach.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Returns true when the text parses as a double, e.g. "50" or "50.0"; the text "null" fails.
     */
    private boolean isDouble(String amount) {
        try {
            double value = Double.parseDouble(amount);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Amount handed to the payment SDK and put into the hash: the shortfall as a double, e.g. 50
     * becomes 50.0. If the shortfall is unset, String.valueOf gives "null", parsing fails, and
     * 10.0 is used along with a toast.
     */
    private double getAmount() {
        Double amount = 10.0;
        if (isDouble(String.valueOf(rechargeWalletAmountPayubiz))) {
            amount = Double.valueOf(Double.parseDouble(String.valueOf(rechargeWalletAmountPayubiz)));
        } else {
            Toast.makeText(this, "Paying Default Amount ₹10", Toast.LENGTH_LONG).show();
        }

        return amount;
    }

    /**
     * Builds the payment request for the shortfall, using the phone, name and email read in
     * getwallet. It signs the request with a locally computed hash and opens the SDK's payment
     * screen, whose outcome returns to onActivityResult.
     */
    public void makePayment() {

        String phone = dataCardmobilenoApi;
        String productName = "PUMEnvironmentProduction";
        String firstName = dataCardUsernameApi;
        // Time-based, so payments started in different milliseconds get different ids.
        String txnId = "0nf7" + System.currentTimeMillis();
        String email = dataCardEmailApi;
        String sUrl = "https://test.payumoney.com/mobileapp/payumoney/success.php";
        String fUrl = "https://test.payumoney.com/mobileapp/payumoney/failure.php";
        String udf1 = "";
        String udf2 = "";
        String udf3 = "";
        String udf4 = "";
        String udf5 = "";

        // The key goes into both the request and the hash, while the salt is used only inside the
        // hash.
        String key = "YOUR_MERCHANT_KEY";
        String merchantId = "YOUR_MERCHANT_ID";
        String salt = "YOUR_MERCHANT_SALT";

        builder = new PayUmoneySdkInitilizer.PaymentParam.Builder();

        builder.setAmount(getAmount())                          // Payment amount
                .setTnxId(txnId)                                                               // Transaction ID
                .setPhone(phone)                                                               // User Phone number
                .setProductName(productName)                                                   // Product Name or description
                .setFirstName(firstName)                                                        // User First name
                .setEmail(email)                                                                // User Email ID
                .setsUrl(sUrl)                                   // Success URL (surl)
                .setfUrl(fUrl)                                 //Failure URL (furl)
                .setUdf1(udf1)
                .setUdf2(udf2)
                .setUdf3(udf3)
                .setUdf4(udf4)
                .setUdf5(udf5)
                .setKey(key)
                .setMerchantId(merchantId);


        paymentParam = builder.build();
        Log.e("getamount", String.valueOf(getAmount()));


        // Fields are joined with "|" in a fixed order, with six empty slots before the salt.
        // getAmount is called again here and formats the same way as in the request, e.g. 50.0, so
        // changing any field or the order changes the hash.
        serverCalculatedHash = hashCal(key + "|" + txnId + "|" + getAmount() + "|" + productName + "|" + firstName + "|" + email + "|" + udf1 + "|" + udf2 + "|" + udf3 + "|" + udf4 + "|" + udf5 + "||||||" + salt);
        // The hash has to match the final parameters, so it is set after build and before the
        // payment screen starts.
        paymentParam.setMerchantHash(serverCalculatedHash);
        PayUmoneySdkInitilizer.startPaymentActivityForResult(this, paymentParam);

    }

    /**
     * Returns the SHA-512 of the string's bytes in the platform default charset as 128 lowercase
     * hex digits. If SHA-512 is unavailable, the result is an empty string.
     */
    public static String hashCal(String str) {
        byte[] hashseq = str.getBytes();
        StringBuilder hexString = new StringBuilder();
        try {
            MessageDigest algorithm = MessageDigest.getInstance("SHA-512");
            algorithm.reset();

            algorithm.update(hashseq);
            byte messageDigest[] = algorithm.digest();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns a negative byte into 0–255 before formatting, e.g. byte
                // -1 gives "ff" instead of a sign-extended value.
                String hex = Integer.toHexString(0xFF & aMessageDigest);
                // Single-digit values get a leading zero, e.g. 10 gives "a" and then "0a", so
                // every byte takes exactly two characters.
                if (hex.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(hex);
            }
        } catch (NoSuchAlgorithmException nsae) {
        }

        return hexString.toString();


    }


    /**
     * This function gets the payment hash from the server and launches payumoney plug n play sdk
     */
    private void calculateServerSideHashAndInitiatePayment(final PayUmoneySdkInitilizer.PaymentParam paymentParam) {

        // Replace this variable by your url
        String url = "https://test.payumoney.com/payment/op/calculateHashForTest";

        // Sends the request's parameters as a form POST and expects JSON whose status "1" carries
        // the hash in result.
        Toast.makeText(this, "Please wait... Generating hash from server ... ", Toast.LENGTH_LONG).show();
        StringRequest jsonObjectRequest = new StringRequest(com.android.volley.Request.Method.POST, url,
        new com.android.volley.Response.Listener < String > () {
            @Override
            public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                // Use the response, and set the hash
                        if(jsonObject.has("status")) {
                            String status = jsonObject.optString("status");
                            // Only status "1" starts the payment with the returned hash; any other
                            // status shows the server's result text as a toast.
                            if (status != null && status.equals("1")) {
                                String hash =  jsonObject.getString("result");
                                Log.i("app_activity", "Server calculated Hash :  " + hash);

                                paymentParam.setMerchantHash(hash);

                                PayUmoneySdkInitilizer.startPaymentActivityForResult(ActivityDataCardReach.this, paymentParam
                             );
                             } else {
                                 Toast.makeText(ActivityDataCardReach.this, jsonObject.getString("result"), Toast.LENGTH_SHORT).show();
                                         }
                                }
                         } catch (JSONException e) {
                                e.printStackTrace();
                         }
                }
            },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A missing connection gets the app's own message; other errors show
                        // Volley's error message.
                        if (error instanceof NoConnectionError) {
                            Toast.makeText(ActivityDataCardReach.this, getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
                        } else {
                        Toast.makeText(ActivityDataCardReach.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // getParams supplies the POST body, so the server receives the same parameter
                    // map that is later handed to the payment screen.
                    return paymentParam.getParams();
            }
        };
        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }


    /**
     * Turns the payment screen's result into a message for showDialogMessage. Only request code
     * 1001 is handled, and only the success message later leads to a wallet credit.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // PayUmoney SDK payment request
        if (requestCode == 1001) {

            Log.e("reques", String.valueOf(requestCode));
            Log.e("reques", String.valueOf(resultCode));
            Log.e("reques", String.valueOf(data));

            // On success, the paymentId extra is shown as part of the message.
            if (resultCode == RESULT_OK) {
                Log.i(TAG, "Success - Payment ID : " + data.getStringExtra("paymentId"));
                String paymentId = data.getStringExtra("paymentId");
                showDialogMessage("Payment Success Id : " + paymentId);

            } else if (resultCode == RESULT_CANCELED) {
                Log.i(TAG, "failure");
                showDialogMessage("cancelled");
            } else if (resultCode == 90) {
                if (data != null) {
                    if (data.getStringExtra("result").equals("cancel")) {

                    }
                    else {
                        showDialogMessage("failure");
                    }
                }
            } else if (resultCode == 8) {
                // Result code 8 gets its own message, which showDialogMessage also treats as not
                // paid.
                showDialogMessage( "User returned without login");
            }
        }
    }

    /**
     * Shows the payment result; after a successful payment, OK credits the wallet
     * @param message: it is the message which will be dispalyed in the alert dialog
     */

    private void showDialogMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("PayUMoney");
        builder.setMessage(message);
        builder.setPositiveButton("OK",  new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Any message other than these three failure texts counts as a success,
                        // i.e. "Payment Success Id : ...". These strings must stay in step with
                        // onActivityResult, or a failed payment would credit the wallet.
                        if (!message.equals("failure") && !message.equals("User returned without login") &&
                                !message.equals("cancelled") )
                        {
                            new PayuBizAsyn().execute();
                        }
                        dialog.dismiss();
                    }
                });
        builder.show();
    }


    /**
     * Shows a progress dialog and starts the post-payment credit. The storage read answers through
     * its own callback, so the task ends at once and the dialog stays up until a later step
     * dismisses or replaces it.
     */
    private class PayuBizAsyn extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progress = new ProgressDialog(ActivityDataCardReach.this);
                progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
                progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress.setTitle("Process");
                progress.setMessage("Loading..");
                progress.show();
            }

            @Override
            protected String doInBackground(String... args) {
                PayuBizOnSucess();
                return "";
            }

            @Override
            protected void onPostExecute(String file_url) {

            }
        }

    /**
     * Reads the user's document again by ActivityMain.objectID, so the credit is added to the
     * balance as stored now and not to the value read before the payment.
     */
    private void PayuBizOnSucess() {
        final String key = "phone";
        final String key1 = "password";
        Query q1 = QueryBuilder.build(key, ActivityMain.mail, QueryBuilder.Operator.EQUALS);
        Query q2 = QueryBuilder.build(key1, ActivityMain.password, QueryBuilder.Operator.EQUALS);
        Query compoundQ = QueryBuilder.compoundOperator(q1, QueryBuilder.Operator.AND, q2);

        storageService.findDocumentById(dbName, collectionName, ActivityMain.objectID, new App42CallBack() {
            @Override
            public void onSuccess(Object response) {
                storage = (Storage) response;

                System.out.println("dbName is second " + storage.getDbName());
                System.out.println("collection Name is " + storage.getCollectionName());
                ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                // As in apicall, the last returned document wins.
                for (int i = 0; i < jsonDocList.size(); i++) {

                    System.out.println("objectId find issecond " + jsonDocList.get(i).getDocId());
                    System.out.println("CreatedAt find  is second" + jsonDocList.get(i).getCreatedAt());
                    System.out.println("UpdatedAtis find second" + jsonDocList.get(i).getUpdatedAt());
                    server_responssewalletPay = jsonDocList.get(i).getJsonDoc();
                    userobjectidPay = jsonDocList.get(i).getDocId();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Get wallet Amount
                            getafterUpdateWallet(server_responssewalletPay,userobjectidPay);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            @Override
            public void onException(Exception ex) {
                System.out.println("Exception checkvalue Message second" + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        Toast.makeText(ActivityDataCardReach.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Adds the paid shortfall to the stored wallet and writes the user document back with that
     * balance. It then logs the credit and refreshes walletBalance from the updated document.
     */
    private void getafterUpdateWallet(String server_responssewallet, String userobjectid) {
        String serRes = server_responssewallet;
        String id = userobjectid;

        System.out.println("from api second sdgafsdag second " + id);
        try {
            jsonObjecPay = new JSONObject(serRes);
            dcWalletApiPay =   jsonObjecPay.getString("wallet");
            dcmobilenoApiPay = jsonObjecPay.getString("phone");
            dcEmailApiPay =  jsonObjecPay.getString("email");
            dcUsernameApiPay =  jsonObjecPay.getString("name");
            dcPasswordApiPay =   jsonObjecPay.getString("password");
            walletBalance=Integer.valueOf(dcWalletApiPay);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("assign prepaid amount to wallet second  " + dcWalletApiPay);

        Integer fromWallet = Integer.valueOf(dcWalletApiPay);
        System.out.println("Amount is :" + fromWallet);
        // With a stored wallet of 100 and a shortfall of 50, the new balance is "150", equal to
        // the recharge amount, so the recharge that follows spends it down to 0.
        UpdateAmountPay = String.valueOf( fromWallet + rechargeWalletAmountPayubiz);
        System.out.println("Amount is plus:" + UpdateAmountPay);

        try {
            newJsonObjectPay = new JSONObject();
            newJsonObjectPay.put("phone", dcmobilenoApiPay);
            newJsonObjectPay.put("email", dcEmailApiPay);
            newJsonObjectPay.put("name", dcUsernameApiPay);
            newJsonObjectPay.put("password", dcPasswordApiPay);
            newJsonObjectPay.put("wallet", UpdateAmountPay);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Writes to the document id read in PayuBizOnSucess.
        storageService.updateDocumentByDocId(dbName, collectionName, id, newJsonObjectPay, new App42CallBack() {
            @Override
            public void onSuccess(Object response) {
                Storage storage = (Storage) response;
                System.out.println("dbName is update " + storage.getDbName());
                System.out.println("collection Name is update" + storage.getCollectionName());
                ArrayList <Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                for (int i = 0; i < jsonDocList.size(); i++) {
                    System.out.println("objectId is update" + jsonDocList.get(i).getDocId());
                    System.out.println("CreatedAt is update" + jsonDocList.get(i).getCreatedAt());
                    System.out.println("UpdatedAtis update" + jsonDocList.get(i).getUpdatedAt());
                    docIdcheckOnsucessupdate =jsonDocList.get(i).getDocId();
                    server_rsaddMonyWalletupdate = jsonDocList.get(i).getJsonDoc();

                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // updateWallet only starts an asynchronous insert, so getUpdateUser
                            // sets walletBalance from the updated document before the insert's
                            // callback starts the recharge, and check then subtracts from that
                            // balance.
                            updateWallet(docIdcheckOnsucessupdate);
                            getUpdateUser(server_rsaddMonyWalletupdate,docIdcheckOnsucessupdate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
            @Override
            public void onException(Exception ex) {
                System.out.println("Exception Message" + ex.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        Toast.makeText(ActivityDataCardReach.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

    /**
     * Inserts a Credit record for the shortfall with the new balance, and only after the record is
     * stored starts the recharge. If the insert fails, a toast appears, no recharge is sent, and
     * the credited balance stays in the user document.
     */
    private void updateWallet(String docIdcheckOnsucess) {
        final String docID = docIdcheckOnsucess;
        System.out.println("Exception Message" + docID);
        System.out.println("Exception Message" + balanceafterReg);

        try {
            jsonwalletPay = new JSONObject();
            // amount is the shortfall and remaining is the credited balance, both stored as
            // strings.
            jsonwalletPay.put("amount", String.valueOf(rechargeWalletAmountPayubiz));
            jsonwalletPay.put("remaining", UpdateAmountPay);
            jsonwalletPay.put("status", "Credit");
            jsonwalletPay.put("userid", docID);
            jsonwalletPay.put("date", Date);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        {
            storageService.insertJSONDocument(dbNameWallet, collectionNameWallet, jsonwalletPay, new App42CallBack() {
                @Override
                public void onSuccess(Object response) {
                    Storage storage = (Storage) response;
                    System.out.println("dbName is wallet" + storage.getDbName());
                    System.out.println("collection Name is wallet" + storage.getCollectionName());
                    ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                    for (int i = 0; i < jsonDocList.size(); i++) {
                        System.out.println("objectId is wallet" + jsonDocList.get(i).getDocId());
                        System.out.println("CreatedAt is wallet" + jsonDocList.get(i).getCreatedAt());
                        System.out.println("UpdatedAtis " + jsonDocList.get(i).getUpdatedAt());
                        System.out.println("Jsondoc is wallet" + jsonDocList
                                .get(i).getJsonDoc());
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Runs inside runOnUiThread because an AsyncTask has to be started
                                // on the UI thread.
                                new DataCardrecharge().execute();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void onException(Exception ex) {
                    System.out.println("Exception Message wallet" + ex.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progress.dismiss();
                            Toast.makeText(ActivityDataCardReach.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            });
            // End insert JSON
        }
    }

    /**
     * Reads the wallet from the updated document's JSON into walletBalance, which becomes the
     * balance that check subtracts from after the top-up.
     */
    private void getUpdateUser(String server_responssewallets,String docIdcheckOnsucess) {

        String serRes = server_responssewallets;
        String id = userobjectid;

        System.out.println("from api second sdgafsdag second " + id);
        try {
            JSONObject jsonObjecUpdate = new JSONObject(serRes);
            String postpaidWalletApiUpdate = jsonObjecUpdate.getString("wallet");
            String postpaidmobilenoApiUpdate = jsonObjecUpdate.getString("phone");
            String postpaidEmailApiUpdate = jsonObjecUpdate.getString("email");
            String postpaidUsernameApiUpdate = jsonObjecUpdate.getString("name");
            String postpaidPasswordApiUpdate = jsonObjecUpdate.getString("password");
            walletBalance=Integer.valueOf(postpaidWalletApiUpdate);
            System.out.println("wallet update "+walletBalance);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Decides the recharge outcome from its status. A null status or "failure" shows the failure
     * dialog and leaves the balance unchanged; any other value debits the wallet and records the
     * recharge.
     */
    private void check(String sts) {

        if (sts == null || sts.equals("failure")) {

            try {
                // The dialog from DataCardrecharge is dismissed before the failure dialog opens.
                progress.dismiss();

                dialogFunctionprepaidfailur();
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {

            System.out.println("sts"+sts);
            System.out.println("from wallet add "+walletBalance);
            System.out.println("edit text amount"+dataCardAmount);

            // e.g. a walletBalance of 150 with an amount of 150 leaves "0", and 100 with 40 leaves
            // "60".
            balanceafterReg= String.valueOf(walletBalance-dataCardAmount);
            System.out.println("after minze "+balanceafterReg + "message");

            // Writes to the document id read in apicall.
            final String docId =userobjectid;
            // Update User Method
            try {
                // The rebuilt document repeats the phone, email, name and password read in
                // getwallet alongside the new wallet value.
                newJsonObject = new JSONObject();
                newJsonObject.put("phone", dataCardmobilenoApi);
                newJsonObject.put("email", dataCardEmailApi);
                newJsonObject.put("name", dataCardUsernameApi);
                newJsonObject.put("password", dataCardPasswordApi);
                newJsonObject.put("wallet", balanceafterReg);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            storageService.updateDocumentByDocId(dbName, collectionName, docId, newJsonObject, new App42CallBack() {
                @Override
                public void onSuccess(Object response) {
                    storage = (Storage) response;

                    System.out.println("dbName is " + storage.getDbName());
                    System.out.println("collection Name is " + storage.getCollectionName());
                    ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                    for (int i = 0; i < jsonDocList.size(); i++) {

                        System.out.println("objectId is " + jsonDocList.get(i).getDocId());
                        System.out.println("CreatedAt is " + jsonDocList.get(i).getCreatedAt());
                        System.out.println("UpdatedAtis " + jsonDocList.get(i).getUpdatedAt());


                        docIdcheckOnsucess =jsonDocList.get(i).getDocId();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                // Both records are written at the same time. Only the wallet
                                // record's callbacks dismiss the progress dialog, so the order
                                // record's outcome does not decide when the result appears.
                                createUserOrder(docIdcheckOnsucess); // create Order  History
                                createUserWallet(docIdcheckOnsucess); // Creta Wallet Histur
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }

                @Override
                public void onException(Exception ex) {
                    System.out.println("Exception Message" + ex.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progress.dismiss();
                            // If the balance update fails, neither record is written and the user
                            // sees this toast.
                            Toast.makeText(ActivityDataCardReach.this, "Error Exception", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }

    }

    /**
     * Stores one order record holding the amount, operator name, user id, number, the screen's
     * creation time and the type "DataCard". A successful insert is only logged.
     */
    private void createUserOrder(String docIdcheckOnsucess) {
        final String docID = docIdcheckOnsucess;
        System.out.println("Exception Message"+docID);
        // Creating Recharge Record

        try {
            jsonhistory = new JSONObject();
            jsonhistory.put("amount", dataCardAmount);
            jsonhistory.put("career", providename);
            jsonhistory.put("userid", docID);
            jsonhistory.put("number", dataCardmobilNo);
            jsonhistory.put("date", Date);
            jsonhistory.put("type", "DataCard");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        {

            // A failure here shows a toast but does not touch the progress dialog, which the
            // wallet record handles.
            storageService.insertJSONDocument(dbNameOrder, collectionNameOrder, jsonhistory, new App42CallBack() {
                @Override
                public void onSuccess(Object response) {
                    storage = (Storage) response;
                    System.out.println("dbName is " + storage.getDbName());
                    System.out.println("collection Name is " + storage.getCollectionName());
                    ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                    for (int i = 0; i < jsonDocList.size(); i++) {
                        System.out.println("objectId is " + jsonDocList.get(i).getDocId());
                        System.out.println("CreatedAt is " + jsonDocList.get(i).getCreatedAt());
                        System.out.println("UpdatedAtis " + jsonDocList.get(i).getUpdatedAt());
                        System.out.println("Jsondoc is " + jsonDocList
                                .get(i).getJsonDoc());


                    }
                }
                @Override
                public void onException(Exception ex) {
                    System.out.println("Exception Message" + ex.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ActivityDataCardReach.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }

    }
    /**
     * Stores the Debit record with the recharge amount and the remaining balance, then closes the
     * progress dialog and shows the success dialog.
     */
    private void createUserWallet(String docIdcheckOnsucess) {
        final String docID = docIdcheckOnsucess;
        System.out.println("Exception Message"+docID);
        System.out.println("Exception Message"+balanceafterReg);


        // Creating Recharge Record

        try {
            jsonwallet = new JSONObject();
            // A debit stores amount as a number, while updateWallet stores a credit's amount as a
            // string.
            jsonwallet.put("amount", dataCardAmount);
            jsonwallet.put("remaining", balanceafterReg);
            jsonwallet.put("status", "Debit");
            jsonwallet.put("userid", docID);
            jsonwallet.put("date", Date);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        {

            storageService.insertJSONDocument(dbNameWallet, collectionNameWallet, jsonwallet, new App42CallBack() {
                @Override
                public void onSuccess(Object response) {
                    storage = (Storage) response;
                    System.out.println("dbName is wallet" + storage.getDbName());
                    System.out.println("collection Name is wallet" + storage.getCollectionName());
                    ArrayList<Storage.JSONDocument> jsonDocList = storage.getJsonDocList();
                    for (int i = 0; i < jsonDocList.size(); i++) {
                        System.out.println("objectId is wallet" + jsonDocList.get(i).getDocId());
                        System.out.println("CreatedAt is wallet" + jsonDocList.get(i).getCreatedAt());
                        System.out.println("UpdatedAtis " + jsonDocList.get(i).getUpdatedAt());
                        System.out.println("Jsondoc is wallet" + jsonDocList
                                .get(i).getJsonDoc());
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                progress.dismiss();
                                dialogFunctionprepaid();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void onException(Exception ex) {
                    System.out.println("Exception Message wallet" + ex.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progress.dismiss();
                            Toast.makeText(ActivityDataCardReach.this, "Network Problem Try Again...", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }

    }
    /**
     * Shows the result layout filled with the number, operator, amount, remaining balance and the
     * payment id from the recharge reply. Its button returns to ActivityMain and closes this
     * screen.
     */
    public void dialogFunctionprepaid(){
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.activity_reachsucesspop);
        dialog.show();
        txt_odId=(TextView) dialog.findViewById(R.id.tctpop_orderId);
        txt_odAmount=(TextView)dialog.findViewById(R.id.txt_orderAmount);
        txt_odNo=(TextView)dialog.findViewById(R.id.txt_orderNo);
        txt_opname=(TextView)dialog.findViewById(R.id.txtoperatoname);
        txt_currentbalance=(TextView)dialog.findViewById(R.id.currentBalance);

        // Values come from the fields captured for this recharge, not from the current contents of
        // the form.
        txt_odNo.setText(dataCardmobilNo);
        txt_opname.setText(providename);
        txt_odAmount.setText((String.valueOf(dataCardAmount)));
        txt_currentbalance.setText(balanceafterReg);
        txt_odId.setText(paidid);
        Button btnre=(Button)dialog.findViewById(R.id.btn_reached);
        btnre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inmain = new Intent(ActivityDataCardReach.this,ActivityMain.class);
                startActivity(inmain);
                finish();


            }
        });

    }

    /**
     * Reuses the same layout, showing the failure text and hiding the success text and the order
     * block. The balance shown is walletBalance, which the failed recharge left unchanged.
     */
    public void dialogFunctionprepaidfailur(){
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.activity_reachsucesspop);
        dialog.show();
        LinearLayout linearLayout = (LinearLayout)dialog.findViewById(R.id.linearOrder);
        TextView txt_fail=(TextView)dialog.findViewById(R.id.faildid);
        TextView txt_suceess=(TextView)dialog.findViewById(R.id.txtSucessid);
        txt_fail.setVisibility(View.VISIBLE);
        txt_suceess.setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);
        txt_odId=(TextView) dialog.findViewById(R.id.tctpop_orderId);
        txt_odAmount=(TextView)dialog.findViewById(R.id.txt_orderAmount);
        txt_odNo=(TextView)dialog.findViewById(R.id.txt_orderNo);
        txt_opname=(TextView)dialog.findViewById(R.id.txtoperatoname);
        txt_currentbalance=(TextView)dialog.findViewById(R.id.currentBalance);
        txt_odNo.setText(dataCardmobilNo);
        txt_opname.setText(providename);
        txt_odAmount.setText((String.valueOf(dataCardAmount)));
        // After a top-up, this is the credited balance, because the credit has already been
        // written when the recharge fails.
        txt_currentbalance.setText(String.valueOf(walletBalance));
        Button btnre=(Button)dialog.findViewById(R.id.btn_reached);
        btnre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inmain = new Intent(ActivityDataCardReach.this,ActivityMain.class);
                startActivity(inmain);
                finish();

            }
        });

    }

    /**
     * Shows the progress dialog for the whole wallet check. apicall's storage read answers through
     * a callback, so later steps dismiss or replace this dialog.
     */
    private class DataCardRechargefromUSer extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(ActivityDataCardReach.this);
            progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setTitle("Process");
            progress.setMessage("Loading..");
            progress.show();
        }
        @Override
        protected String doInBackground(String... args) {
            apicall();
            return "";
        }
        @Override
        protected void onPostExecute(String file_url) {
        }
    }
    /**
     * Dismissing a dialog that is still on screen keeps its window from leaking once the activity
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, and ActivityMain is then started explicitly, so back from
        // this screen leads to the main screen.
        super.onBackPressed();
        try {
            if (progress != null) {
                progress.dismiss();
                progress = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        Intent intentMain = new Intent(ActivityDataCardReach.this, ActivityMain.class);
        startActivity(intentMain);
        finish();
    }
}
