/*
 * Drives a BaseActivity's progress dialog from request status messages, each carrying a
 * PendingResponse in obj. Messages without one are ignored, and the subclass only takes over
 * through handleResponse and showRetryDialog.
 */
package com.sylavan.activity;

import android.os.Handler;
import android.os.Message;

import com.sylavan.overlay.PendingResponse;

final class BaseActivityHandler extends Handler {
	final BaseActivity activity;
	
	BaseActivityHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		PendingResponse pr = (PendingResponse) msg.obj;
		if (pr != null) {
			switch (msg.what) {
				// Code 0 means the request started: the dialog title takes the request's data and
				// the message reads "Connecting...".
				case 0:
					if (activity.shouldShowProgress()) {
						activity.showProgressDialog();
						activity.progressDialog.setTitleText(pr.data);
						activity.progressDialog.setMessageText("正在连接...");
					}
					break;
				// Code 1 means success: the dialog is closed first, then the response goes to the
				// subclass.
				case 1:
					if (activity.shouldShowProgress()) {
						if (activity.progressDialog != null
								&& activity.progressDialog.isShowing())
							activity.dismissProgressDialog();
					}
					activity.handleResponse(pr);
					break;
				// Code 2 means failure: the dialog shows a fetch-failed message and closes, then a
				// retry is offered for the same PendingResponse.
				case 2:
					if (activity.shouldShowProgress()) {
						if (activity.progressDialog != null
								&& activity.progressDialog.isShowing()) {
							activity.progressDialog.setMessageText("获取数据失败！");
							activity.dismissProgressDialog();
						}
					}
					activity.showRetryDialog(pr);
					break;
				// Code 3 reports operation success for result code "0" and data fetched for any
				// other code.
				case 3:
					if (activity.shouldShowProgress()) {
						if (pr.response.resultCode.toString().equals("0"))
							activity.progressDialog.setMessageText("操作成功！");
						else
							activity.progressDialog.setMessageText("获取数据成功！");
					}
					break;
				// Code 4 shows the server's error message in the dialog.
				case 4:
					if (activity.shouldShowProgress())
							activity.progressDialog.setMessageText(pr.response.errorMessage);
					break;
			}
		}
	}
}
