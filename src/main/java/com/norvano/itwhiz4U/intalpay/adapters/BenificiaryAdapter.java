/*
 * Shows recipients as rows of name, mobile number and account, each read from the
 * GetBeneficiary.RecipientList at the row's position.
 */
package com.norvano.itwhiz4U.intalpay.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.model.GetBeneficiary;

import java.util.ArrayList;
import java.util.List;

public class BenificiaryAdapter extends ArrayAdapter {

    List<GetBeneficiary.RecipientList> beneficiary = new ArrayList<>();

    public BenificiaryAdapter(Context context, List<GetBeneficiary.RecipientList> objects) {
        super(context, 0, objects);
        // The field holds the same list handed to super, so getCount and getView read one list and
        // stay in step.
        beneficiary = objects;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call without reusing convertView, so each row's views
        // are looked up and filled anew.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.activity_getbenfi_adapter, null);

        TextView textBFName = v.findViewById(R.id.txt_bfName);
        TextView textBFNumber = v.findViewById(R.id.txt_bfNumber);
        TextView textBFAcNo = v.findViewById(R.id.txt_bfAccNo);

        textBFName.setText(beneficiary.get(position).getRecipientName());
        textBFNumber.setText(beneficiary.get(position).getRecipientMobile());
        textBFAcNo.setText(beneficiary.get(position).getAccount());
        return v;
    }
}
