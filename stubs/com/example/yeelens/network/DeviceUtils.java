package com.example.yeelens.network;

import android.content.Context;

/**
 * Stand-in for the camera SDK's device helper: it keeps the application context.
 */
public class DeviceUtils {
    private static Context context;

    public static void init(Context context) {
        DeviceUtils.context = context.getApplicationContext();
    }
}
