package com.sylavan.update;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UpdateHandlerTest {

	@Test
	public void finishedDownloadGoesToThePackageInstaller() {
		Application app = RuntimeEnvironment.getApplication();
		UpdateHandler handler = new UpdateHandler(new TextView(app), app, new ProgressBar(app));
		// The file does not need to exist, because only its URI and MIME type are checked.
		File saved = new File(app.getCacheDir(), "update.apk");
		// A what of 1 carrying a File means the download has finished.
		handler.handleMessage(handler.obtainMessage(1, saved));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Uri.fromFile(saved), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void installerThatCannotStartIsReported() {
		Application app = RuntimeEnvironment.getApplication();
		// With this on, starting an activity that nothing resolves throws. The handler then has to
		// show install_failed instead of crashing.
		shadowOf(app).checkActivities(true);
		TextView progress = new TextView(app);
		UpdateHandler handler = new UpdateHandler(progress, app, new ProgressBar(app));
		handler.handleMessage(handler.obtainMessage(1, new File(app.getCacheDir(), "update.apk")));
		assertEquals(app.getString(R.string.install_failed), progress.getText().toString());
	}
}
