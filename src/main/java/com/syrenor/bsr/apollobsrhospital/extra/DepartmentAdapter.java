/*
 * Shows department entries in a RecyclerView. Each bind puts the DepartmentContents name in a
 * TextView, has Picasso load its image URL into an ImageView, and then passes the holder to
 * AnimationUtils.
 */
package com.syrenor.bsr.apollobsrhospital.extra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrenor.bsr.apollobsrhospital.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.ViewHolder> {
    private int previous_position = 0;
    private Context context;
    private ArrayList<DepartmentContents> temp;

    public DepartmentAdapter(Context context, ArrayList<DepartmentContents> temp) {
        this.context = context;
        this.temp = temp;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false takes layout params from the
        // RecyclerView and leaves attaching the row to it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.department_list_view_items, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        viewHolder.department_name_tv.setText(temp.get(i).getDepartment_Name());
        // Picasso fetches and sets the image asynchronously, so the bind returns before the
        // picture appears.
        Picasso.with(context).load(temp.get(i).getDepartment_Image_Url()).into(viewHolder.department_image_iv);
        // Every bind passes true, whichever way the list is scrolling.
        AnimationUtils.animate(viewHolder, true);
        if (i>previous_position){
        }
        previous_position = i;
    }

    @Override
    public int getItemCount() {
        return temp.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView department_name_tv;
        ImageView department_image_iv;

        public ViewHolder(View view) {
            super(view);
            department_name_tv = (TextView) view.findViewById(R.id.titleTextView);
            department_image_iv = (ImageView) view.findViewById(R.id.coverImageView);
        }
    }
}
