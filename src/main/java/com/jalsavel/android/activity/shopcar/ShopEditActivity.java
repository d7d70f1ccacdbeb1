package com.jalsavel.android.activity.shopcar;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.Common;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.SharePreferencesUtil;
import com.jalsavel.android.utils.WaitDialog;

import java.util.Map;
import java.util.TreeMap;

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
                editshop();
                break;
            default:
                break;
        }
    }

    private void editshop() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // 字段按名字排序提交，签名为各字段值依次相连再加 key
            TreeMap<String, String> fields = new TreeMap<>(editFields());
            fields.put(PostData.client, PostData.android);
            fields.put(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            fields.put(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.MEMBER_ED_SHOP, RequestMethod.POST);
            StringBuilder sign = new StringBuilder();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                request.add(field.getKey(), field.getValue());
                sign.append(field.getValue());
            }
            request.add(PostData.sign, MD5.GetMD5Code(sign + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_ED_SHOP, request, onResponseListener);
        }
    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing())
                mWaitDialog.show();
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            if (response.getHeaders().getResponseCode() == 200) {
                Common common = json.fromJson(response.get().toString(), Common.class);
                toast(common.getMsg());
                if ("success".equals(common.getResult())) {
                    finish();
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            if (mWaitDialog != null && mWaitDialog.isShowing())
                mWaitDialog.dismiss();
        }

        @Override
        public void onFinish(int what) {
            if (mWaitDialog != null && mWaitDialog.isShowing())
                mWaitDialog.dismiss();
        }
    };
}
