package com.sylavan.view;

/**
 * Receives a tapped phone number with the "tel:" prefix removed.
 */
public interface LinkClickListener {

	public abstract void onPhoneClick(String phone);
}
