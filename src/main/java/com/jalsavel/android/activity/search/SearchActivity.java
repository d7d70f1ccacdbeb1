/*
 * Shows a search home screen: a four-column grid of at most eight shop categories and, below it, a
 * paged list of shops ordered by distance from the device's coordinates, both inside a
 * pull-to-refresh scroll view. initViews reads the location held by MyApplication and builds both
 * adapters and the three-level province, city and district picker; initEvents wires the clicks and
 * starts LocationService. onResume, pull-down and a picker choice each reset page to 1 and clear
 * the shop list before requesting, while pull-up advances page. Both requests go through
 * requestQueue to one listener, which tells them apart by GET_STORE and GET_CAT_LIST, appends shop
 * rows, fills the grid and steps page back when a shop request fails.
 */
package com.jalsavel.android.activity.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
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
import com.jalsavel.android.activity.usercenter.MessageHomeActivity;
import com.jalsavel.android.adapter.GlidXianxIAAdapter;
import com.jalsavel.android.adapter.LoanAddressAdapter;
import com.jalsavel.android.app.BaseHomeActivity;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.application.MyApplication;
import com.jalsavel.android.model.JsonBean;
import com.jalsavel.android.model.LoanModel;
import com.jalsavel.android.model.LoanModelDataList;
import com.jalsavel.android.model.data.Getcatlist;
import com.jalsavel.android.model.data.GetcatlistDataCats;
import com.jalsavel.android.service.LocationService;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.EZLogger;
import com.jalsavel.android.utils.JsonFileReader;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OnItemClickListener;

import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing OnRefreshListener2 lets the scroll view, set to Mode.BOTH in initViews, call
 * onPullDownToRefresh and onPullUpToRefresh directly on this activity.
 */
public class SearchActivity extends BaseHomeActivity implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    @BindView(R.id.te_user_name)
    TextView te_user_name;
    @BindView(R.id.re_conmtetn)
    RelativeLayout re_conmtetn;
    @BindView(R.id.recycler_view_other)
    RecyclerView recycler_view_other;
    @BindView(R.id.re_user_address)
    RelativeLayout re_user_address;
    @BindView(R.id.recycler_view_right)
    RecyclerView recycler_view_right;
    @BindView(R.id.image_message)
    ImageView image_message;
    @BindView(R.id.re_more)
    RelativeLayout re_more;
    @BindView(R.id.btn_search)
    TextView btn_search;
    @BindView(R.id.mPullRefreshScrollView)
    PullToRefreshScrollView mPullRefreshScrollView;
    /**
     * Province name taken from MyApplication's location in initViews.
     */
    public String privioce = "";
    /**
     * Backing list of the category grid, created in initViews and refilled from the category
     * response; onResume clears it before each reload.
     */
    List<GetcatlistDataCats> cats;
    GlidXianxIAAdapter glidHomeAdapter;
    /**
     * Last parsed category response; onitem reads the category id and name from it by tile
     * position, not from cats.
     */
    Getcatlist getcatlist;
    GetcatlistDataCats getcatlistDataCats;
    private GridLayoutManager mLayoutManager;
    /**
     * Default coordinates; initViews replaces both with the location from MyApplication, and they
     * are then sent with every shop request and passed to each opened detail screen.
     */
    String longitude = "116.4136103013";//东城区经度
    String latitude = "39.9110666857";//东城区纬度
    /**
     * One-based page index of the shop list, shared by the refresh callbacks, the picker and the
     * response listener, which rolls it back after a failed page.
     */
    int page = 1;
    LoanAddressAdapter loanAddressAdapter;
    List<LoanModelDataList> loanModelDataLists;
    LinearLayoutManager linearLayoutManager;
    LoanModel loanModel;
    /**
     * Empty until a city is picked; once it is "selected", every later shop request, including
     * refreshes and onResume, adds the city filter.
     */
    String type = "";
    String peivence;
    /**
     * City passed to the detail screens; initViews overwrites this default with the located city,
     * and the picker overwrites it with the chosen one.
     */
    String city = "北京市";
    String local;
    OptionsPickerView pvOptions;
    /**
     * Parallel picker data: options2Items.get(i) holds the cities of province i and
     * options3Items.get(i).get(c) holds the districts of city c in that province, so one index
     * triple from the picker addresses all three lists.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate, so cats, loanModelDataLists and both adapters already exist here;
        // each return to the screen reloads the grid and page 1 of the shops from scratch.
        cats.clear();
        getcatlist();
        page = 1;
        loanModelDataLists.clear();
        loanAddressAdapter.notifyDataSetChanged();
        // The shown text is the located city, or the picked one after onOptionsSelect, so a
        // resumed screen keeps the chosen filter while type stays "selected".
        get_cate_list(page, te_user_name.getText().toString(), type);
        EZLogger.i("onResume:","onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EZLogger.i("onDestroy:","onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        EZLogger.i("onPause:","onPause");
    }
    @Override
    protected void initViews() {
        // Overrides the field defaults with the location held by the application; longitude and
        // latitude are kept as strings because they are concatenated into request parameters and
        // the signature.
        city = MyApplication.getLocation().getCity();
        privioce=MyApplication.getLocation().getProvince();
        longitude =String.valueOf(MyApplication.getLocation().getLongitude());
        latitude =String.valueOf(MyApplication.getLocation().getLatitude());

        te_user_name.setText(city);
        //品牌分类
        mLayoutManager = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
        recycler_view_other.setLayoutManager(mLayoutManager);
        cats = new ArrayList<>();
        glidHomeAdapter = new GlidXianxIAAdapter(cats, this);
        recycler_view_other.setAdapter(glidHomeAdapter);
        recycler_view_other.setNestedScrollingEnabled(false);

        String province_data_json = JsonFileReader.getJson(this, "provinceNews.json");

        // Builds the picker lists and the picker itself; this must happen before any tap on
        // re_user_address, which calls pvOptions.show().
        initLocalCity(province_data_json);

        //店铺列表
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view_right.setLayoutManager(linearLayoutManager);
        recycler_view_right.setNestedScrollingEnabled(false);
        recycler_view_right.setHasFixedSize(true);
        loanModelDataLists = new ArrayList<>();
        loanAddressAdapter = new LoanAddressAdapter(loanModelDataLists, this);
        recycler_view_right.setAdapter(loanAddressAdapter);

        // Tapping a shop row opens CollectionShopStoreActivity with the row's shop id, name and
        // distance, plus the current coordinates and city.
        loanAddressAdapter.setOnClickItemListener(new LoanAddressAdapter.onClickItemListener() {
            @Override
            public void onItemClicks(LoanModelDataList tag) {
                EZLogger.i("position:",""+tag.toString());
                Intent intent = new Intent(SearchActivity.this, CollectionShopStoreActivity.class);
                intent.putExtra("shop_id", tag.getShop_id());
                intent.putExtra("title", tag.getShop_name());
                intent.putExtra("type", "other");
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                intent.putExtra("distance",tag.getDistance());
                intent.putExtra("city", city);
                startActivity(intent);
            }
        });

        //上拉下拉
        mPullRefreshScrollView.getLoadingLayoutProxy().setLastUpdatedLabel(getString(R.string.str_pull_time));
        mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel(getString(R.string.str_pull_down));
        mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.str_pull_down_open));
        // Mode.BOTH enables both gestures: pull-down reloads page 1 and pull-up loads the next
        // page.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshScrollView.setOnRefreshListener(this);
    }
    /*
    * 本地选择城市
    * */
    private void initLocalCity(String province_data_jsonbend) {

        // Reads provinceNews.json from assets, converts its text through MyjChineseConvertor and
        // parses the result into one JsonBean per province.
        String JsonData = ConsUtils.getJson(this, "provinceNews.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(MyjChineseConvertor.GetjChineseConvertor(this, JsonData));//转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // For each province, collects its city names and, for each city, its district names. For
        // example, a province with city A (districts x, y) and city B (none) adds [A, B] to
        // options2Items and [[x, y], [""]] to options3Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getItems().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getItems().get(c).getLocal_name();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，添加空字符串，防止三个选项长度不匹配导致错位
                if (jsonBean.get(i).getItems().get(c).getItems() == null
                        || jsonBean.get(i).getItems().get(c).getItems().size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getItems().get(c).getItems().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getItems().get(c).getItems().get(d).getLocal_name();
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);

        }
        // The picker is built only after all three lists are filled, and it receives them through
        // setPicker.
        ShowPickerView();
    }

    private void ShowPickerView() {// 创建选择器

        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                peivence = options1Items.get(options1).getPickerViewText();
                // options1 selects the province, options2 the city within it and options3 the
                // district within that city, all through the parallel lists built in
                // initLocalCity.
                city = options2Items.get(options1).get(options2);
                local = options3Items.get(options1).get(options2).get(options3);
                te_user_name.setText(city);//显示当前的地址
                page = 1;
                // Marks the filter as active so get_cate_list posts "city=" plus the chosen city;
                // clearing the list and resetting page first makes the result replace, not extend,
                // the rows shown.
                type = "selected";
                loanModelDataLists.clear();
                loanAddressAdapter.notifyDataSetChanged();
                get_cate_list(page, city, type);
            }
        })
                .setTitleText(getString(R.string.str_oo_nick_phone_city))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
    }

    @Override
    protected void initEvents() {
        // The grid sends taps to onitem, and the four views send theirs to onClick.
        glidHomeAdapter.setOnItemClickListener(onitem);
        re_user_address.setOnClickListener(this);
        image_message.setOnClickListener(this);
        re_more.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        //开启服务获取定位
        Intent intetn = new Intent(this, LocationService.class);
        // The shop response handler stops this service whenever a shop request returns HTTP 200.
        startService(intetn);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Resets to page 1 and empties the list before the request, so the reloaded page replaces
        // the old rows.
        page = 1;
        loanModelDataLists.clear();
        loanAddressAdapter.notifyDataSetChanged();
        get_cate_list(page, te_user_name.getText().toString(), type);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Advances page before requesting; if the request fails or returns a code other than 200,
        // the listener steps page back. For example, from page 2 a pull-up requests 3, and on
        // failure page returns to 2 so the next pull-up asks for 3 again.
        page = page + 1;
        get_cate_list(page, te_user_name.getText().toString(), type);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by the tapped view's id.
        switch (v.getId()) {
            /*
            * 跳转到搜索页面
            * */
            case R.id.ed_user_search:
                Intent intent = new Intent(this, SearchDetailsActivity.class);
                startActivity(intent);
                break;
            /*
            * 跳转到消息页面
            * */
            case R.id.image_message:
                Intent intent1 = new Intent(this, MessageHomeActivity.class);
                startActivity(intent1);
                break;
            /*
            * 全部分类
            * */
            case R.id.re_more:
                // Opens LineShopDetailsActivity in "more" mode with the all-categories name, the
                // current coordinates and the current city.
                Intent intentMore = new Intent(this, LineShopDetailsActivity.class);
                intentMore.putExtra("more", "more");
                intentMore.putExtra("cat_name", "全部分类");
                intentMore.putExtra("type", "other");
                intentMore.putExtra("longitude", longitude);
                intentMore.putExtra("latitude", latitude);
                intentMore.putExtra("city", city);
                startActivity(intentMore);
                break;
            /*
            * 搜索，不限城市
            * */
            case R.id.btn_search:
                Intent intentSerarch = new Intent(this, LineShopDetailsActivity.class);
                intentSerarch.putExtra("more", "more");
                intentSerarch.putExtra("cat_name", "全部分类");
                intentSerarch.putExtra("type", "other");
                intentSerarch.putExtra("longitude", longitude);
                intentSerarch.putExtra("latitude", latitude);
                // Same extras as re_more except city, which is empty here.
                intentSerarch.putExtra("city", "");
                startActivity(intentSerarch);
                break;
            /*
            * 城市选择
            * */
            case R.id.re_user_address:
                // 弹出选择器
                pvOptions.show();
                break;
        }
    }

    /*
    * 分类接口
    * */
    private void getcatlist() {
        // When offline, only a toast is shown and no request is queued, so the grid keeps whatever
        // cats holds, which is empty after onResume's clear.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
            return;
        } else {
            // 创建请求
            Request<String> request = NoHttp.createStringRequest("https://www.shop-api.example/index.php/zapi/shop/getcatlist", RequestMethod.POST);
            // The category request signs only the client value followed by the key, hashed with
            // MD5.
            request.add(PostData.client, PostData.android);
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + PostData.key));
            request.setConnectTimeout(10 * 1000); // 设置连接超时时间10s
            request.setReadTimeout(10 * 1000);    // 设置读取超时时间10s
            requestQueue.add(GET_CAT_LIST, request, onResponseListener);
        }
    }

    /*
         * 店铺列表接口
         * */
    private void get_cate_list(int page, String newsCity, String type) {//type 为"selected"时按选择的城市筛选
        // Returns after a toast when offline, without queuing a request.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
            return;
        } else {
            // 创建请求
            Request<String> request = NoHttp.createStringRequest("https://www.shop-api.example/index.php/zapi/shop/getlist", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            // Coordinates go as "longitude,latitude", for example "116.4136103013,39.9110666857"
            // with the defaults, and results are ordered by distance from them.
            request.add(PostData.coord, longitude + "," + latitude);
            request.add(PostData.orderby, "distance");
            request.add(PostData.page_index, page);
            request.add(PostData.page_size, PostData.page_size_num);
            // Only the "selected" type adds the filter parameter; the signed string then carries
            // "city=" plus the city between the coordinates and "distance", matching the posted
            // filter.
            if ("selected".equals(type)) {
                request.add(PostData.filter, "city=" + newsCity);
                request.add(PostData.sign, MD5.GetMD5Code(PostData.android + longitude + "," + latitude + "city=" + newsCity + "distance"
                        + page + PostData.page_size_num + PostData.key));
            } else {
                // Without a filter, the signed string is the client value, coordinates,
                // "distance", page, page size and key, in that order, mirroring the posted values.
                request.add(PostData.sign, MD5.GetMD5Code(PostData.android + longitude + "," + latitude + "distance"
                        + page + PostData.page_size_num + PostData.key));
            }
            request.setConnectTimeout(10 * 1000); // 设置连接超时时间10s
            request.setReadTimeout(10 * 1000);    // 设置读取超时时间10s
            // GET_STORE tags the request so the shared listener routes its response to the shop
            // branch.
            requestQueue.add(GET_STORE, request, onResponseListener);
        }
    }

    /**
     * Request codes passed to requestQueue.add and compared in onSucceed and onFailed to tell the
     * category response from the shop response.
     */
    private final static int GET_CAT_LIST = 41;
    private final static int GET_STORE = 40;

    /*
    *监听
    * */
    //条目的监听
    OnItemClickListener onitem = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Position 7 is the last of the at most eight tiles kept by the category handler; it
            // opens LineShopActivity instead of a single category's details.
            if (position == 7) {
                Intent intent = new Intent(SearchActivity.this, LineShopActivity.class);
                startActivity(intent);
            } else {

                Intent intentDetails = new Intent(SearchActivity.this, LineShopDetailsActivity.class);
                // Reads from the latest getcatlist response at the tile's position; the tiles are
                // copied from its first eight entries in order, so the positions line up.
                intentDetails.putExtra("cat_id", getcatlist.getData().getCats().get(position).getCat_id());
                intentDetails.putExtra("cat_name", getcatlist.getData().getCats().get(position).getCat_name());
                intentDetails.putExtra("city", city);
                intentDetails.putExtra("longitude", longitude);
                intentDetails.putExtra("latitude", latitude);
                startActivity(intentDetails);
            }
        }
    };


    /*
* 接口回调
* */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {

        @Override
        public void onStart(int what) {
            // Shows the shared wait dialog when any request starts, unless the activity is
            // finishing; onFinish dismisses it.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing())
                mWaitDialog.show();
        }

        // 请求结束，关闭dialog
        @Override
        public void onFinish(int what) {
            if (mWaitDialog != null && mWaitDialog.isShowing())
                mWaitDialog.dismiss();
        }


        // 响应成功
        @Override
        public void onSucceed(int what, Response<String> response) {
            if (what == GET_STORE) {//店铺的列表接口
                // For the shop list, any status other than 200 is treated as a failed page.
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    // Ends the pull animation and then stops LocationService before the body is
                    // parsed.
                    mPullRefreshScrollView.onRefreshComplete();//结束刷新
                    Intent intetn2 = new Intent();
                    intetn2.setClass(SearchActivity.this,
                            LocationService.class);
                    stopService(intetn2);
                    EZLogger.i("店铺列表：", response.get().toString());
                    // Rows are appended; page 1 still starts fresh because every caller requesting
                    // page 1 clears loanModelDataLists first. An empty list or a result other than
                    // "success" leaves the rows as they are.
                    loanModel = json.fromJson(response.get().toString(), LoanModel.class);
                    if ("success".equals(loanModel.getResult())) {
                        if (loanModel.getData().getList().size() > 0) {
                            loanModelDataLists.addAll(loanModel.getData().getList());
                            loanAddressAdapter.notifyDataSetChanged();
                        }
                    }
                }else{
                    mPullRefreshScrollView.onRefreshComplete();//结束刷新
                    // Steps page back, never below 1, so the next pull-up retries the same page.
                    if (page > 1)
                        page--;
                }

            } else if (what == GET_CAT_LIST) { //分类列表接口
                int responseCode = response.getHeaders().getResponseCode();// 服务器响应码
                if (responseCode == 200) {
                    try {
                        getcatlist = json.fromJson(response.get().toString(), Getcatlist.class);
                        if ("success".equals(getcatlist.getResult())) {//请求成功
                            if (getcatlist.getData().getCats().size() > 0) {
                                // page belongs to the shop list; cats is also cleared in onResume
                                // before the request, and here it is cleared again only while page
                                // is 1.
                                if (page == 1) {//加载第一页清除以前的数据
                                    cats.clear();
                                }
                                for (int i = 0; i < getcatlist.getData().getCats().size(); i++) {
                                    getcatlistDataCats = new GetcatlistDataCats();
                                    // Only entries 0 to 7 are copied, each into a new
                                    // GetcatlistDataCats with its id, name, order and logo; for
                                    // example, a response of 12 categories fills 8 tiles.
                                    if (i < 8) {
                                        getcatlistDataCats.setCat_id(getcatlist.getData().getCats().get(i).getCat_id());
                                        getcatlistDataCats.setCat_name(getcatlist.getData().getCats().get(i).getCat_name());
                                        getcatlistDataCats.setCat_order(getcatlist.getData().getCats().get(i).getCat_order());
                                        getcatlistDataCats.setLogo_url(getcatlist.getData().getCats().get(i).getLogo_url());
                                        cats.add(getcatlistDataCats);
                                        glidHomeAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } else {
                            toast(getcatlist.getMsg());
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        // 响应失败
        @Override
        public void onFailed(int what, Response<String> response) {
            // A failed shop request ends the pull animation and, like a reply other than 200,
            // steps page back when page is above 1.
            if (what == GET_STORE) {
                mPullRefreshScrollView.onRefreshComplete();//结束刷新
                if (page > 1)
                    page--;
            }
            Exception exception = response.getException();
            // Every exception type, including unlisted ones, ends the same way: the wait dialog is
            // dismissed if it is showing.
            if (exception instanceof NetworkError) {// 网络不好
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof TimeoutError) {// 请求超时
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof URLError) {// URL是错的
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof NotFoundCacheError) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof ProtocolException) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof ParseError) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            }

        }
    };

    //关闭刷新
    public void closeSwipe(final SwipeToLoadLayout swipeToLoadLayout) {
        // Posts the reset to the UI thread through contextActiovtuy, so callers may be on any
        // thread; each indicator is turned off only if it is active.
        contextActiovtuy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (swipeToLoadLayout.isRefreshing()) {
                    swipeToLoadLayout.setRefreshing(false);
                }
                if (swipeToLoadLayout.isLoadingMore()) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }
        });
    }
}
