/*
 * Receives payment results from UCGameSDK.pay and reports them through the static
 * SdkPluginUC.payCallback, which pay sets just before starting each payment. One instance lives in
 * each plugin and is reused, so results go to whichever handler the latest pay call stored. -10
 * maps to ERROR, 0 with order info maps to OK with the order id, -500 maps to CANCEL, and other
 * codes report nothing.
 */
package cn.uc.idreamsky.plugin;

import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.info.OrderInfo;

import com.s1.lib.config.SdkConfig;
import com.s1.lib.plugin.PluginResult;

final class PayCallback implements UCCallbackListener<OrderInfo> {

    final SdkPluginUC plugin;

    PayCallback(SdkPluginUC plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void callback(int code, OrderInfo orderInfo) {
        if (-10 == code) {
            if (SdkConfig.DEBUG) Log.i(SdkPluginUC.TAG, "pay -> NO_INIT");
            // Relies on pay having stored a non-null handler in payCallback before the SDK
            // answers.
            SdkPluginUC.payCallback.onHandlePluginResult(new PluginResult(PluginResult.Status.ERROR));
        }

        // Code 0 with a null orderInfo reports nothing. Otherwise the handler receives OK with the
        // order id.
        if (0 == code && orderInfo != null) {
            String orderId = orderInfo.getOrderId();
            // Amount, pay way and its name feed only the debug log; just the order id leaves this
            // method.
            float amt = orderInfo.getOrderAmount();
            int payWay = orderInfo.getPayWay();
            String payWayName = orderInfo.getPayWayName();
            if (SdkConfig.DEBUG) Log.i(SdkPluginUC.TAG, "" + orderId + "," + amt + "," + payWay + "," + payWayName);
            SdkPluginUC.payCallback.onHandlePluginResult(new PluginResult(PluginResult.Status.OK, orderId));
        }
        if (-500 == code) {
            if (SdkConfig.DEBUG) Log.i(SdkPluginUC.TAG, "pay -> PAY_USER_EXIT");
            SdkPluginUC.payCallback.onHandlePluginResult(new PluginResult(PluginResult.Status.CANCEL));
        }
    }

    /**
     * Static twin of callback with identical mapping; it reads only static state, so it needs no
     * instance.
     */
    private static void handleResult(int code, OrderInfo orderInfo) {
        if (-10 == code) {
            if (SdkConfig.DEBUG) Log.i(SdkPluginUC.TAG, "pay -> NO_INIT");
            SdkPluginUC.payCallback.onHandlePluginResult(new PluginResult(PluginResult.Status.ERROR));
        }

        if (0 == code && orderInfo != null) {
            String orderId = orderInfo.getOrderId();
            float amt = orderInfo.getOrderAmount();
            int payWay = orderInfo.getPayWay();
            String payWayName = orderInfo.getPayWayName();
            if (SdkConfig.DEBUG) Log.i(SdkPluginUC.TAG, "" + orderId + "," + amt + "," + payWay + "," + payWayName);
            SdkPluginUC.payCallback.onHandlePluginResult(new PluginResult(PluginResult.Status.OK, orderId));
        }
        if (-500 == code) {
            if (SdkConfig.DEBUG) Log.i(SdkPluginUC.TAG, "pay -> PAY_USER_EXIT");
            SdkPluginUC.payCallback.onHandlePluginResult(new PluginResult(PluginResult.Status.CANCEL));
        }
    }
}
