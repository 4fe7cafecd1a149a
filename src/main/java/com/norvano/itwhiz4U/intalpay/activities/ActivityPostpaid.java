package com.norvano.itwhiz4U.intalpay.activities;

import android.os.Bundle;

/**
 * Postpaid mobile bill: the recharge flow of ActivityDataCardReach with its own title,
 * the postpaid mode preselected and the operator found by get-number.
 */
public class ActivityPostpaid extends ActivityDataCardReach {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs after the shared onCreate, so the postpaid title and mode override the screen's
        // defaults.
        super.onCreate(savedInstanceState);
        txtTitle.setText("Postpaid");
        rdio_btntwo.setChecked(true);
    }

    @Override
    protected String pageName() {
        return "postpaid";
    }
}
