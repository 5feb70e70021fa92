/*
 * Network helpers: they check a host or port string, read the current connectivity from
 * ConnectivityManager and open the system wireless settings.
 */
package com.garrora.wisdomhydrant.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.util.regex.Pattern;

/**
 * 描述:网络相关
 */
public class NetUtils {
    /**
     * Each octet alternative caps the value at 255, so 255 matches and 256 fails; leading zeros
     * such as 01 fail too, and matches() requires the whole string to fit.
     */
    private static final Pattern IPV4 = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    //各段由字母、数字、连字符组成，不以连字符开头或结尾；最后一段以字母开头
    private static final Pattern DOMAIN = Pattern.compile(
            "([A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?\\.)*[A-Za-z]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?");

    //是合法的 IPv4 地址或域名时返回该主机名，否则返回 null
    public static String getCookieDomain(String host) {
        if (host == null) {
            return null;
        }
        String text = host.trim();
        // The trimmed text is both tested and returned, so surrounding spaces are dropped. Dotted
        // all-digit text that is not valid IPv4 also fails DOMAIN, because its last label must
        // start with a letter.
        if (IPV4.matcher(text).matches() || DOMAIN.matcher(text).matches()) {
            return text;
        }
        return null;
    }

    //端口号须为 1 到 65535 之间的数字
    public static boolean checkPort(String port) {
        try {
            // Surrounding spaces are allowed. Text that is not a number, or a number outside the
            // int range, throws NumberFormatException and gives false.
            int value = Integer.parseInt(port.trim());
            return value >= 1 && value <= 65535;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, which counts as not
        // connected.
        return info != null && info.isConnected();
    }

    //打开系统网络设置
    public static void startToSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
