/*
 * Shows a recharge summary built from intent extras: the contact number, the amount and the
 * payment mode fill three bound text views, and the back arrow opens ActivityMain and closes this
 * screen.
 */
package com.norvano.itwhiz4U.intalpay.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvano.itwhiz4U.intalpay.R;

public class ActivityFullDetail extends Activity {
    String name,contactnumber,rechargeamount,paymentmode;
    ImageView imgBack;
    TextView txtTitle;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_full_details);
        imgBack = (ImageView) findViewById(R.id.image_back);
        txtTitle = (TextView) findViewById(R.id.texttitle);
        txtTitle.setText("Details");
        // Must run before the text1 to text3 calls below, because those fields are null until
        // ButterKnife binds them.
        ButterKnife.bind(this);

        Intent i = getIntent();
        // name is read but only printed; the screen displays just the number, the amount and the
        // payment mode.
        name = i.getStringExtra("Contactname1");
        contactnumber = i.getStringExtra("Contactnumber1");
        rechargeamount = i.getStringExtra("Rechargeamount1");
        paymentmode = i.getStringExtra("PaymentMode1");
        System.out.println("gfghjgh"+name+"hgh"+contactnumber);

        text1.setText("Your Mobile Number"+"\n"+contactnumber);
        text2.setText("Has Been Recharged With Rs"+"\n"+rechargeamount);
        text3.setText(paymentmode);





        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens ActivityMain directly instead of returning through the back stack, and
                // finish removes this screen.
                Intent intentMain = new Intent(ActivityFullDetail.this, ActivityMain.class);
                startActivity(intentMain);
                finish();
            }
        });

    }
}
