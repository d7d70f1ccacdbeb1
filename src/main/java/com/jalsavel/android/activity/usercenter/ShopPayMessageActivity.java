/*
 * Lists a shop's members in a RecyclerView and searches them by keyword. onCreate sends an empty
 * keyword at once, and the search button sends the trimmed text. searchmember posts the keyword,
 * and onResponseListener replaces memberList in place and refreshes the adapter. The total shown
 * at the top comes from the launching Intent's "num" extra and is never updated by a search.
 */
package com.jalsavel.android.activity.usercenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.adapter.UserCenterVipAdapter;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.ChildList;
import com.jalsavel.android.model.data.ChildListDataChildList;
import com.jalsavel.android.utils.MyjChineseConvertor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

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
    /**
     * The adapter receives this list object itself, so it must be cleared and refilled, never
     * reassigned, for notifyDataSetChanged to show new results.
     */
    List<ChildListDataChildList> memberList = new ArrayList<>();
    UserCenterVipAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_pay_message);
        initViews();
        initEvents();
        // The first search is sent with an empty keyword right after the adapter is attached, so
        // the response always has an adapter to refresh.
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
        // The count is joined as text; if the "num" extra is missing it reads "null" followed by
        // the str_home_ge suffix.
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
                // Trimming means a keyword of only spaces is sent as an empty string.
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
        Map<String, String> fields = new TreeMap<>();
        // The keyword goes in a TreeMap, like every field passed to postSigned in these screens.
        fields.put(PostData.keyword, keyword);
        postSigned(NetWorkAddress.SHOP_SEARCH_MEMNBER, NetWorkAddress.NETWORk_ADDRESSSTART_SHOP_SEARCH_MEMNBER, fields, onResponseListener);
    }

    private OnResponseListener<String> onResponseListener = new WaitResponseListener() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Only an HTTP 200 body is parsed; any other code leaves the current list on screen.
            if (response.getHeaders().getResponseCode() == 200) {
                ChildList childList = json.fromJson(response.get().toString(), ChildList.class);
                if ("success".equals(childList.getResult())) {
                    // Clearing before addAll makes each search replace the previous results
                    // instead of appending to them.
                    memberList.clear();
                    memberList.addAll(childList.getData().getChild_list());
                    adapter.notifyDataSetChanged();
                } else {
                    // On a non-success result the old list stays visible and only the server's msg
                    // is shown.
                    toast(MyjChineseConvertor.GetjChineseConvertor(ShopPayMessageActivity.this, childList.getMsg()));
                }
            }
        }
    };
}
