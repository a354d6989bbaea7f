/*
 * Turns a status and raw body into an ApiResponse. A null or empty body fails with an empty error
 * code. A JSON object with a "result" key succeeds and must carry result.resultCode; any other
 * object must carry error.code and error.message. Any JSONException, a missing resultCode
 * included, ends as a failure with a format-error message, while fields set before the throw keep
 * their values.
 */
package com.sylavan.overlay;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser {
	
	public static ApiResponse parse(int status, String data) {
		ApiResponse response = new ApiResponse();
		response.status = status;
		if (data == null || data.equals("")) {
			response.success = false;
			response.errorCode = "";
			response.errorMessage = "服务器返回为空";
		} else {
			try {
				Log.w("UnpackageResponseData", data);
				
				JSONObject jsonData = new JSONObject(data);
				response.body = jsonData;
				response.success = jsonData.has("result");
				if (response.success) {
					response.result = jsonData.get("result");
					response.resultCode = jsonData.getJSONObject("result").getString("resultCode");
				} else {
					response.errorObject = jsonData.getJSONObject("error");
					response.errorCode = response.errorObject.getString("code");
					response.errorMessage = response.errorObject.getString("message");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				response.success = false;
				response.errorCode = "";
				response.errorMessage = "服务器返回数据格式错误";
			}
		}
		return response;
	}
}
