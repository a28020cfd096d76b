/*
 * Listener that the plugin gives the UC SDK's float button. Each answer is written to the log
 * under SdkPluginUC.TAG while SdkConfig.DEBUG is true, and is otherwise dropped.
 */
package cn.uc.idreamsky.plugin;

import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;

import com.s1.lib.config.SdkConfig;

/**
 * The float button's notices are only logged.
 */
final class FloatButtonCallback implements UCCallbackListener<String> {

    final SdkPluginUC plugin;

    FloatButtonCallback(SdkPluginUC plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void callback(int code, String msg) {
        if (SdkConfig.DEBUG) Log.i(SdkPluginUC.TAG, "floatButton:code=" + code + ",msg=" + msg);
    }
}
