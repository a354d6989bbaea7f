/*
 * An alert dialog built from the alert_dialog layout, with a title, content text and up to three
 * buttons; several setters hide a view when given null or empty text. The cancel button dismisses
 * the dialog until setCancelListener replaces that listener.
 */
package com.sylavan.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sylavan.R;

public final class CustomAlertDialog extends Dialog {
	private TextView titleView;
	private TextView contentView;
	private Button okButton;
	private Button cancelButton;
	private Button customButton;

	public CustomAlertDialog(Context context) {
		super(context, R.style.ThemeTranslucentDialog);
		setContentView(R.layout.alert_dialog);

		final Window window = getWindow();

		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		final WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
		window.setWindowAnimations(R.style.AlertDialogAnimationZoom);

		titleView = (TextView) findViewById(R.id.alert_dialog_title);
		contentView = (TextView) findViewById(R.id.alert_dialog_content);
		okButton = (Button) findViewById(R.id.alert_dialog_OkBtn);
		cancelButton = (Button) findViewById(R.id.alert_dialog_CancelBtn);
		cancelButton.setText(R.string.cancel);
		cancelButton.setOnClickListener(new DismissClickListener(this));

		customButton = (Button) findViewById(R.id.alert_dialog_CustomBtn);
	}

	/**
	 * Arguments map by position. The first becomes the title and the second the content, where
	 * null hides it. The third is the OK button text and the fourth the cancel button text, where
	 * null or empty hides the cancel button. The custom button is always hidden.
	 */
	public CustomAlertDialog(Context context, String ok, String cancel,
			String title, String hint) {
		this(context);
		setTitle(ok);

		if (cancel == null) {
			contentView.setVisibility(View.GONE);
		} else {
			setContent(cancel);
		}
		setOkText(title);
		customButton.setVisibility(View.GONE);

		if (hint == null || hint.equals("")) {
			cancelButton.setVisibility(View.GONE);
		} else {
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setText(hint);
		}
	}

	public final void setOkListener(View.OnClickListener l) {
		okButton.setOnClickListener(l);
	}

	public final void setTitle(String title) {
		// An empty title hides the view but is still set. A later non-empty title shows it again.
		if (title == null || "".equals(title)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setVisibility(View.VISIBLE);
		}
		titleView.setText(title);
	}

	public final void setCancelListener(View.OnClickListener l) {
		cancelButton.setOnClickListener(l);
	}

	/**
	 * Unlike the other setters, this never changes visibility, so content hidden by the
	 * constructor stays hidden.
	 */
	public final void setContent(String content) {
		contentView.setText(content);
	}

	/**
	 * Null or empty text hides the OK button and leaves its previous text in place.
	 */
	public final void setOkText(String message) {
		if (message != null && !message.equals("")) {
			okButton.setVisibility(View.VISIBLE);
			okButton.setText(message);
		} else {
			okButton.setVisibility(View.GONE);
		}
	}
}
