package com.sylavan.activity;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sylavan.db.DbHelper;
import com.sylavan.imageloader.AsyncImageLoader;
import com.sylavan.overlay.MarkerItem;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeSet;

import standin.Host;

/** What the tests do on the screens: touches, and the finder's markers. */
final class Screens {

	/**
	 * The finder is hosted in the group's LocalActivityManager under the id "FINDERCAR".
	 */
	static FindMapActivity finder(MainGroup group) {
		return (FindMapActivity) group.getLocalActivityManager().getActivity("FINDERCAR");
	}

	static Map<String, MarkerItem> markers(FindMapActivity finder) {
		return Host.markers(finder.mapView);
	}

	static String markerIds(FindMapActivity finder) {
		// The TreeSet sorts the ids, so the string is the same whatever order the map holds them
		// in.
		return new TreeSet<String>(markers(finder).keySet()).toString();
	}

	/** A fix at the stand-in data's city, and the finder's first search answered. */
	static FindMapActivity finderWithFix(MainGroup group) throws InterruptedException {
		FindMapActivity finder = finder(group);
		Host.giveFix(32.0603, 118.7969);
		// Waits for markers, not just the fix, so callers start after the first search has been
		// answered.
		Host.waitFor(() -> !markers(finder).isEmpty());
		return finder;
	}

	/** Rows in a table of the app's database: "favorite" or "history". */
	static int rows(String table) {
		DbHelper database = DbHelper.getInstance(RuntimeEnvironment.getApplication());
		database.open();
		// Any name other than "favorite" reads the history table.
		Cursor cursor = table.equals("favorite") ? database.queryAll() : database.queryHistory();
		int count = cursor.getCount();
		cursor.close();
		// The cursor is closed before the database it came from.
		database.close();
		return count;
	}

	/** A marker's icon bitmap. */
	static Bitmap icon(MarkerItem marker) {
		// Reads the private field "icon" by name, so renaming that field breaks this helper.
		return ReflectionHelpers.getField(marker, "icon");
	}

	/** The bitmap that the image loader holds for a path on the server, null before it loads. */
	static Bitmap cachedIcon(String path) {
		Drawable drawable = AsyncImageLoader.getInstance().loadDrawable(path, null, null);
		return drawable == null ? null : ((BitmapDrawable) drawable).getBitmap();
	}

	static int viewsTagged(View view, Object tag) {
		// The tag must be non-null; views with no tag never match.
		int count = tag.equals(view.getTag()) ? 1 : 0;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				count += viewsTagged(((ViewGroup) view).getChildAt(i), tag);
			}
		}
		return count;
	}

	/** The button under the view whose text is exactly this. */
	static Button button(View view, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// This call matches text containing the search text and ignores case, so the exact
		// comparison below is still needed.
		view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (v instanceof Button && ((Button) v).getText().toString().equals(text)) {
				return (Button) v;
			}
		}
		throw new AssertionError("no button " + text);
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		// The event comes from a pool and is no longer needed once it has been dispatched.
		event.recycle();
	}

	static void drag(View view, float x0, float y0, float x1, float y1) {
		touch(view, MotionEvent.ACTION_DOWN, x0, y0);
		// The move goes through the midpoint first, e.g. (0,0) to (100,40) passes (50,20), so the
		// view sees two move steps.
		touch(view, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
		touch(view, MotionEvent.ACTION_MOVE, x1, y1);
		touch(view, MotionEvent.ACTION_UP, x1, y1);
	}

	/** Taps a marker where its hit box is: just below its point. */
	static void tapMarker(FindMapActivity finder, String vehicleId) {
		Point p = finder.mapView.getProjection().toPixels(markers(finder).get(vehicleId).getPosition(), null);
		// Down and up land on the same pixel, so the map reads a tap and not a drag.
		touch(finder.mapView, MotionEvent.ACTION_DOWN, p.x, p.y + 10);
		touch(finder.mapView, MotionEvent.ACTION_UP, p.x, p.y + 10);
		Host.idle();
	}
}
