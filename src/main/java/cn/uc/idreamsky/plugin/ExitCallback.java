/*
 * Turns the result of the SDK's exit flow into a plugin result: SdkPluginUC.exit builds one per
 * call with the activity and handler and passes it to exitSDK. Only code -702 is acted on. It
 * removes the float button from the stored activity and reports OK, and every other code leaves
 * the handler uncalled.
 */
package cn.uc.idreamsky.plugin;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;

import com.s1.lib.config.SdkConfig;
import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;

final class ExitCallback implements UCCallbackListener<String> {

    final SdkPluginUC plugin;
    final Activity activity;
    final PluginResultHandler callback;

    ExitCallback(SdkPluginUC plugin, Activity activity, PluginResultHandler callback) {
        this.plugin = plugin;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void callback(int code, String msg) {
        if (-702 == code) {
            if (SdkConfig.DEBUG) Log.i(SdkPluginUC.TAG, "exitSuccess");
            // Done before reporting OK, so the button created by showFloatButton after login is
            // gone by the time the handler runs.
            UCGameSDK.defaultSDK().destoryFloatButton(activity);
            if (callback != null) {
                callback.onHandlePluginResult(new PluginResult(PluginResult.Status.OK));
            }
        }
    }

    private void handleResult(int code) {
        // Same steps as callback, keyed on the same code.
        if (-702 == code) {
            if (SdkConfig.DEBUG) Log.i(SdkPluginUC.TAG, "exitSuccess");
            UCGameSDK.defaultSDK().destoryFloatButton(activity);
            if (callback != null) {
                callback.onHandlePluginResult(new PluginResult(PluginResult.Status.OK));
            }
        }
    }
}
