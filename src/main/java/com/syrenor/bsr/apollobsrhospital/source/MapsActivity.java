package com.syrenor.bsr.apollobsrhospital.source;

import com.syrenor.bsr.apollobsrhospital.R;

/**
 * Shows the hospital's location: the map page named by the map_url string, in WebActivity's
 * WebView.
 */
public class MapsActivity extends WebActivity {

    @Override
    public String getPageUrl() {
        return getResources().getString(R.string.map_url);
    }
}
