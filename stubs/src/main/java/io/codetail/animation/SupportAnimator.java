// Stand-in for CircularReveal 1.x's SupportAnimator: reveals (or hides) one view in a circle that
// grows (or shrinks) from startRadius to endRadius around (centerX, centerY), by clipping the view
// to a circular outline driven by a ValueAnimator.
package io.codetail.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public class SupportAnimator {

    public interface AnimatorListener {
        void onAnimationStart();
        void onAnimationEnd();
        void onAnimationCancel();
        void onAnimationRepeat();
    }

    private final View view;
    private final int centerX, centerY;
    private final float startRadius, endRadius;
    private Interpolator interpolator;
    private long duration = 300;
    private final List<AnimatorListener> listeners = new ArrayList<>();
    private float radius;

    SupportAnimator(View view, int centerX, int centerY, float startRadius, float endRadius) {
        this.view = view;
        this.centerX = centerX;
        this.centerY = centerY;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void addListener(AnimatorListener listener) {
        listeners.add(listener);
    }

    // The same reveal run the other way: from the end radius back to the start radius.
    public SupportAnimator reverse() {
        return new SupportAnimator(view, centerX, centerY, endRadius, startRadius);
    }

    public void start() {
        final ViewOutlineProvider oldProvider = view.getOutlineProvider();
        final boolean oldClip = view.getClipToOutline();
        radius = startRadius;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                int r = Math.round(radius);
                outline.setOval(centerX - r, centerY - r, centerX + r, centerY + r);
            }
        });
        view.setClipToOutline(true);

        ValueAnimator animator = ValueAnimator.ofFloat(startRadius, endRadius);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (Float) animation.getAnimatedValue();
                view.invalidateOutline();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (AnimatorListener l : new ArrayList<>(listeners)) l.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view gets its own outline back once the circle has finished.
                view.setOutlineProvider(oldProvider);
                view.setClipToOutline(oldClip);
                for (AnimatorListener l : new ArrayList<>(listeners)) l.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                for (AnimatorListener l : new ArrayList<>(listeners)) l.onAnimationCancel();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                for (AnimatorListener l : new ArrayList<>(listeners)) l.onAnimationRepeat();
            }
        });
        animator.start();
    }
}
