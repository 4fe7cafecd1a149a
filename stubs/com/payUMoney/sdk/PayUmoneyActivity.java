// Stand-in for the PayUmoney SDK's payment screen (PayUmoneyActivity), a billing
// service that is not rebuilt: when it runs it finishes at once, unpaid, with
// RESULT_CANCELED. Only a test's own call (e.g. Robolectric's receiveResult) can
// answer a payment as made (RESULT_OK with a "paymentId" extra).
package com.payUMoney.sdk;

import android.app.Activity;
import android.os.Bundle;

public class PayUmoneyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
