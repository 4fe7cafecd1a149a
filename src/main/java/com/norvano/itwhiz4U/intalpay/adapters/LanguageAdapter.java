/*
 * Lists language names as rows with a radio-style mark. The chosen row index is kept under
 * "language" through PrefConnect and defaults to 0, so the first entry counts as chosen until the
 * user taps another.
 */
package com.norvano.itwhiz4U.intalpay.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvano.itwhiz4U.intalpay.R;
import com.norvano.itwhiz4U.intalpay.utils.PrefConnect;

public class LanguageAdapter extends ArrayAdapter<String>{



    String[] lang;
    int arrPosition;

    public LanguageAdapter(Context context, String[] objects) {
        super(context, 0, objects);
        lang=objects;

    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.language_adapter, null);
        final ImageView radioSelect = v.findViewById(R.id.radioButn);
        final ImageView imagSelect = v.findViewById(R.id.radioButn1);
        LinearLayout linear = v.findViewById(R.id.linearLangu);
        TextView textLang = v.findViewById(R.id.textLang);
        String[] localArray={"bn", "en-US", "hi","gu","pa","ur","mr","ta","te","ml","kn"};
        arrPosition = 0;
        getContext().getSharedPreferences("languageNumber", Context.MODE_PRIVATE);


        textLang.setText( lang [position]);
        // The chosen row shows radioButn1 and hides radioButn, and every other row does the
        // reverse; with a stored value of 2, only row 2 gets the chosen mark.
        boolean chosen = PrefConnect.readInteger(getContext(), "language", 0) == position;
        imagSelect.setVisibility(chosen ? View.VISIBLE : View.GONE);
        radioSelect.setVisibility(chosen ? View.GONE : View.VISIBLE);

        linear.setTag(position);
        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the save, notifyDataSetChanged redraws every row, which clears the mark
                // from the earlier choice; tapping row 5 after row 2 leaves only row 5 marked.
                PrefConnect.writeInteger(getContext(), "language",position);
                imagSelect.setVisibility(View.VISIBLE);
                radioSelect.setVisibility(View.GONE);
                notifyDataSetChanged();
            }
        });
        return v;
    }
}
