package com.norvano.itwhiz4U.intalpay.activities;

import android.os.Bundle;

/**
 * DTH recharge: the recharge flow of ActivityDataCardReach with its own title and its own
 * operator list in the activity_listoperator_dth dialog (provider id = opid + list position).
 */
public class ActivityDTHReach extends ActivityDataCardReach {

    {
        // Airtel Digital TV 23, Dish TV 24, Sun Direct 25, Tata Sky 26, Videocon d2h 27
        businessType = new String[]{"Airtel Digital TV", "Dish TV", "Sun Direct", "Tata Sky", "Videocon d2h"};
        // opid is the provider id of list position 0; each later position adds one, so Tata Sky at
        // position 3 sends 26.
        opid = 23;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // txtTitle is only bound once super.onCreate has run, so the title is set after it.
        txtTitle.setText("DTH");
        rdio_btnone.setChecked(true);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // A DTH subscriber id is not a mobile number: no get-number lookup, the operator comes from the list
    }

    @Override
    protected String pageName() {
        return "dth";
    }
}
