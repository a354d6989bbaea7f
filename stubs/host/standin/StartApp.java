/*
 * The start, run in the stand-in host (Robolectric) against the stand-in API server:
 *   mvn -B test -Dtest=StartApp
 * It launches MainGroup as the launcher does, lets the splash finish, hands its result back and
 * prints what the screen then shows; after a location fix, the vehicles that the finder found.
 * -Dfix=latitude,longitude sets the fix (default: the middle of the stand-in data's city).
 */
package standin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sylavan.activity.MainGroup;
import com.sylavan.overlay.MarkerItem;
import com.sylavan.view.MyMapView;
import com.sylavan.view.SliderButton;
import com.sylavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		ApiServer server = Host.startServer();
		try {
			MainGroup group = Host.start();
			System.out.println("checked tab: " + group.getResources().getResourceEntryName(group.getCheckedTabId()));
			View finder = group.getLocalActivityManager().getActivity("FINDERCAR").getWindow().getDecorView();
			SliderButton slider = (SliderButton) finder.findViewById(R.id.myslider);
			StringBuilder types = new StringBuilder();
			collectButtons(slider, types);
			System.out.println("service types on the slider:" + types);

			String[] fix = System.getProperty("fix", "32.0603,118.7969").split(",");
			Host.giveFix(Double.parseDouble(fix[0]), Double.parseDouble(fix[1]));
			MyMapView map = (MyMapView) finder.findViewById(R.id.mymapview);
			Host.waitFor(() -> Host.markers(map).size() > 0 || ShadowToast.getLatestToast() != null);
			System.out.println("vehicles found near " + fix[0] + "," + fix[1] + ":"
					+ (ShadowToast.getLatestToast() == null ? "" : " " + ShadowToast.getTextOfLatestToast()));
			for (MarkerItem marker : Host.markers(map).values()) {
				System.out.println("  " + marker.getTitle() + "  " + marker.getDescription() + "  "
						+ marker.getSubtitle() + "  " + marker.getExtra());
			}
		} finally {
			server.stop();
		}
	}

	private static void collectButtons(View view, StringBuilder out) {
		if (view instanceof Button) {
			out.append("  ").append(((Button) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectButtons(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
