/*
 * Loads a list of doctors from the server's getDoctorsDetails.php endpoint and shows it in a
 * RecyclerView, with a spinner and a pulsing animation while it waits. onCreateView wires the list
 * and the spinner first, then checks connectivity and either calls getDoctorsDetails or hides the
 * spinner and shows a toast. getDoctorsDetails reads a Volley cache entry if one exists, or else
 * sends a POST through the shared AppController queue. Both paths end in parseJsonFeed, which
 * rebuilds doctorsItems and hides the spinner. The appointment image opens
 * BookAppointmentActivity.
 */
package com.syrenor.bsr.apollobsrhospital.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syrenor.bsr.apollobsrhospital.R;
import com.syrenor.bsr.apollobsrhospital.extra.AppController;
import com.syrenor.bsr.apollobsrhospital.extra.DoctorsAdapter;
import com.syrenor.bsr.apollobsrhospital.extra.DoctorsContents;
import com.syrenor.bsr.apollobsrhospital.extra.NetworkConnection;
import com.syrenor.bsr.apollobsrhospital.source.BookAppointmentActivity;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class ThreeFragment extends Fragment implements View.OnClickListener{

    View myFragment;

    PulsatorLayout pulsator;

    Context context;

    StringBuffer buffer;

    Resources res;

    HttpClient httpclient, samplehttpclient;

    HttpPost httppost, samplehttppost;

    HttpResponse response, sampleresponse;

    DoctorsContents tempValues;

    CircularProgressView progressView;

    AlphaAnimation click_animation = new AlphaAnimation(0.5f, 0.5f);

    ImageView book_appointment_img_three;

    public  ArrayList<DoctorsContents> CustomListViewValuesArr = new ArrayList<>();

    ListView list;

    private DoctorsAdapter adapter;

    /**
     * The single list behind the adapter; parseJsonFeed clears and refills it in place and never
     * reassigns it.
     */
    private List<DoctorsContents> doctorsItems = new ArrayList<>();

    private RecyclerView recyclerView;

    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Server base URL plus the endpoint name, set in getDoctorsDetails only while the fragment is
     * attached; it also serves as the cache key.
     */
    String URL;

    NetworkConnection network;

    boolean isInternetConnected;


    List<NameValuePair> samplenameValuePairs;

    List<NameValuePair> nameValuePairs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        myFragment = inflater.inflate(R.layout.fragment_three, container, false);

        res = getResources();

        context = getActivity().getApplication();

        network = new NetworkConnection(context);

        pulsator = (PulsatorLayout) myFragment.findViewById(R.id.pulsator);
        pulsator.start();

        book_appointment_img_three = (ImageView)myFragment.findViewById(R.id.book_appointment_img_three);
        book_appointment_img_three.setOnClickListener(this);

        recyclerView = (RecyclerView) myFragment.findViewById(R.id.doctors_recycler_view);

        progressView = (CircularProgressView)myFragment.findViewById(R.id.progress_view);
        // The spinner stays visible until the reply is parsed, the request fails or the offline
        // branch hides it.
        progressView.setVisibility(View.VISIBLE);
        progressView.startAnimation();

        // The adapter and layout manager are attached before any load starts, because a cached
        // reply is parsed synchronously inside getDoctorsDetails and notifies this adapter at
        // once.
        adapter = new DoctorsAdapter(doctorsItems);
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Any exception thrown by the check or while setting up the request is caught and dropped,
        // and the spinner is left as it was.
        try {
            isInternetConnected = network.checkInternetConnection();
            if (isInternetConnected) {
                getDoctorsDetails();
            } else {
                // Offline: the spinner is stopped and hidden and no request is made, so the list
                // stays empty until the view is created again.
                progressView.stopAnimation();
                progressView.resetAnimation();
                progressView.setIndeterminate(true);
                progressView.setVisibility(View.INVISIBLE);
                Toast.makeText(context, getResources().getString(R.string.internet_connection), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception ex){

        }

        return myFragment;
    }


    /**
     * The result arrives by one of two routes, synchronously from the cache or later through a
     * Volley callback; either way parseJsonFeed fills the list.
     */
    public void getDoctorsDetails(){
        if (getActivity() != null) {
            URL =  getActivity().getResources().getString(R.string.server_url) + "getDoctorsDetails.php";
        }

        // Invalidating marks any stored entry for this URL as fully expired but, under Volley's
        // cache contract, does not delete it, so the get below can still return the previous
        // reply.
        AppController.getInstance().getRequestQueue().getCache().invalidate(URL, true);

        Cache cache = AppController.getInstance().getRequestQueue().getCache();
        Cache.Entry entry = cache.get(URL);

        // A present entry is decoded as UTF-8 and parsed with no network call; a decoding or JSON
        // failure is only printed, and the spinner then keeps running.
        if (entry != null) {
            try {
                String data = new String(entry.data, "UTF-8");
                try {
                    parseJsonFeed(new JSONObject(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else {
            // POST with no body; the reply must be a JSON object, and an HTTP or parse error goes
            // to the error listener instead.
            JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.POST, URL, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Volley delivers this on the main thread, so the views can be updated
                            // here directly.
                            if (response != null) {
                                parseJsonFeed(response);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressView.stopAnimation();
                    progressView.setVisibility(View.INVISIBLE);
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
                }
            });

            AppController.getInstance().addToRequestQueue(jsonReq);
        }
    }


    private void parseJsonFeed(JSONObject response) {
        // Cleared first so that a second load replaces the items rather than appending to them; a
        // reply with three doctors leaves exactly three items.
        doctorsItems.clear();
        try {

            // A missing "doctors" key or item field throws JSONException. The remaining items are
            // then skipped, and the catch shows what was read and hides the spinner.
            JSONArray feedArray = response.getJSONArray("doctors");
            for (int i = 0; i < feedArray.length(); i++) {
                JSONObject doctorsObj = (JSONObject) feedArray.get(i);
                DoctorsContents item = new DoctorsContents();
                item.setDoctor_Name(doctorsObj.getString("Doctor_Name"));
                // isNull is true for both a JSON null and a missing key, so the image URL becomes
                // null instead of throwing; the other four fields are required strings.
                item.setImage_Url(doctorsObj.isNull("Image_Url") ? null : doctorsObj
                        .getString("Image_Url"));
                item.setDepartment(doctorsObj.getString("Department"));
                item.setDesignation(doctorsObj.getString("Designation"));
                item.setQualification(doctorsObj.getString("Qualification"));

                // adding new doctor to array list
                doctorsItems.add(item);
            }
            // The adapter was built from this same list object, so the refresh shows the items
            // just added.
            adapter.notifyDataSetChanged();

            // Stops, resets and hides the spinner in the same way as the offline branch in
            // onCreateView.
            if (response != null) {
                progressView.stopAnimation();
                progressView.resetAnimation();
                progressView.setIndeterminate(true);
                progressView.setVisibility(View.INVISIBLE);
            } else {
                progressView.stopAnimation();
                progressView.resetAnimation();
                progressView.setIndeterminate(true);
                progressView.setVisibility(View.INVISIBLE);
                Toast.makeText(context, getResources().getString(R.string.internet_connection), Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            adapter.notifyDataSetChanged();
            progressView.stopAnimation();
            progressView.setVisibility(View.INVISIBLE);
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
        }
    }



    @Override
    public void onClick(View v) {

        switch (v.getId()){

            // Opens the booking screen; this is the only id the listener handles.
            case R.id.book_appointment_img_three:
                v.startAnimation(click_animation);
                Intent intent = new Intent(context , BookAppointmentActivity.class);
                startActivity(intent);
                break;
        }
    }
}
