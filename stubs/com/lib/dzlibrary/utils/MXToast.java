package com.lib.dzlibrary.utils;

import android.content.Context;

/**
 * Stand-in for the toast library: it keeps the application context that its toasts show in.
 */
public class MXToast {
    private static Context context;

    public static void initMXToast(Context context) {
        MXToast.context = context.getApplicationContext();
    }
}
