/*
 * Tab kinds that the tab bar asks MainGroup.showTab to build.
 */
package com.sylavan.activity;

public enum Tab {
    FINDERCAR, FAVORITE, HISTORY, MORE
}
