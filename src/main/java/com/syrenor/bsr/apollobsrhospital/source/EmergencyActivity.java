/*
 * Reads the emergency number once in onCreate, shows it, and keeps it in a field so the tap
 * handler dials exactly the shown text. onClick serves both the back area and the number.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import android.content.Intent;
import android.net.Uri;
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
 * Shows the hospital's emergency number. Tapping it opens the dialer with the number filled in,
 * which needs no permission.
 */
public class EmergencyActivity extends AppCompatActivity implements View.OnClickListener {

    RelativeLayout back_img_rl;
    TextView emergency_number_tv;
    String emergency_number;
    AlphaAnimation click_animation = new AlphaAnimation(0.5f, 0.5f);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_emergency);

        back_img_rl = (RelativeLayout) findViewById(R.id.back_img_rl);
        emergency_number_tv = (TextView) findViewById(R.id.emergency_number_tv);

        back_img_rl.setOnClickListener(this);
        emergency_number_tv.setOnClickListener(this);

        // The number is stored once, so the shown text and the dialed number always come from the
        // same string.
        emergency_number = getResources().getString(R.string.emergency_number);
        emergency_number_tv.setText(emergency_number);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img_rl:
                v.startAnimation(click_animation);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;

            // The number dims and the dialer opens. This screen stays open, so back from the
            // dialer returns here.
            case R.id.emergency_number_tv:
                v.startAnimation(click_animation);
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // If the resource holds 12345, the data becomes tel:12345, and the dialer shows it
                // without calling.
                intent.setData(Uri.parse("tel:" + emergency_number));
                startActivity(intent);
                break;
        }
    }
}
