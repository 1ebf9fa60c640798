// Stand-in for AppTour's AppTour activity: a ViewPager of slides, each page on its own background
// colour, with SKIP, NEXT and DONE controls in a bottom bar. Subclasses add their slides in
// init(Bundle) and answer onSkipPressed() / onDonePressed().
package com.vlonjatg.android.apptourlibrary;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class AppTour extends AppCompatActivity {

    private static final String PAGER_ID_KEY = "app_tour_pager_id";
    private final List<Fragment> slides = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();
    private LinearLayout root;
    private ViewPager viewPager;
    private FragmentPagerAdapter adapter;
    private TextView skipButton, nextButton, doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        viewPager = new ViewPager(this);
        // The id is kept across recreation: restored slide fragments look for their pager by it.
        int pagerId = savedInstanceState != null ? savedInstanceState.getInt(PAGER_ID_KEY, 0) : 0;
        viewPager.setId(pagerId != 0 ? pagerId : View.generateViewId());
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bottomBar = new LinearLayout(this);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        skipButton = makeButton("SKIP");
        nextButton = makeButton("NEXT");
        doneButton = makeButton("DONE");
        bottomBar.addView(skipButton);
        bottomBar.addView(new View(this), new LinearLayout.LayoutParams(0, 1, 1f));
        bottomBar.addView(nextButton);
        bottomBar.addView(doneButton);
        root.addView(bottomBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateControls();
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkipPressed();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDonePressed();
            }
        });

        updateControls();
        init(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(PAGER_ID_KEY, viewPager.getId());
    }

    private TextView makeButton(String text) {
        TextView button = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        button.setPadding(padding, padding, padding, padding);
        button.setClickable(true);
        return button;
    }

    // NEXT on every slide but the last, DONE on the last; the background takes the slide's colour.
    private void updateControls() {
        int position = viewPager.getCurrentItem();
        boolean last = position >= slides.size() - 1;
        nextButton.setVisibility(last ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(last ? View.VISIBLE : View.GONE);
        if (position < colors.size()) {
            root.setBackgroundColor(colors.get(position));
        }
    }

    public abstract void init(Bundle savedInstanceState);

    public abstract void onSkipPressed();

    public abstract void onDonePressed();

    public void addSlide(Fragment slide, int color) {
        slides.add(slide);
        colors.add(color);
        adapter.notifyDataSetChanged();
        updateControls();
    }

    public void setSkipButtonTextColor(int color) {
        skipButton.setTextColor(color);
    }

    public void setDoneButtonTextColor(int color) {
        doneButton.setTextColor(color);
    }

    public void setNextButtonColorToWhite() {
        nextButton.setTextColor(Color.WHITE);
    }
}
