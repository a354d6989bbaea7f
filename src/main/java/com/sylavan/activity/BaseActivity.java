package com.sylavan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.sylavan.MyApplication;
import com.sylavan.R;
import com.sylavan.overlay.PendingResponse;
import com.sylavan.view.ProgressDialog;

/**
 * Base of the plain screens: the title bar (title, back button on the left, an action on the
 * right), the server request callbacks with their progress dialog, and the offer of network
 * settings when there is no network.
 */
public class BaseActivity extends Activity {

	TextView titleView;
	Button leftButton;
	Button rightButton;
	/**
	 * The handler is built with this activity during field setup, before onCreate runs.
	 */
	final Handler requestHandler = new BaseActivityHandler(this);
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressDialog = new ProgressDialog(this);
		// This runs whenever a screen is created. The check does not stop onCreate, so the screen
		// still loads behind the dialog.
		checkNetwork(this, new SettingsClickListener(this), new ExitDialogClickListener(this));
	}

	/**
	 * Without a connected network, offers the wireless settings or leaving the screen.
	 */
	static void checkNetwork(Activity activity, DialogInterface.OnClickListener settings,
			DialogInterface.OnClickListener exit) {
		// getActiveNetworkInfo returns null when no network is up at all.
		NetworkInfo info = ((ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			new AlertDialog.Builder(activity).setTitle(R.string.remind)
					.setMessage(R.string.network_off_tip)
					.setPositiveButton(R.string.settings, settings)
					.setNegativeButton(R.string.exit, exit).show();
		}
	}

	/**
	 * Layouts with a title bar get its buttons wired up here.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		titleView = (TextView) findViewById(R.id.title);
		leftButton = (Button) findViewById(R.id.btn_left);
		rightButton = (Button) findViewById(R.id.btn_right);
		// Only the left button is checked. A layout with btn_left must also have btn_right, or the
		// next lines throw.
		if (leftButton != null) {
			leftButton.setOnClickListener(new ActionClickListener(this));
			// This is the default right action; setRightButton replaces it.
			rightButton.setOnClickListener(new DetailClickListener(this));
		}
	}

	final void setBarTitle(int resId) {
		// This needs a layout with R.id.title; otherwise titleView is null.
		titleView.setText(resId);
	}

	final void setRightButton(String text, View.OnClickListener listener) {
		rightButton.setText(text);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(listener);
	}

	/** The group that hosts this screen, null when it runs on its own. */
	final Activity getParentGroup() {
		// getParent gives the hosting ActivityGroup, or null when the screen was started directly.
		return getParent();
	}

	/** Asks the hosting group to go back. */
	static void goBackInGroup() {
		// This is static and sends through the application context, so it needs no activity
		// reference.
		MyApplication.appContext.sendBroadcast(new Intent("com.sylavan.maingroup.childbackpress"));
	}

	/** The right button's default action; screens with a detail view show it here. */
	void showDetail() {
	}

	boolean shouldShowProgress() {
		return true;
	}

	final void showProgressDialog() {
		progressDialog.show();
	}

	final void dismissProgressDialog() {
		progressDialog.dismiss();
	}

	/** A successful answer; screens that send requests handle it here. */
	protected void handleResponse(PendingResponse pr) {
	}

	/** A failed request. */
	protected void showRetryDialog(PendingResponse pr) {
		// The default for failures is a short toast with the server's error text;
		// VehicleListActivity uses its footer instead.
		Toast.makeText(this, pr.response.errorMessage, Toast.LENGTH_SHORT).show();
	}
}
