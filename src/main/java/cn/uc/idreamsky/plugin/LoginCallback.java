/*
 * Handles the result of UCGameSDK.login for SdkPluginUC.login, mapping three codes to plugin
 * results. Success shows the float button, clears the shared reportCancel flag and returns the
 * session id as OK. -10 returns ERROR with the SDK's message. -600 returns CANCEL only when
 * reportCancel is set, and then sets it again. The flag is static, so a success through one
 * instance mutes the next -600 seen by any instance, and codes other than these three are ignored.
 */
package cn.uc.idreamsky.plugin;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;

import com.s1.lib.config.SdkConfig;
import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;

final class LoginCallback implements UCCallbackListener<String> {

    final SdkPluginUC plugin;
    final Activity activity;
    final PluginResultHandler callback;

    LoginCallback(SdkPluginUC plugin, Activity activity, PluginResultHandler callback) {
        this.plugin = plugin;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void callback(int code, String msg) {
        if (0 == code) {
            /**登录成功后，才显示悬浮按钮**/
            plugin.showFloatButton(activity);

            // Arms suppression of one -600. For example, a success followed by a -600 reports
            // nothing for the -600, and a second -600 after that is reported as CANCEL.
            SdkPluginUC.reportCancel = false;

            /** login success**/
            String sid = UCGameSDK.defaultSDK().getSid();
            if (SdkConfig.DEBUG) Log.i(SdkPluginUC.TAG, "login:code=" + code);
            if (callback != null) {
                callback.onHandlePluginResult(new PluginResult(PluginResult.Status.OK, sid));
            }
        }
        if (-10 == code) {
            if (SdkConfig.DEBUG) Log.e(SdkPluginUC.TAG, "login:code=" + code + ",msg=" + msg);
            if (callback != null) {
                callback.onHandlePluginResult(new PluginResult(PluginResult.Status.ERROR, msg));
            }
            /** login fail**/
        }
        if (-600 == code) {
            if (SdkPluginUC.reportCancel) {
                if (SdkConfig.DEBUG) Log.e(SdkPluginUC.TAG, "login:code=" + code + ",msg=" + msg);
                if (callback != null) {
                    callback.onHandlePluginResult(new PluginResult(PluginResult.Status.CANCEL, msg));

                }
            }
            // Runs whether or not the cancel was reported, so suppression lasts for exactly one
            // -600.
            SdkPluginUC.reportCancel = true;
        }
    }

    /**
     * Same handling as callback, including the writes to the shared static flag.
     */
    private void handleResult(int code, String msg) {
        if (0 == code) {
            /**登录成功后，才显示悬浮按钮**/
            plugin.showFloatButton(activity);

            SdkPluginUC.reportCancel = false;

            /** login success**/
            String sid = UCGameSDK.defaultSDK().getSid();
            if (SdkConfig.DEBUG) Log.i(SdkPluginUC.TAG, "login:code=" + code);
            if (callback != null) {
                callback.onHandlePluginResult(new PluginResult(PluginResult.Status.OK, sid));
            }
        }
        if (-10 == code) {
            if (SdkConfig.DEBUG) Log.e(SdkPluginUC.TAG, "login:code=" + code + ",msg=" + msg);
            if (callback != null) {
                callback.onHandlePluginResult(new PluginResult(PluginResult.Status.ERROR, msg));
            }
            /** login fail**/
        }
        if (-600 == code) {
            if (SdkPluginUC.reportCancel) {
                if (SdkConfig.DEBUG) Log.e(SdkPluginUC.TAG, "login:code=" + code + ",msg=" + msg);
                if (callback != null) {
                    callback.onHandlePluginResult(new PluginResult(PluginResult.Status.CANCEL, msg));

                }
            }
            SdkPluginUC.reportCancel = true;
        }
    }
}
