/*
 * Shows a paged list of shops fetched from a server and lets the user narrow it by category, city,
 * sort order or shop name. initViews builds the list adapter, the scroll listener and the city
 * picker; initEvents then reads the current location and the launching intent and requests the
 * first page. Every request goes through getlist, whose one shared response listener replaces or
 * extends the shown list depending on page. The fields page, TagData and orderrTypeTe are shared
 * state: each filter entry point sets them and asks for page 1, and the scroll and refresh
 * handlers rebuild the same filter from TagData so later pages match.
 */
package com.jalsavel.android.activity.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.NotFoundCacheError;
import com.yolanda.nohttp.error.ParseError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.activity.usercenter.CollectionShopStoreActivity;
import com.jalsavel.android.activity.usercenter.SelectedShopActivity;
import com.jalsavel.android.adapter.LoanAddressAdapter;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.CommData;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.application.MyApplication;
import com.jalsavel.android.model.JsonBean;
import com.jalsavel.android.model.LoanModel;
import com.jalsavel.android.model.LoanModelDataList;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.JsonFileReader;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.WaitDialog;
import com.jalsavel.android.view.selected.SingleSelectView;

import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;

/**
 * 线下商店Activity类
 */

public class LineShopDetailsActivity extends BaseActivity implements SingleSelectView.OnSelectedListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.image_break)
    ImageView image_break;

    @BindView(R.id.user_all_type)
    Button user_all_type;
    @BindView(R.id.user_all_address)
    Button user_all_address;
    @BindView(R.id.user_scale)
    Button user_scale;

    @BindView(R.id.linner_address)
    LinearLayout linner_address;

    @BindView(R.id.te_user_address_name)
    TextView te_user_address_name;

    @BindView(R.id.user_search_shop_recy)
    SwipeMenuRecyclerView user_search_shop_recy;

    @BindView(R.id.user_search_shop_refresh)
    SwipeRefreshLayout user_search_shop_refresh;

    /**
     * Holds the most recently parsed response; each successful list response overwrites it.
     */
    LoanModel loanModel;
    /**
     * The list the adapter renders. The same instance is handed to LoanAddressAdapter, so it is
     * cleared and appended in place and never reassigned after initViews.
     */
    List<LoanModelDataList> loanModelDataLists;
    LoanAddressAdapter loanAddressAdapter;

    @BindView(R.id.ed_user_search_shop)
    EditText ed_user_search_shop;

    @BindView(R.id.btn_search)
    Button btn_search;

    LinearLayoutManager linearLayoutManager;

    /**
     * Category id from the launching intent's "cat_id" extra; when not empty, TagData 0 requests
     * add "&cat_id=" and this id to the filter.
     */
    String cartID;
    /**
     * Sort labels copied from CommData.titlesScale in initViews and offered by selectedScale.
     */
    ArrayList<String> scaleList = new ArrayList<>();
    /**
     * Starts as the located city and is replaced by the picker's second-level choice; it is also
     * passed on to CollectionShopStoreActivity.
     */
    String city;
    /**
     * Start empty so the coord parameter and the sign can be built before initEvents fills them
     * from the location.
     */
    String longitude = "";
    String latitude = "";
    String local;
    String peivence;

    /**
     * One-based index of the last page requested: scrolling to the end increments it before
     * asking, and a failed or non-200 response steps it back.
     */
    int page = 1;

    /**
     * Built by ShowPickerView during initViews; the linner_address click shows it, so initViews
     * must have run before that view can be tapped.
     */
    OptionsPickerView pvOptions;

    /**
     * The orderby value sent with the next request; empty sends no sort, and the entry points set
     * it to "distance", "order_count desc" or "red_dis_percent desc".
     */
    String orderrTypeTe = "";

    /**
     * Records which filter built the current list so paging and refresh can rebuild it: 0 the
     * intent category or city alone, 1 city plus shop name, 2 city only, 3 city plus the category
     * picked in SelectedShopActivity, 4 shop name only across all cities.
     */
    public int TagData = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the annotated views exist, and initViews
        // must precede initEvents because the first getlist response writes into the list and
        // adapter that initViews creates.
        setContentView(R.layout.activity_line_shop_details);
        ButterKnife.bind(this);
        initViews();
        initEvents();

    }

    /**
     * One listener serves every list request, so the request id, the page field and the shared
     * wait dialog are what tie a response to the request that caused it.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // Shows the dialog only when it is not already up and the activity is still alive,
            // since showing a dialog over a finishing activity's window can throw.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Responses with any id other than the one passed to requestQueue.add in getlist are
            // ignored.
            if (what == NetWorkAddress.NETWORk_ADDRESS_SHOP_GET_LIST) {
                // A non-200 reply leaves the list untouched; stepping page back means the next
                // scroll asks for the same page again, e.g. page 3 fails, page becomes 2, the next
                // scroll requests 3 again.
                if (response.getHeaders().getResponseCode() == 200) {
                    loanModel = json.fromJson(response.get().toString(), LoanModel.class);
                    // Page 1 replaces the list (an empty page empties it) and later pages append to it. Every entry point
                    // that starts a new filter or sort therefore resets page to 1 before calling
                    // getlist.
                    if (page == 1) {
                        loanModelDataLists.clear();
                    }
                    // Items are added only when result is "success"; on page 1 the list has
                    // already been cleared, so a failed first page shows an empty list.
                    if ("success".equals(loanModel.getResult())) {
                        if (loanModel.getData().getList().size() > 0) {
                            loanModelDataLists.addAll(loanModel.getData().getList());
                        }
                    }
                    // Runs even when nothing was added, so a cleared page 1 is redrawn as empty.
                    loanAddressAdapter.notifyDataSetChanged();

                } else if (page > 1) {
                    page--;
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Every failure type is handled the same way: the page that failed is given back, so
            // the next scroll asks for it again, and the wait dialog is closed.
            if (page > 1) {
                page--;
            }
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof TimeoutError) {// 请求超时
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof URLError) {// URL是错的
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof NotFoundCacheError) {
                // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof ProtocolException) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof ParseError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            }
        }

        @Override
        public void onFinish(int what) {
            // Closes the dialog after every request whether it succeeded or failed; onSucceed
            // relies on this.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }
    };

    /**
     * 获取线下商店列表
     *
     * @param page       页码
     * @param city       筛选条件
     * @param orderrType 排序方式
     */
    private void getlist(int page, String city, String orderrType) {
        // With no connection nothing is sent and page is left at whatever value the caller set.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // A new dialog per request replaces mWaitDialog, which the listener's onStart then
            // shows.
            mWaitDialog = new WaitDialog(this);

            Request<String> request = NoHttp.createStringRequest("https://www.shop-service.example/index.php/zapi/shop/getlist", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.coord, longitude + ',' + latitude);
            // The filter goes as a single parameter holding a query-like string, e.g.
            // "city=X&cat_id=7" or "shop_name=abc".
            request.add(PostData.filter, city);
            request.add(PostData.orderby, orderrType);
            request.add(PostData.page_index, page);
            request.add(PostData.page_size, PostData.page_size_num);
            // The sign is the MD5 of the same values sent, joined in this order with no separators
            // besides the coord comma: client, coord, filter, orderby, page, page size, then
            // PostData.key. For coords "113.2","23.1", filter "city=X", empty orderby and page 1
            // the input is the client value + "113.2,23.1" + "city=X" + "1" + page size + key; any
            // parameter change needs the same change here.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + longitude + ',' + latitude + city + orderrType + page + PostData.page_size_num + PostData.key));

            // Ten-second connect and read limits; a slow server reaches onFailed as a
            // TimeoutError.
            request.setConnectTimeout(10 * 1000);
            request.setReadTimeout(10 * 1000);

            // This request id is the one onSucceed checks, so responses queued under other ids are
            // ignored.
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_SHOP_GET_LIST, request, onResponseListener);
        }
    }


    @Override
    protected void initViews() {
        // Sort popup; OnSelected identifies it by reference, so this is the instance the
        // user_scale button shows.
        selectedScale = new SingleSelectView(this);
        selectedScale.setAdapter(scaleList);
        selectedScale.setOnSelectedListener(this);
        for (int i = 0; i < CommData.titlesScale.length; i++) {
            scaleList.add(CommData.titlesScale[i]);
        }
        String province_data_json = JsonFileReader.getJson(this, "provinceNews.json");

        // Fills the three picker lists and builds pvOptions.
        initLocalCity(province_data_json);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        user_search_shop_recy.setLayoutManager(linearLayoutManager);
        // Created before the adapter so the adapter is given this exact list.
        loanModelDataLists = new ArrayList<>();
        loanAddressAdapter = new LoanAddressAdapter(loanModelDataLists, this);
        user_search_shop_recy.setAdapter(loanAddressAdapter);
        // Drives paging: reaching the last row loads the next page.
        user_search_shop_recy.addOnScrollListener(mOnScrollListener);
        user_search_shop_refresh.setOnRefreshListener(this);

        // A tap opens the shop's page with its id, its name, type "other" and the current
        // coordinates and city.
        loanAddressAdapter.setOnClickItemListener(new LoanAddressAdapter.onClickItemListener() {
            @Override
            public void onItemClicks(LoanModelDataList tag) {
                Intent intent = new Intent(LineShopDetailsActivity.this, CollectionShopStoreActivity.class);
                intent.putExtra("shop_id", tag.getShop_id());
                intent.putExtra("title", tag.getShop_name());
                intent.putExtra("type", "other");
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                intent.putExtra("city", city);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initEvents() {
        // Location comes from MyApplication; the numbers are turned into strings for the coord
        // parameter and the sign.
        city = MyApplication.getLocation().getCity();
        longitude = String.valueOf(MyApplication.getLocation().getLongitude());
        latitude = String.valueOf(MyApplication.getLocation().getLatitude());

        image_break.setOnClickListener(this);
        user_all_type.setOnClickListener(this);
        user_scale.setOnClickListener(this);
        intent = getIntent();
        user_all_type.setTextColor(Color.rgb(204, 0, 1));
        // The launching category name is shown on the category button, which is highlighted in red
        // as the active filter.
        user_all_type.setText(intent.getStringExtra("cat_name"));
        // te_user_address_name is where every filter reads the city from, so it is set before the
        // first request.
        te_user_address_name.setText(city);
        linner_address.setOnClickListener(this);
        cartID = intent.getStringExtra("cat_id");
        TagData = 0;
        if (!TextUtils.isEmpty(cartID)) {
            // First request: page 1 with no sort; with city "X" and cat_id "7" the filter is
            // "city=X&cat_id=7".
            getlist(page, "city=" + te_user_address_name.getText().toString() + "&cat_id=" + cartID, orderrTypeTe);
        } else {
            getlist(page, "city=" + te_user_address_name.getText().toString(), orderrTypeTe);
        }
        user_all_address.setOnClickListener(this);
        btn_search.setOnClickListener(this);
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads more only once scrolling stops with the last row visible, e.g. 20 items and
            // last visible position 19 gives 19 + 1 == 20.
            if (newState == RecyclerView.SCROLL_STATE_IDLE //滚动停止时
                    && linearLayoutManager.findLastVisibleItemPosition() + 1 == loanAddressAdapter.getItemCount()//判断是滑动到底部
            ) {
                // Posting defers the request until the current scroll callback has returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        page++;

                        // This branch table matches the one in onRefresh; a new TagData mode needs
                        // a branch in both so paging and refresh keep the same filter.
                        if (TagData == 0) {
                            if (!TextUtils.isEmpty(cartID)) {
                                getlist(page, "city=" + te_user_address_name.getText().toString() + "&cat_id=" + cartID, orderrTypeTe);
                            } else {
                                getlist(page, "city=" + te_user_address_name.getText().toString(), orderrTypeTe);
                            }
                        } else if (TagData == 1) {
                            getlist(page, "city=" + te_user_address_name.getText().toString() + "&shop_name=" + ed_user_search_shop.getText().toString().trim(), orderrTypeTe);
                        } else if (TagData == 2) {
                            getlist(page, "city=" + te_user_address_name.getText().toString(), orderrTypeTe);
                        } else if (TagData == 3) {
                            // Category mode always pages with no sort, and name-search mode always
                            // with "distance".
                            orderrTypeTe = "";
                            getlist(page, "city=" + te_user_address_name.getText().toString() + "&cat_id=" + inf2, orderrTypeTe);
                        } else if (TagData == 4) {//顶部反馈搜索值
                            orderrTypeTe = "distance";
                            getlist(page, "shop_name=" + ed_user_search_shop.getText().toString().trim(), orderrTypeTe);
                        } else {
                            getlist(page, "city=" + te_user_address_name.getText().toString(), orderrTypeTe);
                        }
                    }
                });
            }
        }
    };

    @Override
    public void onRefresh() {
        // Page 1 makes the response replace the list rather than append to it.
        page = 1;

        if (TagData == 0) {
            if (!TextUtils.isEmpty(cartID)) {
                getlist(page, "city=" + te_user_address_name.getText().toString() + "&cat_id=" + cartID, orderrTypeTe);
            } else {
                getlist(page, "city=" + te_user_address_name.getText().toString(), orderrTypeTe);
            }
            // The swipe spinner stops as soon as the request is queued, before any response; the
            // wait dialog shows progress instead.
            user_search_shop_refresh.setRefreshing(false);
        } else if (TagData == 1) {
            getlist(page, "city=" + te_user_address_name.getText().toString() + "&shop_name=" + ed_user_search_shop.getText().toString().trim(), orderrTypeTe);
            user_search_shop_refresh.setRefreshing(false);
        } else if (TagData == 2) {
            getlist(page, "city=" + te_user_address_name.getText().toString(), orderrTypeTe);
            user_search_shop_refresh.setRefreshing(false);
        } else if (TagData == 3) {
            orderrTypeTe = "";
            getlist(page, "city=" + te_user_address_name.getText().toString() + "&cat_id=" + inf2, orderrTypeTe);
            user_search_shop_refresh.setRefreshing(false);
        } else if (TagData == 4) {
            page = 1;
            TagData = 4;
            orderrTypeTe = "distance";
            getlist(page, "shop_name=" + ed_user_search_shop.getText().toString().trim(), orderrTypeTe);
            user_search_shop_refresh.setRefreshing(false);
        } else {
            getlist(page, "city=" + te_user_address_name.getText().toString(), orderrTypeTe);
            user_search_shop_refresh.setRefreshing(false);
        }
    }


    /**
     * Created in initViews and compared by reference in OnSelected.
     */
    private SingleSelectView selectedScale;

    @Override
    public void OnSelected(SingleSelectView singleSelectView, String str) {
        if (singleSelectView == selectedScale) {
            // Only entries 1 to 3 of CommData.titlesScale start a request; any other selection
            // does nothing. Each lists the city's shops, so TagData becomes 2 and paging after a
            // sort change follows that same filter and sort.
            if (CommData.titlesScale[1].equals(str)) {
                page = 1;
                TagData = 2;

                // Sort keys are sent verbatim as orderby and are part of the signed string.
                orderrTypeTe = "order_count desc";
                getlist(page, "city=" + te_user_address_name.getText().toString(), orderrTypeTe);
            } else if (CommData.titlesScale[2].equals(str)) {
                page = 1;
                TagData = 2;

                orderrTypeTe = "red_dis_percent desc";
                getlist(page, "city=" + te_user_address_name.getText().toString(), orderrTypeTe);
            } else if (CommData.titlesScale[3].equals(str)) {
                page = 1;
                TagData = 2;

                orderrTypeTe = "distance";
                getlist(page, "city=" + te_user_address_name.getText().toString(), orderrTypeTe);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_break:
                // The back arrow closes the screen through defaultFinish.
                defaultFinish();
                break;
            case R.id.btn_search:
                // Blank search text is ignored; otherwise the search ignores city and category,
                // lists shops by name and sorts by distance.
                if (!TextUtils.isEmpty(ed_user_search_shop.getText().toString().trim())) {
                    page = 1;

                    TagData = 4;
                    orderrTypeTe = "distance";
                    getlist(page, "shop_name=" + ed_user_search_shop.getText().toString().trim(), orderrTypeTe);
                }
                break;
            case R.id.user_all_type:
                // The three filter buttons mark the active one in red rgb(204, 0, 1) and the
                // others in grey rgb(51, 51, 51).
                user_scale.setTextColor(Color.rgb(51, 51, 51));
                user_all_address.setTextColor(Color.rgb(51, 51, 51));
                user_all_type.setTextColor(Color.rgb(204, 0, 1));
                Intent intent = new Intent(LineShopDetailsActivity.this, SelectedShopActivity.class);
                // The chosen category comes back through onActivityResult, which matches on
                // resultCode 100 rather than this request code.
                startActivityForResult(intent, 100);
                break;
            case R.id.user_scale:
                // Only opens the popup; the request is made in OnSelected once a sort is picked.
                selectedScale.show(user_scale);
                user_all_type.setTextColor(Color.rgb(51, 51, 51));
                user_all_address.setTextColor(Color.rgb(51, 51, 51));
                user_scale.setTextColor(Color.rgb(204, 0, 1));
                break;
            case R.id.linner_address:
                // The picker's select callback requests the current page, so it is reset to 1 here
                // before the picker opens.
                page = 1;
                pvOptions.show();
                break;
            case R.id.user_all_address:
                page = 1;

                user_all_type.setTextColor(Color.rgb(51, 51, 51));
                user_scale.setTextColor(Color.rgb(51, 51, 51));
                user_all_address.setTextColor(Color.rgb(204, 0, 1));
                page = 1;
                // Clears the sort and drops any category, listing every shop in the shown city.
                orderrTypeTe = "";
                TagData = 2;
                getlist(page, "city=" + te_user_address_name.getText().toString(), orderrTypeTe);
                break;
            default:
                break;
        }
    }


    /**
     * Three parallel picker levels: provinces, each province's city names, and each city's area
     * names; index i in one level lines up with index i in the next.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private void initLocalCity(String province_data_jsonbend) {
        // The JSON is read through ConsUtils and passed through
        // MyjChineseConvertor.GetjChineseConvertor before parsing, so picker labels come from the
        // converted text.
        String JsonData = ConsUtils.getJson(this, "provinceNews.json");
        ArrayList<JsonBean> jsonBean = parseData(MyjChineseConvertor.GetjChineseConvertor(this, JsonData));

        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            for (int c = 0; c < jsonBean.get(i).getItems().size(); c++) {
                String CityName = jsonBean.get(i).getItems().get(c).getLocal_name();
                CityList.add(CityName);

                ArrayList<String> City_AreaList = new ArrayList<>();
                // A city with no areas gets one empty entry so the third column always has index
                // 0, which onOptionsSelect reads.
                if (jsonBean.get(i).getItems().get(c).getItems() == null || jsonBean.get(i).getItems().get(c).getItems().size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getItems().get(c).getItems().size(); d++) {
                        City_AreaList.add(jsonBean.get(i).getItems().get(c).getItems().get(d).getLocal_name());
                    }
                }
                Province_AreaList.add(City_AreaList);
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }

        // The picker is built only after all three lists are filled, because it is handed them in
        // ShowPickerView.
        ShowPickerView();
    }

    private void ShowPickerView() {// 构建城市选择器
        // The callback receives the selected index at each level and looks the names up in the
        // three parallel lists.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                peivence = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(options2);
                local = options3Items.get(options1).get(options2).get(options3);

                // getColor(int) on the Context exists only from API 23.
                user_all_type.setTextColor(getColor(R.color.text_color_normal_333));
                user_all_address.setTextColor(getColor(R.color.text_color_normal_333));
                user_scale.setTextColor(getColor(R.color.color_agreement));
                // The chosen city goes into te_user_address_name, which later filters read.
                te_user_address_name.setText(city);
                orderrTypeTe = "distance";
                // This uses the current page; the linner_address click sets it to 1 before the
                // picker opens. TagData becomes 2 (city only), so paging keeps this filter and sort.
                TagData = 2;
                getlist(page, "city=" + te_user_address_name.getText().toString(), orderrTypeTe);
            }
        })

                .setTitleText(MyjChineseConvertor.GetjChineseConvertor(this, "城市选择"))

                .setDividerColor(Color.BLACK)

                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色

                .setContentTextSize(20)

                .setOutSideCancelable(false)
                .build();

        // The three linked lists make the second and third columns follow the column to their
        // left.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
    }

    /**
     * Launching intent, assigned in initEvents and read for "cat_name" and "cat_id".
     */
    Intent intent;

    /**
     * Category name and id returned by SelectedShopActivity; inf2 is the id that TagData 3 pages
     * and refreshes reuse.
     */
    String info, inf2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 carries a picked category: "info1" is shown as the name and "info2"
        // becomes the filter, e.g. city "X" and id "12" give "city=X&cat_id=12", on page 1 with no
        // sort.
        switch (resultCode) {
            case 100:
                Bundle bundle = data.getExtras();
                info = bundle.getString("info1");
                inf2 = bundle.getString("info2");
                user_all_type.setText(info);
                TagData = 3;
                page = 1;
                orderrTypeTe = "";
                getlist(page, "city=" + te_user_address_name.getText().toString() + "&cat_id=" + inf2, orderrTypeTe);
                break;
            default:
                break;
        }
    }

}
