/*
 * Part of the stand-in host (Robolectric): on Android, a child activity that an ActivityGroup hosts
 * answers getParent() with that group. Robolectric's shadow answers only what a test set; this one
 * falls back to the parent that Android attached.
 */
package standin;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@Implements(Activity.class)
public class ShadowHostedActivity extends ShadowActivity {
	@RealObject
	private Activity hosted;

	@Implementation
	@Override
	protected Activity getParent() {
		Activity parent = super.getParent();
		return parent != null ? parent : ReflectionHelpers.<Activity>getField(hosted, "mParent");
	}
}
