/*
 * All three methods use one private preferences file, "kUAIYU". saveStr writes synchronously
 * through commit, getStr returns "" for a missing key, and cleanSh removes every key in that file,
 * including "USER_LANGUNAG", which turns off MyjChineseConvertor's conversion.
 */
package com.jalsavel.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferencesUtil {
    /**
     * 保存数据
     * @param str        字符串
     */
    public static void saveStr(Context ctx, String key, String str){
        SharedPreferences sp = ctx.getSharedPreferences("kUAIYU", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, str);
        editor.commit();
    }

    /**
     * 获取字符串
     */
    public static String getStr(Context context,String key){
        SharedPreferences sp = context.getSharedPreferences("kUAIYU", Context.MODE_PRIVATE);
        return sp.getString(key,"");
    }


    /**
     * 清除所有数据
     */
    public static void cleanSh(Context context) {
        SharedPreferences sp = context.getSharedPreferences("kUAIYU", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear().commit();
    }
}
