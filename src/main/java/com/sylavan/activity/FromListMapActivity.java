/*
 * Shows one vehicle, passed as the "vehicle" Parcelable extra, as a marker on FindMapActivity's
 * map. The parent's onCreate does the map setup, and because updateMyLocation and searchVehicles
 * are overridden with empty bodies, its first-fix move and any vehicle search do nothing here. The
 * slider, list button and locate button are hidden.
 */
package com.sylavan.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.sylavan.MyApplication;
import com.sylavan.R;
import com.sylavan.activity.VehicleListActivity.Vehicle;
import com.sylavan.overlay.MarkerItem;
import com.sylavan.overlay.MapPoint;
import com.sylavan.imageloader.AppUtils;
import com.sylavan.imageloader.AsyncImageLoader;

import java.util.Iterator;

public class FromListMapActivity extends FindMapActivity {

	@Override
	protected final void updateMyLocation(boolean moveToMyLocation){
	}
	
	
	@Override
	public final void searchVehicles(){
	}

	private Vehicle vehicle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleView.setText("地图标注");
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.GONE);
		slider.setVisibility(View.GONE);
		// Clearing the map listener stops service-type changes from reaching this screen.
		mapView.setMapListener(null);

		vehicle = (Vehicle) getIntent().getParcelableExtra("vehicle");
		vehicleOverlay.clear();
		if (vehicle != null) {
			String id = vehicle.vehicleId;
			String title = vehicle.ownerName;
			String subtitle = vehicle.phone;
			String desc = vehicle.lpNo;
			// Longitude and latitude are parsed as integers and used as E6 values unchanged,
			// unlike the degree strings the parent scales; a decimal string such as "116.5" throws
			// NumberFormatException.
			int order = Integer.parseInt(vehicle.vehicleType);
			double lng = Integer.parseInt(vehicle.longitude);
			double lat = Integer.parseInt(vehicle.latitude);
			String serviceDesc = vehicle.note;

			GeoPoint point = new GeoPoint((int) lat, (int) lng);
			MarkerItem m;
			int size = AppUtils.dipToPx(this, 35.0F);
			int[] pixelsArray = new int[size * size];
			for (int i = 0; i < pixelsArray.length; i++) {
				pixelsArray[i] = 0;
			}

			Bitmap bitmapOrg = Bitmap.createBitmap(pixelsArray, size, size,
					Bitmap.Config.ARGB_8888);
			m = new MarkerItem(bitmapOrg, point);

			AsyncImageLoader imageLoader = AsyncImageLoader.getInstance();
			// icon of the vehicle's service type, empty when the type is unknown
			String iconUrl = "";
			Iterator iterator = MyApplication.serviceTypes.iterator();
			while (iterator.hasNext()) {
				MapPoint type = (MapPoint) iterator.next();
				if (order == type.id) {
					iconUrl = type.iconUrl;
					break;
				}
			}
			// A drawable returned at once is applied now; otherwise the transparent placeholder
			// stays and FromListMarkerIconCallback is given the marker.
			BitmapDrawable drawable = (BitmapDrawable) imageLoader.loadDrawable(
							iconUrl, null,
							new FromListMarkerIconCallback(this, m));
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
			m.setPhone(vehicle.iconUrl);
			vehicleOverlay.addMarker(id, m);
			mapView.invalidate();
			controller.animateTo(point);
			Button locateButton = (Button) findViewById(R.id.btn_position);
			locateButton.setVisibility(View.GONE);
		} else {
			// Without the extra only this toast appears, and the map keeps the parent's setup with
			// no marker.
			Toast.makeText(this, "数据有误！", Toast.LENGTH_SHORT).show();
		}
	}

}
