/*
 * A list footer inflated from footview_pg that switches between three states: loading, finished
 * with a message, and failed with a message and a refresh button. Each show method sets the
 * visibility of every child, so the last call alone decides what is shown.
 */
package com.sylavan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylavan.R;

public class MyFootView extends LinearLayout {
	private ProgressBar progressBar;
	private TextView loadingText;
	private Button refreshButton;
	private TextView overText;
	private TextView failureText;

	public MyFootView(Context context) {
		super(context);

		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.footview_pg, null);

		view.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		addView(view);

		progressBar = (ProgressBar) this.findViewById(R.id.pb_wait);
		loadingText = (TextView) this.findViewById(R.id.tv_geting);
		failureText = (TextView) this.findViewById(R.id.tv_failure);
		overText = (TextView) this.findViewById(R.id.tv_getover);
		refreshButton = (Button) this.findViewById(R.id.btn_refresh);
	}

	/**
	 * This constructor does not inflate the layout, so the child fields stay null and the show
	 * methods need the single-argument constructor.
	 */
	public MyFootView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/**
	 * Exposed so a retry listener can be attached; the button is visible only after showFailure.
	 */
	public final Button getRefreshButton() {
		return refreshButton;
	}

	public final void showFinished(String message) {

		progressBar.setVisibility(View.GONE);
		loadingText.setVisibility(View.GONE);
		failureText.setVisibility(View.GONE);
		refreshButton.setVisibility(View.GONE);

		overText.setVisibility(View.VISIBLE);
		// Messages are set as hints, which a TextView shows only while its text is empty.
		overText.setHint(message);

	}

	public final void showLoading() {

		progressBar.setVisibility(View.VISIBLE);
		loadingText.setVisibility(View.VISIBLE);
		loadingText.setHint("正在获取...");
		failureText.setVisibility(View.GONE);
		refreshButton.setVisibility(View.GONE);
		overText.setVisibility(View.GONE);
	}

	public final void showFailure(String message) {
		progressBar.setVisibility(View.GONE);
		failureText.setVisibility(View.VISIBLE);
		failureText.setHint(message);
		refreshButton.setVisibility(View.VISIBLE);

		overText.setVisibility(View.GONE);
		loadingText.setVisibility(View.GONE);
	}

}
