/*
 * Colour integers are parsed once, when the class loads, and shared as constants by the
 * state-display code.
 */
package com.garrora.wisdomhydrant.utils;

import android.graphics.Color;

public class ColorUtil {
    /**
     * Color.parseColor accepts "#RRGGBB" text and returns a fully opaque ARGB int.
     */
    public static final int red = Color.parseColor("#FF0000");
    public static final int light_blue = Color.parseColor("#10b0fa");
    public static final int sky_blue = Color.parseColor("#2c94df");
    public static final int light_grey = Color.parseColor("#a1a1a1");
    public static final int grey = Color.parseColor("#787878");
    public static final int green = Color.parseColor("#0e932e");
    public static final int yellow = Color.parseColor("#dddd33");
    public static final int orange = Color.parseColor("#ff6f00");
}
