/*
 * A horizontal bar that centres a padded LinearLayout vertically inside itself; the constructor
 * builds only this frame, and the selection fields keep their initial values.
 */
package com.sylavan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sylavan.R;

import java.util.HashMap;

public class GroupButton extends RelativeLayout {

	private HashMap buttons = new HashMap();
	private HashMap listeners = new HashMap();
	private int selectedIndex = -1;
	private int defaultIndex = 0;
	/**
	 * Field initialisers run after the superclass constructor, so getContext() is already set
	 * here.
	 */
	private LinearLayout container = new LinearLayout(getContext());
	public int currentIndex = defaultIndex;
	private boolean enabled = true;
	int itemWidth = 0;
	int itemHeight = 0;
	int padding;

	public GroupButton(Context context, AttributeSet as) {
		super(context, as);
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setGravity(Gravity.CENTER);
		setBackgroundResource(R.drawable.group_bar_bg);
		final float scale = getContext().getResources().getDisplayMetrics().density;

		// Converts 16 dp to pixels, rounding to nearest: at density 1.5 this is 24.5, truncated to
		// 24.
		padding = (int) (16 * scale + 0.5f);
		container.setPadding(padding, 0, padding, 0);

		RelativeLayout.LayoutParams leftparam = new LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		leftparam.addRule(RelativeLayout.CENTER_VERTICAL,
				RelativeLayout.TRUE);
		this.addView(container, leftparam);
	}
}
