// Stand-in for the Skynet SDK (sign-in, billing): the static members that the app calls; it keeps
// what it is handed and the names of the calls in their order.
package com.skynet.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Skynet {
    public static final List<String> calls = new ArrayList<String>();
    public static Activity initActivity;
    public static Activity currentActivity;

    public static void initialize(Activity activity) {
        initActivity = activity;
        calls.add("initialize");
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
        calls.add("setCurrentActivity");
    }

    public static void onResume(Activity activity) {
        calls.add("onResume");
    }

    public static void onPause(Activity activity) {
        calls.add("onPause");
    }

    public static void onStop(Activity activity) {
        calls.add("onStop");
    }

    public static void onDestroy(Activity activity) {
        calls.add("onDestroy");
    }

    public static void showFloatView(Activity activity) {
        calls.add("showFloatView");
    }

    public static void dismissFloatView(Activity activity) {
        calls.add("dismissFloatView");
    }
}
