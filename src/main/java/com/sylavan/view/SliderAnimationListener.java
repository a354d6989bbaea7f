/*
 * Listener for the slider indicator's animation. At start it marks the old position unselected. At
 * end it marks the selected index and posts, with a 10 ms delay, a shift of the indicator by
 * endOffset.
 */
package com.sylavan.view;

import android.view.animation.Animation;

final class SliderAnimationListener implements Animation.AnimationListener {

    final SliderButton slider;
    /**
     * startOffset is passed to showItemUnselected; endOffset is the pixel amount later added to
     * the indicator's left margin.
     */
    private final int startOffset;
    private final int endOffset;

    SliderAnimationListener(SliderButton slider, int startOffset, int endOffset) {
        this.slider = slider;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        SliderButton.showItemSelected(slider, slider.selectedIndex);
        this.slider.handler.postDelayed(new SliderMoveRunnable(this,
                endOffset), 10);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        SliderButton.showItemUnselected(slider, startOffset);
    }
}
