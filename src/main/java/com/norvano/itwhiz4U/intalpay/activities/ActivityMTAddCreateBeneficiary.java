/*
 * Collects a customer number, bank account, bank code, beneficiary number and name, checks that
 * none is empty, and sends them through the Retrofit ApiService to register a beneficiary, then
 * shows the server's message in a toast. The bank-code field also works as a search box: typing
 * filters a list of codes, and tapping an entry fills the field. A dialog lets the user enter an
 * existing customer number instead and go to ActivityGetBeneficiaryList. onCreate binds the views
 * before it attaches any listener or adapter, since those steps need the bound fields.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvano.itwhiz4U.intalpay.Api.Api;
import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.model.CreateBeneficiary;
import com.norvano.itwhiz4U.intalpay.retrofit.ApiService;
import com.norvano.itwhiz4U.intalpay.retrofit.RetroClient;
import com.norvano.itwhiz4U.intalpay.utils.Utils;
import com.google.gson.Gson;

import java.util.StringTokenizer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityMTAddCreateBeneficiary extends AppCompatActivity implements TextWatcher, AdapterView.OnItemClickListener {

    /**
     * Created once in onCreate; getCreateBeneficiry needs it to build the request.
     */
    ApiService apiservice;
    /**
     * Trimmed copies of the form fields, filled by getCreateBeneficiry just before the request is
     * sent.
     */
    String customerNo, bfAcNo, bfBankCode, bfNumber, bfName;
    /**
     * Spinner shown while the request runs; both callback branches dismiss it.
     */
    ProgressDialog progress;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.texttitle)
    TextView texttitle;
    @BindView(R.id.edt_customerNumber)
    EditText edtCustomerNumber;
    @BindView(R.id.edt_BankAccountNo)
    EditText edtBankAccountNo;
    @BindView(R.id.edt_BeneficiaryName)
    EditText edtBeneficiaryName;
    @BindView(R.id.btnAddCustomer)
    Button btnAddCustomer;
    @BindView(R.id.linearStart)
    LinearLayout linearStart;
    @BindView(R.id.edt_BankCode)
    EditText edtBankCode;
    @BindView(R.id.listBankcode)
    ListView listBankcode;
    @BindView(R.id.edt_BeneficiaryNumber)
    EditText edtBeneficiaryNumber;
    @BindView(R.id.txt_getBenficiary)
    TextView txtGetBenficiary;

    /**
     * Set by alreayAccount and its dialog's button handler.
     */
    String numberAl;
    Dialog dialogAL;
    EditText edtAlreAcc;
String item;
    private ArrayAdapter<String> listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer_addcreate);
        // Must follow setContentView, because the @BindView fields stay null until bound and the
        // lines below use them.
        ButterKnife.bind(this);

        apiservice = RetroClient.createService(ApiService.class);


        texttitle.setText("Create Beneficiary");
        edtBankCode.addTextChangedListener(this);
        listBankcode.setOnItemClickListener(this);
        // Each row shows the toString of one Api.BANCODE entry.
        listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, Api.BANCODE);
        listBankcode.setAdapter(listAdapter);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Re-shows the list, which onItemClick hides after a pick. ArrayAdapter's filter runs
        // asynchronously and keeps entries whose text, or a space-separated word of it, starts
        // with the typed text, ignoring case.
        listBankcode.setVisibility(View.VISIBLE);
        listAdapter.getFilter().filter(charSequence);
        Log.e("Name", String.valueOf(charSequence));
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Entries are expected in the form "code:rest", and only the text before the first ':'
        // goes into the field, so "AB1:Some Bank" becomes "AB1". An entry with no ':' makes the
        // second nextToken throw NoSuchElementException.
        item=adapterView.getItemAtPosition(i).toString();
        Log.e("Item",item);
        StringTokenizer tokens = new StringTokenizer(item, ":");
        String first = tokens.nextToken();
        String second = tokens.nextToken();
        Log.e("iemfirst",first);
        Log.e("iemsecond",second);
        edtBankCode.setText(first);
        // Must come after setText, because setText fires onTextChanged, which makes the list
        // visible again; swapping the two lines would leave the list showing.
        listBankcode.setVisibility(View.GONE);
    }

    /**
     * Single handler for the three clickable views bound in the companion binding class.
     */
    @OnClick({R.id.image_back, R.id.txt_getBenficiary, R.id.btnAddCustomer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                onBackPressed();
                break;
            case R.id.btnAddCustomer:
                attemptLogin();

                break;
            case R.id.txt_getBenficiary:
                alreayAccount();
                break;
        }
    }

    /**
     * Clears earlier errors, then checks all five fields. Every empty field gets an error, not
     * just the first one found. The request is sent only when every field has text and a network
     * is available.
     */
    private void attemptLogin() {

        edtCustomerNumber.setError(null);
        edtBankAccountNo.setError(null);
        edtBeneficiaryName.setError(null);
        edtBankCode.setError(null);
        edtBeneficiaryNumber.setError(null);
        String cutomerNo = edtCustomerNumber.getText().toString();
        String bankANo = edtBankAccountNo.getText().toString();
        String benficiaryName = edtBeneficiaryName.getText().toString();
        String bankCode = edtBankCode.getText().toString();
        String benficiaryNumber = edtBeneficiaryNumber.getText().toString();

        Log.e("cutomerNo",cutomerNo);
        Log.e("bankANo",bankANo);
        Log.e("benficiaryName",benficiaryName);
        Log.e("bankCode",bankCode);


        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(cutomerNo)) {
            edtCustomerNumber.setError(getString(R.string.error_field_required));
            focusView = edtCustomerNumber;
            cancel = true;
        }

        if (TextUtils.isEmpty(bankANo)) {
            edtBankAccountNo.setError(getString(R.string.error_field_required));
            focusView = edtBankAccountNo;
            cancel = true;

        }
        if (TextUtils.isEmpty(benficiaryName)) {
            edtBeneficiaryName.setError(getString(R.string.error_field_required));
            focusView = edtBeneficiaryName;
            cancel = true;
        }

        if (TextUtils.isEmpty(bankCode)) {
            edtBankCode.setError(getString(R.string.error_field_required));
            focusView = edtBankCode;
            cancel = true;
        }


        if (TextUtils.isEmpty(benficiaryNumber)) {
            edtBeneficiaryNumber.setError(getString(R.string.error_field_required));
            focusView = edtBeneficiaryNumber;
            cancel = true;

        }

        if (cancel) {

        } else {
            // The offline toast uses the same text that the request callbacks show on failure.
            if (!Utils.isNetworkAvailable(getApplicationContext())) {
                Toast.makeText(getApplicationContext(), "No Connection Available.", Toast.LENGTH_SHORT).show();
            } else {

                // Catches only exceptions thrown while the request is being started; failures
                // after that arrive in the callback's onFailure.
                try {
                    getCreateBeneficiry();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Builds a new dialog on each tap and keeps it in dialogAL so the button handler can dismiss
     * it.
     */
    private void alreayAccount() {
        dialogAL = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
        dialogAL.setContentView(R.layout.activity_alreadyaccount_dialog);
        dialogAL.show();
        edtAlreAcc = (EditText) dialogAL.findViewById(R.id.edt_alreadyAccount);
        Button btnAlreAcc = (Button) dialogAL.findViewById(R.id.btn_alreadyAccount);
        btnAlreAcc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAL.dismiss();
                // The number is trimmed and passed as the "customnumber" extra; an empty value is
                // not rejected here.
                numberAl = edtAlreAcc.getText().toString().trim();
                Intent intentList = new Intent(ActivityMTAddCreateBeneficiary.this, ActivityGetBeneficiaryList.class);
                intentList.putExtra("customnumber", numberAl);
                startActivity(intentList);
                // Removes this screen, so Back from the list does not return here.
                finish();
            }
        });
    }

    private void getCreateBeneficiry() {
        // Fields are read again and trimmed. attemptLogin checked the untrimmed text, so a field
        // holding only spaces passes its check and is sent as an empty string.
        customerNo= edtCustomerNumber.getText().toString().trim();
        bfAcNo= edtBankAccountNo.getText().toString().trim();
        bfBankCode= edtBankCode.getText().toString().trim();
        bfNumber= edtBeneficiaryNumber.getText().toString().trim();
        bfName=edtBeneficiaryName.getText().toString().trim();

        Log.e("customerNo",customerNo);
        Log.e("bfAcNo",bfAcNo);
        Log.e("bfBankCode",bfBankCode);
        Log.e("bfName",bfName);
        Log.e("bfNumber",bfNumber);


        progress = new ProgressDialog(ActivityMTAddCreateBeneficiary.this);
        progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setTitle("Process");
        progress.setMessage("Loading..");
        progress.show();
        // The argument order (customer, account, bank code, beneficiary number, name) must match
        // the ApiService method's parameters.
        Call<CreateBeneficiary> call = apiservice.getCreateBeneficiary(customerNo,bfAcNo,bfBankCode,bfNumber,bfName);
        call.enqueue(new Callback<CreateBeneficiary>() {
            @Override
            public void onResponse(Call<CreateBeneficiary> call, Response<CreateBeneficiary> response) {
                progress.dismiss();
                Log.e("resentOtpsuccess", new Gson().toJson(response.body()));
                CreateBeneficiary obj = response.body();
                // A null body, as with an unsuccessful HTTP status, shows the same message as a
                // network failure.
                Toast.makeText(ActivityMTAddCreateBeneficiary.this, obj == null ? "No Connection Available." : obj.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<CreateBeneficiary> call, Throwable t) {
                progress.dismiss();
                Log.e("createCustomeFail", String.valueOf(t.getMessage()));
                Toast.makeText(getApplicationContext(), "No Connection Available.", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Also reached from the back image through onViewClicked. It opens ActivityCreateCustomerMT
     * and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent intentCreateCustomer=new Intent(ActivityMTAddCreateBeneficiary.this,ActivityCreateCustomerMT.class);
        startActivity(intentCreateCustomer);
        finish();
    }
}
