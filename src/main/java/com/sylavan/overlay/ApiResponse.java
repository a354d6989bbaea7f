package com.sylavan.overlay;

import org.json.JSONObject;

public final class ApiResponse {
	/**
	 * MIN_VALUE marks a status that was never assigned.
	 */
	public int status = Integer.MIN_VALUE;
	public boolean success;
	public Object body = null;
	public Object result = null;
	public JSONObject errorObject = null;
	public String errorCode = null;
	public String errorMessage = null;
	/** The result object's "resultCode"; a success without one is a format error. */
	public Object resultCode = null;
}
