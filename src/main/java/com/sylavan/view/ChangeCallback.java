/*
 * Single-method callback that tells a listener some state has changed.
 */
package com.sylavan.view;

public interface ChangeCallback {
    void notifyChange();
}
