/*
 * Shows a home screen with a pulsing animation and three image buttons, and routes their taps
 * through onClick. The Facebook image opens WebActivity with a fixed page address in the "URL"
 * extra, and the appointment image opens BookAppointmentActivity. Each handled tap first plays the
 * half-opacity click animation.
 */
package com.syrenor.bsr.apollobsrhospital.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.syrenor.bsr.apollobsrhospital.R;
import com.syrenor.bsr.apollobsrhospital.source.BookAppointmentActivity;
import com.syrenor.bsr.apollobsrhospital.source.WebActivity;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class OneFragment extends Fragment implements View.OnClickListener{

    View myFragment;

    PulsatorLayout pulsator;

    Context context;

    AlphaAnimation click_animation = new AlphaAnimation(0.5f, 0.5f);

    ImageView book_appointment_img_one, facebook_iv, twitter_iv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        myFragment = inflater.inflate(R.layout.fragment_one, container, false);

        // Application context, used only to build the two intents; views are looked up from the
        // inflated layout, not through this context.
        context = getActivity().getApplication();

        twitter_iv            = (ImageView)myFragment.findViewById(R.id.twitter_iv);
        facebook_iv           = (ImageView) myFragment.findViewById(R.id.facebook_iv);
        book_appointment_img_one = (ImageView) myFragment.findViewById(R.id.book_appointment_img_one);

        book_appointment_img_one.setOnClickListener(this);
        twitter_iv.setOnClickListener(this);
        facebook_iv.setOnClickListener(this);

        // Started as soon as the view is built, so the pulse runs from view creation on.
        pulsator = (PulsatorLayout) myFragment.findViewById(R.id.pulsator);
        pulsator.start();

        return myFragment;
    }

    @Override
    public void onClick(View v) {

        // Cases match the view ids wired above; taps on any other id do nothing.
        switch (v.getId()){

            case R.id.twitter_iv:

                v.startAnimation(click_animation);
                break;

            case R.id.facebook_iv:

                v.startAnimation(click_animation);
                // The address has no scheme, so WebActivity receives it exactly as written here.
                Intent webIntent = new Intent(context, WebActivity.class);
                webIntent.putExtra("URL", "www.facebook.com/Example-Clinic-10000000000/");
                startActivity(webIntent);
                break;

            case R.id.book_appointment_img_one:
                v.startAnimation(click_animation);
                Intent intent = new Intent(context , BookAppointmentActivity.class);
                startActivity(intent);
                break;

        }
    }
}
