/*
 * Inflates the second tutorial slide and loads Lato Regular from the app assets for its title and
 * subtitle text views. The inflated view is returned unattached so the fragment host can place it.
 */
package com.syrenor.bsr.apollobsrhospital.tutorials;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrenor.bsr.apollobsrhospital.R;

public class TutorialSlideTwo extends Fragment {

    Context context;
    TextView title,sub_title;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // false keeps the inflater from adding the view to the container, which the fragment
        // framework does itself.
        View rootView= inflater.inflate(R.layout.tutorial_slide_two,container,false);

        title   = (TextView)rootView.findViewById(R.id.main_title);
        sub_title= (TextView)rootView.findViewById(R.id.sub_title);
        /*Custom Fonts*/
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(),  "fonts/Lato-Regular.ttf");
        // Both views must be present in tutorial_slide_two, since a null lookup result would throw
        // here.
        title.setTypeface(custom_font);
        sub_title.setTypeface(custom_font);

        return rootView;
    }
}
