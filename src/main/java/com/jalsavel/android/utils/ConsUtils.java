/*
 * Unrelated static helpers that keep no state between calls. The money helpers take decimal
 * strings and work in BigDecimal, so amounts keep exact decimal digits that double arithmetic
 * would lose. The Taiwan check and its dialog go together: one decides the region, the other
 * builds the notice for it.
 */
package com.jalsavel.android.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

public class ConsUtils {

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkConnected(Context context) {
        // getActiveNetworkInfo returns null when no network is active, and the check below treats
        // that as offline.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 两个数相加
     */
    public static String DoubleAdd(String v1, String v2) {
        // Both strings must be plain decimal numbers or a NumberFormatException is thrown. The sum
        // keeps the larger scale, so "1.5" plus "2.25" gives "3.75".
        return new BigDecimal(v1).add(new BigDecimal(v2)).toPlainString();
    }

    /**
     * 两个数相加，保留两位小数
     */
    public static String DoubleAdd2(String v1, String v2) {
        // Rounds half up after adding and pads to two places. For example, "0.125" plus "1" gives
        // "1.13", and "1" plus "2" gives "3.00".
        return new BigDecimal(v1).add(new BigDecimal(v2)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 两个数相减
     */
    public static String sub(double v1, double v2) {
        // valueOf goes through Double.toString, so 0.3 - 0.1 gives "0.2" without binary noise.
        // Trailing zeros are stripped, and toPlainString turns 10.0 - 0.0 into "10" rather than
        // "1E+1".
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).stripTrailingZeros().toPlainString();
    }

    /**
     * 金额保留两位小数
     */
    public static String subMath(String value) {
        // For example, "2.005" gives "2.01" and "3" gives "3.00".
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 去掉id列表末尾的逗号："1,2,3," -> "1,2,3"
     */
    public static String getCode(String str) {
        // Removes only one trailing comma, so "1,2,," becomes "1,2,". A null argument throws.
        return str.endsWith(",") ? str.substring(0, str.length() - 1) : str;
    }

    /**
     * 读取assets目录下的json文件
     */
    public static String getJson(Context context, String fileName) {
        return JsonFileReader.getJson(context, fileName);
    }

    /**
     * 当前版本名
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 公共图片目录下的相册目录
     */
    public static File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        // mkdirs also creates missing parents and does nothing when the folder exists. Its result
        // is not checked, so the returned File may name a folder that is absent.
        file.mkdirs();
        return file;
    }

    /**
     * 台湾版：系统地区为台湾
     */
    public static boolean isTaiwan() {
        // Compares only the country of the default locale, so any language with country TW counts,
        // for example en_TW.
        return Locale.TAIWAN.getCountry().equals(Locale.getDefault().getCountry());
    }

    /**
     * 台湾版不支持线上支付的提示框
     */
    public static AlertDialog showTaiwanOrderDialog(Context context, DialogInterface.OnClickListener listener) {
        // Not cancelable, so the back key does not close it; only the positive button does. The
        // dialog is created here but not shown.
        return new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("台湾地区暂不支持线上支付")
                .setPositiveButton("确定", listener)
                .setCancelable(false)
                .create();
    }
}
