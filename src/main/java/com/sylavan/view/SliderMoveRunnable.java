/*
 * Runnable that moves the slider's indicator by a fixed offset through its RelativeLayout left
 * margin and then makes it visible.
 */
package com.sylavan.view;

import android.view.View;
import android.widget.RelativeLayout;

final class SliderMoveRunnable implements Runnable {

    final SliderAnimationListener listener;
    private final int offset;

    SliderMoveRunnable(SliderAnimationListener listener, int offset) {
        this.listener = listener;
        this.offset = offset;
    }

    @Override
    public final void run() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listener.slider.indicator
                .getLayoutParams();
        // The offset is added rather than assigned, so each run moves the indicator relative to
        // its current position.
        params.leftMargin += this.offset;
        listener.slider.updateViewLayout(listener.slider.indicator, params);
        listener.slider.indicator.setVisibility(View.VISIBLE);
    }
}
