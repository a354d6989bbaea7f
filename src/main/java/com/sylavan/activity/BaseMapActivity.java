package com.sylavan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.MapActivity;
import com.sylavan.R;
import com.sylavan.network.RequestThread;
import com.sylavan.overlay.PendingResponse;
import com.sylavan.view.CustomAlertDialog;

/**
 * Base of the map screens: the title bar, the server request callbacks with their progress
 * dialog, and the offer of network settings when there is no network.
 */
public abstract class BaseMapActivity extends MapActivity {

	TextView titleView;
	Button leftButton;
	Button rightButton;
	/**
	 * getClass gives the subclass name, so each map screen logs under its own tag.
	 */
	final String logTag = getClass().getSimpleName();
	/** The request in flight, null once it is answered. */
	RequestThread requestThread;
	final Handler responseHandler = new MapActivityHandler(this);
	CustomAlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialog = new CustomAlertDialog(this);
		dialog.setOkText(null);
		// This is the same network check as the plain screens use, with listeners for map screens.
		BaseActivity.checkNetwork(this, new WirelessSettingsListener(this),
				new CancelExitListener(this));
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		titleView = (TextView) findViewById(R.id.title);
		leftButton = (Button) findViewById(R.id.btn_left);
		rightButton = (Button) findViewById(R.id.btn_right);
		// There is no null check here, so every map layout must contain the title bar buttons.
		leftButton.setOnClickListener(new BackClickListener(this));
		rightButton.setOnClickListener(new MapClickListener(this));
	}

	final void setBarTitle(int resId) {
		titleView.setText(resId);
	}

	/** The group that hosts this screen, null when it runs on its own. */
	final Activity getBackTarget() {
		return getParent();
	}

	/** Asks the hosting group to go back. */
	static void navigateBack() {
		BaseActivity.goBackInGroup();
	}

	final MainGroup getMainActivity() {
		// This throws ClassCastException when the parent is not a MainGroup, and returns null when
		// there is no parent.
		return (MainGroup) getParent();
	}

	/** The right button's default action. */
	void onActionButtonClick() {
	}

	void onRequestStart() {
		Log.d(logTag, "request start");
	}

	protected void onServerResponse(PendingResponse pr) {
		// Overrides must call super, or requestThread stays set after the answer arrives.
		requestThread = null;
	}

	protected void onServerError(PendingResponse pr) {
		// Failures go through the same step, so requestThread is cleared either way.
		requestThread = null;
	}

	boolean shouldShowProgress() {
		return true;
	}

	final void showDialog() {
		dialog.show();
	}

	final void dismissDialog() {
		dialog.dismiss();
	}
}
