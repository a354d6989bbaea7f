package com.sylavan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.sylavan.MyApplication;
import com.sylavan.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.ApiServer;
import standin.Host;

/**
 * Covers startup from the splash screen to the tabs. MyApplication.serverUrl is static, so tests
 * that redirect it point it back at the running server before they retry.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = Host.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		Host.idle();
	}

	/**
	 * Waits for the splash to finish, then hands it back to the group, whose tab state the tests
	 * check afterwards.
	 */
	private static SplashActivity finishedSplash(MainGroup group, SplashActivity splash) throws Exception {
		Host.waitFor(splash::isFinishing);
		Host.handBack(group, splash);
		return splash;
	}

	@Test
	public void startUpReachesFinderTabWithTheServersServiceTypes() throws Exception {
		MainGroup group = Host.start();
		assertEquals(R.id.radio_finder, group.getCheckedTabId());
		FindMapActivity finder = Screens.finder(group);
		// Child 0 of the container is the tab on display.
		assertEquals(finder.getWindow().getDecorView(), group.container.getChildAt(0));
		for (String type : new String[] { "出租车", "租车", "货运" }) {
			// button() throws when no button has this exact text, so the loop asserts that all
			// three types exist.
			Screens.button(finder.slider, type);
		}
		assertEquals("http://app.example/download", MyApplication.urlMsg);
	}

	@Test
	public void unreachableServerEndsInRetryDialogWhoseRetrySucceeds() throws Exception {
		MainGroup group = Host.launch();
		// Binds a free port and then closes it, so the URL points at a port with nothing listening
		// and connections are refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			MyApplication.serverUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
		}
		SplashActivity splash = Host.startSplash(group).get();
		Host.waitFor(() -> splash.retryDialog != null && splash.retryDialog.isShowing());
		assertEquals("联网失败", ((TextView) splash.retryDialog.findViewById(R.id.alert_dialog_content)).getText().toString());

		// Points back at the live server before Retry, so the retry succeeds.
		MyApplication.serverUrl = server.baseUrl();
		click(splash.retryDialog, R.id.alert_dialog_OkBtn);
		finishedSplash(group, splash);
		assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
		assertEquals(R.id.radio_finder, group.getCheckedTabId());
	}

	@Test
	public void fewerThanTwoTypesEndInToastAndRetryDialog() throws Exception {
		// A relative path, so this test has to run from the module root.
		JSONObject data = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8));
		// Keeps only the first service type, which is below the minimum of two.
		data.put("serviceTypes", new JSONArray().put(data.getJSONArray("serviceTypes").get(0)));
		Files.write(new File(folder.getRoot(), "data.json").toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
		// Port 0 lets the system pick a free port.
		ApiServer oneType = new ApiServer(folder.getRoot(), 0);
		try {
			MyApplication.serverUrl = oneType.baseUrl();
			MainGroup group = Host.launch();
			SplashActivity splash = Host.startSplash(group).get();
			Host.waitFor(() -> splash.retryDialog != null && splash.retryDialog.isShowing());
			assertEquals("服务器返回数据有误！", ShadowToast.getTextOfLatestToast());
			// The splash stays open behind the retry dialog instead of finishing.
			assertFalse(splash.isFinishing());

			MyApplication.serverUrl = server.baseUrl();
			click(splash.retryDialog, R.id.alert_dialog_OkBtn);
			finishedSplash(group, splash);
			// The retry against the full server data picks up all three types.
			assertEquals(3, MyApplication.serviceTypes.size());
		} finally {
			oneType.stop();
		}
	}

	@Test
	public void bothLocationProvidersOffOpenTheLocationDialog() throws Exception {
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

		// OK: location settings, then authentication
		MainGroup group = Host.launch();
		SplashActivity splash = Host.startSplash(group).get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(splash.getString(R.string.gps_off_tip), ((TextView) dialog.findViewById(R.id.alert_dialog_content)).getText().toString());
		click(dialog, R.id.alert_dialog_OkBtn);
		// OK opens the location settings first and only then carries on.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
		finishedSplash(group, splash);
		assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());

		// Cancel: authentication only
		MainGroup again = Host.launch();
		SplashActivity second = Host.startSplash(again).get();
		click(ShadowDialog.getLatestDialog(), R.id.alert_dialog_CancelBtn);
		finishedSplash(again, second);
		assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
	}

	@Test
	public void updateLaterCarriesOnToTheTabs() throws Exception {
		// With 0 the offer keeps its Later button. With 1, in the forced test below, that button
		// is hidden.
		server.offerUpdate("2.1", 0);
		MainGroup group = Host.launch();
		SplashActivity splash = Host.startSplash(group).get();
		Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals("以后再说", ((TextView) offer.findViewById(R.id.alert_dialog_CancelBtn)).getText().toString());
		click(offer, R.id.alert_dialog_CancelBtn);
		finishedSplash(group, splash);
		assertEquals(R.id.radio_finder, group.getCheckedTabId());
	}

	@Test
	public void updateNowShowsTheDownloadDialogWhoseCancelCarriesOn() throws Exception {
		server.offerUpdate("2.1", 0);
		MainGroup group = Host.launch();
		SplashActivity splash = Host.startSplash(group).get();
		Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		click(ShadowDialog.getLatestDialog(), R.id.alert_dialog_OkBtn);
		// Pressing OK on the offer replaces it with the download dialog, which is now the latest.
		Dialog download = ShadowDialog.getLatestDialog();
		TextView progress = (TextView) download.findViewById(R.id.downloadTextView);
		// Robolectric has no SD card mounted
		Host.waitFor(() -> progress.getText().toString().equals(splash.getString(R.string.sdcard_not_ready)));
		click(download, R.id.cancelButton);
		finishedSplash(group, splash);
		assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
		assertEquals(R.id.radio_finder, group.getCheckedTabId());
	}

	@Test
	public void forcedUpdateCancelledClosesTheApp() throws Exception {
		server.offerUpdate("2.1", 1);
		MainGroup group = Host.launch();
		SplashActivity splash = Host.startSplash(group).get();
		Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, offer.findViewById(R.id.alert_dialog_CancelBtn).getVisibility());
		click(offer, R.id.alert_dialog_OkBtn);
		click(ShadowDialog.getLatestDialog(), R.id.cancelButton);
		finishedSplash(group, splash);
		// Cancelling a forced update ends the splash with RESULT_CANCELED, and the whole group
		// finishes.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(splash).getResultCode());
		assertTrue(group.isFinishing());
	}

	@Test
	public void tabsSwitchAndReloadFavouritesAndHistory() throws Exception {
		MainGroup group = Host.start();
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		group.findViewById(R.id.radio_favorite).performClick();
		Host.idle();
		FavoriteActivity favorites = (FavoriteActivity) group.getLocalActivityManager().getActivity("FAVORITE");
		assertEquals(favorites.getWindow().getDecorView(), group.container.getChildAt(0));
		group.findViewById(R.id.radio_history).performClick();
		Host.idle();
		HistoryActivity history = (HistoryActivity) group.getLocalActivityManager().getActivity("HISTORY");
		assertEquals(history.getWindow().getDecorView(), group.container.getChildAt(0));
		// History starts empty, so the count of 1 below comes only from the entry added here.
		assertEquals(0, history.adapter.getCount());

		FavoriteEntry entry = new FavoriteEntry();
		entry.setPhone("13900000101");
		entry.setNote("出租车");
		app.addFavorite(entry);
		app.addHistory(new HistoryItem(entry));
		group.findViewById(R.id.radio_favorite).performClick();
		Host.idle();
		assertEquals(favorites.getWindow().getDecorView(), group.container.getChildAt(0));
		// The same FavoriteActivity instance now shows the new entry, so returning to a tab
		// reloads its data.
		assertEquals(1, favorites.adapter.getCount());
		group.findViewById(R.id.radio_history).performClick();
		Host.idle();
		assertEquals(1, history.adapter.getCount());

		group.findViewById(R.id.radio_more).performClick();
		Host.idle();
		assertEquals(group.getLocalActivityManager().getActivity("MORE").getWindow().getDecorView(), group.container.getChildAt(0));
		group.findViewById(R.id.radio_finder).performClick();
		Host.idle();
		assertEquals(Screens.finder(group).getWindow().getDecorView(), group.container.getChildAt(0));

		// a hosted screen's back button asks the group to go back
		favorites.leftButton.performClick();
		Host.idle();
		assertTrue(group.isFinishing());
	}

	@Test
	public void withoutNetworkTheScreensOfferSettingsOrLeaving() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how Robolectric reports no connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainGroup group = Host.launch();
		SplashActivity splash = Host.startSplash(group).get();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.idle();
		assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(splash).getNextStartedActivity().getAction());

		finishedSplash(group, splash);
		FindMapActivity finder = Screens.finder(group);
		// Once the splash is done, the finder shows its own no-network dialog, and its negative
		// button closes the finder.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Host.idle();
		assertTrue(finder.isFinishing());
	}
}
