/*
 * Hands the game's Activity to the Skynet SDK by a single static call; it keeps no state of its
 * own.
 */
package cn.nordelor.sdkmanager;

import android.app.Activity;

import com.skynet.android.Skynet;

public class SDKManager {
	// 用游戏的Activity初始化Skynet SDK
	public static void initSDK(Activity activity) {
		Skynet.initialize(activity);
	}
}
