/*
 * Builds JSON request strings for the server. Each method puts a command name under "cmd" and a
 * params object under "params", fills params, and returns the serialized root. When a
 * JSONException is thrown, the stack trace is printed and null is returned.
 */
package com.sylavan.overlay;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestBuilder {
	
	/**
	 * 按坐标查询车辆列表
	 * @return 请求 JSON，出错时为 null
	 */
	public static String buildVehicleListByPoint(String latitude, String longitude, String serviceType) {
		JSONObject root = new JSONObject();
		JSONObject paramsObj = new JSONObject();
		String jstring = null;
		try {
			root.put("cmd", "findVehicleListByPoint");
			// params is attached before it is filled; root holds that same object, so the later
			// puts still appear in the output.
			root.put("params", paramsObj);
			
			// A null argument is not stored: org.json's put with a null value removes the key, so
			// that field is left out of the request.
			paramsObj.put("mapType", "baidu");
			// Asks for the first page, at most 50 vehicles.
			paramsObj.put("pageNo", 0);
			paramsObj.put("onePageNum", 50);
			paramsObj.put("latitude", latitude);
			paramsObj.put("longitude", longitude);
			paramsObj.put("serviceType", serviceType);
			
			jstring = root.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jstring;
	}
	
	/**
	 * 按矩形区域查询车辆列表
	 * @return 请求 JSON，出错时为 null
	 */
	public static String buildVehicleList(String leftLatitude, String leftLongitude, String rightLatitude, String rightLongitude, int serviceType) {
		JSONObject root = new JSONObject();
		JSONObject paramsObj = new JSONObject();
		String jstring = null;
		try {
			root.put("cmd", "findVehicleList");
			root.put("params", paramsObj);
			
			paramsObj.put("pageNo", 0);
			paramsObj.put("mapType", "baidu");
			paramsObj.put("leftLatitude", leftLatitude);
			paramsObj.put("leftLongitude", leftLongitude);
			paramsObj.put("rightLongitude", rightLongitude);
			paramsObj.put("rightLatitude", rightLatitude);
			// serviceType is an int here, so it serializes as a JSON number, while the point query
			// sends it as a string.
			paramsObj.put("serviceType", serviceType);
			// Page size here is 20, against 50 for the point query.
			paramsObj.put("onePageNum", 20);
			
			jstring = root.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jstring;
	}

	/**
	 * Identifies the device and app build; appName, mapType and platformType are fixed values.
	 */
	public static String buildInitRequest(String ua, String sdk, String imei, String imsi, String appVersion) {
		JSONObject root = new JSONObject();
		JSONObject paramsObj = new JSONObject();
		String jstring = null;
		try {
			root.put("cmd", "findVecInit");
			root.put("params", paramsObj);
			
			paramsObj.put("ua", ua);
			paramsObj.put("sdk", sdk);
			paramsObj.put("imei", imei);
			paramsObj.put("imsi", imsi);
			paramsObj.put("appVersion", appVersion);
			paramsObj.put("appName", "sylavan");
			paramsObj.put("mapType", "baidu");
			paramsObj.put("platformType", "android");
			
			jstring = root.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jstring;
	}

	/**
	 * Reports a call made about a vehicle, with caller and called numbers, mac and user id.
	 */
	public static String buildReportCallRequest(String vehicleId, String mac, String calledNo, String callerNo, String userId) {
		JSONObject root = new JSONObject();
		JSONObject paramsObj = new JSONObject();
		String jstring = null;
		try {
			root.put("cmd", "reportCallInfo");
			root.put("params", paramsObj);
			
			paramsObj.put("vehicleId", vehicleId);
			paramsObj.put("mac", mac);
			paramsObj.put("calledNo", calledNo);
			paramsObj.put("callerNo", callerNo);
			paramsObj.put("userId", userId);
			
			jstring = root.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jstring;
	}
}
