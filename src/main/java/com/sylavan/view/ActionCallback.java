/*
 * Single-method callback that takes no arguments and returns nothing, used to run an action.
 */
package com.sylavan.view;

public interface ActionCallback {

    void perform();
}
