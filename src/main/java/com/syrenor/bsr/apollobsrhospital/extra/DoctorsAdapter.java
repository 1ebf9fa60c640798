/*
 * Binds DoctorsContents entries to RecyclerView rows showing name, designation, qualification and
 * a photo. The photo is loaded by Volley's NetworkImageView through the ImageLoader shared from
 * AppController. Each bind compares its position with the previous one to tell AnimationUtils
 * which way the list is moving.
 */
package com.syrenor.bsr.apollobsrhospital.extra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.syrenor.bsr.apollobsrhospital.R;

import java.util.List;

public class DoctorsAdapter extends RecyclerView.Adapter<DoctorsAdapter.MyViewHolder> {

    public List<DoctorsContents> doctorsList;
    /**
     * Taken from the AppController singleton when the adapter is built; onCreateViewHolder fetches
     * it again if it is still null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private Context context;
    private int previous_position = 0;

    public DoctorsAdapter(List<DoctorsContents> doctorsList) {
        this.doctorsList = doctorsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false keeps the parent's layout params and leaves attaching
        // the row to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.doctors_items, parent, false);
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DoctorsContents item = doctorsList.get(position);
        holder.doctor_name.setText(item.getDoctor_Name());
        holder.designation.setText(item.getDesignation());
        holder.qualification.setText(item.getQualification());
        // NetworkImageView requests the URL through imageLoader and shows the image when it
        // arrives.
        holder.doctor_pic.setImageUrl(item.getImage_Url(), imageLoader);
        // A position above the last bound one means the list is scrolling down. Binding 5 after 4
        // passes true; binding 3 after 4 passes false.
        if (position>previous_position)
            AnimationUtils.animate(holder, true);
        else AnimationUtils.animate(holder, false);
        // Updated after every bind, so the next comparison is made against this position.
        previous_position = position;
    }

    @Override
    public int getItemCount() {
        return doctorsList.size();
    }

    private class OnItemClickListener implements View.OnClickListener {
        private int mPosition;

        OnItemClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

            }
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView doctor_name;
        public TextView designation;
        public TextView qualification;
        NetworkImageView doctor_pic;
        ImageView drop_down_iv;
        NetworkImageView feedImageView;

        public MyViewHolder(View view) {
            super(view);
            // Each new holder overwrites the adapter's shared context field with its own row's
            // context.
            context = view.getContext();
            doctor_name = (TextView) view.findViewById(R.id.doctor_name_txt);
            designation = (TextView) view.findViewById(R.id.designation_txt);
            qualification = (TextView) view.findViewById(R.id.qualification_txt);
            doctor_pic = (NetworkImageView) view.findViewById(R.id.doctor_pic);
        }
    }

}
