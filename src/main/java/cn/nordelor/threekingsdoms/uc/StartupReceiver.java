/*
 * Broadcast receiver that checks the running services and, when the notification service is not
 * among them, starts it through NotificationBase, passing the value 60 along with the service
 * class and its ACTION name.
 */
package cn.nordelor.threekingsdoms.uc;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class StartupReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ActivityManager myManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE); 
		List<ActivityManager.RunningServiceInfo> mServiceList = myManager.getRunningServices(Integer.MAX_VALUE);

        // ACTION equals the service's fully qualified class name, so it can be compared with the
        // class names reported for running services.
        if(!ServiceIsStart(mServiceList,NotificationService.ACTION))
        {
	        System.out.println("启动推送服务...");
	        NotificationBase.startNotificationService(context,60, NotificationService.class, NotificationService.ACTION);
        }
        else
        {
        	System.out.println("服务运行中...");
        }
	}

	/**
	 * Scans the list in order and stops at the first class-name match; an empty list returns
	 * false.
	 */
	private boolean ServiceIsStart(List<ActivityManager.RunningServiceInfo> mServiceList,String className)  
    {  
        boolean isStart = false;  
        for(int i=0 ; i< mServiceList.size();i++)  
        {  
            if(className.equals(mServiceList.get(i).service.getClassName()))  
            {  
                isStart = true;  
                break;  
            }  
        }  
  
        return isStart;  
    }  
}
