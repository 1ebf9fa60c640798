/*
 * Inflates the fifth tutorial slide layout and gives its title and subtitle text views the Lato
 * Regular font loaded from the app assets. The fragment keeps the two views as fields and returns
 * the inflated view for its host to attach.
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

public class TutorialSlideFive extends Fragment {

    Context context;
    TextView title,sub_title;

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot lets the container supply layout parameters while the
        // fragment framework adds the view itself; passing true would add it a second time.
        View rootView= inflater.inflate(R.layout.tutorial_slide_five,container,false);

        title   = (TextView)rootView.findViewById(R.id.main_title);
        sub_title= (TextView)rootView.findViewById(R.id.sub_title);

        /*Custom Fonts*/
        Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(),  "fonts/Lato-Regular.ttf");
        // Both ids must exist in tutorial_slide_five, or findViewById returns null and this call
        // throws.
        title.setTypeface(custom_font);
        sub_title.setTypeface(custom_font);

        return rootView;
    }
}
