/*
 * Robolectric tests of the app's wiring. The launcher entry opens Splash, which later starts
 * Kingdoms, and Kingdoms reports each lifecycle step to Skynet in a fixed order. A boot broadcast
 * schedules the push service's repeating alarm unless that service already runs. Delayed tasks and
 * broadcast receivers run only when the test idles the main looper by hand.
 */
package cn.nordelor.threekingsdoms.uc;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.skynet.android.Skynet;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void launchedSplashShowsItsImageThenOpensTheGame() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The manifest's launcher activity must be Splash; otherwise the game would open without
		// it.
		assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
		Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
		ImageView image = splash.findViewById(R.id.splashscreen);
		assertNotNull(image.getDrawable());
		// Nothing is started during onCreate; the handoff comes only from the delayed task.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		// Idling exactly Splash.DELAY (2000 ms) runs the posted task; a shorter idle would leave
		// the queue of started activities empty.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Splash.DELAY));
		assertEquals(Kingdoms.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void gameActivityHandsItselfToSkynet() {
		// Skynet keeps its call log in static fields shared by all tests, so it is emptied first.
		Skynet.calls.clear();
		ActivityController<Kingdoms> game = Robolectric.buildActivity(Kingdoms.class).setup();
		assertSame(game.get(), Skynet.initActivity);
		assertSame(game.get(), Skynet.currentActivity);
		game.pause().stop().destroy();
		// setup() runs create, start and resume, then the test drives pause, stop and destroy. The
		// list is the exact order Kingdoms must report these steps in, each float-view call right
		// after its resume or pause.
		assertEquals(List.of("initialize", "setCurrentActivity", "onResume", "showFloatView",
				"onPause", "dismissFloatView", "onStop", "onDestroy"), Skynet.calls);
	}

	@Test
	public void bootSchedulesThePushServiceUnlessItRuns() {
		AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
		ShadowAlarmManager alarms = shadowOf(alarmManager);
		// The broadcast reaches the boot receiver only when the main looper is idled on the next
		// line.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// The alarm must repeat every 60000 ms and fire a service PendingIntent that starts
		// NotificationService with its ACTION.
		assertEquals(60000, alarm.getIntervalMs());
		assertTrue(shadowOf(alarm.operation).isServiceIntent());
		Intent start = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(NotificationService.ACTION, start.getAction());
		assertEquals(NotificationService.class.getName(), start.getComponent().getClassName());

		// Second case: the first alarm is cancelled and NotificationService is reported as
		// running, so a repeated boot broadcast must schedule nothing.
		alarmManager.cancel(alarm.operation);
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, NotificationService.class);
		shadowOf(app.getSystemService(ActivityManager.class)).setServices(List.of(running));
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(alarms.getNextScheduledAlarm());
	}
}
