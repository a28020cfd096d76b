// Stand-in for the UC game SDK (sign-in, billing): it keeps what it is given, throws
// UCCallbackListenerNullException for a null listener and answers its listeners at once.
// pay answers unpaid (-500, no order) unless a test's own call to setPaidOrder has set one.
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

import org.json.JSONObject;

/**
 * setLogLevel discards its level and initSDK its context and debug flag, and no call opens a
 * screen, whereas the UC SDK's own sign-in, billing, user center and exit show its interface
 * before answering.
 */
public class UCGameSDK {
    private static final UCGameSDK sdk = new UCGameSDK();

    public UCOrientation orientation;
    public GameParamInfo gameParamInfo;
    public PaymentInfo paymentInfo;
    /** The float button's listener; null while there is no float button. */
    public UCCallbackListener<String> floatButtonListener;
    public boolean floatButtonVisible;
    public double floatButtonX;
    public double floatButtonY;
    public String extendDataType;
    public JSONObject extendData;
    private UCCallbackListener<String> logoutListener;
    private OrderInfo paidOrder;
    private String sid;

    public static UCGameSDK defaultSDK() {
        return sdk;
    }

    private static void check(UCCallbackListener<?> listener) throws UCCallbackListenerNullException {
        if (listener == null) {
            throw new UCCallbackListenerNullException("listener is null");
        }
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }

    public void setLogLevel(UCLogLevel level) {
    }

    public void initSDK(Context context, UCLogLevel level, boolean debug, GameParamInfo info,
            UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        check(listener);
        gameParamInfo = info;
        listener.callback(0, "init");
    }

    public void login(Activity activity, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException {
        check(listener);
        sid = UUID.randomUUID().toString();
        listener.callback(0, "login");
    }

    public String getSid() {
        return sid;
    }

    public void setLogoutNotifyListener(UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException {
        check(listener);
        logoutListener = listener;
    }

    public void logout() {
        sid = null;
        if (logoutListener != null) {
            logoutListener.callback(0, "logout");
        }
    }

    public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
        listener.callback(-702, "exit");
    }

    public void enterUserCenter(Context context, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException {
        check(listener);
        listener.callback(0, "user center");
    }

    public void setPaidOrder(OrderInfo order) {
        paidOrder = order;
    }

    public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
            throws UCCallbackListenerNullException {
        check(listener);
        paymentInfo = info;
        OrderInfo order = paidOrder;
        paidOrder = null;
        listener.callback(order == null ? -500 : 0, order);
    }

    public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException {
        check(listener);
        floatButtonListener = listener;
    }

    public void showFloatButton(Activity activity, double x, double y, boolean visible) {
        floatButtonX = x;
        floatButtonY = y;
        floatButtonVisible = visible;
    }

    public void destoryFloatButton(Activity activity) {
        floatButtonListener = null;
        floatButtonVisible = false;
    }

    public void submitExtendData(String type, JSONObject data) {
        extendDataType = type;
        extendData = data;
    }
}
