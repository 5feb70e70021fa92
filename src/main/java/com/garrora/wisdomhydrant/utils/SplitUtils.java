package com.garrora.wisdomhydrant.utils;

public class SplitUtils {

    private static String[] split;

    // Joins all parts after the first "-" separated part
    public static String getData(String data) {
        split = data.split("-");
        // The parts are joined without the "-". For example, "a-b-c" gives "bc". Input with no "-"
        // returns null.
        String newdata = null;
        for (int i = 1; i < split.length; i++) {
            newdata = newdata == null ? split[i] : newdata + split[i];
        }
        return newdata;
    }
}
