/*
 * When a marker is selected, centers the map on it and shows the activity's single reusable popup
 * anchored there. It fills the popup's name, phone and note fields and wires fresh click listeners
 * bound to this marker.
 */
package com.sylavan.activity;

import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.MapView.LayoutParams;
import com.sylavan.R;
import com.sylavan.overlay.MarkerItem;
import com.sylavan.overlay.OnMarkerSelectedListener;
import com.sylavan.view.LinkTextView;

final class MarkerSelectListener implements OnMarkerSelectedListener {
	final FindMapActivity activity;
	
	MarkerSelectListener(FindMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onMarkerSelected(MarkerItem marker) {
		activity.controller.animateTo(marker.getPosition());
		// The popup is one shared view, so it is detached before being added again at the new
		// point. Android rejects adding a view that already has a parent.
		activity.mapView.removeView(activity.popView);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, marker.getPosition(), LayoutParams.BOTTOM_CENTER);
		activity.mapView.addView(activity.popView, lp);
		TextView nameText = (TextView) activity.popView.findViewById(R.id.text_name);
		String name = marker.getTitle();
		String description = marker.getDescription();
		// Title and description share one line, joined by three spaces.
		nameText.setText(name + "   " + description);
		TextView phoneText = (TextView) activity.popView.findViewById(R.id.text_phone);
		phoneText.setText(marker.getSubtitle());
		// A new listener on each selection keeps the phone, note and favorite actions tied to the
		// marker now shown.
		phoneText.setOnClickListener(new PhoneClickListener(this, phoneText, marker));
		LinkTextView noteText;
		noteText = (LinkTextView) activity.popView.findViewById(R.id.text_note);
		noteText.setLinkText(marker.getExtra(), new NoteSelectListener(this, marker));
		Button favButton = (Button) activity.popView.findViewById(R.id.btn_favorite);
		favButton.setOnClickListener(new FavoriteClickListener(this, marker));
	}
}
