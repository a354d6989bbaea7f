/*
 * Handles the cancel button of the update dialog: it stops the task registered in TaskRunner if
 * there is one, then always dismisses the dialog.
 */
package com.sylavan.update;

import android.view.View;

import com.sylavan.view.CenterDialog;

final class CancelClickListener implements View.OnClickListener {
    private final CenterDialog dialog;

    CancelClickListener(CenterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (TaskRunner.currentTask != null)
            TaskRunner.currentTask.cancel();
        dialog.dismiss();
    }
}
