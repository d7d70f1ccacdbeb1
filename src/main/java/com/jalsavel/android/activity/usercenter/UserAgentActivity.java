/*
 * Shows the member's first- and second-level agent counts and the list for the chosen level.
 * onCreate binds the views with ButterKnife, then sends two independent requests: uncount through
 * postSigned for the counts, and agentList, built by hand, for the rows of the current level.
 * Tapping a level row stores that level, moves the underline and reloads only the list, while
 * pull-to-refresh reloads both. One listener serves both requests, choosing the parser by what
 * code, and stops the spinner in onFinish.
 */
package com.jalsavel.android.activity.usercenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.adapter.UserAgentAdapter;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.Common;
import com.jalsavel.android.model.ShopNormal;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.SharePreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 我的经纪人：一级、二级经纪人数量与列表
 */
public class UserAgentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.btn_view_top_send)
    Button btn_view_top_send;
    @BindView(R.id.linner_one)
    LinearLayout linner_one;//一级
    @BindView(R.id.linner_two)
    LinearLayout linner_two;//二级
    @BindView(R.id.has_apply_ray)
    RelativeLayout haApplyRay;//申请审核中
    @BindView(R.id.te_one_number)
    TextView te_one_number;
    @BindView(R.id.te_two_number)
    TextView te_two_number;
    @BindView(R.id.agent_refresh_layout)
    SwipeRefreshLayout agentRefreshLayout;
    @BindView(R.id.agent_rv)
    RecyclerView recyclerview;
    @BindView(R.id.one_line)
    View oneLine;
    @BindView(R.id.two_line)
    View twoLine;

    List<ShopNormal.DataBean.ListBean> agentList = new ArrayList<>();
    UserAgentAdapter adapter;
    /**
     * Sent with the list request and also folded into its sign. It is "1" by default and changed
     * only by selectLevel.
     */
    private String level = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agent);
        // Must run before initViews, which uses the annotated fields; before binding they are
        // still null.
        ButterKnife.bind(this);
        initViews();
        initEvents();
        uncount();
        agentList();
    }

    @Override
    protected void initViews() {
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "我的经纪人"));
        btn_view_top_send.setVisibility(View.VISIBLE);
        // An applyType of 2 labels the top button with str_dl_person. Any other value, including
        // the default 0 when the extra is missing, uses str_hh_person.
        btn_view_top_send.setText(getString(getIntent().getIntExtra("applyType", 0) == 2 ? R.string.str_dl_person : R.string.str_hh_person));
        // The review-pending banner shows only when applyStatus is exactly "wait"; a missing extra
        // hides it.
        haApplyRay.setVisibility("wait".equals(getIntent().getStringExtra("applyStatus")) ? View.VISIBLE : View.GONE);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserAgentAdapter(agentList, context);
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        linner_one.setOnClickListener(this);
        linner_two.setOnClickListener(this);
        agentRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.linner_one:
                selectLevel("1");
                break;
            case R.id.linner_two:
                selectLevel("2");
                break;
            default:
                break;
        }
    }

    private void selectLevel(String level) {
        this.level = level;
        // INVISIBLE rather than GONE keeps each underline's space, so only the visible marker
        // moves between the two rows.
        oneLine.setVisibility("1".equals(level) ? View.VISIBLE : View.INVISIBLE);
        twoLine.setVisibility("2".equals(level) ? View.VISIBLE : View.INVISIBLE);
        // Only the list reloads; the count reply covers both levels and is left as it was.
        agentList();
    }

    @Override
    public void onRefresh() {
        uncount();
        agentList();
    }

    /**
     * 经纪人数量
     */
    private void uncount() {
        // Sends an empty field map; the counts for both levels come back together in one reply.
        postSigned(NetWorkAddress.AGENT_COUNT, NetWorkAddress.NETWORK_AGENT_COUNT, new TreeMap<String, String>(), onResponseListener);
    }

    /**
     * 当前级别的经纪人列表
     */
    private void agentList() {
        // When offline, the rows stay as they were, only the spinner stops, and no message is
        // shown.
        if (!ConsUtils.isNetworkConnected(context)) {
            agentRefreshLayout.setRefreshing(false);
        } else {
            String member_id = SharePreferencesUtil.getStr(this, "USER_ID");
            String memtoken = SharePreferencesUtil.getStr(this, "USER_MOBILE");
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.AGENT_LIST, RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.level, level);
            request.add(PostData.member_id, member_id);
            request.add(PostData.memtoken, memtoken);
            // The sign input is client, level, member id, token and key concatenated. Because
            // level is part of it, switching from "1" to "2" changes the sign as well.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + level + member_id + memtoken + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            // The what code NEWWORK_AGENT_LIST is what onSucceed checks to pick the list parser.
            requestQueue.add(NetWorkAddress.NEWWORK_AGENT_LIST, request, onResponseListener);
        }
    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            if (response.getHeaders().getResponseCode() != 200) {
                return;
            }
            // The count and list replies share this listener, and a reply with any other what code
            // is ignored.
            if (what == NetWorkAddress.NETWORK_AGENT_COUNT) {
                AgentCount agentCount = json.fromJson(response.get().toString(), AgentCount.class);
                if ("success".equals(agentCount.getResult())) {
                    // Counts arrive as strings and are appended unchanged, so "3" gives "一级经纪人:3".
                    // The whole label then goes through the converter.
                    te_one_number.setText(MyjChineseConvertor.GetjChineseConvertor(UserAgentActivity.this, "一级经纪人:" + agentCount.getData().getOne_number()));
                    te_two_number.setText(MyjChineseConvertor.GetjChineseConvertor(UserAgentActivity.this, "二级经纪人:" + agentCount.getData().getTwo_number()));
                } else {
                    toast(MyjChineseConvertor.GetjChineseConvertor(UserAgentActivity.this, agentCount.getMsg()));
                }
            } else if (what == NetWorkAddress.NEWWORK_AGENT_LIST) {
                ShopNormal shopNormal = json.fromJson(response.get().toString(), ShopNormal.class);
                if ("success".equals(shopNormal.getResult())) {
                    // Refilled in place because agentList is the object handed to
                    // UserAgentAdapter.
                    agentList.clear();
                    agentList.addAll(shopNormal.getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    toast(MyjChineseConvertor.GetjChineseConvertor(UserAgentActivity.this, shopNormal.getMsg()));
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
        }

        @Override
        public void onFinish(int what) {
            // Runs for each of the two requests, so after a pull-to-refresh the spinner stops as
            // soon as the first one finishes.
            agentRefreshLayout.setRefreshing(false);
        }
    };

    /**
     * member/uncount 的返回
     */
    static class AgentCount extends Common {
        /**
         * Filled by json.fromJson from the reply's data object and exposes only getters. getResult
         * and getMsg, used by the listener, are inherited.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        static class DataBean {
            private String one_number;
            private String two_number;

            public String getOne_number() {
                return one_number;
            }

            public String getTwo_number() {
                return two_number;
            }
        }
    }
}
