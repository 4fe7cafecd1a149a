/*
 * Shows a money transfer form. onCreate binds the views through ButterKnife, fills the customer
 * number and bank account fields from the starting Intent's extras, and listens for spinner
 * selections, storing the chosen entry as text in item. The back arrow and system back both open
 * the beneficiary screen and close this one. The transaction button opens the main activity and
 * closes this one without reading the form.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvano.itwhiz4U.intalpay.R;

public class ActivityMoneyTransfer extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * These are filled from the Intent extras in onCreate; item holds the spinner's latest
     * selection as text and stays null until a selection event arrives.
     */
    String number,recipId,accountNo,item;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.texttitle)
    TextView texttitle;
    @BindView(R.id.edt_customerNumber)
    EditText edtCustomerNumber;
    @BindView(R.id.edt_BankAccountNo)
    EditText edtBankAccountNo;
    @BindView(R.id.edt_BankCode)
    EditText edtBankCode;
    @BindView(R.id.listBankcode)
    ListView listBankcode;
    @BindView(R.id.spinner_operatorgas)
    Spinner spinnerOperatorgas;
    @BindView(R.id.btnTranscation)
    Button btnTranscation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer);
        ButterKnife.bind(this);
        texttitle.setText("Money Transfer");
        // getStringExtra gives null for a missing extra, and Log.e throws on a null message, so
        // the catch keeps that from crashing onCreate; the setText calls run first, so the fields
        // are already filled by then.
        try {
            Intent intent=getIntent();
            number=intent.getStringExtra("customnumber");
            recipId=intent.getStringExtra("reciptid");
            accountNo=intent.getStringExtra("account");
            edtCustomerNumber.setText(number);
            edtBankAccountNo.setText(accountNo);
            Log.e("CustomerNumber",number);
            Log.e("CustomerNumber",recipId);
            Log.e("CustomerNumber",accountNo);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Every selection made from now on lands in onItemSelected.
        spinnerOperatorgas.setOnItemSelectedListener(this);
    }
    @OnClick({R.id.image_back, R.id.btnTranscation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                // This calls the overridden onBackPressed below, so the arrow behaves exactly like
                // system back.
                onBackPressed();
                break;
            case R.id.btnTranscation:
                // Nothing on the form is read or sent here; the tap only moves to the main screen.
                Intent intent=new Intent(this, ActivityMain.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // toString of the adapter's item gives the text stored; for an adapter of plain strings,
        // this is the shown label.
        item = parent.getItemAtPosition(position).toString();
        Log.e("item",item);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity; the explicit start then puts a new
        // beneficiary screen on top, so leaving always lands there.
        super.onBackPressed();
        Intent intentAddBeneficiary = new Intent(ActivityMoneyTransfer.this, ActivityMTAddCreateBeneficiary.class);
        startActivity(intentAddBeneficiary);
        finish();
    }
}
