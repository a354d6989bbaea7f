/*
 * Animation listener that dismisses the action sheet once the slide-out animation finishes; start
 * and repeat events are ignored.
 */
package com.sylavan.view;

import android.view.animation.Animation;

final class DismissAnimationListener implements Animation.AnimationListener {

    final CancelClickListener clickListener;

    DismissAnimationListener(CancelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Reaches the sheet through the click listener that created this object.
        clickListener.sheet.dismiss();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
