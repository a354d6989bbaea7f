/*
 * Part of the stand-in host (Robolectric): on SDK 35 its ActivityGroup support asks the SDK
 * sandbox, which has no system context here, whether an intent is a sandbox activity's. None is.
 */
package standin;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
		isInAndroidSdk = false, minSdk = 34)
public class ShadowSdkSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
