/*
 * Dialog that shows a progress layout with a title and a message, whose texts callers set through
 * the two setters.
 */
package com.sylavan.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.sylavan.R;

public final class ProgressDialog extends Dialog {

    TextView titleView;
    TextView messageView;

    public ProgressDialog(Context context) {
        super(context, R.style.MyDialog);
        // The content is set in the constructor, so the text views exist before show() and the
        // setters can be called right away.
        setContentView(R.layout.dialog_progress);
        this.titleView = (TextView) findViewById(R.id.Title);
        this.messageView = (TextView) findViewById(R.id.Message);
    }

    public final void setTitleText(String title) {
        this.titleView.setText(title);
    }

    public final void setMessageText(String message) {
        this.messageView.setText(message);
    }
}
