/*
 * Feeds the dashboard grid. The number of cells and their captions come from the
 * dashboard_menu_list string array, and each cell's icon is the listImage drawable at the same
 * position. Cells are recycled: a holder bound to the cell's image and text views is kept as the
 * view's tag, so a reused view skips inflation and lookups.
 */
package com.norvano.itwhiz4U.intalpay.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvano.itwhiz4U.intalpay.R;

/**
 Main dashboard adapter
 */

public class GridDashboard extends BaseAdapter{

    private String[] dataName;
    private String[] dataImage;

    /**
     * The order matters here: entry i is the icon shown beside caption i of dashboard_menu_list.
     */
    private Integer[] listImage = {
            R.drawable.prepaid_icon,
            R.drawable.postpaid_icon,
            R.drawable.dth_icon,
            R.drawable.datacard_icon,
            R.drawable.landline_icon,
            R.drawable.electricity_icon,
            R.drawable.gas_icon,
            R.drawable.moneytransfer_icon

    };

    private Context context;

    public GridDashboard(Context context){
        this.context = context;
        dataName = context.getResources().getStringArray(R.array.dashboard_menu_list);
        this.dataImage = context.getResources().getStringArray(R.array.dashboard_menu_list_image);
    }

    @Override
    public int getCount() { return dataName.length; }

    @Override
    public Object getItem(int position) { return dataName[position]; }

    @Override
    public long getItemId(int i) { return i; }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHelperGridAdapter vHolder;

        // A null convertView means a new cell, which is inflated with no parent and given a new
        // holder; otherwise the holder comes back from the tag set here.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.frg_dashboard_grid_section, null, false);
            vHolder = new ViewHelperGridAdapter(convertView);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHelperGridAdapter) convertView.getTag();
        }

        // Icon and caption are set on every call, recycled or not, because a reused cell still
        // shows the values of the position it last held.
        vHolder.imageView.setImageDrawable(context.getResources().getDrawable(listImage[position]));
        vHolder.textView.setText(dataName[position]);

        return convertView;
    }

    protected static class ViewHelperGridAdapter {

        @BindView(R.id.GridItemSectionImageView) ImageView imageView;
        @BindView(R.id.GridItemSectionTextView) TextView textView;

        public ViewHelperGridAdapter(View view) { ButterKnife.bind(this, view); }
    }
}
