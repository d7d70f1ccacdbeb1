/*
 * Static helpers with no shared state: blank-string checks, timestamps in whole seconds and their
 * date text, and a lookup for one installed package.
 */
package com.jalsavel.android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtil {

    public static boolean isNullOrEmpty(String str) {
        // Whitespace-only text such as "  " counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 当前时间戳（秒）
     */
    public static String getCurTimeStr() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 时间戳（秒）转成 yyyy-MM-dd
     */
    public static String getYMDDateS(String time) {
        // Expects whole seconds and multiplies by 1000 for Date. Text that is not a number throws
        // NumberFormatException. The formatting uses the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(time) * 1000));
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        // Goes through the installed packages looking for that one package name and returns at the
        // first match.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if ("com.tencent.mm".equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }
}
