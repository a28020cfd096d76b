/*
 * Tests NotificationService, which reads game state from the Cocos2dxPrefsFile preferences. It
 * reads the USER_ID, per-user switches u1_SWITCH_VALUES1 to 5 (hours 9, 12, 18 and 21, then the
 * recovery push) and a recovery time in seconds. at() steers the service's clock by swapping the
 * JVM's default time zone. run() starts the service once and joins its worker thread, read by
 * reflection. The zone is restored after each test.
 */
package cn.nordelor.threekingsdoms.uc;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
	/**
	 * Saved so restoreZone can undo at(); the default zone is JVM-wide and would otherwise leak
	 * into later tests.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The same file the service reads; mode 0 is MODE_PRIVATE.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("Cocos2dxPrefsFile", 0);
	private final ShadowNotificationManager notifications =
			shadowOf(app.getSystemService(NotificationManager.class));

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** Makes the service's clock read hour:00:20 now, for user u1. */
	private void at(int hour) {
		// One day in ms; all clock arithmetic below is modulo this.
		long day = 24 * 3600 * 1000L;
		// The offset that moves UTC now to hour:00:20 local time; adding day keeps the sum
		// positive before %. Example: at 15:00:00 UTC, now % day is 54,000,000; for hour 9 this
		// gives 32,400,000 + 20,000 − 54,000,000 + 86,400,000 = 64,820,000.
		long offset = (hour * 3600 * 1000L + 20000 - System.currentTimeMillis() % day + day) % day;
		// Offsets past half a day are folded negative to stay within ±12 h. In the example,
		// 64,820,000 − 86,400,000 = −21,580,000 ms, and 15:00:00 minus 5:59:40 reads 9:00:20.
		TimeZone.setDefault(new SimpleTimeZone((int) (offset < day / 2 ? offset : offset - day), "test"));
		// The service reads keys prefixed with this id, such as u1_SWITCH_VALUES1.
		prefs.edit().putString("USER_ID", "u1").commit();
	}

	private NotificationService service() {
		return Robolectric.buildService(NotificationService.class).create().get();
	}

	private NotificationService run() throws Exception {
		NotificationService service = service();
		// buildService ran only create(), so the start is invoked by hand with a null intent and
		// start id 1.
		service.onStartCommand(null, 0, 1);
		// The result is ignored here; tests that need the thread finished check ended again.
		ended(service);
		return service;
	}

	/** Waits at most 1.5 s for the thread of the service's last start; true if it has ended. */
	private static boolean ended(NotificationService service) throws Exception {
		// Reads the private notificationThread field by name, so renaming it breaks these tests
		// with NoSuchFieldException.
		Field field = NotificationService.class.getDeclaredField("notificationThread");
		field.setAccessible(true);
		Thread thread = (Thread) field.get(service);
		// Waits at most 1.5 s; a thread still alive after that makes the method return false.
		thread.join(1500);
		return !thread.isAlive();
	}

	private boolean posted() {
		return notifications.size() > 0;
	}

	@Test
	public void timedPushPostsTheHoursEntryThenDropsThePastOnes() throws Exception {
		// At 9:00:20 the timed entry with id 9 is due.
		at(9);
		NotificationService service = run();
		assertTrue(ended(service));
		assertTrue(posted());
		Notification n = notifications.getAllNotifications().get(0);
		assertEquals("The morning rewards are ready.", n.tickerText);
		assertEquals("Morning", shadowOf(n).getContentTitle());
		assertEquals("The morning rewards are ready.", shadowOf(n).getContentText());
		// Flags are checked by mask, because other bits may also be set.
		assertEquals(Notification.DEFAULT_SOUND, n.defaults & Notification.DEFAULT_SOUND);
		assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);
		assertEquals(Splash.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		// Once the 9 entry is sent, nothing more is due at that hour; moving the clock to 12 makes
		// the 12 entry due.
		assertNull(service.getTimingMessage());
		at(12);
		assertEquals(12, service.getTimingMessage().getTimeId());
	}

	@Test
	public void timedPushNeedsItsSwitchAndTheGameInTheBackground() throws Exception {
		at(9);
		// Switch 1 belongs to hour 9, so turning it off stops that push.
		prefs.edit().putBoolean("u1_SWITCH_VALUES1", false).commit();
		run();
		assertFalse(posted());

		prefs.edit().putBoolean("u1_SWITCH_VALUES1", true).commit();
		// The switch is back on, but Kingdoms is now the top task, so a game in the foreground
		// also suppresses the push.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, Kingdoms.class);
		shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(task));
		run();
		assertFalse(posted());
	}

	@Test
	public void eachHourReadsItsOwnSwitch() {
		// Hour 10 matches none of the timed ids.
		at(10);
		prefs.edit().putBoolean("u1_SWITCH_VALUES2", false).putBoolean("u1_SWITCH_VALUES3", false)
				.putBoolean("u1_SWITCH_VALUES4", false).commit();
		NotificationService service = service();
		// Switch 1 was never written, so a missing switch counts as on.
		assertTrue(service.getSwitchState(9));
		assertFalse(service.getSwitchState(12) || service.getSwitchState(18) || service.getSwitchState(21));
		// With no USER_ID the u1_ keys no longer apply, so hour 12 reads as on again.
		prefs.edit().remove("USER_ID").commit();
		assertTrue(service.getSwitchState(12));
	}

	@Test
	public void recoveryPushPostsItsEntryAndClearsTheTime() throws Exception {
		// At hour 10 no timed entry is due, so any notification must come from the recovery path.
		at(10);
		// The stored time is in seconds, here two minutes in the past.
		prefs.edit().putString("u1_ATTACK_RECOVER_TIME", "" + (System.currentTimeMillis() / 1000 - 120))
				.commit();
		run();
		assertTrue(posted());
		assertEquals("Troops ready", shadowOf(notifications.getAllNotifications().get(0)).getContentTitle());
		// After posting, the service writes "0" back so the same recovery isn't posted twice.
		assertEquals("0", prefs.getString("u1_ATTACK_RECOVER_TIME", null));
	}

	@Test
	public void recoveryPushNeedsAPastTimeAndItsSwitch() throws Exception {
		at(10);
		long now = System.currentTimeMillis() / 1000;
		// "0" means no recovery is pending.
		prefs.edit().putString("u1_ATTACK_RECOVER_TIME", "0").commit();
		run();
		assertFalse(posted());

		// A time only 30 s in the past posts nothing, while the 120 s case above posts.
		prefs.edit().putString("u1_ATTACK_RECOVER_TIME", "" + (now - 30)).commit();
		run();
		assertFalse(posted());

		prefs.edit().putString("u1_ATTACK_RECOVER_TIME", "" + (now - 120))
				.putBoolean("u1_SWITCH_VALUES5", false).commit();
		run();
		assertFalse(posted());
	}

	@Test
	public void readXmlAndTheSplitIntoTimedAndUntimed() throws Exception {
		// ReadXml takes each Notification element's id attribute and its title and content
		// children.
		List<TimingConfig> lst = ReadXml.getNotification(new ByteArrayInputStream(
				"<all><Notification id=\"12\"><title>T</title><content>C</content></Notification></all>"
						.getBytes("UTF-8")));
		assertEquals(1, lst.size());
		assertEquals(12, lst.get(0).getTimeId());
		assertEquals("T", lst.get(0).getTitle());
		assertEquals("C", lst.get(0).getContent());

		NotificationService service = service();
		// getMessage(1) returns the timed entries in order, and getMessage(2) the others, from the
		// service's own config.
		assertEquals(List.of(9, 12, 18, 21), ids(service.getMessage(1)));
		assertEquals(List.of(25, 26), ids(service.getMessage(2)));
	}

	private static List<Integer> ids(List<TimingConfig> lst) {
		return lst.stream().map(TimingConfig::getTimeId).collect(Collectors.toList());
	}
}
