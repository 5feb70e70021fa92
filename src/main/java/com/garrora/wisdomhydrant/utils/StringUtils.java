/*
 * Simple checks on strings and a date: emptiness, spaces, a time in the future and emoji.
 */
package com.garrora.wisdomhydrant.utils;

import java.util.Date;
import java.util.List;

/**
 * 描述:字符串检查
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    //任一字符串含有空格时返回 true
    public static boolean checkSpace(List<String> values) {
        for (String value : values) {
            // Only the space character counts, not tabs. Null entries are skipped, and an empty
            // list gives false.
            if (value != null && value.contains(" ")) {
                return true;
            }
        }
        return false;
    }

    //时间晚于当前时间（预约）时返回 true
    public static boolean checkTime(Date date) {
        // The current time is read on each call, so a date equal to now gives false.
        return date.after(new Date());
    }

    //含有表情符号时返回 true
    public static boolean containsEmoji(String s) {
        if (s == null) {
            return false;
        }
        int i = 0;
        while (i < s.length()) {
            // Walking by code point treats an emoji outside the basic plane, which is stored as
            // two chars, as one value; i then advances by 2.
            int codePoint = s.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)   // 表情、图形符号、交通、旗帜等
                || (codePoint >= 0x2600 && codePoint <= 0x27BF) // 杂项符号、装饰符号
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF) // 箭头与星形等
                || codePoint == 0x200D                          // 表情连接符
                || codePoint == 0xFE0F;                         // 表情样式选择符
    }
}
