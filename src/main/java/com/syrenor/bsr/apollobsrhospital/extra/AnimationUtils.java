package com.syrenor.bsr.apollobsrhospital.extra;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Entry animation of a list row as it is bound.
 */
public class AnimationUtils {

    /**
     * Slides the row's view in from below when goesDown, from above otherwise.
     */
    public static void animate(RecyclerView.ViewHolder holder, boolean goesDown) {
        View item_view = holder.itemView;
        item_view.setTranslationY(goesDown ? 200 : -200);
        item_view.animate().translationY(0).setDuration(500).start();
    }
}
