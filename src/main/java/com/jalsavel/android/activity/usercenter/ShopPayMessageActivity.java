package com.jalsavel.android.activity.usercenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.adapter.UserCenterVipAdapter;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.ChildList;
import com.jalsavel.android.model.data.ChildListDataChildList;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.SharePreferencesUtil;
import com.jalsavel.android.utils.WaitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员：会员总数（num）与按关键字搜索会员
 */
public class ShopPayMessageActivity extends BaseActivity {

    TextView te_sendmessage_title;
    Button imag_button_close;
    TextView te_member_num;
    EditText ed_keyword;
    Button btn_search;
    RecyclerView recyclerView;
    List<ChildListDataChildList> memberList = new ArrayList<>();
    UserCenterVipAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_pay_message);
        initViews();
        initEvents();
        searchmember("");
    }

    @Override
    protected void initViews() {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        te_member_num = (TextView) findViewById(R.id.te_member_num);
        ed_keyword = (EditText) findViewById(R.id.ed_keyword);
        btn_search = (Button) findViewById(R.id.btn_search);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "会员"));
        te_member_num.setText(MyjChineseConvertor.GetjChineseConvertor(this, "会员总数:" + getIntent().getStringExtra("num") + getString(R.string.str_home_ge)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserCenterVipAdapter(memberList, context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        btn_search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btn_search:
                searchmember(ed_keyword.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * 搜索会员，关键字为空时列出全部
     */
    private void searchmember(String keyword) {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            String member_id = SharePreferencesUtil.getStr(this, "USER_ID");
            String memtoken = SharePreferencesUtil.getStr(this, "USER_MOBILE");
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.SHOP_SEARCH_MEMNBER, RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.keyword, keyword);
            request.add(PostData.member_id, member_id);
            request.add(PostData.memtoken, memtoken);
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + keyword + member_id + memtoken + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_SHOP_SEARCH_MEMNBER, request, onResponseListener);
        }
    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            if (response.getHeaders().getResponseCode() == 200) {
                ChildList childList = json.fromJson(response.get().toString(), ChildList.class);
                if ("success".equals(childList.getResult())) {
                    memberList.clear();
                    memberList.addAll(childList.getData().getChild_list());
                    adapter.notifyDataSetChanged();
                } else {
                    toast(MyjChineseConvertor.GetjChineseConvertor(ShopPayMessageActivity.this, childList.getMsg()));
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }

        @Override
        public void onFinish(int what) {
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }
    };
}
