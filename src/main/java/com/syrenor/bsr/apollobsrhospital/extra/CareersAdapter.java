/*
 * Binds a list of CareersContents job openings to list rows. getView inflates a row or reuses one,
 * keeps its child views in a ViewHolder and copies one entry's fields into them. Each filled row's
 * apply-now area gets an OnItemClickListener that holds that row's position. Tapping it hands the
 * position back to the hosting CareersActivity.
 */
package com.syrenor.bsr.apollobsrhospital.extra;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrenor.bsr.apollobsrhospital.R;
import com.syrenor.bsr.apollobsrhospital.source.CareersActivity;

import java.util.ArrayList;

public class CareersAdapter extends BaseAdapter implements View.OnClickListener{

    private Activity activity;
    private ArrayList data;
    private Context context;
    /**
     * Static, so every instance shares it, and each new adapter's constructor replaces it.
     */
    private static LayoutInflater inflater = null;
    public Resources res;
    CareersContents tempValues = null;
    int i = 0;
    /**
     * Alpha stays at 0.5 from start to end, so a tapped view is drawn at half opacity while the
     * animation runs.
     */
    AlphaAnimation click_animation = new AlphaAnimation(0.5F, 0.5F);

    public CareersAdapter(Activity a, ArrayList d, Resources resLocal) {
        activity = a;
        data = d;
        res = resLocal;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // An empty list still reports one row. For example, a size of 0 gives a count of 1, so the
        // list shows a single blank row instead of nothing.
        if (data.size() <= 0) return 1;
        else return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the CareersContents entry at that
        // index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;

        // With no recycled row, it inflates one and looks up its children once. It stores them in
        // a holder set as the tag, so reused rows skip findViewById.
        if(convertView==null){
            vi = inflater.inflate(R.layout.careers_items, null);
            context = vi.getContext();
            holder = new ViewHolder();
            holder.post = (TextView) vi.findViewById(R.id.post_txt);
            holder.total_vacancy = (TextView) vi.findViewById(R.id.vacancy_txt);
            holder.qualification = (TextView) vi.findViewById(R.id.qualification_txt);
            holder.experience = (TextView) vi.findViewById(R.id.experience_txt);
            holder.email = (TextView) vi.findViewById(R.id.email_txt);
            holder.job_description = (TextView) vi.findViewById(R.id.job_description_txt);
            holder.apply_now_rl = (RelativeLayout) vi.findViewById(R.id.apply_now_rl);
            holder.job_description_rl = (RelativeLayout) vi.findViewById(R.id.job_description_rl);
            holder.gray_line = vi.findViewById(R.id.gray_line);

            vi.setTag(holder);
        }
        else
            holder = (ViewHolder) vi.getTag();

        // Only the placeholder row for an empty list reaches this branch, and it sets no text.
        if (data.size() <= 0) {
            CareersActivity values = null;
            values = (CareersActivity) activity;
        } else{
            tempValues = null;
            tempValues = (CareersContents) data.get(position);

            holder.post.setText(tempValues.getPost());
            holder.total_vacancy.setText(tempValues.getNumber_Of_Post());
            holder.qualification.setText(tempValues.getQualification());
            holder.experience.setText(tempValues.getExperience());
            holder.email.setText(tempValues.getEmail());
            holder.job_description.setText(tempValues.getJob_Description());
            // A new listener is made on each bind, so a recycled row reports its current position
            // rather than the one it was first created for.
            holder.apply_now_rl.setOnClickListener(new OnItemClickListener(position));

            // Both branches set visibility because a recycled row keeps the state of its previous
            // entry. A null or empty description hides the description block and its divider.
            if(tempValues.getJob_Description()!=null && tempValues.getJob_Description().length()>0){
                holder.job_description_rl.setVisibility(View.VISIBLE);
                holder.gray_line.setVisibility(View.VISIBLE);
            }
            else{
                holder.job_description_rl.setVisibility(View.GONE);
                holder.gray_line.setVisibility(View.GONE);
            }
        }
        return vi;
    }

    @Override
    public void onClick(View v) {

    }

    private class OnItemClickListener implements View.OnClickListener {
        private int mPosition;

        OnItemClickListener(int position){
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.apply_now_rl:
                    v.startAnimation(click_animation);
                    // The cast needs the constructor's activity to be a CareersActivity; any other
                    // activity throws ClassCastException here.
                    CareersActivity careers_activity = (CareersActivity)activity;
                    careers_activity.onItemClick(mPosition);
                    break;
            }
        }
    }

    public static class ViewHolder{
        public TextView post;
        public TextView total_vacancy;
        public TextView experience;
        public TextView qualification;
        public TextView email;
        public TextView job_description;
        public RelativeLayout job_description_rl;
        public RelativeLayout apply_now_rl;
        public View gray_line;
    }
}
