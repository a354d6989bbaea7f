/*
 * Caches the views of one history row, including the clickable note, so HistoryAdapter looks them
 * up only when a row is inflated.
 */
package com.sylavan.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.sylavan.view.LinkTextView;

public final class ViewHolder {
	final HistoryActivity activity;
    TextView contact;
    TextView lpNo;
    TextView driverName;
    TextView operateTime;
    LinkTextView note;
    ImageView icon;

    public ViewHolder(HistoryActivity activity) {
    	this.activity = activity;
    }
}
