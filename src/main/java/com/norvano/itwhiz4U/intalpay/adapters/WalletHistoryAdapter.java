/*
 * Shows wallet history rows from a list of History objects, each row giving the amount, status,
 * date and remaining balance of the entry at that position.
 */
package com.norvano.itwhiz4U.intalpay.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.model.History;

import java.util.ArrayList;

public class WalletHistoryAdapter extends ArrayAdapter {

    ArrayList<History> walletHistory = new ArrayList<>();

    /**
     * The same raw list feeds super, which counts the rows, and walletHistory, which fills them;
     * any element that is not a History fails when getView reads it.
     */
    public WalletHistoryAdapter(Context context, ArrayList objects) {
        super(context, 0, objects);
        walletHistory =objects;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call inflates a new row without reusing convertView, so every field is set again
        // from the list.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.history_item, null);

        TextView textAmount = v.findViewById(R.id.txt_amount_new);
        TextView textStatus = v.findViewById(R.id.txt_status_new);
        TextView textDate = v.findViewById(R.id.txt_date_new);
        TextView textAccounBalance = v.findViewById(R.id.txt_accountbalance);

        textAmount.setText(walletHistory.get(position).getHistoryamount());
        textStatus.setText(walletHistory.get(position).getHistorystatus());
        textDate.setText(walletHistory.get(position).getHistorydate());
        textAccounBalance.setText(walletHistory.get(position).getHistoryremaining());

        return v;
    }
}
