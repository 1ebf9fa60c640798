/*
 * Builds the fourth tutorial slide from its layout and restyles its title and subtitle with the
 * Lato Regular asset font. It follows the same inflate, look up, set font steps as the other
 * slides, changing only the layout resource.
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

public class TutorialSlideFour extends Fragment {

    Context context;
    TextView title,sub_title;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is used only for layout parameters; the fragment manager attaches the
        // returned view.
        View rootView= inflater.inflate(R.layout.tutorial_slide_four,container,false);

        title   = (TextView)rootView.findViewById(R.id.main_title);
        sub_title= (TextView)rootView.findViewById(R.id.sub_title);
        /*Custom Fonts*/
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(),  "fonts/Lato-Regular.ttf");
        // The font file is read from the assets on every onCreateView, so recreating the slide
        // loads it again.
        title.setTypeface(custom_font);
        sub_title.setTypeface(custom_font);
        return rootView;
    }
}
