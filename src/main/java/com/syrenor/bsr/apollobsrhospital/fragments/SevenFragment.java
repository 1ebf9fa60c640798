/*
 * Shows a page with a pulsing animation, two Facebook images, two Twitter images and an
 * appointment image, and handles all of their taps in onClick. Both Facebook images share
 * getFacebookPage, which opens WebActivity with a fixed page address in the "URL" extra. The
 * appointment image opens BookAppointmentActivity. Every listed image plays the half-opacity click
 * animation on tap.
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

public class SevenFragment extends Fragment implements View.OnClickListener{

    View myFragment;

    ImageView twitter_iv_one, twitter_iv_two, facebook_iv_one, facebook_iv_two, book_appointment_img_seven;

    PulsatorLayout pulsator;

    Context context;

    /**
     * Holds alpha at 0.5 from start to end; one instance is shared by all five images.
     */
    AlphaAnimation click_animation = new AlphaAnimation(0.5f, 0.5f);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        myFragment = inflater.inflate(R.layout.fragment_seven, container, false);

        // Application context, used to build the intents in onClick and getFacebookPage.
        context = getActivity().getApplication();

        twitter_iv_one           = (ImageView) myFragment.findViewById(R.id.twitter_iv_one);
        twitter_iv_two           = (ImageView) myFragment.findViewById(R.id.twitter_iv_two);
        facebook_iv_one          = (ImageView) myFragment.findViewById(R.id.facebook_iv_one);
        facebook_iv_two          = (ImageView)myFragment.findViewById(R.id.facebook_iv_two);
        book_appointment_img_seven = (ImageView)myFragment.findViewById(R.id.book_appointment_img_seven);

        // All five images route to this fragment's onClick, which tells them apart by view id.
        book_appointment_img_seven.setOnClickListener(this);
        twitter_iv_one.setOnClickListener(this);
        twitter_iv_two.setOnClickListener(this);
        facebook_iv_one.setOnClickListener(this);
        facebook_iv_two.setOnClickListener(this);

        pulsator = (PulsatorLayout) myFragment.findViewById(R.id.pulsator);
        // Started as soon as the view is built, before the view is returned to the host.
        pulsator.start();

        return myFragment;
    }

    @Override
    public void onClick(View v) {

        // Both Facebook ids lead to the same page, so changing the target means editing only
        // getFacebookPage.
        switch (v.getId()){

            case R.id.facebook_iv_one:
                v.startAnimation(click_animation);
                getFacebookPage();
                break;

            case R.id.twitter_iv_one:
                v.startAnimation(click_animation);
                break;

            case R.id.facebook_iv_two:
                v.startAnimation(click_animation);
                getFacebookPage();
                break;

            case R.id.twitter_iv_two:
                v.startAnimation(click_animation);
                break;

            case R.id.book_appointment_img_seven:
                v.startAnimation(click_animation);
                Intent intent = new Intent(context , BookAppointmentActivity.class);
                startActivity(intent);
                break;


        }
    }

    /**
     * Keeps the address in one place for both Facebook images, under the same "URL" key that
     * OneFragment uses.
     */
    public void getFacebookPage(){
        Intent webIntent = new Intent(context, WebActivity.class);
        webIntent.putExtra("URL", "www.facebook.com/Example-Clinic-10000000000/");
        startActivity(webIntent);
    }
}
