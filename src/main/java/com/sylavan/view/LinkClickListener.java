/*
 * Receives the number of a tapped phone link, without its tel: prefix.
 */
package com.sylavan.view;

public interface LinkClickListener {

	void onPhoneClick(String phone);
}
