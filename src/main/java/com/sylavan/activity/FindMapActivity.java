/*
 * Shows a map centred on the user's location and fills it with vehicle markers from the server,
 * for the area on screen and the service type picked in the slider. onCreate creates the shared
 * map manager when none exists yet, then wires location updates, overlays and listeners.
 * searchVehicles turns the view's corners into coordinates and starts a RequestThread, skipping a
 * request identical to the current one; onServerResponse then rebuilds the vehicle overlay from
 * the returned list. onPause and onResume stop and restart location updates, the compass and the
 * map manager as a pair.
 */
package com.sylavan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.Projection;
import com.sylavan.BMapInitListener;
import com.sylavan.MyApplication;
import com.sylavan.R;
import com.sylavan.overlay.MarkerItem;
import com.sylavan.overlay.OnMarkerSelectedListener;
import com.sylavan.overlay.PendingResponse;
import com.sylavan.overlay.RequestBuilder;
import com.sylavan.overlay.MapPoint;
import com.sylavan.overlay.VehicleOverlay;
import com.sylavan.network.RequestThread;
import com.sylavan.imageloader.AppUtils;
import com.sylavan.imageloader.AsyncImageLoader;
import com.sylavan.view.MyMapView;
import com.sylavan.view.SliderButton;
import com.sylavan.view.SliderListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindMapActivity extends BaseMapActivity {

	SliderButton slider;
	MyMapView mapView;

	MapController controller;
	Projection projection;
	List overlays;
	VehicleOverlay vehicleOverlay;
	View popView;
	MKLocationManager locationManager;
	int vehicleType;
	/**
	 * Taken from the runtime class, so a subclass such as FromListMapActivity logs under its own
	 * name.
	 */
	private String className = this.getClass().getSimpleName();
	MyApplication app;
	MyLocationOverlay myLocationOverlay = null;
	LocationListener locationListener = null;
	float bearing = 0f;
	boolean autoFollow = true;
	private Intent serviceIntent = null;

	SliderListener sliderListener = new SlideListener(this);
	OnMarkerSelectedListener vehicleClickListener = new MarkerSelectListener(
			this);
	Handler handler = new FindMapHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("Tag", "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_findmap);

		setBarTitle(R.string.title_findcar);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("列表");
		app = (MyApplication) getApplication();
		slider = (SliderButton) findViewById(R.id.myslider);

		// The manager lives on the application object, so it is created and initialised only when
		// no earlier activity has done so; later activities reuse it and only start it.
		if (app.mapManager == null) {
			app.mapManager = new BMapManager(getApplication());
			app.mapManager.init(getResources().getString(R.string.mapkey),
					new BMapInitListener());
		}

		app.mapManager.start();
		super.initMapActivity(app.mapManager);

		mapView = (MyMapView) findViewById(R.id.mymapview);

		mapView.setBuiltInZoomControls(true);
		mapView.setDrawOverlayWhenZooming(true);
		locationManager = app.mapManager.getLocationManager();
		locationManager.enableProvider(0);
		locationManager.enableProvider(1);
		locationManager.setNotifyInternal(30000, 60000);
		// Kept in a field because onPause must remove the same instance that onResume registers
		// again.
		locationListener = new LocationUpdateListener(this);
		locationManager.requestLocationUpdates(locationListener);
		myLocationOverlay = new MyLocationOverlay(FindMapActivity.this, mapView);
		mapView.getOverlays().add(myLocationOverlay);

		mapView.setBuiltInZoomControls(true);
		// With false nothing moves now; the map goes to the user once the overlay gets its first
		// fix, since no location may be known yet.
		updateMyLocation(false);

		rightButton.setOnClickListener(new VehicleListClickListener(this));

		mapView.zoomHandler = handler;
		mapView.setTouchDownListener(new BalloonCloseListener(this));
		mapView.setMapListener(new ServiceTypeChangeListener(this));
		slider.setItems(MyApplication.serviceTypes);
		slider.setSelectListener(sliderListener);
		controller = mapView.getController();
		controller.setZoom(14);
		// Fetched once and reused by searchVehicles for every pixel-to-coordinate conversion.
		projection = mapView.getProjection();
		overlays = mapView.getOverlays();
		vehicleOverlay = new VehicleOverlay();
		overlays.add(vehicleOverlay);

		vehicleOverlay.setListener(vehicleClickListener);

		// Searches default to the first service type's id; with an empty list vehicleType keeps
		// its initial 0.
		if (MyApplication.serviceTypes.size() > 0)
			vehicleType = ((MapPoint) MyApplication.serviceTypes.get(0)).id;

		// Inflated with no parent; onPause removes it from the map view, which has no effect if it
		// was never added.
		popView = LayoutInflater.from(this).inflate(
				R.layout.map_vehicle_pop, null);
		Button locateButton = (Button) findViewById(R.id.btn_position);
		locateButton.setOnClickListener(new LocateClickListener(this));
	}

	@Override
	protected void onPause() {
		Log.d("Tag", "onPause");
		mapView.removeView(popView);
		locationManager.removeUpdates(locationListener);
		myLocationOverlay.disableMyLocation();
		myLocationOverlay.disableCompass();
		app.mapManager.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		Log.d("Tag", "onResume");
		myLocationOverlay.enableMyLocation();
		myLocationOverlay.enableCompass();
		locationManager.requestLocationUpdates(locationListener);
		app.mapManager.start();
		if (mapView.getChildCount() == 0) {
			super.initMapActivity(app.mapManager);
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.serviceIntent != null) {
			stopService(this.serviceIntent);
		}
	}

	/**
	 * true animates to the overlay's last fix and refreshes through MapRefreshRunnable, or shows a
	 * failure toast when there is no fix; false defers the move to the first fix.
	 * FromListMapActivity overrides this with an empty body.
	 */
	protected void updateMyLocation(boolean moveToMyLocation) {
		Log.d(className, "updateMyLocation----");
		if (moveToMyLocation) {
			if (myLocationOverlay.getMyLocation() == null) {
				Toast.makeText(this, "获取位置信息失败...", Toast.LENGTH_SHORT).show();
			} else {
				controller.animateTo(myLocationOverlay.getMyLocation(),
						new MapRefreshRunnable(this));
			}
		} else {
			// 初次定位到当前位置
			myLocationOverlay.runOnFirstFix(new MoveToLocationTask(this));
		}
	}

	/**
	 * Corner pixels come from the view's bounds and are projected to E6 coordinates, then divided
	 * by 1e6 to get degrees; a latitude of 39916000 becomes 39.916 before
	 * AppUtils.formatCoordinate formats it.
	 */
	public void searchVehicles() {
		int left = mapView.getLeft();
		int bottom = mapView.getBottom();
		int right = mapView.getRight();
		int top = mapView.getTop();
		// The request's left point is the bottom-left corner and its right point the top-right.
		GeoPoint bottomLeft = projection.fromPixels(left, bottom);
		GeoPoint topRight = projection.fromPixels(right, top);
		String data = RequestBuilder.buildVehicleList(
				AppUtils.formatCoordinate(bottomLeft.getLatitudeE6() / 1e6 + ""),
				AppUtils.formatCoordinate(bottomLeft.getLongitudeE6() / 1e6 + ""),
				AppUtils.formatCoordinate(topRight.getLatitudeE6() / 1e6 + ""),
				AppUtils.formatCoordinate(topRight.getLongitudeE6() / 1e6 + ""),
				vehicleType);
		// A body equal to the thread's own means the same area and type were already requested, so
		// nothing is sent; otherwise the older thread is cancelled before a new one starts.
		if (requestThread != null) {
			if (data.equals(requestThread.getRequestBody())) {
				return;
			} else {
				requestThread.cancel();
			}
		}
		onRequestStart();
		requestThread = new RequestThread(responseHandler,
				1, data, "搜索车辆中...");
		requestThread.start();
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 200 with RESULT_OK recentres the map on savedCenter without animation, when
		// one is set.
		if (requestCode == 200) {
			if (resultCode == Activity.RESULT_OK) {
				if (savedCenter != null)
					controller.setCenter(savedCenter);
			}
		}

	}
	
	@Override
	protected final void onServerError(PendingResponse pr) {
		super.onServerError(pr);
		Toast.makeText(this, pr.response.errorMessage,
				Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Centre restored when an activity started for code 200 returns OK; null keeps the current
	 * view.
	 */
	GeoPoint savedCenter;
	
	@Override
	protected final void onServerResponse(PendingResponse pr) {
		super.onServerResponse(pr);
		// Old markers go first, so an error result or a JSON failure leaves no stale vehicles on
		// the map.
		vehicleOverlay.clear();
		// Comparing the string form accepts resultCode whether it holds the number 0 or the text
		// "0".
		String result = pr.response.resultCode.toString();
		if (result.equals("0")) {
			JSONObject o = (JSONObject) pr.response.result;
			try {
				JSONObject detail = o.getJSONObject("detail");
				JSONArray vehicles = detail.getJSONArray("vehicleList");
				// One fully transparent placeholder, size by size pixels of zero ARGB, is shared
				// by every marker; at 70 pixels the array holds 4900 ints.
				int size = AppUtils.dipToPx(this, 35.0F);
				int[] pixelsArray = new int[size*size];
				for(int i=0;i<pixelsArray.length;i++){
					pixelsArray[i] = 0;
				}
				
				Bitmap bitmapOrg = Bitmap.createBitmap(pixelsArray, size, size,
						Bitmap.Config.ARGB_8888);
				MarkerItem m;
				GeoPoint point;
				for (int i = 0; i < vehicles.length(); i++) {
					JSONObject v = vehicles.getJSONObject(i);
					String id = v.getString("vehicleId");
					String title = v.getString("ownerName");
					String subtitle = v.getString("vehiclePhone");
					String desc = v.getString("licensePlateNo");
					String serviceDesc = v.getString("serviceTypeDesc");
					String logoPath = v.getString("logoPath");
					int order = Integer.parseInt(v.getString("serviceType"));
					// Degree strings are scaled to E6 units and truncated toward zero by the int
					// casts, so "116.5" becomes 116500000.
					double lng = Double.parseDouble(v.getString("longitude")) * 1e6;
					double lat = Double.parseDouble(v.getString("latitude")) * 1e6;

					point = new GeoPoint((int) lat, (int) lng);
					m = new MarkerItem(bitmapOrg, point);

					// The icon is that of the service type selected in the slider, not the
					// vehicle's own serviceType. A drawable returned at once is applied now; on
					// null the placeholder stays and MarkerIconCallback is given this marker.
					BitmapDrawable drawable = (BitmapDrawable) AsyncImageLoader
							.getInstance()
							.loadDrawable(
									((MapPoint) MyApplication.serviceTypes.get(
											slider.getSelectedIndex())).iconUrl,
									null, new MarkerIconCallback(this, m));
					if (drawable != null)
						m.setIcon(drawable.getBitmap());

					m.setAddress(id);
					m.setTitle(title);
					m.setSubtitle(subtitle);
					m.setDescription(desc);
					m.setOrder(order);
					m.setSize(AppUtils.dipToPx(this, 30.0F));
					m.alignToTop();
					m.setExtra(serviceDesc);
					// The marker's phone slot carries logoPath; the vehicle's phone number is in
					// the subtitle.
					m.setPhone(logoPath);
					vehicleOverlay.addMarker(id, m);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			JSONObject o = (JSONObject) pr.response.result;
			// Shown when the reply has no resultNote.
			String msg="无车辆";
			try {
				msg = o.getString("resultNote");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Toast.makeText(this,msg,
					Toast.LENGTH_SHORT).show();
		}
		mapView.invalidate();
	}
}
