/*
 * 300 ms alpha fades on a view's animator; each call first cancels the running animation.
 */
package com.symeto.libbase.utils.image.anim;

import android.view.View;

/** Fades: in shows the view, out ends with it GONE. */
public class AnimUtil {
    private static final long DURATION = 300;

    public static void in(View view) {
        // Cancelling stops a pending out() end action from hiding the view after it fades in.
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(DURATION);
    }

    public static void out(View view) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(DURATION).withEndAction(() -> {
            view.setVisibility(View.GONE);
            // Restores full alpha, so the view is opaque when shown again.
            view.setAlpha(1f);
        });
    }

    public static void cancel(View view) {
        view.animate().cancel();
    }
}
