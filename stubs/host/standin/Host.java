/*
 * Part of the stand-in host: Android's side of a run in Robolectric. It starts the stand-in API
 * server and points the app at it, launches MainGroup as a launcher would in a fresh process,
 * runs the splash that MainGroup asks for and hands its result back, and gives location fixes.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.app.ComponentCaller;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;


import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.sylavan.MyApplication;
import com.sylavan.activity.MainGroup;
import com.sylavan.activity.SplashActivity;
import com.sylavan.db.DbHelper;
import com.sylavan.overlay.MarkerItem;
import com.sylavan.overlay.VehicleOverlay;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.Map;
import java.util.function.BooleanSupplier;

public final class Host {
	/** The id that Android gives the app on this stand-in device. */
	public static final String DEVICE_ID = "5f3a9c2e7b1d4a60";

	private Host() {
	}

	/** A stand-in server on a free port, and the app pointed at it. */
	public static ApiServer startServer() throws Exception {
		ApiServer server = new ApiServer(new File("stubs/server"), 0);
		MyApplication.serverUrl = server.baseUrl();
		return server;
	}

	/** Runs what the app posted to the main thread. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main thread until the condition holds (background threads go on meanwhile). */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** Launches MainGroup as the launcher does, in what a new process would hold. */
	public static MainGroup launch() throws Exception {
		// A new process starts with every static at its default; of the app's statics, only these
		// are reset here.
		MainGroup.finderViews.clear();
		MainGroup.favoriteViews.clear();
		MainGroup.historyViews.clear();
		MainGroup.moreViews.clear();
		ReflectionHelpers.setStaticField(DbHelper.class, "instance", null);
		MyApplication.latitude = 0;
		MyApplication.longitude = 0;
		Application app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(app, MainGroup.class.getName());
		return Robolectric.buildActivity(MainGroup.class, launcher).setup().get();
	}

	/** Starts the splash that MainGroup asked for. */
	public static ActivityController<SplashActivity> startSplash(MainGroup group) {
		Intent intent = shadowOf(group).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(SplashActivity.class, intent).setup();
	}

	/** Hands a finished splash's result back to MainGroup. */
	public static void handBack(MainGroup group, SplashActivity splash) {
		shadowOf(group).receiveResult(splash.getIntent(), shadowOf(splash).getResultCode(),
				shadowOf(splash).getResultIntent());
		idle();
	}

	/** Hands a finished activity's result to the tab that started it, as ActivityGroup does. */
	public static void handBack(ActivityGroup group, String tab, int requestCode, Activity finished) {
		ReflectionHelpers.callInstanceMethod(Activity.class, group, "dispatchActivityResult",
				ClassParameter.from(String.class, tab), ClassParameter.from(int.class, requestCode),
				ClassParameter.from(int.class, shadowOf(finished).getResultCode()),
				ClassParameter.from(Intent.class, shadowOf(finished).getResultIntent()),
				ClassParameter.from(ComponentCaller.class, null),
				ClassParameter.from(String.class, "ACTIVITY_RESULT"));
		idle();
	}

	/** Launches the app and lets the splash finish against the server. */
	public static MainGroup start() throws Exception {
		MainGroup group = launch();
		SplashActivity splash = startSplash(group).get();
		waitFor(splash::isFinishing);
		handBack(group, splash);
		return group;
	}

	/** The vehicle markers on a finder map, by vehicle id. */
	@SuppressWarnings("unchecked")
	public static Map<String, MarkerItem> markers(MapView map) {
		for (Overlay overlay : map.getOverlays()) {
			if (overlay instanceof VehicleOverlay) {
				return (Map<String, MarkerItem>) ReflectionHelpers.getField(overlay, "markers");
			}
		}
		throw new AssertionError("no vehicle overlay");
	}

	/** A GPS fix, as Android's LocationManager gives it. */
	public static void giveFix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAccuracy(10f);
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).simulateLocation(location);
		idle();
	}
}
