package com.sylavan.activity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;

import com.sylavan.R;
import com.sylavan.imageloader.AsyncImageLoader;
import com.sylavan.network.RequestThread;
import com.sylavan.overlay.PendingResponse;
import com.sylavan.overlay.RequestBuilder;
import com.sylavan.view.MyFootView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Vehicles of one service type nearest to the user, nearest first, with their distances. It
 * always returns RESULT_OK, so that the finder restores the centre it saved.
 */
public class VehicleListActivity extends BaseActivity {

	/**
	 * One row; latitude and longitude are integer E6 strings. Distance, in metres, is not
	 * parcelled.
	 */
	public static final class Vehicle implements Parcelable {
		/**
		 * Parcelable requires a public static CREATOR to unmarshal this class.
		 */
		public static final Parcelable.Creator CREATOR = new VehicleParcelCreator();

		String vehicleId;
		String lpNo;
		String ownerId;
		String phone;
		String ownerName;
		String vehicleType;
		String deviceId;
		String address;
		String objectId;
		String note;
		String iconUrl;
		String latitude;
		String longitude;
		double distance;

		@Override
		public int describeContents() {
			return 0;
		}

		/** In the order that VehicleParcelCreator reads. */
		@Override
		public void writeToParcel(Parcel out, int flags) {
			// The write order must match what VehicleParcelCreator reads. Distance is never
			// written, so unparcelled copies do not carry it.
			out.writeString(vehicleId);
			out.writeString(lpNo);
			out.writeString(ownerId);
			out.writeString(phone);
			out.writeString(ownerName);
			out.writeString(vehicleType);
			out.writeString(deviceId);
			out.writeString(address);
			out.writeString(objectId);
			out.writeString(note);
			out.writeString(iconUrl);
			out.writeString(latitude);
			out.writeString(longitude);
		}
	}

	ListView listView;
	VehicleAdapter adapter;
	AsyncImageLoader imageLoader = AsyncImageLoader.getInstance();
	private MyFootView footView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_history);
		setBarTitle(R.string.title_vehiclelist);
		leftButton.setVisibility(View.VISIBLE);
		// The result is set up front, so every way out, the back key included, returns RESULT_OK.
		setResult(RESULT_OK);

		listView = (ListView) findViewById(R.id.lv_history);
		footView = new MyFootView(this);
		footView.getRefreshButton().setOnClickListener(new RefreshClickListener(this));
		// The footer is not selectable. It is added before setAdapter, which older platform
		// versions require for footers.
		listView.addFooterView(footView, null, false);
		adapter = new VehicleAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new VehicleItemClickListener(this));
		// The first load starts at once; the footer's refresh button repeats it.
		refresh();
	}

	final void refresh() {
		// The adapter is cleared first, so a repeated refresh does not append to the old rows.
		adapter.clear();
		footView.showLoading();
		// The coordinates and type come from the starting intent, so every refresh resends the
		// same ones.
		String data = RequestBuilder.buildVehicleListByPoint(getIntent().getStringExtra("latitude"),
				getIntent().getStringExtra("longitude"), getIntent().getStringExtra("serviceType"));
		// Answers come back through requestHandler to handleResponse or showRetryDialog.
		new RequestThread(requestHandler, 2, data, null).start();
	}

	@Override
	protected void handleResponse(PendingResponse pr) {
		JSONObject result = (JSONObject) pr.response.result;
		// Any code other than "0" shows the server's resultNote in the footer and adds no rows.
		if (!pr.response.resultCode.toString().equals("0")) {
			footView.showFinished(result.optString("resultNote"));
			return;
		}
		try {
			// A missing field in any entry jumps to the catch; entries before it are already in
			// the adapter.
			JSONArray vehicles = result.getJSONObject("detail").getJSONArray("vehicleList");
			for (int i = 0; i < vehicles.length(); i++) {
				JSONObject v = vehicles.getJSONObject(i);
				Vehicle vehicle = new Vehicle();
				vehicle.vehicleId = v.getString("vehicleId");
				vehicle.ownerName = v.getString("ownerName");
				vehicle.phone = v.getString("vehiclePhone");
				vehicle.lpNo = v.getString("licensePlateNo");
				vehicle.vehicleType = v.getString("serviceType");
				vehicle.note = v.getString("serviceTypeDesc");
				vehicle.iconUrl = v.getString("logoPath");
				// Degrees become integer E6 strings, truncated toward zero. For example, "118.5"
				// gives "118500000".
				vehicle.latitude = "" + (int) (Double.parseDouble(v.getString("latitude")) * 1e6);
				vehicle.longitude = "" + (int) (Double.parseDouble(v.getString("longitude")) * 1e6);
				vehicle.distance = v.getDouble("distance");
				adapter.addVehicle(vehicle);
			}
			// The adapter is notified once after the whole list, not once per row.
			adapter.notifyDataSetChanged();
			footView.showFinished("共" + vehicles.length() + "辆车");
		} catch (JSONException e) {
			e.printStackTrace();
			footView.showFailure("服务器返回数据有误！");
		}
	}

	@Override
	protected void showRetryDialog(PendingResponse pr) {
		// Failures go to the footer instead of the default toast.
		footView.showFailure(pr.response.errorMessage);
	}
}
