package com.sylavan.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sylavan.MyApplication;
import com.sylavan.overlay.ApiResponse;
import com.sylavan.overlay.PendingResponse;
import com.sylavan.overlay.RequestBuilder;
import com.sylavan.overlay.ResponseParser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import standin.ApiServer;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class RequestThreadTest {
	private ApiServer server;
	private Message last;
	/**
	 * Copies the message, because the original is recycled once handleMessage returns.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message message) {
			last = Message.obtain(message);
		}
	};

	@Before
	public void setUp() throws Exception {
		server = Host.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Sends the request as the screens do and returns its final message (1 or 2). */
	private Message send(String request) throws InterruptedException {
		// "payload" should come back untouched as PendingResponse.data.
		new RequestThread(handler, 0, request, "payload").start();
		// Any other what value is ignored, so only a final success (1) or failure (2) ends the
		// wait.
		Host.waitFor(() -> last != null && (last.what == 1 || last.what == 2));
		return last;
	}

	@Test
	public void successArrivesAsMessageOneWithResultCodeAndContent() throws Exception {
		Message message = send(RequestBuilder.buildInitRequest("", "", "mac", "device", "2.0"));
		assertEquals(1, message.what);
		PendingResponse pending = (PendingResponse) message.obj;
		assertEquals("payload", pending.data);
		assertEquals("0", pending.response.resultCode);
		assertEquals(3, ((JSONObject) pending.response.result).getJSONObject("detail").getJSONArray("serviceTypeList").length());
	}

	@Test
	public void errorObjectArrivesAsMessageTwoWithItsMessage() throws Exception {
		// An unknown cmd makes the server answer with an error object rather than fail the
		// connection.
		Message message = send("{\"cmd\":\"noSuchCommand\",\"params\":{}}");
		assertEquals(2, message.what);
		assertEquals("unknown cmd: noSuchCommand", ((PendingResponse) message.obj).response.errorMessage);
	}

	@Test
	public void unreachableServerFailsToConnect() throws Exception {
		try (ServerSocket closed = new ServerSocket(0)) {
			MyApplication.serverUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
		}
		Message message = send(RequestBuilder.buildInitRequest("", "", "mac", "device", "2.0"));
		assertEquals(2, message.what);
		assertEquals("联网失败", ((PendingResponse) message.obj).response.errorMessage);
	}

	@Test
	public void bodiesThatAreNotJsonOrLackAResultCodeAreFormatErrors() {
		// The first body is not JSON. The other two are JSON with no resultCode. All three must
		// give the same format error.
		for (String body : new String[] { "<html>busy</html>", "{\"result\":{\"detail\":{}}}", "{\"result\":7}" }) {
			// Parsing alone, with no thread and no network involved.
			ApiResponse response = ResponseParser.parse(0, body);
			assertFalse(body, response.success);
			assertEquals(body, "服务器返回数据格式错误", response.errorMessage);
		}
	}
}
