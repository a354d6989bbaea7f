package com.sylavan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.sylavan.MyApplication;
import com.sylavan.R;
import com.sylavan.overlay.MarkerItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import standin.ApiServer;
import standin.Host;

/**
 * Covers the vehicle list opened from the finder. Every test begins after the finder's first
 * search has been answered.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleListTest {
	private ApiServer server;
	private MainGroup group;
	private FindMapActivity finder;

	@Before
	public void setUp() throws Exception {
		server = Host.startServer();
		group = Host.start();
		finder = Screens.finderWithFix(group);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Opens the list from the finder's right button, as Android starts it. */
	private Intent openList() {
		Screens.button(finder.findViewById(R.id.btn_right), "列表").performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static String row(VehicleListActivity list, int position) {
		View row = list.adapter.getView(position, null, list.listView);
		return ((TextView) row.findViewById(R.id.tv_driverName)).getText() + " "
				+ ((TextView) row.findViewById(R.id.tv_distance)).getText();
	}

	@Test
	public void listShowsNearestVehiclesOfTheTypeAndOpensOneOnTheMap() throws Exception {
		Intent intent = openList();
		// The service type travels as a String extra, not as an int.
		assertEquals("1", intent.getStringExtra("serviceType"));
		VehicleListActivity list = Robolectric.buildActivity(VehicleListActivity.class, intent).setup().get();
		Host.waitFor(() -> list.adapter.getCount() > 0);
		assertEquals(6, list.adapter.getCount());
		// Rows are nearest first: 115 m comes before 760 m.
		assertEquals("车主:王师傅 115 米", row(list, 0));
		assertEquals("车主:李师傅 760 米", row(list, 1));

		// Position 1 is the second row (李师傅), whose vehicle id is "102".
		list.listView.getOnItemClickListener().onItemClick(list.listView, null, 1, 1);
		Intent open = shadowOf(list).getNextStartedActivity();
		// Android hands the extras over parcelled
		Parcel parcel = Parcel.obtain();
		open.writeToParcel(parcel, 0);
		// The parcel has to be rewound before it can be read back.
		parcel.setDataPosition(0);
		Intent delivered = Intent.CREATOR.createFromParcel(parcel);
		// Without the app's class loader, the Vehicle extras cannot be rebuilt from the parcel.
		delivered.setExtrasClassLoader(VehicleListActivity.Vehicle.class.getClassLoader());
		FromListMapActivity map = Robolectric.buildActivity(FromListMapActivity.class, delivered).setup().get();
		Host.idle();

		MarkerItem marker = Screens.markers(map).get("102");
		// Coordinates are in E6 units, so 32.055° is 32055000.
		assertEquals(32055000, marker.getPosition().getLatitudeE6());
		assertEquals(118802000, marker.getPosition().getLongitudeE6());
		Screens.tapMarker(map, "102");
		assertEquals("李师傅   苏A·T1022", ((TextView) map.popView.findViewById(R.id.text_name)).getText().toString());
		assertEquals("13900000102", ((TextView) map.popView.findViewById(R.id.text_phone)).getText().toString());
		assertEquals("出租车", ((TextView) map.popView.findViewById(R.id.text_note)).getText().toString());
	}

	@Test
	public void unreachableServerShowsFailureAndRefreshFillsTheList() throws Exception {
		Intent intent = openList();
		try (ServerSocket closed = new ServerSocket(0)) {
			MyApplication.serverUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
		}
		VehicleListActivity list = Robolectric.buildActivity(VehicleListActivity.class, intent).setup().get();
		View refresh = list.findViewById(R.id.btn_refresh);
		Host.waitFor(() -> refresh.getVisibility() == View.VISIBLE);
		// The failure text is set as the view's hint, not as its text.
		assertEquals("联网失败", ((TextView) list.findViewById(R.id.tv_failure)).getHint().toString());

		MyApplication.serverUrl = server.baseUrl();
		refresh.performClick();
		Host.waitFor(() -> list.adapter.getCount() == 6);
		assertEquals(View.GONE, refresh.getVisibility());
	}

	@Test
	public void comingBackRestoresTheFindersCentre() throws Exception {
		// Records the finder's centre before the list opens, so there is something to compare
		// against after returning.
		GeoPoint centre = finder.mapView.getProjection().fromPixels(finder.mapView.getWidth() / 2, finder.mapView.getHeight() / 2);
		Intent intent = openList();
		// Moves the map after opening the list, so an unchanged centre can be told apart from a
		// restored one.
		finder.controller.setCenter(new GeoPoint(31900000, 118600000));
		VehicleListActivity list = Robolectric.buildActivity(VehicleListActivity.class, intent).setup().get();
		list.finish();
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		Host.handBack(group, "FINDERCAR", 200, list);
		GeoPoint now = finder.mapView.getProjection().fromPixels(finder.mapView.getWidth() / 2, finder.mapView.getHeight() / 2);
		// Allows 200 E6 units (0.0002°) for rounding in the projection.
		assertEquals(centre.getLatitudeE6(), now.getLatitudeE6(), 200);
		assertEquals(centre.getLongitudeE6(), now.getLongitudeE6(), 200);
		// Makes sure the moved centre did not survive the return.
		assertNotEquals(31900000, now.getLatitudeE6());
	}
}
