/*
 * Lists past orders from a list of Operator objects, one row per entry showing order id, date,
 * operator name, number and amount, each read from the Operator at the row's position.
 */
package com.norvano.itwhiz4U.intalpay.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.model.Operator;

import java.util.ArrayList;

public class MyOrderAdapter extends ArrayAdapter {
    
    ArrayList<Operator> operator = new ArrayList<>();

    /**
     * The raw list goes both to super, which supplies getCount, and to operator, so the row count
     * and the data come from one list. Its elements must be Operator objects, or getView fails
     * with a ClassCastException when it reads them.
     */
    public MyOrderAdapter(Context context, ArrayList objects) {
        super(context, 0, objects);
        operator = objects;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.order_itemlist, null);

        TextView textOrderNo = v.findViewById(R.id.textOderNo);
        TextView textoperDate = v.findViewById(R.id.textOrderDate);
        TextView textOperName = v.findViewById(R.id.textOperatorName);
        TextView textOperNo = v.findViewById(R.id.textOperatorNo);
        TextView txtamount = v.findViewById(R.id.textAmount);


        textOrderNo.setText(operator.get(position).getOperatorId());
        textoperDate.setText(operator.get(position).getOperatorDate());
        textOperName.setText(operator.get(position).getOperatorName());
        textOperNo.setText(operator.get(position).getOperatorNumber());
        txtamount.setText(operator.get(position).getOperatoramount());


        return v;
    }
}
