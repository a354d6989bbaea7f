package com.sylavan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.sylavan.R;
import com.sylavan.overlay.MarkerItem;
import com.sylavan.view.LinkTextView;
import com.sylavan.view.PhoneLinkSpan;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class FinderMapTest {
	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = Host.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void firstFixSearchesTheVisibleRegionForTheSelectedType() throws Exception {
		FindMapActivity finder = Screens.finderWithFix(Host.start());
		// The first fix starts a search around it for the default type.
		assertEquals("[101, 102, 103]", Screens.markerIds(finder));
		// The fix's latitude is given in E6.
		assertEquals(32060300, finder.myLocationOverlay.getMyLocation().getLatitudeE6());
		// Icons load asynchronously; the marker must end up holding the same cached bitmap object.
		Host.waitFor(() -> Screens.icon(Screens.markers(finder).get("101")) == Screens.cachedIcon("icons/taxi.png"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void markerIconIsDrawnWhereATapSelectsIt() throws Exception {
		FindMapActivity finder = Screens.finderWithFix(Host.start());
		MarkerItem marker = Screens.markers(finder).get("101");
		Host.waitFor(() -> Screens.icon(marker) == Screens.cachedIcon("icons/taxi.png"));
		// A real screenshot like this needs the NATIVE graphics mode set on this test.
		Bitmap shot = Bitmap.createBitmap(finder.mapView.getWidth(), finder.mapView.getHeight(), Bitmap.Config.ARGB_8888);
		finder.mapView.draw(new Canvas(shot));
		Point p = finder.mapView.getProjection().toPixels(marker.getPosition(), null);
		// This takes a pixel from inside the icon to compare against the screenshot.
		int taxi = Screens.icon(marker).getPixel(16, 16);
		// the finder's markers hang below their point
		assertEquals(taxi, shot.getPixel(p.x, p.y + 10));
		assertNotEquals(taxi, shot.getPixel(p.x, p.y - 10));
		// A tap at the marker's point selects it.
		Screens.tapMarker(finder, "101");
		assertTrue(marker.isSelected());
	}

	@Test
	public void sliderSwitchesTheTypeAndSearches() throws Exception {
		FindMapActivity finder = Screens.finderWithFix(Host.start());
		// Slider buttons are found by their label text.
		Screens.button(finder.slider, "租车").performClick();
		Host.waitFor(() -> Screens.markerIds(finder).equals("[201, 202]"));
		Host.waitFor(() -> Screens.icon(Screens.markers(finder).get("201")) == Screens.cachedIcon("icons/rental.png"));
		Screens.button(finder.slider, "货运").performClick();
		Host.waitFor(() -> Screens.markerIds(finder).equals("[301, 302]"));
		// the indicator slides: one, however many clicks
		assertEquals(1, Screens.viewsTagged(finder.slider, "select"));
	}

	@Test
	public void dragSearchesAgainOnceTheMapStopsAndLocateReturns() throws Exception {
		FindMapActivity finder = Screens.finderWithFix(Host.start());
		// The drag runs from x 250 to x 50; a new search follows only once the map stops.
		Screens.drag(finder.mapView, 250, 150, 50, 150);
		Host.waitFor(() -> Screens.markerIds(finder).equals("[102, 106]"));
		// Locate recentres on the fix and searches again, which restores the first set.
		finder.findViewById(R.id.btn_position).performClick();
		Host.waitFor(() -> Screens.markerIds(finder).equals("[101, 102, 103]"));
	}

	@Test
	public void regionWithoutVehiclesShowsTheResultNote() throws Exception {
		FindMapActivity finder = Screens.finderWithFix(Host.start());
		// The map is dragged to a region with no vehicles, and the server's resultNote appears as
		// a toast.
		Screens.drag(finder.mapView, 150, 20, 150, 320);
		Host.waitFor(() -> Screens.markers(finder).isEmpty());
		assertEquals("附近没有车辆", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void locateButtonWithoutFixShowsToast() throws Exception {
		// The finder here has no fix, so locate has nowhere to go.
		FindMapActivity finder = Screens.finder(Host.start());
		finder.findViewById(R.id.btn_position).performClick();
		assertEquals("获取位置信息失败...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void markerPopupCallsAndSavesFavourite() throws Exception {
		FindMapActivity finder = Screens.finderWithFix(Host.start());
		Screens.tapMarker(finder, "101");
		assertNotNull(finder.popView.getParent());
		assertEquals("王师傅   苏A·T1011", ((TextView) finder.popView.findViewById(R.id.text_name)).getText().toString());
		TextView phone = (TextView) finder.popView.findViewById(R.id.text_phone);
		assertEquals("13900000101", phone.getText().toString());
		assertEquals("出租车 夜班电话 13800000101", ((TextView) finder.popView.findViewById(R.id.text_note)).getText().toString());

		phone.performClick();
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900000101", dial.getDataString());
		Host.waitFor(() -> server.calls.size() == 1);
		JSONObject call = server.calls.get(0);
		assertEquals("101", call.getString("vehicleId"));
		assertEquals("13900000101", call.getString("calledNo"));
		// The report carries the MAC address and the device id as userId.
		assertEquals("02:00:00:00:00:00", call.getString("mac"));
		assertEquals(Host.DEVICE_ID, call.getString("userId"));
		// Dialling from the popup also adds one history row.
		assertEquals(1, Screens.rows("history"));

		LinkTextView note = (LinkTextView) finder.popView.findViewById(R.id.text_note);
		PhoneLinkSpan[] links = ((Spanned) note.getText()).getSpans(0, note.length(), PhoneLinkSpan.class);
		// only the app's own links, no platform ones over them
		assertEquals(0, ((Spanned) note.getText()).getSpans(0, note.length(), URLSpan.class).length);
		// A link in the note dials its own number and reports that number.
		links[0].onClick(note);
		Host.waitFor(() -> server.calls.size() == 2);
		assertEquals("13800000101", server.calls.get(1).getString("calledNo"));

		finder.popView.findViewById(R.id.btn_favorite).performClick();
		// The favourite button in the popup saves the vehicle and confirms with a toast.
		assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
	}
}
