/*
 * Shows a non-cancelable download dialog and starts the APK download thread. An UpdateHandler
 * turns the thread's messages into progress, install or error updates in that dialog. currentTask
 * is the shared slot the cancel button reads.
 */
package com.sylavan.update;

import android.content.Context;
import android.os.Handler;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylavan.R;
import com.sylavan.view.CenterDialog;

public final class TaskRunner {

    /**
     * Null until setCurrentTask is called; the cancel listener skips cancelling while it is null.
     */
    static TaskCallback currentTask = null;

    public static void showUpdateDialog(final Context context, String url) {
        final CenterDialog centerDialog = new CenterDialog(context);
        centerDialog.setContentView(R.layout.update_dialog);
        TextView progressTextView = (TextView) centerDialog.findViewById(R.id.downloadTextView);
        ProgressBar progressBar = (ProgressBar) centerDialog.findViewById(R.id.downloadProgressBar);
        Button button = (Button) centerDialog.findViewById(R.id.cancelButton);
        button.setOnClickListener(new CancelClickListener(centerDialog));

        // Bound to the calling thread's Looper, so this method must run on a thread that has one,
        // normally the UI thread that owns the views.
        Handler handler = new UpdateHandler(progressTextView, context, progressBar);

        ApkDownloadThread apkDownloadThread = new ApkDownloadThread(handler, url, "update.apk", context);
        apkDownloadThread.start();

        // Back presses and outside touches cannot close the dialog; only the cancel button
        // dismisses it.
        centerDialog.setCancelable(false);
        centerDialog.show();
    }

    public static void setCurrentTask(TaskCallback task) {
        currentTask = task;
    }
}
