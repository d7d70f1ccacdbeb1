/*
 * Shows one article's title and HTML body, fetched by the article_id extra with a signed POST.
 * findByData builds the request during initViews. The OkHttp callback parses the reply and hands
 * the view updates to the UI thread. The back key and backImg both check the static
 * WelcomeActivitys.imgClick flag to decide whether to reopen MainActivity on tab 0 before closing,
 * and onDestroy clears that flag.
 */
package com.jalsavel.android.activity.shopcar;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalsavel.android.MainActivity;
import com.jalsavel.android.R;
import com.jalsavel.android.activity.WelcomeActivitys;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ReleaseActivity extends BaseActivity {
    private TextView title;
    private TextView text;
    private String articleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release);
        // This may be null if the launching intent has no article_id extra; it is used as-is in
        // both the request and the signature.
        articleId = getIntent().getStringExtra("article_id");
        initViews();
    }

    @Override
    protected void initViews() {
        title = (TextView) findViewById(R.id.title);
        text = (TextView) findViewById(R.id.release_text);
        findByData();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 由article_id查询详情
     */
    private void findByData() {
        String client="android";
        String key="YOUR_API_KEY";
        Map<String, String> map=new HashMap<>();
        map.put("client",client);
        map.put("article_id",articleId);
        // sign is the MD5 of articleId, client and key concatenated in that order.
        map.put("sign", MD5.GetMD5Code(articleId+client+key));
        OkHttpUtils http = new OkHttpUtils(20);
        // OkHttp runs these callbacks off the main thread, so the view updates below go through
        // runOnUiThread. onFailure does nothing, which leaves the views as they were.
        http.postEnqueue("http://www.shop-api.example/index.php/zapi/content/artinfo", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String string = response.body().string();
                    // A non-JSON body, or a missing data or info object, throws inside the try and
                    // is only printed.
                    JSONObject jsonObject = JSONObject.parseObject(string);
                    if (TextUtils.equals(jsonObject.getString("result"), "success")) {
                        final JSONObject json=jsonObject.getJSONObject("data").getJSONObject("info");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                title.setText(json.getString("title"));
                                // The content field is rendered as HTML markup rather than as
                                // plain text.
                                text.setText(Html.fromHtml(json.getString("content")));
                            }
                        });
                    } else {
                        Log.e("进入详情", "失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },map);
    }

    /**
     * With imgClick set, this first opens MainActivity on tab 0; finish runs in both cases.
     */
    public void backImg(View v){
        if (WelcomeActivitys.imgClick){
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("select_tab", 0);
            startActivity(intent);
            finish();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the static flag here stops the next ReleaseActivity from reopening
        // MainActivity unless something sets the flag again.
        WelcomeActivitys.imgClick=false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back key events are always consumed, both down and up. Only the first ACTION_DOWN
        // without repeats calls exitApp, and every other key goes to the default dispatch.
        boolean flag = true;
        // 判断按键事件
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 判断按下返回键
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                // 退出应用程序
                exitApp();
            }
        } else {
            flag = super.dispatchKeyEvent(event);
        }

        return flag;
    }

    /**
     * @title exitApp
     * @description 退出应用程序
     */
    private void exitApp(){
        // Makes the same choice as backImg: it reopens MainActivity on tab 0 when imgClick is set,
        // then closes.
        if (WelcomeActivitys.imgClick){
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("select_tab", 0);
            startActivity(intent);
            finish();
        }else{
            finish();
        }
    }
}
