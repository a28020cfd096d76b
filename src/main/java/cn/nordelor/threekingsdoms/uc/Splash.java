/*
 * Shows the splash layout, then posts a delayed task on the main looper. After DELAY ms that task
 * starts Kingdoms and finishes this activity, so Back doesn't return to the splash.
 */
package cn.nordelor.threekingsdoms.uc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class Splash extends Activity {
	/**
	 * Milliseconds before the handoff; tests idle the main looper for exactly this long.
	 */
	static final long DELAY = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// 闪屏显示后进入游戏
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(Splash.this, Kingdoms.class));
				finish();
			}
		}, DELAY);
	}
}
