package com.sylavan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sylavan.MyApplication;
import com.sylavan.R;
import com.sylavan.view.LinkTextView;
import com.sylavan.view.PhoneLinkSpan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class FavoritesHistoryTest {
	private ApiServer server;
	private MainGroup group;
	private MyApplication app;

	@Before
	public void setUp() throws Exception {
		server = Host.startServer();
		group = Host.start();
		app = (MyApplication) RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Clicking the tab starts the activity; idling lets it be created before the lookup.
	 */
	private FavoriteActivity favorites() {
		group.findViewById(R.id.radio_favorite).performClick();
		Host.idle();
		return (FavoriteActivity) group.getLocalActivityManager().getActivity("FAVORITE");
	}

	private HistoryActivity history() {
		group.findViewById(R.id.radio_history).performClick();
		Host.idle();
		return (HistoryActivity) group.getLocalActivityManager().getActivity("HISTORY");
	}

	/** The texts that a row shows: owner, plate, phone, note. */
	private static String row(ListView list, int position) {
		// This returns the four texts, each followed by '|', including the last.
		View row = list.getAdapter().getView(position, null, list);
		StringBuilder texts = new StringBuilder();
		for (int id : new int[] { R.id.tv_driverName, R.id.tv_lpno, R.id.tv_contact, R.id.tv_note }) {
			texts.append(((TextView) row.findViewById(id)).getText()).append('|');
		}
		return texts.toString();
	}

	private static void tap(ListView list, int position) {
		// The view passed is null, and the position doubles as the row id.
		list.getOnItemClickListener().onItemClick(list, null, position, position);
		Host.idle();
	}

	private static void longPress(ListView list, int position, int menuItem) {
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		// menuItem is the index in the latest long-press menu.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(menuItem);
		Host.idle();
	}

	private static void clearAll(BaseActivity screen) {
		screen.rightButton.performClick();
		// The right button asks for confirmation, and its OK button clears the list.
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_OkBtn).performClick();
		Host.idle();
	}

	private static void tapPhoneLink(ListView list, int position) {
		LinkTextView note = (LinkTextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_note);
		((Spanned) note.getText()).getSpans(0, note.length(), PhoneLinkSpan.class)[0].onClick(note);
		Host.idle();
	}

	private static String dialled() {
		// This takes the next started activity, so each dial consumes exactly one intent.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, intent.getAction());
		return intent.getDataString();
	}

	private void saveFavourite(String owner, String plate, String phone, String note) {
		FavoriteEntry entry = new FavoriteEntry();
		// The entry is written straight to the database, not through the screen.
		entry.setPhoto("1");
		entry.setDriverName(owner);
		entry.setPlateNo(plate);
		entry.setPhone(phone);
		entry.setNote(note);
		entry.setImage("icons/taxi.png");
		app.addFavorite(entry);
	}

	@Test
	public void favouriteFromPopupRoundTripsIntoHistory() throws Exception {
		FindMapActivity finder = Screens.finderWithFix(group);
		Screens.tapMarker(finder, "101");
		finder.popView.findViewById(R.id.btn_favorite).performClick();
		// The note shows the service type name before the driver's own note.
		String shown = "车主:王师傅|苏A·T1011|手机:13900000101|出租车 夜班电话 13800000101|";

		FavoriteActivity favorites = favorites();
		assertEquals(shown, row(favorites.listView, 0));
		// Tapping a favourite dials, reports the call and adds a history row whose name is the
		// vehicle id.
		tap(favorites.listView, 0);
		assertEquals("tel:13900000101", dialled());
		Host.waitFor(() -> server.calls.size() == 1);
		assertEquals("101", server.calls.get(0).optString("vehicleId"));

		HistoryActivity history = history();
		assertEquals(1, history.adapter.getCount());
		assertEquals(shown, row(history.listView, 0));
		assertEquals("101", history.adapter.getRecord(0).getName());
	}

	@Test
	public void favouritesNewestFirstDeleteLinkAndClear() throws Exception {
		saveFavourite("王师傅", "苏A·T1011", "13900000101", "夜班电话 13800000101");
		saveFavourite("李师傅", "苏A·T1022", "13900000102", "出租车");
		saveFavourite("张师傅", "苏A·T1033", "13900000103", "出租车");
		FavoriteActivity favorites = favorites();
		// The list is newest first, so the last entry saved is row 0.
		assertEquals("车主:张师傅|苏A·T1033|手机:13900000103|出租车|", row(favorites.listView, 0));

		// Menu item 0 deletes the entry from both the list and the table.
		longPress(favorites.listView, 0, 0);
		assertEquals(2, favorites.adapter.getCount());
		assertEquals(2, Screens.rows("favorite"));
		assertEquals("车主:李师傅|苏A·T1022|手机:13900000102|出租车|", row(favorites.listView, 0));

		// Row 1 is now the first entry saved, whose note holds a second number.
		tapPhoneLink(favorites.listView, 1);
		Host.waitFor(() -> server.calls.size() == 1);
		assertEquals("13800000101", server.calls.get(0).optString("calledNo"));
		// A call from the link also adds one history row.
		assertEquals(1, Screens.rows("history"));

		clearAll(favorites);
		assertEquals(0, favorites.adapter.getCount());
		assertEquals(0, Screens.rows("favorite"));
	}

	@Test
	public void historyTapMenuLinkAndClear() throws Exception {
		saveFavourite("王师傅", "苏A·T1011", "13900000101", "夜班电话 13800000101");
		tap(favorites().listView, 0);
		dialled();
		HistoryActivity history = history();

		// Tapping a history row dials again and adds a new history row.
		tap(history.listView, 0);
		assertEquals("tel:13900000101", dialled());
		assertEquals(2, history.adapter.getCount());
		assertEquals(2, Screens.rows("history"));
		Host.waitFor(() -> server.calls.size() == 2);

		tapPhoneLink(history.listView, 0);
		assertEquals(3, history.adapter.getCount());
		Host.waitFor(() -> server.calls.size() == 3);
		assertEquals("13800000101", server.calls.get(2).optString("calledNo"));

		// Menu item 0 saves to favourites, item 2 leaves the list as it is, and item 1 deletes.
		longPress(history.listView, 0, 0);
		assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(2, Screens.rows("favorite"));
		longPress(history.listView, 0, 2);
		assertEquals(3, history.adapter.getCount());
		longPress(history.listView, 0, 1);
		assertEquals(2, history.adapter.getCount());
		assertEquals(2, Screens.rows("history"));

		// Clearing history leaves favourites untouched.
		clearAll(history);
		assertEquals(0, history.adapter.getCount());
		assertEquals(0, Screens.rows("history"));
		FavoriteActivity favorites = favorites();
		assertEquals("车主:王师傅|苏A·T1011|手机:13900000101|夜班电话 13800000101|", row(favorites.listView, 0));
	}
}
