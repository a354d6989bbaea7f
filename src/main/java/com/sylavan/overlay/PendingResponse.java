/*
 * Pairs a parsed ApiResponse with a raw data string in public fields.
 */
package com.sylavan.overlay;

public final class PendingResponse {
	public ApiResponse response;
	public String data;
	
	public PendingResponse(ApiResponse response, String data) {
		this.response = response;
		this.data = data;
	}
}
