/*
 * Wraps a background-less Button centred in a RelativeLayout, used as one slot of a button bar.
 */
package com.sylavan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;

public class GroupButtonItem extends RelativeLayout {
	public GroupButtonItem(Context context) {
		super(context);
		button = new Button(context);
		LayoutParams leftparam = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		leftparam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

		// Removing the background leaves only the button's text visible.
		button.setBackgroundDrawable(null);
		this.addView(button, leftparam);
	}

	/**
	 * Only the single-argument constructor creates the button; after this constructor or the next,
	 * getButton returns null.
	 */
	public GroupButtonItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GroupButtonItem(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	Button button;

	public final Button getButton() {
		return button;
	}

}
