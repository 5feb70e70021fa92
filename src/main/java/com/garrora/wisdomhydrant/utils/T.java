/*
 * Shows short or long toasts from text or from a string resource id.
 */
package com.garrora.wisdomhydrant.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 描述:Toast 提示
 */
public class T {

    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * An int argument selects this overload and is read as a resource id, so a number meant for
     * display must be passed as text.
     */
    public static void showShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
