package com.sylavan.view;

import android.view.View;

/**
 * Click handler for one slider title, bound to that title's index.
 */
final class SliderClickListener implements View.OnClickListener {

    final SliderButton slider;
    private final int index;

    SliderClickListener(SliderButton slider, final int index) {
        this.slider = slider;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // The listener is told before the titles are recoloured and the selection changes.
        if (null != this.slider.selectListener) {
            this.slider.selectListener.onSelected(this.index);
        }
        this.slider.resetTitleColors();
        this.slider.setSelectedIndex(this.index);
    }
}
