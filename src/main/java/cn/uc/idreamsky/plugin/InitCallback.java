/*
 * Receives the outcome of UCGameSDK.initSDK, started by SdkPluginUC.init, and forwards it to the
 * caller's handler. Code 0 becomes OK and any other code becomes ERROR, so a non-null handler
 * hears once per callback invocation. The debug flag and orientation are kept only for the log
 * line.
 */
package cn.uc.idreamsky.plugin;

import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCOrientation;

import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;

final class InitCallback implements UCCallbackListener<String> {

    final SdkPluginUC plugin;
    final boolean debug;
    final UCOrientation orientation;
    final PluginResultHandler callback;

    InitCallback(SdkPluginUC plugin, boolean debugMode,
            UCOrientation orientation, PluginResultHandler callback) {
        this.plugin = plugin;
        this.debug = debugMode;
        this.orientation = orientation;
        this.callback = callback;
    }

    @Override
    public final void callback(final int code, final String msg) {
        // Logged at error level on every outcome, success included. orientation must be non-null
        // here, and init passes either PORTRAIT or LANDSCAPE.
        Log.e(SdkPluginUC.TAG,
                "init  msg:" + msg + ",code:" + code + ",debug:" + debug + ",orientation:"
                        + orientation.name() + "\n");
        switch (code) {

            case 0:

                if (callback != null) {
                    callback.onHandlePluginResult(new PluginResult(PluginResult.Status.OK));
                }

                break;

            // Every non-zero code, e.g. -10 or a code never seen before, is reported as ERROR with
            // no message.
            default:

                if (callback != null) {
                    callback.onHandlePluginResult(new PluginResult(PluginResult.Status.ERROR));
                }

                break;
        }
    }

    /**
     * Repeats callback's logging and code mapping step for step.
     */
    private void handleResult(int code, String msg) {
        Log.e(SdkPluginUC.TAG,
                "init  msg:" + msg + ",code:" + code + ",debug:" + debug + ",orientation:"
                        + orientation.name() + "\n");
        switch (code) {

            case 0:

                if (callback != null) {
                    callback.onHandlePluginResult(new PluginResult(PluginResult.Status.OK));
                }

                break;

            default:

                if (callback != null) {
                    callback.onHandlePluginResult(new PluginResult(PluginResult.Status.ERROR));
                }

                break;
        }
    }
}
