/*
 * Lists a customer's saved recipients and opens the money-transfer screen for the one tapped. The
 * customer number comes from the customnumber extra and is sent through the Retrofit ApiService.
 * The returned recipient list feeds BenificiaryAdapter and is also kept in arrayList, so
 * onItemClick can read the chosen row's account and recipient id. Back, whether from the key or
 * the header image, goes to ActivityMTAddCreateBeneficiary.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.adapters.BenificiaryAdapter;
import com.norvano.itwhiz4U.intalpay.model.GetBeneficiary;
import com.norvano.itwhiz4U.intalpay.retrofit.ApiService;
import com.norvano.itwhiz4U.intalpay.retrofit.RetroClient;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityGetBeneficiaryList extends AppCompatActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.listBenificiary)
    ListView listBenificiary;
    ProgressDialog progress;
    BenificiaryAdapter adapter;
    /**
     * Set only when a response body arrives; it is the same list the adapter shows, so the row
     * positions in onItemClick index into it.
     */
    List<GetBeneficiary.RecipientList> arrayList;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.texttitle)
    TextView texttitle;
    Integer itemRecipitid;
    ApiService apiservice;
    String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_beneficiary_list);
        ButterKnife.bind(this);
        texttitle.setText("History");
        // Exceptions while reading or logging the extra are caught, so onCreate goes on and sends
        // the request with whatever number holds, possibly null.
        try {
            number = getIntent().getStringExtra("customnumber");
            Log.e("CustomerNumber",number);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The service must exist before getBenficiaryDetails runs, because that method uses it
        // straight away.
        apiservice = RetroClient.createService(ApiService.class);
        getBenficiaryDetails();

       listBenificiary.setOnItemClickListener(this);
    }


    private void getBenficiaryDetails() {


        progress = new ProgressDialog(this);
        progress.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_progress));
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setTitle("Process");
        progress.setMessage("Loading..");
        progress.show();
        Call<GetBeneficiary> call = apiservice.getAllBenficiary(number);
        // enqueue runs the request asynchronously, and Retrofit on Android delivers the callbacks
        // on the main thread, so the list view can be updated directly.
        call.enqueue(new Callback<GetBeneficiary>() {
            @Override
            public void onResponse(Call<GetBeneficiary> call, Response<GetBeneficiary> response) {
                // Each callback dismisses the dialog first, so it closes whatever the outcome.
                progress.dismiss();
                Log.e("resentOtpsuccess", new Gson().toJson(response.body()));
                GetBeneficiary resp = response.body();
                // A non-2xx reply has no parsed body, so the list stays empty and arrayList stays
                // null.
                if (resp == null) return;

                arrayList = resp.getData().getRecipientList();

                adapter = new BenificiaryAdapter(ActivityGetBeneficiaryList.this, arrayList);
                listBenificiary.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<GetBeneficiary> call, Throwable t) {
                progress.dismiss();
                Log.e("createCustomeFail", String.valueOf(t.getMessage()));
            }
        });


    }
    @OnClick(R.id.image_back)
    public void onViewClicked() {
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        // The default handling finishes this activity, then ActivityMTAddCreateBeneficiary is
        // started, so back always lands there.
        super.onBackPressed();
        Intent intentAddBeneficiary = new Intent(this, ActivityMTAddCreateBeneficiary.class);
        startActivity(intentAddBeneficiary);
        finish();
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        adapterView.getItemAtPosition(i).toString();
        String itemAccount = arrayList.get(i).getAccount();
        String itemName = arrayList.get(i).getAccount();
        String itemNumber = arrayList.get(i).getAccount();
         itemRecipitid = arrayList.get(i).getRecipientId();
        Log.e("ListItem",itemAccount);
        Log.e("ListItem",itemName);
        Log.e("ListItem",itemNumber);
        Log.e("ListItem",String.valueOf(itemRecipitid));
        // ActivityMoneyTransfer receives the customer number, the recipient id as a string (42
        // becomes "42") and the account; finish drops this list from the back stack.
        Intent intent = new Intent(this,ActivityMoneyTransfer.class);
        intent.putExtra("customnumber",number);
        intent.putExtra("reciptid",String.valueOf(itemRecipitid));
        intent.putExtra("account",itemAccount);
        startActivity(intent);
        finish();

    }
}
