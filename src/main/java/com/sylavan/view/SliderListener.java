/*
 * Callback told the index of the slider item the user clicks.
 */
package com.sylavan.view;

/**
 * Slider选择监听器
 */
public interface SliderListener {
    void onSelected(final int index);
}
