/*
 * Runs the UC plugin through one full session, in the order a host would call it. The steps are
 * init, login, showing the float view, a payment, the user center, role data, logout and exit.
 * UCGameSDK answers every listener at once, so each printed status line follows its call directly.
 */
package cn.uc.idreamsky.plugin;

import android.app.Activity;

import com.s1.lib.plugin.PluginResultHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Does the Skynet SDK's part with the UC plugin: `mvn -q test -Dtest=PluginExample`. */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {
    /**
     * Prints the action, the status and, when present, the message.
     */
    static PluginResultHandler printer(final String action) {
        return result -> System.out.println(action + ": " + result.getStatus()
                + (result.getMessage() == null ? "" : " " + result.getMessage()));
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkPluginUC plugin = new SdkPluginUC();
        // After the debug flag come the cp, game and server ids, as SdkPluginUCTest's init checks
        // show.
        plugin.init(activity, true, 1, 2, 3, printer("init"));
        plugin.login(activity, printer("login"));
        plugin.showFloatView(activity);
        // No paid order has been set on UCGameSDK, so this prints CANCEL.
        plugin.pay(activity, "order-1", 6f, printer("pay"));
        plugin.enterPlatform(activity, printer("enterPlatform"));
        // Role data must be a JSON object string; other input is dropped.
        plugin.submitExtendData(activity, "{\"roleId\":\"1\",\"roleName\":\"hero\"}");
        plugin.logout(activity, printer("logout"));
        plugin.exit(activity, printer("exit"));
    }
}
