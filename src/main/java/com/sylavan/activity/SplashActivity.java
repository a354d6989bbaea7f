/*
 * Startup screen that sets up the shared map manager, checks location providers, then logs in to
 * the server and loads the list of service types. The login request runs on a RequestThread whose
 * status messages return through the inherited requestHandler and end in handleResponse. On
 * success it fills MyApplication's static service list, logo directory and message URL, then
 * finishes with RESULT_OK. Result code 511 offers an app update instead, and malformed data or
 * fewer than two types end in a server-error toast and a retry dialog.
 */
package com.sylavan.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKLocationManager;
import com.sylavan.BMapInitListener;
import com.sylavan.MyApplication;
import com.sylavan.R;
import com.sylavan.imageloader.AppUtils;
import com.sylavan.imageloader.AsyncImageLoader;
import com.sylavan.network.RequestThread;
import com.sylavan.overlay.MapPoint;
import com.sylavan.overlay.PendingResponse;
import com.sylavan.overlay.RequestBuilder;
import com.sylavan.view.CustomAlertDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
	/**
	 * Each showRetryDialog call replaces this dialog.
	 */
	CustomAlertDialog retryDialog ;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        
        MyApplication app = (MyApplication)getApplication();
        // The manager lives on the application object, so it is created and initialized only once
        // even if this screen opens again.
        if(app.mapManager == null){
	        app.mapManager = new BMapManager(getApplication());
	        app.mapManager.init(this.getResources().getString(R.string.mapkey), new BMapInitListener());
        }
        
        // 两种定位方式都不可用时提示打开定位设置
        int tag = 1;
        // Provider 0 is read as GPS and provider 1 as network. Only when both return false is the
        // user asked to open location settings, and the login then waits on that dialog's
        // listeners.
        MKLocationManager mLocationManager = app.mapManager.getLocationManager();
		boolean gps_usable = mLocationManager.enableProvider(0);
		boolean net_usable = mLocationManager.enableProvider(1); 
		if (!net_usable && !gps_usable) tag = 0; 
        
        if(tag == 0) {
        	CustomAlertDialog confirmDialog = new CustomAlertDialog(this, getResources().getString(R.string.remind), getResources().getString(R.string.gps_off_tip), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
			confirmDialog.setCancelable(false);
			confirmDialog.setOkListener(new AgreeClickListener(this, confirmDialog));
			confirmDialog.setCancelListener(new DeclineClickListener(this, confirmDialog));
			confirmDialog.show();
        }
        else this.requestAuthentication();
       
    }
    final void requestAuthentication(){
    	// AppUtils encodes the phone and password. They go into the init request together with the
    	// device id, the Wi-Fi MAC address and the version string "2.0".
    	String phone = AppUtils.encode(MyApplication.userPhone);
    	String password = AppUtils.encode(MyApplication.userPassword) ;
    	MyApplication.deviceId = AppUtils.getDeviceId(this);
        WifiManager wifiMgr = (WifiManager) this.getSystemService(Context.WIFI_SERVICE); 
        WifiInfo wifiinfo = wifiMgr.getConnectionInfo(); 
        MyApplication.macAddress = wifiinfo.getMacAddress();
        String reqData = RequestBuilder.buildInitRequest(phone, password,
        		MyApplication.macAddress, MyApplication.deviceId ,"2.0");
        // The request is handed requestHandler, which receives its status messages, and is started
        // on its own thread.
        RequestThread request = new RequestThread(this.requestHandler, 0, reqData,null);
        request.start();
    }
	/**
	 * Opens the system location settings screen.
	 */
	public final void openLocationSettings(){
    	Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		this.startActivity(myIntent);
    }
	// 启动页屏蔽返回键
	@Override
    public void onBackPressed() {
	}
	
	@Override
	protected final void handleResponse(PendingResponse pr){
	    // Result code "0" is a successful login carrying the service list, and "511" carries
	    // update info. Any other code gets no action here.
	    if (pr.response.resultCode.toString().equals("0")) {
	    	handleServiceList(pr);
	    }
	    else if (pr.response.resultCode.toString().equals("511")) {
	    	JSONObject json = (JSONObject)pr.response.result;
	    	try {
				JSONObject detail_json = json.getJSONObject("detail");
				JSONObject updateJson = detail_json.getJSONObject("update");
				String url = updateJson.getString("filePath"); 
				// isForce 0 offers "update" or "later"; 1 shows only an update button; any other
				// value shows no dialog.
				int nForceType  = updateJson.getInt("isForce");
				CustomAlertDialog confirmDialog=null;
				if(nForceType == 0){
		            confirmDialog = new CustomAlertDialog(this, getResources().getString(R.string.update_tip), getResources().getString(R.string.update_alert_tip), getResources().getString(R.string.update), getResources().getString(R.string.update_later)); 
		            confirmDialog.setCancelable(false);
		            confirmDialog.setOkListener(new DownloadClickListener(this, url, confirmDialog, pr));
		            confirmDialog.setCancelListener(new ConfirmClickListener(this, confirmDialog, pr));
		            confirmDialog.show();
				}
				else  if(nForceType == 1){
			        confirmDialog = new CustomAlertDialog(this, getResources().getString(R.string.update_tip), getResources().getString(R.string.update_force_tip), getResources().getString(R.string.update), null);
			        confirmDialog.setCancelable(false);
			        confirmDialog.setOkListener(new ExitClickListener(this , url, confirmDialog));
			        confirmDialog.show();
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				showServerError();
			}
	    }
	}
	private void showServerError(){
    	Toast.makeText(SplashActivity.this, "服务器返回数据有误！", Toast.LENGTH_SHORT).show();
    	this.showRetryDialog(null);
    }

	final void handleServiceList(PendingResponse pr){
    	// The list is cleared first so a retried login does not add the types twice. If parsing
    	// fails partway, the list keeps the types read so far.
    	MyApplication.serviceTypes.clear();
		JSONObject responses = (JSONObject) pr.response.result;
		JSONObject detail_json;
		try {
			detail_json = responses.getJSONObject("detail");
			JSONArray service_json = detail_json.getJSONArray("serviceTypeList");
			MyApplication.vehicleLogoDir = detail_json.getString("vehicleLogoDirec");
			MyApplication.urlMsg = detail_json.getString("urlMsg");
			for (int i = 0; i < service_json.length(); i++) {
				JSONObject json = service_json.getJSONObject(i);
				int id = json.getInt("serviceType");
				String name = json.getString("typeName");
				// The icon URL is the logo directory plus each type's imageUrl; for example,
				// "logos/" plus "a.png" gives "logos/a.png".
				String iconUrl = MyApplication.vehicleLogoDir + json.getString("imageUrl");
				// Requests the icon early with no callback, only to start the load.
				AsyncImageLoader.getInstance().loadDrawable(iconUrl, null, null);  
	            MapPoint serviceType = new MapPoint(id, name, iconUrl);
	            MyApplication.serviceTypes.add(serviceType);
			}
	        
				// Fewer than two service types counts as bad server data, for example a list
				// holding a single type.
				if (MyApplication.serviceTypes.size() >= 2) {
					this.setResult(RESULT_OK);
					this.finish();
				} else this.showServerError();
		} 
		catch (JSONException e) {
			e.printStackTrace();
			this.showServerError();
		}
	}
	@Override
	protected final void showRetryDialog(PendingResponse pr){
		 retryDialog = new CustomAlertDialog(this);
		// Without a PendingResponse, as after a parse error, the dialog shows empty content.
		retryDialog.setContent(pr != null ? pr.response.errorMessage : "");
		retryDialog.setOkText("重试");
		retryDialog.setTitle((String)null);
		retryDialog.setCancelable(false);		
		// The retry and cancel actions come from CloseClickListener and FinishClickListener.
		// Because setCancelable(false) was set, the back key cannot dismiss this dialog.
		retryDialog.setOkListener(new CloseClickListener(this));
		retryDialog.setCancelListener(new FinishClickListener(this));
		retryDialog.show();
    }
	
}
