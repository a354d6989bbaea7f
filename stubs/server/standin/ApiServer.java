/*
 * Stand-in for the app's API server, which can't be had here. A small HTTP server on 127.0.0.1
 * that answers the app's commands from data.json beside it, and serves the type icons and the
 * update file from this folder.
 *
 * Start: ApiServer [port [latestVersion isForce]]   (run from the project root; port 0 = a free one)
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

public final class ApiServer {
	private final File dir;
	private final JSONObject data;
	private final HttpServer http;
	private String latestVersion;
	private int isForce;
	/** The params of every reportCallInfo received, oldest first. */
	public final List<JSONObject> calls = Collections.synchronizedList(new ArrayList<JSONObject>());

	public ApiServer(File dir, int port) throws IOException, JSONException {
		this.dir = dir;
		data = new JSONObject(new String(Files.readAllBytes(new File(dir, "data.json").toPath()),
				StandardCharsets.UTF_8));
		latestVersion = data.getString("latestVersion");
		isForce = data.getInt("isForce");
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
	}

	public static void main(String[] args) throws Exception {
		ApiServer server = new ApiServer(new File("stubs/server"), args.length > 0 ? Integer.parseInt(args[0]) : 0);
		if (args.length > 2) {
			server.offerUpdate(args[1], Integer.parseInt(args[2]));
		}
		System.out.println("stand-in API server at " + server.baseUrl());
	}

	/** From now on, findVecInit offers this version to older apps. */
	public void offerUpdate(String version, int force) {
		latestVersion = version;
		isForce = force;
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if ("POST".equals(exchange.getRequestMethod()) && path.equals("/saasapi/saasapi")) {
				byte[] body = answer(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8))
						.toString().getBytes(StandardCharsets.UTF_8);
				String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
				if (accept != null && accept.contains("gzip")) {
					ByteArrayOutputStream packed = new ByteArrayOutputStream();
					try (GZIPOutputStream gzip = new GZIPOutputStream(packed)) {
						gzip.write(body);
					}
					body = packed.toByteArray();
					exchange.getResponseHeaders().set("Content-Encoding", "gzip");
				}
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
				send(exchange, 200, body);
			} else {
				File file = new File(dir, path);
				if ("GET".equals(exchange.getRequestMethod()) && !path.contains("..") && file.isFile()) {
					send(exchange, 200, Files.readAllBytes(file.toPath()));
				} else {
					send(exchange, 404, new byte[0]);
				}
			}
		} finally {
			exchange.close();
		}
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	JSONObject answer(String request) {
		try {
			JSONObject json = new JSONObject(request);
			String cmd = json.getString("cmd");
			JSONObject params = json.getJSONObject("params");
			switch (cmd) {
			case "findVecInit":
				return init(params);
			case "findVehicleList":
				return vehiclesInRegion(params);
			case "findVehicleListByPoint":
				return nearestVehicles(params);
			case "reportCallInfo":
				System.out.println("call reported: " + params);
				calls.add(params);
				return result("0", "成功", new JSONObject());
			default:
				return error("404", "unknown cmd: " + cmd);
			}
		} catch (JSONException | NumberFormatException e) {
			return error("400", "bad request: " + e.getMessage());
		}
	}

	private JSONObject init(JSONObject params) throws JSONException {
		JSONObject detail = new JSONObject();
		detail.put("serviceTypeList", data.getJSONArray("serviceTypes"));
		detail.put("vehicleLogoDirec", data.getString("vehicleLogoDirec"));
		detail.put("urlMsg", data.getString("urlMsg"));
		if (compareVersions(params.optString("appVersion", "0"), latestVersion) < 0) {
			JSONObject update = new JSONObject();
			update.put("filePath", baseUrl() + data.getString("updateFile"));
			update.put("isForce", isForce);
			detail.put("update", update);
			return result("511", "有新版本", detail);
		}
		return result("0", "成功", detail);
	}

	private JSONObject vehiclesInRegion(JSONObject params) throws JSONException {
		int type = params.getInt("serviceType");
		double south = params.getDouble("leftLatitude");
		double west = params.getDouble("leftLongitude");
		double north = params.getDouble("rightLatitude");
		double east = params.getDouble("rightLongitude");
		JSONArray found = new JSONArray();
		JSONArray vehicles = data.getJSONArray("vehicles");
		for (int i = 0; i < vehicles.length() && found.length() < params.getInt("onePageNum"); i++) {
			JSONObject v = vehicles.getJSONObject(i);
			double lat = v.getDouble("latitude");
			double lng = v.getDouble("longitude");
			if (v.getInt("serviceType") == type && lat >= south && lat <= north && lng >= west && lng <= east) {
				found.put(v);
			}
		}
		return vehicleList(found);
	}

	private JSONObject nearestVehicles(JSONObject params) throws JSONException {
		int type = params.getInt("serviceType");
		double lat = params.getDouble("latitude");
		double lng = params.getDouble("longitude");
		List<JSONObject> nearby = new ArrayList<JSONObject>();
		JSONArray vehicles = data.getJSONArray("vehicles");
		for (int i = 0; i < vehicles.length(); i++) {
			JSONObject v = vehicles.getJSONObject(i);
			if (v.getInt("serviceType") == type) {
				JSONObject copy = new JSONObject(v.toString());
				copy.put("distance", Math.round(metres(lat, lng, v.getDouble("latitude"), v.getDouble("longitude"))));
				nearby.add(copy);
			}
		}
		nearby.sort((a, b) -> Long.compare(a.optLong("distance"), b.optLong("distance")));
		return vehicleList(new JSONArray(nearby.subList(0, Math.min(nearby.size(), params.getInt("onePageNum")))));
	}

	private static JSONObject vehicleList(JSONArray found) throws JSONException {
		if (found.length() == 0) {
			return result("1", "附近没有车辆", new JSONObject());
		}
		return result("0", "成功", new JSONObject().put("vehicleList", found));
	}

	/** Great-circle distance. */
	static double metres(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int m = i < x.length ? Integer.parseInt(x[i]) : 0;
			int n = i < y.length ? Integer.parseInt(y[i]) : 0;
			if (m != n) {
				return Integer.compare(m, n);
			}
		}
		return 0;
	}

	private static JSONObject result(String code, String note, JSONObject detail) throws JSONException {
		return new JSONObject().put("result",
				new JSONObject().put("resultCode", code).put("resultNote", note).put("detail", detail));
	}

	private static JSONObject error(String code, String message) {
		try {
			return new JSONObject().put("error", new JSONObject().put("code", code).put("message", message));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
