/*
 * Loads one page in a WebView with JavaScript on, and a back area closes the screen. onCreate asks
 * getPageUrl for the address, so a subclass such as MapsActivity can change the page while keeping
 * the layout and back handling.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syrenor.bsr.apollobsrhospital.R;

/**
 * Shows a web page inside the app. Callers pass the address in the "URL" extra without a scheme,
 * so "http://" is added here.
 */
public class WebActivity extends AppCompatActivity implements View.OnClickListener {

    RelativeLayout back_img_rl;
    WebView web_view;
    AlphaAnimation click_animation = new AlphaAnimation(0.5f, 0.5f);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_web);

        back_img_rl = (RelativeLayout) findViewById(R.id.back_img_rl);
        web_view = (WebView) findViewById(R.id.web_view);
        back_img_rl.setOnClickListener(this);

        web_view.getSettings().setJavaScriptEnabled(true);
        // Links open in this WebView rather than in an outside browser.
        web_view.setWebViewClient(new WebViewClient());
        // getPageUrl is called only after the layout and WebView are set up, so an override can
        // use resources.
        web_view.loadUrl(getPageUrl());
    }

    public String getPageUrl() {
        return "http://" + getIntent().getStringExtra("URL");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img_rl:
                v.startAnimation(click_animation);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
        }
    }
}
