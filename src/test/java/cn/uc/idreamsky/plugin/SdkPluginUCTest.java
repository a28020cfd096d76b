/*
 * Tests SdkPluginUC against UCGameSDK's single shared instance, which records what it is handed
 * and answers listeners at once. Every result the plugin reports lands in results, and statuses()
 * lists those results in order. InitCallback, LoginCallback, ExitCallback, PayCallback and
 * UserCenterCallback are also built directly, to feed codes that UCGameSDK never sends.
 */
package cn.uc.idreamsky.plugin;

import android.app.Activity;

import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.OrderInfo;

import com.s1.lib.plugin.PluginResult;
import com.s1.lib.plugin.PluginResultHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.s1.lib.plugin.PluginResult.Status.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SdkPluginUCTest {
    /**
     * One shared instance for every test, so setUp clears the float-button state that tests check.
     */
    private final UCGameSDK sdk = UCGameSDK.defaultSDK();
    private final List<PluginResult> results = new ArrayList<PluginResult>();
    private final PluginResultHandler handler = results::add;
    private final SdkPluginUC plugin = new SdkPluginUC();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // reportCancel is static and would otherwise carry over between tests.
        SdkPluginUC.reportCancel = true;
        sdk.floatButtonListener = null;
    }

    private List<PluginResult.Status> statuses() {
        return results.stream().map(PluginResult::getStatus).collect(Collectors.toList());
    }

    @Test
    public void initGivesTheGameToTheSdkAndReportsItsAnswer() {
        // The false flag is passed on to the SDK; orientation follows the screen configuration,
        // which is portrait by default.
        plugin.init(activity, false, 11, 22, 33, handler);
        assertEquals(List.of(OK), statuses());
        assertEquals(11, sdk.gameParamInfo.getCpId());
        assertEquals(22, sdk.gameParamInfo.getGameId());
        assertEquals(33, sdk.gameParamInfo.getServerId());
        assertEquals(UCOrientation.PORTRAIT, sdk.orientation);

        // A -2 init answer is an error, and so is init with a null activity.
        new InitCallback(plugin, false, UCOrientation.PORTRAIT, handler).callback(-2, "fail");
        plugin.init(null, false, 11, 22, 33, handler);
        assertEquals(List.of(OK, ERROR, ERROR), statuses());
    }

    @Test
    @Config(qualifiers = "land")
    public void initInLandscape() {
        plugin.init(activity, false, 11, 22, 33, handler);
        assertEquals(UCOrientation.LANDSCAPE, sdk.orientation);
    }

    @Test
    public void loginReportsTheSessionAndCreatesTheFloatButton() {
        plugin.login(activity, handler);
        assertEquals(List.of(OK), statuses());
        assertNotNull(sdk.getSid());
        // The login result's message is the session id the SDK issued.
        assertEquals(sdk.getSid(), results.get(0).getMessage());
        assertNotNull(sdk.floatButtonListener);
    }

    @Test
    public void loginFailureAndCancel() {
        LoginCallback login = new LoginCallback(plugin, activity, handler);
        // Five answers give four results: -10 is an error that keeps its message, -600 a cancel
        // and 0 a success. Of the two cancels after the success only one is reported.
        login.callback(-10, "no init");
        login.callback(-600, "closed");
        login.callback(0, null);
        login.callback(-600, "closed");
        login.callback(-600, "closed");
        assertEquals(List.of(ERROR, CANCEL, OK, CANCEL), statuses());
        assertEquals("no init", results.get(0).getMessage());
        assertEquals("closed", results.get(3).getMessage());
    }

    @Test
    public void logoutDestroysTheFloatButton() {
        plugin.showFloatButton(activity);
        plugin.logout(activity, handler);
        assertEquals(List.of(OK), statuses());
        // "0" matches the code with which UCGameSDK's logout notice answers.
        assertEquals("0", results.get(0).getMessage());
        assertNull(sdk.floatButtonListener);
    }

    @Test
    public void exitDestroysTheFloatButtonOnlyOnItsCode() {
        plugin.showFloatButton(activity);
        // A 0 exit answer neither reports nor removes the button; only UCGameSDK's -702 exit
        // answer ends the session.
        new ExitCallback(plugin, activity, handler).callback(0, "stay");
        assertTrue(results.isEmpty());
        assertNotNull(sdk.floatButtonListener);
        plugin.exit(activity, handler);
        assertEquals(List.of(OK), statuses());
        assertNull(sdk.floatButtonListener);
    }

    @Test
    public void payPassesTheOrderAndReportsUnpaidAsCancel() {
        plugin.pay(activity, "order-1", 6f, handler);
        // UCGameSDK answers -500 with no order when none was set, which the plugin reports as
        // CANCEL.
        assertEquals(List.of(CANCEL), statuses());
        assertEquals("order-1", sdk.paymentInfo.getCustomInfo());
        // The plugin passes server id 0.
        assertEquals(0, sdk.paymentInfo.getServerId());
        assertEquals(6f, sdk.paymentInfo.getAmount(), 0f);
        // A zero amount is never set, so the PaymentInfo amount stays null.
        plugin.pay(activity, "order-2", 0f, handler);
        assertNull(sdk.paymentInfo.getAmount());
    }

    @Test
    public void paidOrderAndPayErrors() throws Exception {
        sdk.setPaidOrder(new OrderInfo("uc-1", 6f));
        plugin.pay(activity, "order-1", 6f, handler);
        assertEquals(List.of(OK), statuses());
        // A paid order's id becomes the result's message.
        assertEquals("uc-1", results.get(0).getMessage());

        new PayCallback(plugin).callback(-10, null);
        Field listener = SdkPluginUC.class.getDeclaredField("payListener");
        listener.setAccessible(true);
        // With the private payListener nulled, UCGameSDK throws UCCallbackListenerNullException,
        // which the plugin reports as ERROR.
        listener.set(plugin, null);
        plugin.pay(activity, "order-2", 6f, handler);
        assertEquals(List.of(OK, ERROR, ERROR), statuses());
    }

    @Test
    public void userCenter() {
        plugin.enterPlatform(activity, handler);
        UserCenterCallback userCenter = new UserCenterCallback(plugin, handler);
        // Codes -10 and -11 from the user center are both errors.
        userCenter.callback(-10, null);
        userCenter.callback(-11, null);
        assertEquals(List.of(OK, ERROR, ERROR), statuses());
    }

    @Test
    public void floatViewShowsAndHidesTheFloatButton() {
        plugin.showFloatButton(activity);
        assertTrue(sdk.floatButtonListener instanceof FloatButtonCallback);
        plugin.showFloatView(activity);
        assertTrue(sdk.floatButtonVisible);
        // The float view is shown at x 100, y 50.
        assertEquals(100d, sdk.floatButtonX, 0d);
        assertEquals(50d, sdk.floatButtonY, 0d);
        plugin.dismissFloatView(activity);
        assertFalse(sdk.floatButtonVisible);
    }

    @Test
    public void roleDataTakesOnlyAJsonObject() throws Exception {
        plugin.submitExtendData(activity, "{\"roleId\":\"7\"}");
        assertEquals("loginGameRole", sdk.extendDataType);
        assertEquals("7", sdk.extendData.getString("roleId"));
        // A JSON array and a null string leave the last submitted data in place.
        plugin.submitExtendData(activity, "[7]");
        plugin.submitExtendData(activity, null);
        assertEquals("7", sdk.extendData.getString("roleId"));
    }
}
