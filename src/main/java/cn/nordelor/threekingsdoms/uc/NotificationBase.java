/*
 * Schedules a repeating wake-up alarm that starts the given Service class with the given action.
 * The first start is due at once, then one every `seconds` seconds. It counts elapsed time since
 * boot, so changes to the wall clock don't shift it. It keeps no state; each call rebuilds the
 * PendingIntent and hands it to AlarmManager.
 */
package cn.nordelor.threekingsdoms.uc;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class NotificationBase {
	// 每隔seconds秒启动一次服务
	public static void startNotificationService(Context context, int seconds, Class<?> cls, String action) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, cls);
		intent.setAction(action);
		// Request code 0 with FLAG_UPDATE_CURRENT makes a later call for the same class and action
		// match the same PendingIntent, so setRepeating replaces the earlier alarm instead of
		// adding a second one.
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// seconds * 1000L widens to long before multiplying, so large values don't overflow int;
		// 60 gives the 60000 ms interval that AppTest expects after boot.
		manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(),
				seconds * 1000L, pendingIntent);
	}
}
