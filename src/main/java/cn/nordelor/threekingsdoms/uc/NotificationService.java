/*
 * Background service that posts local notifications defined in the Notification.xml asset. Each
 * start command runs one NotificationThread pass, which loads the entries and splits them by id
 * into hourly ones (ids below 25) and recovery ones (25 and up). A pass posts nothing while this
 * package's activity is on top of the running tasks. Hourly entries fire when the current hour
 * equals their id during minute 0 and the player's switch for that hour is on. Recovery entries
 * fire once a timestamp the game stored is more than 60 seconds old. The notification objects and
 * both lists live in fields, so they carry over from pass to pass.
 */
package cn.nordelor.threekingsdoms.uc;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.Looper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class NotificationService extends Service {
	public static final String ACTION = "cn.nordelor.threekingsdoms.uc.NotificationService";
	private final String packageName = "cn.nordelor.threekingsdoms.uc";
	private Intent messageIntent = null;
	private PendingIntent messagePendingIntent = null;
	private Notification messageNotification = null;
	private NotificationManager messageNotificationManager = null;
	private NotificationThread notificationThread = null;
	/**
	 * Hourly entries not yet posted today; delTimingMessage prunes it after each posting, and the
	 * thread reloads it from the asset once it is empty.
	 */
	private List<TimingConfig> timingMessageList = null;
	private List<TimingConfig> untimedMessageList = null;
	Context appContext = null;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		// 设置通知的相关信息
		messageNotification = new Notification(R.drawable.icon, "",
				System.currentTimeMillis());
		messageNotification.defaults |= Notification.DEFAULT_SOUND;
		messageNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		messageNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		messageIntent = new Intent(NotificationService.this, Splash.class);
		messagePendingIntent = PendingIntent.getActivity(NotificationService.this, 0,
				messageIntent, 0);
		appContext = getApplicationContext();
		super.onCreate();
		System.out.println();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Each start command creates a new thread. Its run() quits its looper before
		// Looper.loop(), so the thread ends once the run is done.
		notificationThread = new NotificationThread();
		notificationThread.start();
		super.onStartCommand(intent, flags, startId);
		// START_STICKY asks the system to recreate the service after it has been killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void initNotification() {
	}
	//从xml中获取通知内容
	public List<TimingConfig> getMessage(int msgType) {
		// Returns entries with ids below 25 for msgType 1 and ids of 25 or more for msgType 2; any
		// other type, or an asset that can't be opened or parsed, gives an empty list.
		InputStream inputStream = null;
		TimingConfig cf = null;
		List<TimingConfig> lst = null;
		List<TimingConfig> messageLst = new ArrayList<TimingConfig>();
		try {
			inputStream = appContext.getResources().getAssets()
					.open("Notification.xml");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (inputStream != null)
			try {
				lst = ReadXml.getNotification(inputStream);
				for (Iterator<TimingConfig> iter = lst.iterator(); iter.hasNext();) {
					cf = iter.next();
					if(msgType==1)
					{
						if(cf.getTimeId()<25)
							messageLst.add(cf);
					}
					else if(msgType==2)
					{
						if(cf.getTimeId()>=25)
							messageLst.add(cf);						
					}
				}
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return messageLst;
	}
	//得到游戏中各定时推送通知的开关状态
	public boolean getSwitchState(int hour)
	{
		// The switch defaults to on when no user id is stored or the hour is not one of 9, 12, 18
		// or 21.
		boolean bSwitch = true;
		SharedPreferences settings = appContext.getSharedPreferences(
				"Cocos2dxPrefsFile", MODE_PRIVATE);
		String user_id = settings.getString("USER_ID", null);
		if (user_id != null) {
			System.out.println("玩家ID:"+user_id);
		} else {
			System.out.println("user_id:null");
		}
		if(user_id!=null)
		{
			// Switch keys are prefixed with the user id, so each account keeps its own settings; a
			// missing key counts as on.
			boolean s1 = settings.getBoolean(user_id+"_SWITCH_VALUES1", true);
			boolean s2 = settings.getBoolean(user_id+"_SWITCH_VALUES2", true);
			boolean s3 = settings.getBoolean(user_id+"_SWITCH_VALUES3", true);
			boolean s4 = settings.getBoolean(user_id+"_SWITCH_VALUES4", true);
			if(hour==9)
			{
				bSwitch = s1;
				System.out.println("9点开关状态："+bSwitch);
			}
			else if(hour==12)
			{
				bSwitch = s2;
				System.out.println("12点开关状态："+bSwitch);
			}	
			else if(hour==18)
			{
				bSwitch = s3;
				System.out.println("18点开关状态："+bSwitch);
			}	
			else if(hour==21)
			{
				bSwitch = s4;
				System.out.println("21点开关状态："+bSwitch);
			}				
		}
		return bSwitch;
	}
	//得到游戏中的非定时推送通知的开关状态
	public List<Integer> checkRecoverState()
	{
		SharedPreferences settings = appContext.getSharedPreferences(
				"Cocos2dxPrefsFile", MODE_PRIVATE);
		String user_id = settings.getString("USER_ID", null);
		boolean s5 = settings.getBoolean(user_id+"_SWITCH_VALUES5", true);
		boolean s6 = settings.getBoolean(user_id+"_SWITCH_VALUES6", true);
		List<Integer> lst = new ArrayList<Integer>();
		if(user_id!=null)
		{
			// Converted to seconds to match the recovery times, which the game stores as decimal
			// strings of seconds.
			long Time = System.currentTimeMillis()/1000;
			int act_recover_time = Integer.valueOf(settings.getString(user_id+"_ATTACK_RECOVER_TIME", "0"));
			int skill_recover_time = Integer.valueOf(settings.getString(user_id+"_SKILL_RECOVER_TIME", "0"));
			// A stored time of 0 means no recovery is pending; otherwise, with 1000 stored and the
			// clock at 1061, 1061 > 1060 holds and id 25 is added if switch 5 is on.
			if(Time>act_recover_time+60)
				if(act_recover_time!=0)
				{
					if(s5)
						lst.add(25);
				}
			if(Time>skill_recover_time+60)
				if(skill_recover_time!=0)
				{
					if(s6)
						lst.add(26);						
				}
		}
		return lst;
	}
	//设置非定时推送为正常模式
	public void setUntimeMsgNormalTime(int time)
	{
		SharedPreferences settings = appContext.getSharedPreferences(
				"Cocos2dxPrefsFile", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		String id = settings.getString("USER_ID", null);
		if(id!=null)
		{
			// Writing "0" makes checkRecoverState skip this id until the game stores a new time,
			// so each recovery notice is posted once.
			if(time==25)
			{
				editor.putString(id+"_ATTACK_RECOVER_TIME", "0");
				editor.commit();
			}
			else if(time==26)
			{
				editor.putString(id+"_SKILL_RECOVER_TIME", "0");
				editor.commit();
			}
			
		}
	}
	//删除当前推送时间段之前的通知
	public void delTimingMessage() {
		Calendar c = Calendar.getInstance();
		int time = c.get(Calendar.HOUR_OF_DAY);
		if (!timingMessageList.isEmpty()) {
			for (Iterator<TimingConfig> iter = timingMessageList.iterator(); iter.hasNext();) {
				TimingConfig cf = iter.next();
				// Drops every entry whose hour is at or before the current one; at 12:00, entries
				// 9 and 12 go and 18 and 21 stay.
				if (cf.getTimeId() <= time) {
					iter.remove();
				}
			}
		}
	}
	//得到当前定时推送的通知内容
	public TimingConfig getTimingMessage() {
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY); // 获得小时
		int minute = c.get(Calendar.MINUTE); // 获得分钟
		if (!timingMessageList.isEmpty()) {
			boolean bSwitch = getSwitchState(hour);
			for (Iterator<TimingConfig> iter = timingMessageList.iterator(); iter.hasNext();) {
				TimingConfig cf = iter.next();
				// The minute < 1 test means only a pass running during minute 0 of the matching
				// hour returns that hour's entry.
				if (cf.getTimeId() == hour && bSwitch&&minute<1) {
					return cf;
				}
			}
		}
		return null;
	}

	class NotificationThread extends Thread {

		@Override
		public void run() {
			int i = 0;
			Looper.prepare();
			Calendar c = Calendar.getInstance();
			System.out.println("现在时间："+c.get(Calendar.HOUR_OF_DAY));
			// The timing list is reloaded from the asset whenever delTimingMessage has emptied it.
			// The untimed list is loaded only once.
			if (timingMessageList == null || timingMessageList.isEmpty()) {
				timingMessageList = getMessage(1);
			}
			if (untimedMessageList == null) {
				untimedMessageList = getMessage(2);
			}
			boolean appRunning = false;
			ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			// getRunningTasks(1) returns at most the top task; the game counts as running only
			// when that task's top activity belongs to this package.
			List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
			if (!tasks.isEmpty()) {
				ComponentName topActivity = tasks.get(0).topActivity;
				if (topActivity.getPackageName().equals(packageName)) {
					appRunning = true;
					System.out.println("游戏运行中...");
				} else {
					System.out.println("游戏在后台...");
				}
			}
			if (!appRunning) {
				TimingConfig cf = null;
				List<TimingConfig> tempLst = new ArrayList<TimingConfig>();
				cf = getTimingMessage();
				if (cf != null) {
					tempLst.add(cf);
				}
				List<Integer> lst = checkRecoverState();
				if(!lst.isEmpty())
				{
					for(i = 0;i<lst.size();i++)
					{
						for (Iterator<TimingConfig> iter = untimedMessageList.iterator(); iter.hasNext();) {
							cf = iter.next();
							if(lst.get(i)==cf.getTimeId())
							{	
								tempLst.add(cf);
								// The stored time is cleared as soon as the notice is queued, so
								// the next pass won't find the same recovery again.
								setUntimeMsgNormalTime(lst.get(i));
							}
						}
					}	
				}
				System.out.println("等待推送的定时消息数量："+timingMessageList.size());
				System.out.println("本次推送的消息数量："+tempLst.size());
				if(!tempLst.isEmpty())
				{
					messageNotification.when = System.currentTimeMillis();
					for(i = 0;i<tempLst.size();i++)
					{
						messageNotification.tickerText = tempLst.get(i).getContent();
						messageNotification.setLatestEventInfo(
								NotificationService.this, tempLst.get(i).getTitle(),
								tempLst.get(i).getContent(),
								messagePendingIntent);
						// 8999*random() + 1000 truncates to an id from 1000 to 9998, so successive
						// notices usually get separate ids instead of replacing one another.
						messageNotificationManager.notify((int)(8999*Math.random()+1000), messageNotification);
					}

					// Pruning runs only after something was posted; passes with nothing to post
					// leave the hourly list unchanged.
					delTimingMessage();
					tempLst.clear();
					System.out.println("剩余的定时消息数量："+timingMessageList.size());
				}	
					
			}
			System.out.println("**********************************");
			Looper.myLooper().quit();
			Looper.loop();
		}

	}
}
