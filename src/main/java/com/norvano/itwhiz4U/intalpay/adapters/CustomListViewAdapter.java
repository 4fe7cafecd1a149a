/*
 * Fills each row of a contact list with a RowItem's name and number. Rows handed back by the list
 * are reused, so a row layout is inflated only when no old row is available.
 */
package com.norvano.itwhiz4U.intalpay.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.model.RowItem;

import java.util.List;

public class CustomListViewAdapter extends ArrayAdapter<RowItem> {

    public CustomListViewAdapter(Context context, int resourceId, List<RowItem> items) {
        super(context, resourceId, items);
    }

    /**
     * Holds the row's two TextViews in its tag, so a reused row needs no findViewById.
     */
    private class ViewHolder {
        TextView txtContactName;
        TextView txtContactNumber;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        RowItem rowItem = getItem(position);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing parent with false gives the row the parent's layout parameters without
            // attaching it; the list attaches it itself.
            convertView = inflater.inflate(R.layout.list_item, parent, false);
            holder = new ViewHolder();
            holder.txtContactName = convertView.findViewById(R.id.contact_name);
            holder.txtContactNumber = convertView.findViewById(R.id.contact_number);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder stored in its tag when it was first
            // inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtContactName.setText(rowItem.getContact_name());
        holder.txtContactNumber.setText(rowItem.getContact_number());

        return convertView;
    }
}
