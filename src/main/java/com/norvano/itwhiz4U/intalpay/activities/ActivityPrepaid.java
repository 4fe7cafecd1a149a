package com.norvano.itwhiz4U.intalpay.activities;

import android.os.Bundle;

/**
 * Prepaid mobile recharge: the recharge flow of ActivityDataCardReach with its own title,
 * the prepaid mode preselected and the operator found by get-number.
 */
public class ActivityPrepaid extends ActivityDataCardReach {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs after the shared onCreate, so the prepaid title and mode override the screen's
        // defaults.
        super.onCreate(savedInstanceState);
        txtTitle.setText("Prepaid");
        rdio_btnone.setChecked(true);
    }

    @Override
    protected String pageName() {
        return "prepaid";
    }
}
