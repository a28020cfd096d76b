/*
 * Walks the app's screens the way a launcher would. It starts the package's launch activity and
 * idles its looper for Splash.DELAY. It then follows whichever activity was started, printing each
 * class name, until an activity starts nothing within that delay.
 */
package cn.nordelor.threekingsdoms.uc;

import android.app.Activity;
import android.content.Intent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as Android does: `mvn -q test -Dtest=Launch`. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("cn.nordelor.threekingsdoms.uc");
		// The loop ends only when an activity starts nothing during its idle; an activity that
		// always starts another would keep it running.
		while (intent != null) {
			// The started intent names its target class, which is loaded by reflection; a class
			// that isn't an Activity makes asSubclass throw ClassCastException.
			Class<? extends Activity> shown = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(shown, intent).setup().get();
			System.out.println("Shown: " + shown.getSimpleName());
			shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(Splash.DELAY));
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}
}
