// Stand-in for MPAndroidChart 2.x's BarChart: a view that draws one bar per entry of its BarData,
// as tall as the entry's value relative to the largest one, in the data set's colours, with the
// x label under each bar and the description in the top right corner. animateY grows the bars.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {

    private BarData data;
    private String description = "Description";
    private float phaseY = 1f;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    // Grows the bars from zero to full height over the given number of milliseconds.
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = textPaint.getTextSize();
        if (description != null && description.length() > 0) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight(), getPaddingTop() + textHeight, textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }
        if (data == null || data.getDataSet() == null || data.getDataSet().getEntryCount() == 0) {
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        BarDataSet set = data.getDataSet();
        int slots = Math.max(data.getXValCount(), 1);
        for (BarEntry e : set.getYVals()) {
            slots = Math.max(slots, e.getXIndex() + 1);
        }
        float left = getPaddingLeft();
        float top = getPaddingTop() + textHeight * 2;
        float bottom = getHeight() - getPaddingBottom() - textHeight * 1.5f;
        float slotWidth = (getWidth() - getPaddingRight() - left) / slots;
        float max = set.getYMax();

        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getYVals().get(i);
            float barLeft = left + e.getXIndex() * slotWidth + slotWidth * 0.15f;
            float barRight = barLeft + slotWidth * 0.7f;
            float height = max > 0 ? Math.max(e.getVal(), 0f) / max * (bottom - top) * phaseY : 0f;
            barPaint.setColor(set.getColor(i));
            canvas.drawRect(barLeft, bottom - height, barRight, bottom, barPaint);
        }
        for (int x = 0; x < data.getXValCount(); x++) {
            String label = data.getXVals().get(x);
            if (label != null) {
                canvas.drawText(label, left + (x + 0.5f) * slotWidth, bottom + textHeight * 1.2f, textPaint);
            }
        }
    }
}
