// Stand-in for MPAndroidChart 2.x's ColorTemplate: a ready-made set of bar colours.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static final int[] COLORFUL_COLORS = {
            Color.rgb(198, 40, 40), Color.rgb(255, 160, 0), Color.rgb(253, 216, 53),
            Color.rgb(67, 160, 71), Color.rgb(30, 136, 229)
    };
}
