/*
 * Handles request-progress messages for a map activity, each carrying a PendingResponse in obj;
 * messages without one are dropped. Depending on what, it shows or updates the progress dialog
 * when the activity wants progress shown, and reports success or failure back to the activity.
 */
package com.sylavan.activity;

import android.os.Handler;
import android.os.Message;

import com.sylavan.overlay.PendingResponse;

final class MapActivityHandler extends Handler {
	final BaseMapActivity activity;
	
	MapActivityHandler(BaseMapActivity activity) {
		this.activity = activity;
	}
	
	// what: 0 = request started, 1 = success, 2 = failure, 3 = result notice, 4 = server message
	@Override
	public final void handleMessage(Message message) {
		PendingResponse pending = (PendingResponse) message.obj;
		if (pending == null) {
			return;
		}
		switch (message.what) {
		case 0:
			if (activity.shouldShowProgress()) {
				activity.showDialog();
				activity.dialog.setTitle(pending.data);
				activity.dialog.setContent("正在连接...");
			}
			break;
		case 1:
			// The dialog is dismissed only if it exists and is showing; the response handler runs
			// either way.
			if (activity.shouldShowProgress() && activity.dialog != null && activity.dialog.isShowing()) {
				activity.dismissDialog();
			}
			this.activity.onServerResponse(pending);
			break;
		case 2:
			if (activity.shouldShowProgress() && activity.dialog != null && activity.dialog.isShowing()) {
				activity.dialog.setContent("获取数据失败！");
				activity.dismissDialog();
			}
			activity.onServerError(pending);
			break;
		case 3:
			if (activity.shouldShowProgress()) {
				// resultCode is compared as text, so "0" picks the first message. Cases 3 and 4
				// use the dialog without a null check, so a start message must have shown it
				// first.
				if (pending.response.resultCode.toString().equals("0")) {
					activity.dialog.setContent("操作成功！");
				} else {
					activity.dialog.setContent("获取数据成功！");
				}
			}
			break;
		case 4:
			if (activity.shouldShowProgress()) {
				activity.dialog.setContent(pending.response.errorMessage);
			}
			break;
		default:
			break;
		}
	}
}
