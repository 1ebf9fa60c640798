// Stand-in for CircularReveal 1.x's ViewAnimationUtils: builds a SupportAnimator that reveals
// (or hides) a view in a growing (or shrinking) circle around (centerX, centerY).
package io.codetail.animation;

import android.view.View;

public final class ViewAnimationUtils {

    private ViewAnimationUtils() {
    }

    public static SupportAnimator createCircularReveal(View view, int centerX, int centerY,
                                                       float startRadius, float endRadius) {
        return new SupportAnimator(view, centerX, centerY, startRadius, endRadius);
    }
}
