// Stand-in for MPAndroidChart 2.x's BarDataSet: the bar entries of one series and the colours its
// bars are painted in (used in turn).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {

    private final List<BarEntry> yVals;
    private int[] colors = {Color.rgb(140, 234, 255)};

    public BarDataSet(List<BarEntry> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<BarEntry>() : yVals;
    }

    public void setColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors.clone();
        }
    }

    // This chart draws no shadow behind its bars, so the colour is not kept.
    public void setBarShadowColor(int color) {
    }

    public List<BarEntry> getYVals() {
        return yVals;
    }

    public int getEntryCount() {
        return yVals.size();
    }

    // The colour of the bar at this position; the colours repeat when there are more bars.
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public float getYMax() {
        float max = 0f;
        for (BarEntry e : yVals) {
            max = Math.max(max, e.getVal());
        }
        return max;
    }
}
