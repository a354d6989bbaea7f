/*
 * Runs one API request on its own thread and reports to a Handler with numbered messages, each
 * carrying a PendingResponse with the caller's payload. A parsed success posts 3 and, half a
 * second later, 1. A failed parse or a network error posts 4 and, a second later, 2. cancel clears
 * running and interrupts: landing during the HTTP call it suppresses every report, and landing
 * during the pause it suppresses the second report.
 */
package com.sylavan.network;

import android.os.Handler;
import android.util.Log;

import com.sylavan.MyApplication;
import com.sylavan.overlay.ApiResponse;
import com.sylavan.overlay.HandlerUtil;
import com.sylavan.overlay.PendingResponse;
import com.sylavan.overlay.ResponseParser;

public final class RequestThread extends Thread {

    private Handler handler;
    private String url;
    private String requestBody;
    private int requestType;
    public boolean running;

    private String payload = null;

    public RequestThread(Handler handler, int requestType, String requestBody, String payload) {
        setName(getClass().getSimpleName());
        this.handler = handler;
        this.url = MyApplication.serverUrl + "saasapi/saasapi";

        this.requestBody = requestBody;
        this.requestType = requestType;
        this.payload = payload;
        running = true;

        // With a payload, message 0 is posted at once with no response, before the thread is
        // started.
        if (payload != null) {
            HandlerUtil.postMessage(this.handler, 0, new PendingResponse(null, payload));
        }

        Log.w("NetWorkThread", requestBody);
    }

    private void reportResult(ApiResponse response) {
        PendingResponse result = new PendingResponse(response, payload);

        HandlerUtil.postMessage(handler, 4, result);

        try {
            Thread.sleep(1000);
        } catch (Exception e) {
            return;
        }
        HandlerUtil.postMessage(handler, 2, result);
    }

    public final void cancel() {
        running = false;
        try {
            interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String getRequestBody() {
        return requestBody;
    }

    @Override
    public final void run() {
        String[] postJsonResult = JsonHttpClient.postJson(this.url, this.requestBody);

        // Checked only after the blocking call returns; a cancel during the call cannot stop it
        // but drops its result.
        if (!running) return;

        if (postJsonResult[0].equals("0")) {
            String responseString = postJsonResult[1];
            ApiResponse response = ResponseParser.parse(this.requestType, responseString);
            PendingResponse pendingResponse;
            if (response.success) {
                pendingResponse = new PendingResponse(response, payload);
                HandlerUtil.postMessage(this.handler, 3, pendingResponse);
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    return;
                }
                HandlerUtil.postMessage(this.handler, 1, pendingResponse);
            } else {
                reportResult(response);
            }
        } else {
            // Transport failures get a synthetic response carrying the request type as status, an
            // empty error code and a fixed message.
            ApiResponse blankResponse = new ApiResponse();
            blankResponse.status = this.requestType;
            blankResponse.success = false;
            blankResponse.errorCode = "";
            blankResponse.errorMessage = "联网失败";
            reportResult(blankResponse);
        }
    }
}
