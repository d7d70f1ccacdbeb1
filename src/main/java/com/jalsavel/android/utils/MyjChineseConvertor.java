/*
 * Converts simplified Chinese to traditional with JChineseConvertor whenever the preference
 * "USER_LANGUNAG" holds any non-empty value, and otherwise returns the message unchanged. The two
 * overloads differ only in the context used for the preference lookup. Both return "" when
 * getInstance throws IOException, or when conversion is on and the message is empty.
 */
package com.jalsavel.android.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jalsavel.android.application.MyApplication;

import java.io.IOException;

import taobe.tec.jcc.JChineseConvertor;

public class MyjChineseConvertor {

    /**
     * Reassigned from JChineseConvertor.getInstance() on every call.
     */
    public static JChineseConvertor jChineseConvertor;

    public static String GetjChineseConvertor(Context context,String message){

        String resultString="";
        try {
            jChineseConvertor=JChineseConvertor.getInstance();
            if(!TextUtils.isEmpty(SharePreferencesUtil.getStr(context,"USER_LANGUNAG"))){

                if (!TextUtils.isEmpty(message)){
                    resultString=jChineseConvertor.s2t(message);
                }

            }else {
                resultString=message;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return resultString;

    }

    public static String GetjChineseConvertor(String message){

        String resultString="";
        try {
            jChineseConvertor=JChineseConvertor.getInstance();

            if(!TextUtils.isEmpty(SharePreferencesUtil.getStr(MyApplication.getApplication(),"USER_LANGUNAG"))){

                if (!TextUtils.isEmpty(message)){
                    resultString=jChineseConvertor.s2t(message);
                }

            }else {
                resultString=message;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return resultString;

    }


}
