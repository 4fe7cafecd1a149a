/*
 * Handles customer registration and lookup by phone number, each ending on
 * ActivityMTAddCreateBeneficiary when the server answers with status 0. The create button
 * registers a customer, and the resend link requests a new OTP. Both open the same OTP dialog,
 * whose button sends the stored number and the entered OTP for validation. The "already have an
 * account" dialog instead looks up an existing number. The fields number and edtOtp are the state
 * shared between steps: one of the two OTP-dialog paths must set them before otpVarification runs.
 * All four requests run asynchronously through one ApiService and one ProgressDialog field.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.model.CreateAddCustomer;
import com.norvano.itwhiz4U.intalpay.model.GetCustomerMT;
import com.norvano.itwhiz4U.intalpay.model.ResenOtp;
import com.norvano.itwhiz4U.intalpay.retrofit.ApiService;
import com.norvano.itwhiz4U.intalpay.retrofit.RetroClient;
import com.norvano.itwhiz4U.intalpay.utils.Utils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityCreateCustomerMT extends AppCompatActivity {

    /**
     * Created in onCreate and used by each of the four requests, so no click handler can run
     * before it exists.
     */
    ApiService apiservice;

    /**
     * Each request replaces this with a new dialog. Its callback dismisses whatever the field
     * points to when the response arrives.
     */
    ProgressDialog progress;
    Dialog dialogAL, dialogOTP, dialogOTPR;
    /**
     * number is written by registerCustomer (untrimmed) or resenOtp (trimmed). It is later read by
     * otpVarification and shown in the OTP dialog. numberAl holds only the lookup number.
     */
    String number, userOtp, name, numberAl;

    /**
     * Both are found inside dialogs rather than bound by Butter Knife. edtAlreAcc is set in
     * alreayAccount and edtOtp when an OTP dialog is built. They are read afterwards by
     * getCustomer and otpVarification respectively.
     */
    EditText edtAlreAcc, edtOtp;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.texttitle)
    TextView texttitle;
    @BindView(R.id.edt_customerName)
    EditText edtCustomerName;
    @BindView(R.id.edt_customerNumber)
    EditText edtCustomerNumber;
    @BindView(R.id.btnCreteCustomer)
    Button btnCreteCustomer;
    @BindView(R.id.txtResedOtp)
    TextView txtResedOtp;
    @BindView(R.id.txtAlreadyAccount)
    TextView txtAlreadyAccount;
    @BindView(R.id.linearStart)
    LinearLayout linearStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks its views up
        // in this content.
        setContentView(R.layout.activity_create_customer_mt);

        ButterKnife.bind(this);
        apiservice = RetroClient.createService(ApiService.class);
        texttitle.setText("Customer Registration");
    }

    /**
     * Single handler for the four views wired in the generated binding. Each id maps to one
     * action.
     */
    @OnClick({R.id.btnCreteCustomer, R.id.txtResedOtp, R.id.txtAlreadyAccount, R.id.image_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCreteCustomer:
                attemptLogin();
                break;
            case R.id.txtResedOtp:
                attemptOtp();
                break;
            case R.id.txtAlreadyAccount:
                alreayAccount();
                break;
            case R.id.image_back:
                onBackPressed();
                break;
        }
    }

    /**
     * The dialog button dismisses the dialog before calling getCustomer. Dismissing does not clear
     * the EditText reference, so getCustomer can still read the typed number.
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
                getCustomer();
            }
        });
    }

    /**
     * Looks up an existing customer by the trimmed number with no empty-field or network check.
     * Status 0 opens the beneficiary screen and finishes this one. Any other status shows the
     * server message.
     */
    private void getCustomer() {
        progress = new ProgressDialog(this);
        progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setTitle("Process");
        progress.setMessage("Loading..");
        progress.show();
        numberAl = edtAlreAcc.getText().toString().trim();
        Log.e("cutomerNoAl", numberAl);
        Call<GetCustomerMT> call = apiservice.getCustomerAl(numberAl);
        call.enqueue(new Callback<GetCustomerMT>() {
            @Override
            public void onResponse(Call<GetCustomerMT> call, Response<GetCustomerMT> response) {
                progress.dismiss();
                Log.e("resentOtpsuccess", new Gson().toJson(response.body()));
                GetCustomerMT obj = response.body();
                // Retrofit leaves the body null for unsuccessful HTTP codes. In that case the
                // spinner is closed but the user sees no message.
                if (obj == null) return;
                final String message = obj.getMessage();
                final Integer status = obj.getResponseStatusId();

                // 0 is the only status treated as success. For example, a status of 1 with message
                // text only produces a long toast.
                if (status.equals(0)) {
                    Intent intentBenifi = new Intent(ActivityCreateCustomerMT.this, ActivityMTAddCreateBeneficiary.class);
                    startActivity(intentBenifi);
                    finish();
                } else {
                    Toast.makeText(ActivityCreateCustomerMT.this, message, Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<GetCustomerMT> call, Throwable t) {
                progress.dismiss();
                Log.e("createCustomeFail", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Resends the OTP for the number field. It still requires the name to be filled, although only
     * the number is sent.
     */
    private void attemptOtp() {
        // Reseting errors.
        edtCustomerNumber.setError(null);
        edtCustomerName.setError(null);

        // Storing values at the time of the attempt.
        String cutomerNo = edtCustomerNumber.getText().toString();
        String customerName = edtCustomerName.getText().toString();
        Log.e("cutomerNo", cutomerNo);

        boolean cancel = false;
        View focusView = null;

        // Checking for a valid customer number.
        if (TextUtils.isEmpty(cutomerNo)) {
            edtCustomerNumber.setError(getString(R.string.error_field_required));
            focusView = edtCustomerNumber;
            cancel = true;
        }
        // Check for a valid customer name.
        if (TextUtils.isEmpty(customerName)) {
            edtCustomerName.setError(getString(R.string.error_field_required));
            focusView = edtCustomerName;
            cancel = true;
        }
        // Any validation error stops here. The field errors set above are the only feedback.
        if (cancel) {
            // There was an error; don't send the request.
        } else {
            if (!Utils.isNetworkAvailable(getApplicationContext())) {
                Toast.makeText(getApplicationContext(), "No Connection Available.", Toast.LENGTH_SHORT).show();
            } else {
                // Exceptions thrown while building or enqueuing the request are caught and
                // printed, so the click fails without a message.
                try {
                    resenOtp();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Validates the same two fields as attemptOtp, then registers the customer. isEmpty checks the
     * untrimmed text, so an input of two spaces has length 2 and passes.
     */
    private void attemptLogin() {
        // Reseting errors.
        edtCustomerNumber.setError(null);
        edtCustomerName.setError(null);

        // Storing values at the time of the login attempt.
        String cutomerNo = edtCustomerNumber.getText().toString();
        String customerName = edtCustomerName.getText().toString();
        Log.e("cutomerNo", cutomerNo);
        Log.e("bankANo", customerName);

        boolean cancel = false;
        View focusView = null;

        // Checking for a valid customer number.
        if (TextUtils.isEmpty(cutomerNo)) {
            edtCustomerNumber.setError(getString(R.string.error_field_required));
            focusView = edtCustomerNumber;
            cancel = true;
        }
        // Check for a valid customer name.
        if (TextUtils.isEmpty(customerName)) {
            edtCustomerName.setError(getString(R.string.error_field_required));
            focusView = edtCustomerName;
            cancel = true;
        }
        if (cancel) {
            // There was an error; don't send the request.
        } else {
            if (!Utils.isNetworkAvailable(getApplicationContext())) {
                Toast.makeText(getApplicationContext(), "No Connection Available.", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    registerCustomer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Requests a new OTP for the trimmed number and stores that number for the later validation
     * call. On status 0 it opens the OTP dialog prefilled with the number.
     */
    private void resenOtp() {
        progress = new ProgressDialog(this);
        progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setTitle("Process");
        progress.setMessage("Loading..");
        progress.show();
        number = edtCustomerNumber.getText().toString().trim();
        Log.e("resendOtpnumber", number);
        Call<ResenOtp> call = apiservice.getResenOtp(number);
        call.enqueue(new Callback<ResenOtp>() {
            @Override
            public void onResponse(Call<ResenOtp> call, Response<ResenOtp> response) {
                progress.dismiss();
                Log.e("resentOtpsuccess", new Gson().toJson(response.body()));
                ResenOtp obj = response.body();
                if (obj == null) return;
                final String Message = obj.getMessage();
                final Integer status = obj.getStatus();
                // Shown before the status check, so every non-null response shows its message at
                // least once.
                Toast.makeText(ActivityCreateCustomerMT.this, Message, Toast.LENGTH_SHORT).show();

                if (status.equals(0)) {
                    Button btnOtpValidation;
                    dialogOTP = new Dialog(ActivityCreateCustomerMT.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                    dialogOTP.setContentView(R.layout.activity_otpconfor_createcustomer_dialog);
                    dialogOTP.show();
                    EditText edtNumber = (EditText) dialogOTP.findViewById(R.id.edt_customerNumberDialog);
                    // Rebinding edtOtp to this dialog's field makes otpVarification read the OTP
                    // typed here. Dismissing the dialog first does not clear that text.
                    edtOtp = (EditText) dialogOTP.findViewById(R.id.edt_customerOtpDialog);
                    btnOtpValidation = (Button) dialogOTP.findViewById(R.id.btnCreteCustomerOtp);
                    edtNumber.setText(number);

                    btnOtpValidation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogOTP.dismiss();
                            otpVarification();

                        }
                    });
                } else {
                    Toast.makeText(ActivityCreateCustomerMT.this, Message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResenOtp> call, Throwable t) {
                progress.dismiss();
                Log.e("resendOtpFailur", String.valueOf(t.getMessage()));
            }
        });

    }


    /**
     * Registers the customer with the untrimmed number and name. The number is kept for OTP
     * validation, and status 0 opens the same OTP dialog layout as resenOtp.
     */
    private void registerCustomer() {
        progress = new ProgressDialog(this);
        progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setTitle("Process");
        progress.setMessage("Loading..");
        progress.show();
        number = edtCustomerNumber.getText().toString();
        name = edtCustomerName.getText().toString();
        Log.e("createnumber", number);
        Log.e("createname", name);
        Call<CreateAddCustomer> call = apiservice.getCustomer(number, name);
        call.enqueue(new Callback<CreateAddCustomer>() {
            @Override
            public void onResponse(Call<CreateAddCustomer> call, Response<CreateAddCustomer> response) {
                progress.dismiss();
                Log.e("creteCustomersucess", new Gson().toJson(response.body()));
                CreateAddCustomer obj = response.body();
                if (obj == null) return;
                final String Message = obj.getMessage();
                final Integer status = obj.getResponseStatusId();

                if (status.equals(0)) {

                    Button btnOtpValidation;
                    // A separate dialog field from dialogOTP. Each OTP button dismisses only the
                    // dialog it was built in.
                    dialogOTPR = new Dialog(ActivityCreateCustomerMT.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth);
                    dialogOTPR.setContentView(R.layout.activity_otpconfor_createcustomer_dialog);
                    dialogOTPR.show();
                    EditText edtNumber = (EditText) dialogOTPR.findViewById(R.id.edt_customerNumberDialog);
                    edtOtp = (EditText) dialogOTPR.findViewById(R.id.edt_customerOtpDialog);
                    btnOtpValidation = (Button) dialogOTPR.findViewById(R.id.btnCreteCustomerOtp);
                    edtNumber.setText(number);

                    btnOtpValidation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogOTPR.dismiss();
                            otpVarification();

                        }
                    });

                } else {
                    progress.dismiss();
                    Toast.makeText(ActivityCreateCustomerMT.this, Message, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CreateAddCustomer> call, Throwable t) {
                progress.dismiss();
                Log.e("createCustomeFail", String.valueOf(t.getMessage()));
            }
        });


    }

    /**
     * Precondition: number and edtOtp must already be set by resenOtp or registerCustomer, since
     * only those paths create the OTP dialog. Status 0 moves to the beneficiary screen and
     * finishes this activity. Otherwise the server message is shown and the user must reopen the
     * dialog through another request.
     */
    private void otpVarification() {
        progress = new ProgressDialog(this);
        progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setTitle("Process");
        progress.setMessage("Loading..");
        progress.show();

        Log.e("Otpnumber", number);
        userOtp = edtOtp.getText().toString().trim();

        Call<ResenOtp> call = apiservice.getOTPValidation(number, userOtp);
        call.enqueue(new Callback<ResenOtp>() {
            @Override
            public void onResponse(Call<ResenOtp> call, Response<ResenOtp> response) {
                progress.dismiss();
                Log.e("creteCustomersucess", new Gson().toJson(response.body()));
                ResenOtp obj = response.body();
                if (obj == null) return;
                final String Message = obj.getMessage();
                final Integer status = obj.getStatus();
                if (status.equals(0)) {
                    Toast.makeText(ActivityCreateCustomerMT.this, Message, Toast.LENGTH_SHORT).show();
                    Intent intentBenifi = new Intent(ActivityCreateCustomerMT.this, ActivityMTAddCreateBeneficiary.class);
                    startActivity(intentBenifi);
                    finish();
                } else {
                    Toast.makeText(ActivityCreateCustomerMT.this, Message, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ResenOtp> call, Throwable t) {
                progress.dismiss();
                Log.e("createCustomeFail", String.valueOf(t.getMessage()));
            }
        });

    }

    /**
     * The back arrow routes here too. super finishes this activity, then ActivityMain is started
     * explicitly rather than returning to whatever screen came before.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intentMain = new Intent(this, ActivityMain.class);
        startActivity(intentMain);
        finish();
    }
}
