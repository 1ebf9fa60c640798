/*
 * Shows a fixed chairman's message. onCreate fills the heading and the text from string resources,
 * and the back area closes the screen with a fade.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrenor.bsr.apollobsrhospital.R;

/**
 * The chairman's message: a static heading and text.
 */
public class ChaimanMessageActivity extends AppCompatActivity implements View.OnClickListener {

    RelativeLayout back_img_rl;
    TextView heading_tv, description_tv;
    AlphaAnimation click_animation = new AlphaAnimation(0.5f, 0.5f);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be set before the findViewById calls below can find their views.
        setContentView(R.layout.activity_chaiman_message);

        back_img_rl = (RelativeLayout) findViewById(R.id.back_img_rl);
        heading_tv = (TextView) findViewById(R.id.heading_tv);
        description_tv = (TextView) findViewById(R.id.description_tv);

        back_img_rl.setOnClickListener(this);

        // Both texts come from resources, so changing the message needs no code change.
        heading_tv.setText(getResources().getString(R.string.chairman_heading_txt));
        description_tv.setText(getResources().getString(R.string.chairman_message_txt));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img_rl:
                // The view is dimmed first. Then finish() closes the screen, and the fade pair
                // replaces the default exit transition.
                v.startAnimation(click_animation);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
        }
    }
}
