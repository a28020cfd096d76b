// Stand-in for the Skynet SDK's configuration.
package com.s1.lib.config;

public class SdkConfig {
    public static boolean DEBUG = true;
}
