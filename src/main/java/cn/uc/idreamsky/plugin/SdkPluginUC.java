/*
 * Wraps UCGameSDK.defaultSDK() behind the plugin's public calls. Each method fills in a request or
 * builds a listener and passes it to the SDK, and the listener classes in this package translate
 * SDK codes into PluginResult values for the caller's handler. Static state links calls:
 * payCallback holds the latest payment's handler for the shared PayCallback, and reportCancel lets
 * a successful login mute the next -600 login result. Caught exceptions are either logged in debug
 * builds or reported as ERROR, depending on the method.
 */
package cn.uc.idreamsky.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.s1.lib.config.SdkConfig;
import com.s1.lib.internal.ProguardMethod;
import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;

import org.json.JSONObject;

public class SdkPluginUC
        implements ProguardMethod {
    static String TAG = "SdkPluginUC";
    /**
     * Written by pay on each call and read by PayCallback, so a later pay replaces the handler of
     * an earlier one still waiting.
     */
    static PluginResultHandler payCallback;

    // 为 false 时不上报下一次 -600 登录回调
    static boolean reportCancel = true;
    /**
     * One listener per plugin instance, reused by every pay call; it finds its handler through
     * payCallback rather than holding one.
     */
    private UCCallbackListener<OrderInfo> payListener = new PayCallback(this);

    /**
     * 初始化SDK
     */

    public void init(Activity activity, boolean debugMode, int cpId, int gameId, int serverId,
            PluginResultHandler callback) {

        try {
            // Orientation follows the activity's configuration at init time: landscape only when
            // it reports ORIENTATION_LANDSCAPE, portrait for any other value, including undefined.
            UCOrientation orientation = UCOrientation.PORTRAIT;

            if (isLandScape(activity)) {
                orientation = UCOrientation.LANDSCAPE;
            }

            /**横竖屏设置 竖屏：UCOrientation.PORTRAIT 横屏：UCOrientation.LANDSCAPE **/
            UCGameSDK.defaultSDK().setOrientation(orientation);
            UCGameSDK.defaultSDK().setLogLevel(UCLogLevel.DEBUG);
            GameParamInfo gpi = new GameParamInfo();
            gpi.setCpId(cpId);
            gpi.setGameId(gameId);
            gpi.setServerId(serverId);
            gpi.setFeatureSwitch(new FeatureSwitch(true, false));
            // The handler is answered by InitCallback, or by the catch below if anything in this
            // block throws.
            UCGameSDK.defaultSDK()
                    .initSDK(activity, UCLogLevel.WARN, debugMode, gpi,
                            new InitCallback(this, debugMode, orientation, callback));
        }
        catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onHandlePluginResult(new PluginResult(PluginResult.Status.ERROR));
            }
        }
    }

    private boolean isLandScape(Context context) {
        Configuration conf = context.getResources().getConfiguration();
        return conf.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 登录
     */
    public void login(Activity activity, PluginResultHandler callback) {
        UCCallbackListener<String> eventListener = new LoginCallback(this, activity, callback);
        // An exception from the SDK is reported as ERROR carrying its message; otherwise
        // LoginCallback answers.
        try {
            UCGameSDK.defaultSDK().login(activity, eventListener);
        } catch (Exception e) {
            if (SdkConfig.DEBUG) Log.e(TAG, "", e);
            if (callback != null) {
                callback.onHandlePluginResult(
                        new PluginResult(PluginResult.Status.ERROR, e.getMessage()));
            }
        }
    }

    /**
     * 退出游戏
     */
    public void exit(Activity activity, PluginResultHandler callback) {
        if (SdkConfig.DEBUG) Log.i(TAG, "exitEvent");
        // Nothing is caught here, so an exception from exitSDK reaches the caller.
        UCCallbackListener<String> eventListener = new ExitCallback(this, activity, callback);
        UCGameSDK.defaultSDK().exitSDK(activity, eventListener);
    }

    /**
     * 退出登录
     */
    public void logout(Activity activity, PluginResultHandler callback) {
        try {
            // The listener is set before logout() so the notification has a receiver; a
            // UCCallbackListenerNullException is only logged and leaves the handler unanswered.
            UCGameSDK.defaultSDK()
                    .setLogoutNotifyListener(new LogoutCallback(this, activity, callback));
            UCGameSDK.defaultSDK().logout();
        } catch (UCCallbackListenerNullException e) {
            if (SdkConfig.DEBUG) Log.e(TAG, "", e);
        }
    }

    /**
     * 创建悬浮球
     */

    public void showFloatButton(Context context) {
        try {
            // The cast requires an Activity; any other Context throws ClassCastException, which
            // the catch logs in debug builds.
            UCGameSDK.defaultSDK().createFloatButton((Activity) context, new FloatButtonCallback(this));
        } catch (Exception e) {
            if (SdkConfig.DEBUG) Log.e(TAG, "", e);
        }
    }

    /**
     * 显示悬浮球
     */
    public void showFloatView(Activity activity) {
        try {
            // showFloatView and dismissFloatView pass the same 100, 50 position and differ only in
            // the last argument, true here and false there.
            UCGameSDK.defaultSDK().showFloatButton(activity, 100d, 50d, true);
        } catch (Exception e) {
            if (SdkConfig.DEBUG) Log.e(TAG, "", e);
        }
    }

    /**
     * 隐藏悬浮球
     */
    public void dismissFloatView(Activity activity) {
        try {
            UCGameSDK.defaultSDK().showFloatButton(activity, 100d, 50d, false);
        } catch (Exception e) {
            if (SdkConfig.DEBUG) Log.e(TAG, "", e);
        }
    }

    /**
     * 支付
     */

    public void pay(Context context, String orderId, float cardAmount, PluginResultHandler callback) {
        // Must precede the SDK call, since PayCallback has no other way to find this handler.
        payCallback = callback;
        PaymentInfo pInfo = new PaymentInfo();
        // The caller's order id travels as custom info, and the server id is fixed at 0.
        pInfo.setCustomInfo(orderId);
        pInfo.setServerId(0);

        // A zero or negative amount leaves the amount unset, e.g. 0 or -5 is not passed on but 6.5
        // is.
        if (cardAmount > 0) {
            pInfo.setAmount(cardAmount);
        }

        if (SdkConfig.DEBUG) Log.i(TAG, "pay:" + orderId);
        try {
            UCGameSDK.defaultSDK().pay(context, pInfo, payListener);
        } catch (UCCallbackListenerNullException e) {
            // Only this exception type becomes ERROR; any other exception propagates to the
            // caller.
            callback.onHandlePluginResult(
                    new PluginResult(PluginResult.Status.ERROR, e.getMessage()));
        }
    }

    /**
     * 进入用户中心
     */

    public void enterPlatform(Context context, PluginResultHandler callback) {
        try {
            // A UCCallbackListenerNullException becomes ERROR without a message; otherwise
            // UserCenterCallback answers.
            UCGameSDK.defaultSDK().enterUserCenter(context, new UserCenterCallback(this, callback));
        } catch (UCCallbackListenerNullException e) {
            if (callback != null) {
                callback.onHandlePluginResult(new PluginResult(PluginResult.Status.ERROR));
            }
        }
    }

    /**
     * 提交游戏角色信息
     */
    public void submitExtendData(Activity act, String extraData) {
        try {

            // extraData must be a JSON object string. A parse error, null input or SDK exception
            // is only logged in debug builds.
            JSONObject object = new JSONObject(extraData);
            UCGameSDK.defaultSDK().submitExtendData("loginGameRole", object);
        } catch (Exception e) {
            if (SdkConfig.DEBUG) Log.e(TAG, "", e);
        }
    }

}
