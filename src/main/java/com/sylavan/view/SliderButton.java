/*
 * A horizontal selector bar of GroupButtonItems, one per MapPoint name, with an image indicator
 * behind the selected item. setItems sizes the items from the screen width and the longest name,
 * then selects initialIndex. While instantSelect is true, a selection adds the indicator at once.
 * After disableInstantSelect, a selection slides the existing indicator with a TranslateAnimation
 * handled by SliderAnimationListener. Clicks go to SliderClickListener with the item's index.
 */
package com.sylavan.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavan.R;
import com.sylavan.imageloader.AppUtils;
import com.sylavan.overlay.MapPoint;

import java.util.ArrayList;
import java.util.HashMap;

public class SliderButton extends RelativeLayout {

	/**
	 * Maps an Integer index to its GroupButtonItem; get(i) with an int boxes it, so lookups match
	 * the keys put by setItems.
	 */
	HashMap items = new HashMap();
	int selectedIndex = -1;
	private int initialIndex = 0;
	private LinearLayout container;
	public int count = 0;
	SliderListener selectListener;
	boolean instantSelect = true;
	int offset = 0;
	int indicatorMargin = 0;
	int indicatorWidth;
	int itemWidth;
	int sidePadding;
	ImageView indicator;
	Handler handler = new Handler();

	private void initViews() {
		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setGravity(Gravity.CENTER);
		setBackgroundResource(R.drawable.group_bar_bg);

		int padding = dpToPx(getContext(), 16);
		sidePadding = padding;
		container.setPadding(padding, 0, padding, 0);

		RelativeLayout.LayoutParams leftparam = new LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		leftparam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		this.addView(container, leftparam);

		// The indicator starts at the side padding until setItems centres it on an item.
		indicatorMargin = padding;
	}

	public SliderButton(Context context, AttributeSet as) {
		super(context, as);
		initViews();
	}

	public SliderButton(Context context) {
		super(context);
		initViews();
	}

	/**
	 * Rounds to the nearest pixel: 16 dp at density 2.0 gives 32.
	 */
	private static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	static void showItemUnselected(SliderButton button, int index) {
		if (index >= 0 && index <= button.items.size()) {
			TextView view = ((GroupButtonItem) button.items.get(index)).getButton();
			view.setTextColor(Color.BLACK);
			view.setShadowLayer(.5f, 1.0f, 1.0f, Color.WHITE);
		}
	}

	static void disableInstantSelect(SliderButton button) {
		button.instantSelect = false;
	}

	static void showItemSelected(SliderButton button, int index) {
		if (index >= 0 && index <= button.items.size()) {
			TextView view = ((GroupButtonItem) button.items.get(index)).getButton();
			view.setTextColor(Color.WHITE);
			view.setShadowLayer(0.0f, 0.0f, 0.0f, Color.BLACK);
		}
	}

	private void updateTextColors() {

		for (int i = 0; i < items.size(); i++) {
			TextView view = ((GroupButtonItem) items.get(i)).getButton();
			if (i == selectedIndex) {
				view.setTextColor(Color.WHITE);
				view.setShadowLayer(0.0f, 0.0f, 0.0f, Color.BLACK);
			} else {
				view.setTextColor(Color.BLACK);
				view.setShadowLayer(.5f, 1.0f, 1.0f, Color.WHITE);
			}
		}
	}

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Ignores the current index and any index outside 0 to items.size() - 1. Because selectedIndex
	 * starts at -1, the first call from setItems passes; a later setItems call returns early here
	 * while 0 is still selected.
	 */
	public final void setSelectedIndex(int index) {
		final int distance;
		if (index == selectedIndex || index > items.size() - 1 || index < 0) {
			return;
		}

		if (instantSelect) {
			selectedIndex = index;

			indicator = new ImageView(this.getContext());
			indicator.setTag("select");

			indicator.setBackgroundResource(R.drawable.group_focus0);
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					indicatorWidth, AppUtils.dipToPx(getContext(), 30));
			param.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			param.leftMargin = indicatorMargin;

			addView(indicator, param);
			// Brings the item row above the indicator so the text draws on top of it.
			container.bringToFront();
			updateTextColors();
		}
		if (!instantSelect) {
			final int oldIndex;
			// The distance is the difference of the two items' left edges: moving from a left of
			// 32 to a left of 250 gives 218 px to the right.
			distance = ((GroupButtonItem) items.get(index)).getLeft()
					- ((GroupButtonItem) items.get(selectedIndex)).getLeft();
			oldIndex = selectedIndex;
			selectedIndex = index;

			final TranslateAnimation m = new TranslateAnimation(0, distance, 0,
					0);
			m.setDuration(300l);
			// Without fill-after, the view returns to its old place when the animation ends.
			m.setFillAfter(false);
			// The indicator is hidden during the slide. SliderAnimationListener receives the
			// old index and distance when the animation ends.
			indicator.setVisibility(View.INVISIBLE);
			indicator.startAnimation(m);

			m.setAnimationListener(new SliderAnimationListener(this,
					oldIndex, distance));
		}
	}

	public final void setSelectListener(SliderListener l) {
		selectListener = l;
	}

	/**
	 * Needs at least 2 items. It replaces the items and their views.
	 */
	public final void setItems(ArrayList buttons) {
		// A null list or one with fewer than two items throws IllegalArgumentException before any
		// state changes.
		if (buttons == null || buttons.size() < 2) {
			throw new IllegalArgumentException(
					"the number of buttons at least 2");
		} else {
			items.clear();
			container.removeAllViews();
			DisplayMetrics metrics = new DisplayMetrics();

			// Example: a 720 px wide screen at density 2 has 32 px side padding, so three items
			// each get (720 - 64) / 3 = 218 px after integer division.
			itemWidth = ((getContext().getApplicationContext().getResources()
					.getDisplayMetrics().widthPixels) - 2 * sidePadding)
					/ buttons.size();

			float longWidth = 0;
			for (int i = 0; i < buttons.size(); i++) {
				GroupButtonItem item = new GroupButtonItem(getContext());
				Button btn = item.getButton();
				btn.setText(((MapPoint) (buttons.get(i))).name);

				btn.setTextSize(15);
				btn.setTextColor(Color.BLACK);

				LinearLayout.LayoutParams leftparam = new LinearLayout.LayoutParams(
						itemWidth, LayoutParams.WRAP_CONTENT);
				// With weight 1, any space left over from the integer division is shared evenly
				// among the items.
				leftparam.weight = 1;
				container.addView(item, leftparam);
				items.put(i, item);

				Paint p = btn.getPaint();

				// Measured with the button's paint after setTextSize(15), so the widest name sets
				// the indicator width.
				float textWidth = p
						.measureText(((MapPoint) (buttons.get(i))).name);
				if (textWidth > longWidth) {
					longWidth = textWidth;
				}

				btn.setOnClickListener(new SliderClickListener(this, i));

			}

			count = items.size();

			// Example: a longest name of 90 px plus 30 dp (60 px) gives 150; the margin is (218 -
			// 150) / 2 + 32 = 66, which centres the indicator on the first item.
			indicatorWidth = (int) longWidth + dpToPx(getContext(), 30);
			indicatorMargin = (itemWidth - indicatorWidth) / 2 + sidePadding;

			setSelectedIndex(initialIndex);

		}
	}
}
