/*
 * Displays the terms screen as a fragment by inflating one fixed layout, with no data or click
 * handling.
 */
package com.norvano.itwhiz4U.intalpay.fragments.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvano.itwhiz4U.intalpay.R;

public class TermCondtion extends Fragment {
    /**
     * Holds the view from the latest onCreateView; each call replaces it.
     */
    View convertView;
    public TermCondtion() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        convertView = inflater.inflate(R.layout.fragment_terms, container, false);
        return convertView;
    }

}
