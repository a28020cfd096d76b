/*
 * Game activity that loads the native "game" library once when the class is loaded and initializes
 * the SDK manager on creation. It then forwards each later lifecycle stage to Skynet, showing
 * Skynet's floating view on resume and dismissing it on pause, so the view only appears while the
 * activity is in the foreground.
 */
package cn.nordelor.threekingsdoms.uc;

import android.os.Bundle;
import android.widget.BaseAdapter;

import cn.nordelor.sdkmanager.SDKManager;

import com.skynet.android.Skynet;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Kingdoms extends Cocos2dxActivity {
	
	BaseAdapter base;
	static {
        System.loadLibrary("game");
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKManager.initSDK(this);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Skynet.setCurrentActivity(this);
		Skynet.onResume(this);
		Skynet.showFloatView(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Skynet.onPause(this);
		Skynet.dismissFloatView(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Skynet.onStop(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Skynet.onDestroy(this);
	}
	
}
