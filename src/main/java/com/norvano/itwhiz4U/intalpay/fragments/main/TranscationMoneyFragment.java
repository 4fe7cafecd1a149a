/*
 * Fragment that only inflates the fragment_moeny_transction layout and returns it as its view,
 * with no listeners or data bound.
 */
package com.norvano.itwhiz4U.intalpay.fragments.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvano.itwhiz4U.intalpay.R;

public class TranscationMoneyFragment extends Fragment {

    View convertView;

    /**
     * Public no-argument constructor, which the framework uses when it recreates the fragment.
     */
    public TranscationMoneyFragment(){

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        convertView = inflater.inflate(R.layout.fragment_moeny_transction,container,false);
        return convertView;
    }
}
