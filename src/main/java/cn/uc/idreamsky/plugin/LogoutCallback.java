/*
 * Registered by SdkPluginUC.logout as the SDK's logout notification listener before logout() is
 * called. For any code it removes the float button, logs the SDK message and reports OK to the
 * handler with the code as text. A handler that needs to tell outcomes apart must inspect that
 * string.
 */
package cn.uc.idreamsky.plugin;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;

import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;

final class LogoutCallback implements UCCallbackListener<String> {

    final SdkPluginUC plugin;
    final Activity activity;
    final PluginResultHandler callback;

    LogoutCallback(SdkPluginUC plugin, Activity activity, PluginResultHandler callback) {
        this.plugin = plugin;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void callback(int code, String msg) {
        UCGameSDK.defaultSDK().destoryFloatButton(activity);
        Log.e(SdkPluginUC.TAG, "游戏接收到用户退出通知。" + msg);
        if (callback != null) {
            // The code is sent as its decimal text, e.g. 0 becomes "0" and -1 becomes "-1".
            callback.onHandlePluginResult(new PluginResult(PluginResult.Status.OK, "" + code));
        }
    }

    /**
     * Mirrors callback step for step.
     */
    private void handleResult(int code, String msg) {
        UCGameSDK.defaultSDK().destoryFloatButton(activity);
        Log.e(SdkPluginUC.TAG, "游戏接收到用户退出通知。" + msg);
        if (callback != null) {
            callback.onHandlePluginResult(new PluginResult(PluginResult.Status.OK, "" + code));
        }
    }
}
