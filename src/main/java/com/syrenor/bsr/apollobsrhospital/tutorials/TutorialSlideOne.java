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

/**
 * Tutorial Slide One Fragment. Shows the first tutorial slide.
 */
public class TutorialSlideOne extends Fragment {

    // context of the fragment
    Context context;
    // declare the text view for title and sub title
    TextView title, sub_title;
    /**
     * Runs each time the slide's view is recreated, so the fields always point at the newest view.
     * getActivity() is non-null here because the fragment is attached first.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate tutorial_slide_one.xml layout file
        View rootView = inflater.inflate(R.layout.tutorial_slide_one, container, false);
        // initialize the text views for slides
        title = (TextView) rootView.findViewById(R.id.main_title);
        sub_title = (TextView) rootView.findViewById(R.id.sub_title);
        // change the font style using typeface
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Lato-Regular.ttf");
        // If the font asset is missing, createFromAsset above throws; if an id is missing from the
        // layout, title stays null and this call fails.
        title.setTypeface(custom_font);
        sub_title.setTypeface(custom_font);
        return rootView;
    }
}
