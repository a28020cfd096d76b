/*
 * Relays the result of UCGameSDK.enterUserCenter, started by SdkPluginUC.enterPlatform, to the
 * caller's handler. Codes -10 and -11 both become ERROR without a message, and 0 becomes OK. The
 * checks are separate ifs on one value, so at most one fires, and any other code leaves the
 * handler uncalled.
 */
package cn.uc.idreamsky.plugin;

import cn.uc.gamesdk.UCCallbackListener;

import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;

final class UserCenterCallback implements UCCallbackListener<String> {
    final SdkPluginUC plugin;
    final PluginResultHandler callback;

    UserCenterCallback(SdkPluginUC plugin, PluginResultHandler callback) {
        this.plugin = plugin;
        this.callback = callback;
    }

    @Override
    public final void callback(int code, String msg) {

        if (-10 == code) { //SDK未初始化

            if (callback != null) {
                callback.onHandlePluginResult(new PluginResult(PluginResult.Status.ERROR));
            }

        }
        // Reported exactly like -10, so the handler cannot tell the two apart.
        if (-11 == code) {

            if (callback != null) {
                callback.onHandlePluginResult(new PluginResult(PluginResult.Status.ERROR));
            }

        }
        if (0 == code) {
            if (callback != null) {
                callback.onHandlePluginResult(new PluginResult(PluginResult.Status.OK));
            }
        }
    }

    /**
     * Repeats callback's checks unchanged.
     */
    private void handleResult(int code) {

        if (-10 == code) { //SDK未初始化

            if (callback != null) {
                callback.onHandlePluginResult(new PluginResult(PluginResult.Status.ERROR));
            }

        }
        if (-11 == code) {

            if (callback != null) {
                callback.onHandlePluginResult(new PluginResult(PluginResult.Status.ERROR));
            }

        }
        if (0 == code) {
            if (callback != null) {
                callback.onHandlePluginResult(new PluginResult(PluginResult.Status.OK));
            }
        }
    }


}
