package com.jaldano.sdrone.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Keeps the screen's scale against the design size that the layouts were drawn for.
 */
public class UIUtil {
    private static float scaleX = 1f;
    private static float scaleY = 1f;

    public static void init(Context context, int designWidth, int designHeight) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        scaleX = (float) metrics.widthPixels / designWidth;
        scaleY = (float) metrics.heightPixels / designHeight;
    }
}
