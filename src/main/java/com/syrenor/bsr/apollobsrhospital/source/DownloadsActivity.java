/*
 * Lists document titles from one string array and opens the tapped one in WebActivity. Both arrays
 * are read once in onCreate. The row position from onItemClick indexes download_urls, so entry i
 * of each array must describe the same document.
 */
package com.syrenor.bsr.apollobsrhospital.source;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syrenor.bsr.apollobsrhospital.R;

/**
 * The hospital's downloadable documents. Titles and addresses are two string arrays in step; a
 * tapped title opens its address (no scheme, like every "URL" extra) in WebActivity.
 */
public class DownloadsActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    RelativeLayout back_img_rl;
    ListView downloads_list_view;
    String[] download_titles, download_urls;
    AlphaAnimation click_animation = new AlphaAnimation(0.5f, 0.5f);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_downloads);

        back_img_rl = (RelativeLayout) findViewById(R.id.back_img_rl);
        downloads_list_view = (ListView) findViewById(R.id.downloads_list_view);

        back_img_rl.setOnClickListener(this);

        // download_urls needs at least as many entries as download_titles, or a tap on a later row
        // has no address.
        download_titles = getResources().getStringArray(R.array.download_titles);
        download_urls = getResources().getStringArray(R.array.download_urls);

        // simple_list_item_1 shows each title as one line. No header is added, so a row's position
        // equals its array index.
        downloads_list_view.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, download_titles));
        downloads_list_view.setOnItemClickListener(this);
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row dims before WebActivity opens over this screen.
        view.startAnimation(click_animation);
        Intent intent = new Intent(this, WebActivity.class);
        // The entry is passed as it is, and WebActivity builds the full address from it. For
        // example, tapping the third title sends download_urls[2].
        intent.putExtra("URL", download_urls[position]);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
