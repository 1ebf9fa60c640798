/*
 * Fetches job openings with one Volley POST through the shared AppController queue and shows them
 * in a ListView. onCreate first binds the adapter to careers_list. It sends the request only when
 * NetworkConnection reports a connected network. The response listener hands the reply to
 * parseJsonFeed, which refills that same list and asks the adapter to redraw. A row's apply-now
 * tap comes back as a position that indexes the same list.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syrenor.bsr.apollobsrhospital.R;
import com.syrenor.bsr.apollobsrhospital.extra.AppController;
import com.syrenor.bsr.apollobsrhospital.extra.CareersAdapter;
import com.syrenor.bsr.apollobsrhospital.extra.CareersContents;
import com.syrenor.bsr.apollobsrhospital.extra.NetworkConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Job openings from server_url + "getCareersDetails.php", shown through CareersAdapter. The
 * adapter calls onItemClick when a row's apply-now area is tapped.
 */
public class CareersActivity extends AppCompatActivity implements View.OnClickListener {

    RelativeLayout back_img_rl;
    ListView careers_list_view;
    CareersAdapter adapter;
    // The adapter holds this same list; parseJsonFeed refills it, so it is never reassigned.
    ArrayList<CareersContents> careers_list = new ArrayList<>();
    NetworkConnection network;
    boolean isInternetConnected;
    String URL;
    /**
     * Both the start and the end alpha are 0.5, so a tapped view shows dimmed rather than fading.
     */
    AlphaAnimation click_animation = new AlphaAnimation(0.5f, 0.5f);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView. Together with the next line it removes the title
        // bar and hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_careers);

        network = new NetworkConnection(this);

        back_img_rl = (RelativeLayout) findViewById(R.id.back_img_rl);
        careers_list_view = (ListView) findViewById(R.id.careers_list_view);
        back_img_rl.setOnClickListener(this);

        // The adapter is given the list before any data arrives, so the screen shows an empty list
        // until a reply is parsed.
        adapter = new CareersAdapter(this, careers_list, getResources());
        careers_list_view.setAdapter(adapter);

        // Any exception from the connection check is printed and leaves the screen with its empty
        // list.
        try {
            isInternetConnected = network.checkInternetConnection();
            if (isInternetConnected) {
                getCareersDetails();
            } else {
                Toast.makeText(this, getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getCareersDetails() {
        // The base address comes from the server_url string resource, and only the script name is
        // appended here.
        URL = getResources().getString(R.string.server_url) + "getCareersDetails.php";
        // A null body sends the POST with no parameters, and the reply is read as one JSON object.
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.POST, URL, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A null reply is ignored, so the list keeps whatever it held.
                        if (response != null) {
                            parseJsonFeed(response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(CareersActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        });
        // Volley delivers the listeners on the main thread, which lets parseJsonFeed touch the
        // adapter directly.
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    private void parseJsonFeed(JSONObject response) {
        // The list is cleared before parsing, so a reply replaces the earlier rows instead of
        // adding to them.
        careers_list.clear();
        // A missing "careers" key stops the parse, and so does any missing field in an entry.
        // Entries before that point stay in the list. For example, if entry 2 of 5 lacks "Email",
        // only rows 0 and 1 are shown.
        try {
            JSONArray feedArray = response.getJSONArray("careers");
            for (int i = 0; i < feedArray.length(); i++) {
                JSONObject careersObj = feedArray.getJSONObject(i);
                CareersContents item = new CareersContents();
                item.setPost(careersObj.getString("Post"));
                item.setNumber_Of_Post(careersObj.getString("Number_Of_Post"));
                item.setQualification(careersObj.getString("Qualification"));
                item.setExperience(careersObj.getString("Experience"));
                item.setEmail(careersObj.getString("Email"));
                item.setJob_Description(careersObj.getString("Job_Description"));
                careers_list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after a parse error too, so the list shows whatever was parsed, possibly
        // nothing.
        adapter.notifyDataSetChanged();
    }

    /**
     * Apply now: opens a mail to the opening's address with its post as the subject.
     */
    public void onItemClick(int position) {
        // position indexes careers_list directly, so it must come from the adapter built on this
        // same list.
        CareersContents item = careers_list.get(position);
        // ACTION_SENDTO with a mailto: address targets mail apps, with the opening's address as
        // the recipient.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + item.getEmail()));
        intent.putExtra(Intent.EXTRA_SUBJECT, item.getPost());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the back area is registered with this listener, so the switch has one case.
        switch (v.getId()) {
            case R.id.back_img_rl:
                v.startAnimation(click_animation);
                finish();
                // This is called right after finish() so that closing uses the fade pair instead
                // of the default transition.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
        }
    }
}
