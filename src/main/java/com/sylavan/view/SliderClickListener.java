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
        // The listener is told before the selection changes; from here on the indicator slides.
        if (null != this.slider.selectListener) {
            this.slider.selectListener.onSelected(this.index);
        }
        SliderButton.disableInstantSelect(this.slider);
        this.slider.setSelectedIndex(this.index);
    }
}
