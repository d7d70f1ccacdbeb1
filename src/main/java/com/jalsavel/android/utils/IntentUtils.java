/*
 * Opens MessageDetailsActivity for the fixed article id "82", titled with the fifth entry of
 * CommData.titles2, which must therefore hold at least five entries.
 */
package com.jalsavel.android.utils;

import android.content.Context;
import android.content.Intent;

import com.jalsavel.android.activity.usercenter.MessageDetailsActivity;
import com.jalsavel.android.app.CommData;

public class IntentUtils {

    public static void goMessageDetailActivity(Context context){

        Intent controlSIntent = new Intent(context, MessageDetailsActivity.class);
        controlSIntent.putExtra("name",CommData.titles2[4]);
        controlSIntent.putExtra("article_id","82");
        context.startActivity(controlSIntent);

    }

}
