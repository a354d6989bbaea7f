package com.sylavan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sylavan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.ApiServer;
import standin.Host;

/**
 * Drives the More tab's sheets and web pages. Each test starts from a group whose finder already
 * has a fix, because the guide link carries that fix's coordinates.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreWebTest {
	private ApiServer server;
	private MoreActivity more;

	@Before
	public void setUp() throws Exception {
		server = Host.startServer();
		MainGroup group = Host.start();
		// The fix given here (32.0603, 118.7969) is what the shop guide URL must end with further
		// down.
		Screens.finderWithFix(group);
		group.findViewById(R.id.radio_more).performClick();
		// Runs the work posted by the tab switch, so that "MORE" is created before it is looked
		// up.
		Host.idle();
		more = (MoreActivity) group.getLocalActivityManager().getActivity("MORE");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Opens a row's sheet, presses one of its buttons, and returns what that started. */
	private Intent press(int row, View sheetButton) {
		more.findViewById(row).performClick();
		Host.idle();
		sheetButton.performClick();
		Host.idle();
		// Robolectric hands out started intents oldest first, so this returns this button's intent
		// only if nothing else was queued before it.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void shareSheetSendsTheTextsWithTheServersLink() {
		Intent sms = press(R.id.softsharelayout, more.shareSection.getOkButton());
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		String body = sms.getStringExtra("sms_body");
		assertTrue(body, body.startsWith("推荐一款非常棒的约租式用车APP，打车") && body.endsWith("http://app.example/download"));
		// Pressing a button closes the sheet, so every press() clicks the row again to reopen it.
		assertFalse(more.shareSection.isShowing());

		Intent mail = press(R.id.softsharelayout, more.shareSection.getCustomButton());
		// The mail button wraps its intent in a chooser, so the text sits in the inner
		// EXTRA_INTENT.
		String text = ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("推荐一款非常棒的约租式用车APP，全国通用") && text.endsWith("http://app.example/download"));
	}

	@Test
	public void contactSheetDialsBrowsesAndMails() {
		assertEquals("tel:02500000001", press(R.id.contactuslayout, more.contactSection.getOkButton()).getDataString());
		assertEquals("tel:02500000002", press(R.id.contactuslayout, more.contactSection.getCustomButton()).getDataString());
		Intent site = press(R.id.contactuslayout, more.contactSection.getCustom1Button());
		assertEquals(CommonWebActivity.class.getName(), site.getComponent().getClassName());
		assertEquals("http://www.vendor.example/", site.getStringExtra("url"));
		Intent mail = press(R.id.contactuslayout, more.contactSection.getCustom2Button());
		assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
	}

	@Test
	public void shopSheetOpensTheShopAndTheGuideAtTheUsersPosition() {
		Intent shop = press(R.id.shoplayout, more.shopSection.getOkButton());
		assertEquals(ShareShopWebView.class.getName(), shop.getComponent().getClassName());
		assertEquals("http://shop.example/", shop.getStringExtra("url"));
		Intent guide = press(R.id.shoplayout, more.shopSection.getCustomButton());
		assertTrue(guide.getStringExtra("url"), guide.getStringExtra("url").endsWith("gidGuide.jsp?lat=32.0603&lng=118.7969"));
	}

	@Test
	public void driverRegistrationOpensItsPageUnderItsTitle() {
		more.findViewById(R.id.driverRegisterlayout).performClick();
		// This row opens its page straight away, with no sheet and no idle, so press() does not
		// apply.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		CommonWebActivity page = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
		assertEquals("司机注册", page.titleView.getText().toString());
		assertEquals("https://iov.vendor.example:20080/wap/daren/register.jsp", shadowOf(page.getWebView()).getLastLoadedUrl());
	}

	@Test
	public void webPageShowsProgressKeepsLinksAndStepsBack() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareShopWebView.class).putExtra("url", "http://shop.example/");
		ShareShopWebView page = Robolectric.buildActivity(ShareShopWebView.class, intent).setup().get();
		WebView web = page.getWebView();
		ProgressBar bar = (ProgressBar) page.findViewById(R.id.web_progress);
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(40, bar.getProgress());
		// At 100 the bar hides instead of showing a full value.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, bar.getVisibility());

		// True means the page keeps the link in its own WebView, which the last loaded URL
		// confirms.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://shop.example/item"));
		assertEquals("http://shop.example/item", shadowOf(web).getLastLoadedUrl());
		// Robolectric's WebView keeps no history of its own: the two pages, as a WebView keeps them
		shadowOf(web).pushEntryToHistory("http://shop.example/");
		shadowOf(web).pushEntryToHistory("http://shop.example/item");
		// a WebView hands its keys to its OnKeyListener; Robolectric's has no engine to do that
		View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(web, "getListenerInfo"), "mOnKeyListener");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		// After one step back there is nothing left to go back to, so the key is passed on to the
		// activity.
		assertFalse(keys.onKey(web, KeyEvent.KEYCODE_BACK, back));
	}
}
