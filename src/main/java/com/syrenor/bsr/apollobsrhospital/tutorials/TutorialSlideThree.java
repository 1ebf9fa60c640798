/*
 * Creates the view for the third tutorial slide, then sets the Lato Regular asset font on its
 * title and subtitle text views. The layout resource is the only difference from the other slide
 * fragments.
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

public class TutorialSlideThree extends Fragment {
    Context context;
    TextView title,sub_title;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container supplies layout parameters only; the framework attaches the view after
        // this method returns.
        View rootView= inflater.inflate(R.layout.tutorial_slide_three,container,false);

        title   = (TextView)rootView.findViewById(R.id.main_title);
        sub_title= (TextView)rootView.findViewById(R.id.sub_title);
        /*Custom Fonts*/
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(),  "fonts/Lato-Regular.ttf");
        // getActivity() is non-null here because onCreateView runs while the fragment is attached
        // to its activity.
        title.setTypeface(custom_font);
        sub_title.setTypeface(custom_font);
        return rootView;
    }
}
