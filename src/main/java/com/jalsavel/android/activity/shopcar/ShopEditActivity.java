/*
 * Shared base for the shop edit pages. A subclass sets a layout containing te_sendmessage_title,
 * imag_button_close and btn_save, calls initTitle from its initViews, then calls initEvents.
 * Tapping save posts editFields() to the shop-edit address. The reply's msg is then toasted, and
 * the page closes on success.
 */
package com.jalsavel.android.activity.shopcar;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.model.Common;
import com.jalsavel.android.utils.MyjChineseConvertor;

import java.util.Map;

/**
 * 修改店铺资料（member/editshop）的页面共用部分：标题栏、保存按钮；保存时提交 editFields() 给出的字段，成功后关闭
 */
public abstract class ShopEditActivity extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;
    Button btn_save;

    /**
     * 要保存的字段（含 shop_id）
     */
    protected abstract Map<String, String> editFields();

    /**
     * Must run after setContentView, because all three views are looked up here, and initEvents
     * later uses them.
     */
    protected void initTitle(String title) {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        btn_save = (Button) findViewById(R.id.btn_save);
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, title));
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        imag_button_close.setVisibility(View.VISIBLE);
    }

    /**
     * Relies on initTitle having already assigned both buttons; otherwise setOnClickListener is
     * called on null.
     */
    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btn_save:
                // editFields is called at tap time, so it picks up the current field text, and
                // each tap sends a new request.
                postSigned(NetWorkAddress.MEMBER_ED_SHOP, NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_ED_SHOP, editFields(), onResponseListener);
                break;
            default:
                break;
        }
    }

    private OnResponseListener<String> onResponseListener = new WaitResponseListener() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            if (response.getHeaders().getResponseCode() == 200) {
                Common common = json.fromJson(response.get().toString(), Common.class);
                // The msg is shown for both success and failure, but only "success" closes the
                // page; a non-200 reply does nothing.
                toast(common.getMsg());
                if ("success".equals(common.getResult())) {
                    finish();
                }
            }
        }
    };
}
