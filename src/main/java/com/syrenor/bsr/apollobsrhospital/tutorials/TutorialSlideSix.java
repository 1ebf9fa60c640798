/*
 * Inflates the sixth tutorial slide and applies the Lato Regular font from the assets to the title
 * and subtitle views found in that layout. The only state is the pair of view fields, which are
 * reassigned each time the view is created.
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

public class TutorialSlideSix extends Fragment {
    Context context;
    TextView title,sub_title;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        View rootView= inflater.inflate(R.layout.tutorial_slide_six,container,false);

        title   = (TextView)rootView.findViewById(R.id.main_title);
        sub_title= (TextView)rootView.findViewById(R.id.sub_title);
        /*Custom Fonts*/
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(),  "fonts/Lato-Regular.ttf");
        // A missing main_title or sub_title id in tutorial_slide_six leaves a null view here and
        // throws.
        title.setTypeface(custom_font);
        sub_title.setTypeface(custom_font);
        return rootView;
    }
}
