// Stand-in for the Skynet SDK's receiver of plugin results.
package com.s1.lib.plugin;

public interface PluginResultHandler {
    void onHandlePluginResult(PluginResult result);
}
