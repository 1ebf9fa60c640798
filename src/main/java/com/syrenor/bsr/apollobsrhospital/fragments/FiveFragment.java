package com.syrenor.bsr.apollobsrhospital.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrenor.bsr.apollobsrhospital.R;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * Corporate tie-ups tab. Its booking image calls the host's onClick from the layout, where
 * MainActivity opens BookAppointmentActivity.
 */
public class FiveFragment extends Fragment {

    View myFragment;

    PulsatorLayout pulsator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myFragment = inflater.inflate(R.layout.fragment_five, container, false);

        pulsator = (PulsatorLayout) myFragment.findViewById(R.id.pulsator);
        pulsator.start();

        return myFragment;
    }
}
