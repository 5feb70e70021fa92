/*
 * Returns the second and third hyphen-separated parts of the text before the first space, joined
 * by a dot.
 */
package com.garrora.wisdomhydrant.utils;

/**
 * @Description 切割时间获取月日
 */
public class ChangeDateUtils {
    public static String getTheDate(String datetime){

        String[] parts = datetime.split(" ");
        String date = parts[0];
        String[] dateParts = date.split("-");
        return dateParts[1] + "." + dateParts[2];
    }
}
