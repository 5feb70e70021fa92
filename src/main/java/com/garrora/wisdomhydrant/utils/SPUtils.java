/*
 * Static getters and setters over one private preferences file; objects are stored as JSON strings
 * through Gson. init must run first because it sets the shared sp field, and any call before it
 * finds sp null and throws NullPointerException. Writes use apply, so a new value can be read at
 * once while the disk write finishes in the background.
 */
package com.garrora.wisdomhydrant.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 描述:SharedPreferences 存取工具，文件名 config。BaseApplication.onCreate 调用 init 之后才能使用。
 * 对象以 Gson JSON 字符串保存。
 */
public class SPUtils {
    private static final String FILE_NAME = "config";
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as the empty string here, while get with a class reads the raw null to
     * detect a missing key.
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * SharedPreferences throws ClassCastException when the key holds another type, for example an
     * int read from a key written with putString.
     */
    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    //保存对象（转为 JSON）
    public static void put(String key, Object value) {
        putString(key, new Gson().toJson(value));
    }

    //读取对象，没有保存过时返回 defValue
    public static <T> T get(String key, Class<T> cls, T defValue) {
        String json = sp.getString(key, null);
        if (json == null) {
            return defValue;
        }
        return new Gson().fromJson(json, cls);
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
