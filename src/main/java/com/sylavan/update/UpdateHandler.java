/*
 * Applies download-thread messages to the update dialog on the handler's thread. Message 0 shows a
 * percentage in the text and the progress bar, 1 opens the system package installer on the
 * downloaded file, and 2 shows the error text carried in the message.
 */
package com.sylavan.update;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylavan.R;

import java.io.File;

final class UpdateHandler extends Handler {
    private final TextView progressText;
    private final Context context;
    private final ProgressBar progressBar;

    UpdateHandler(TextView progressText, Context context, ProgressBar progressBar) {
        this.progressText = progressText;
        this.context = context;
        this.progressBar = progressBar;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 0) {
            // The object is the boxed percentage; 42 shows as the completed string followed by
            // 42%.
            int progress = (Integer) message.obj;
            this.progressText.setText(this.context.getString(R.string.completed) + progress + "%");
            progressBar.setProgress(progress);
        } else if (message.what == 1) {
            File file = (File) message.obj;
            Intent localIntent = new Intent("android.intent.action.VIEW");
            localIntent.addCategory("android.intent.category.DEFAULT");
            localIntent.setComponent(new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.PackageInstallerActivity"));
            localIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // If no activity can take the intent, the install-failed text is shown instead of the
            // handler crashing.
            try {
                context.startActivity(localIntent);
            } catch (Exception e) {
                progressText.setText(R.string.install_failed);
            }

        } else if (message.what == 2) {
            // Concatenating with an empty string turns a null object into the text null rather
            // than throwing.
            String msgString = "" + message.obj;
            progressText.setText(msgString);
        }
    }
}
