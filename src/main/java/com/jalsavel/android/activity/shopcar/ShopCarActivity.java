/*
 * Shows the signed-in member's shopping cart grouped by shop, loading it from the server and
 * letting the user select shops, change item counts, delete single goods, clear the whole cart and
 * go on to checkout. onCreate and onResume both call get_cart_list, and its reply fills the shared
 * shops list that CartListAdapter renders; each shop row builds its own nested
 * CartListGoodsAdapter over that shop's goods. Every request goes through the inherited
 * requestQueue to the single onResponseListener, which tells replies apart by the what code passed
 * at queue time. Each successful edit, remove or clear reply calls onResume, which reloads the
 * cart. Selection lives in each shop model's checkbox flag, and the bottom totals and checkout
 * count are recomputed from chanModel, the last parsed cart reply.
 */
package com.jalsavel.android.activity.shopcar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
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
import com.jalsavel.android.activity.usercenter.OrderActivty;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.ChanModel;
import com.jalsavel.android.model.ChexModelList;
import com.jalsavel.android.model.Common;
import com.jalsavel.android.model.GetCartNum;
import com.jalsavel.android.model.GetCartNumDataCartShops;
import com.jalsavel.android.model.GetCartNumDataCartShopsgoods;
import com.jalsavel.android.model.UserEdite;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OnItemClickListener;
import com.jalsavel.android.utils.SharePreferencesUtil;
import com.jalsavel.android.utils.WaitDialog;

import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;

/**
 * The cart screen. requestQueue, mWaitDialog, json, context and toast are not declared here, so
 * they come from BaseActivity; every request method here sets mWaitDialog before queueing, and the
 * shared response listener then shows and dismisses that dialog.
 */
public class ShopCarActivity extends BaseActivity {
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.btn_view_top_send)
    Button btn_view_top_send;
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.item_checkbox_all)
    CheckBox item_checkbox_all;
    @BindView(R.id.re_content_bottom)
    RelativeLayout re_content_bottom;
    @BindView(R.id.btn_submit_j)
    Button btn_submit_j;
    private String isselected = "";
    List<ChexModelList> chanModellist = new ArrayList<>();
    ChexModelList chexModel;
    public String type = "";
    /**
     * Same list object that initViews hands to CartListAdapter. Cart replies clear and refill it
     * in place, so the adapter sees new shops without being replaced.
     */
    List<GetCartNumDataCartShops> shops;
    /**
     * Shared by all shop rows: every shop-row bind overwrites it, and each row's swipe listener
     * writes its own shop's list back just before forwarding a delete, so menuItemClickListener
     * indexes the goods of the shop whose menu was tapped.
     */
    List<GetCartNumDataCartShopsgoods> goods;
    /**
     * Last parsed cart reply, set on every HTTP 200 cart reply. The select-all listener, the
     * checkout button and the per-shop checkbox totals all read it, so it is null until the first
     * cart reply arrives.
     */
    GetCartNum chanModel;
    GetCartNumDataCartShops getCartNumDataCartShops;
    @BindView(R.id.recy_view)
    SwipeMenuRecyclerView mSwipeMenuRecyclerView; // 菜单RecyclerView。
    ShopCarActivity.CartListAdapter cartListAdapter;
    Intent intent;
    int numChex = 0;
    /**
     * Scratch count written by the plus and minus buttons of goods rows before they send it.
     */
    int index;
    String tag;
    @BindView(R.id.te_zong_number)
    TextView te_zong_number;
    @BindView(R.id.te_user_zongji)
    TextView te_user_zongji;
    /**
     * Comma-joined shop ids of the checked shops, built by the checkout branch of onClick and
     * cleared in onResume.
     */
    String fillter = "";
    /**
     * Running item count over the shops the per-shop checkbox listener sums; reset to 0 on each
     * checkbox change.
     */
    int shopNui;
    /**
     * Checkout count left after subtracting unchecked shops from the whole cart, used only while
     * unchecking.
     */
    int checkedNum;
    String sumPrice;
    String hejipay;
    String sunprice;
    String zongjiPrice;
    /**
     * Decimal strings accumulated through ConsUtils.DoubleAdd for subtotal, reward and mbcoin;
     * each starts at "0" and is reset to "0" on every shop checkbox change.
     */
    String sumDprrice = "0";
    String zongjiDprrice = "0";
    String yiBeiCount = "0";
    /**
     * shopId and shopPrice are set from the last shop, in cart order, whose is_mbcoin_buy is
     * "true"; they are never reset, so if no such shop exists they keep whatever they held before,
     * null at first.
     */
    String shopId;
    public String  shopPrice;

    /**
     * Binding must come before initViews, which uses the bound fields. onResume runs after
     * onCreate and calls get_cart_list again, so a fresh start sends the cart request twice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
        ButterKnife.bind(this);
        initViews();
        initEvents();
        get_cart_list();
    }

    /**
     * Sets the title and back icon, attaches the shop adapter over the still empty shops list,
     * shows the clear-cart button and installs the select-all listener.
     */
    @Override
    protected void initViews() {
        te_sendmessage_title.setText(getString(R.string.str_shop_car));
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        // setCompoundDrawables draws a drawable only within the bounds it already has, so the
        // bounds are set to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        mSwipeMenuRecyclerView.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开FixSize将提高性能。
        mSwipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());// 设置Item默认动画，加也行，不加也行。
        shops = new ArrayList<>();
        cartListAdapter = new CartListAdapter(shops, context);
        cartListAdapter.setOnItemClickListener(onItemClickListener);
        mSwipeMenuRecyclerView.setAdapter(cartListAdapter);
        intent = getIntent();
        imag_button_close.setVisibility(View.VISIBLE);
        btn_view_top_send.setText(getString(R.string.str_delate_all_shop));
        btn_view_top_send.setVisibility(View.VISIBLE);
        // Select-all writes the same flag into every shop and rebinds all rows; with an empty cart
        // it does nothing. shops is only filled from a successful reply, so chanModel is never
        // null when this runs with shops present. Checking shows the cart's items_count on the
        // checkout button, unchecking shows 0. Rebinding calls setChecked on each row checkbox,
        // which can fire a per-shop listener and recompute the bottom totals.
        item_checkbox_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (shops.size() != 0) {
                    if (isChecked) {
                        for (int i = 0; i < shops.size(); i++) {
                            shops.get(i).setChexBox(true);
                        }
                        cartListAdapter.notifyDataSetChanged();
                        btn_submit_j.setText(getString(R.string.str_submit_car_shop) + "(" + chanModel.getData().getCart().getItems_count() + ")");
                    } else {
                        for (int i = 0; i < shops.size(); i++) {
                            shops.get(i).setChexBox(false);
                        }
                        cartListAdapter.notifyDataSetChanged();
                        btn_submit_j.setText(getString(R.string.str_submit_car_shop) + "(0)");
                    }
                }
            }
        });
    }

    /**
     * Clearing fillter keeps ids from an earlier checkout from piling up, since onClick only
     * appends to it. Reply handlers also call this method directly after an edit, remove or clear
     * succeeds, so it doubles as the cart reload.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!TextUtils.isEmpty(fillter)) {
            fillter = "";
        }
        get_cart_list();

    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        btn_view_top_send.setOnClickListener(this);
        btn_submit_j.setOnClickListener(this);
    }

    /**
     * Routes the checkout button, the clear-cart button in the title bar and the back button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_j:
                // Checkout needs a loaded cart with at least one shop; otherwise the tap does
                // nothing.
                if (chanModel != null && chanModel.getData() != null && chanModel.getData().getCart().getShops().size() > 0) {
                    // Walks the cart's shops in order. Each checked shop appends "id,"; for
                    // example checked shops 12 and 40 give "12,40,", which the trim below turns
                    // into "12,40".
                    for (int i = 0; i < chanModel.getData().getCart().getShops().size(); i++) {
                        if (true == chanModel.getData().getCart().getShops().get(i).getChexBox()) {
                            fillter += chanModel.getData().getCart().getShops().get(i).getShop_id() + ",";
                        }
                        // The is_mbcoin_buy test is separate from the checkbox test, so shopId and
                        // shopPrice can come from a shop that is not checked.
                        if ("true".equals(chanModel.getData().getCart().getShops().get(i).getIs_mbcoin_buy())) {
                             shopPrice = chanModel.getData().getCart().getShops().get(i).getBuy_mbcoin();
                             shopId = chanModel.getData().getCart().getShops().get(i).getShop_id();
                        }
                    }
                    // An empty fillter means no shop is checked, so a toast is shown instead of
                    // opening the order screen. The last character is always the trailing comma,
                    // so substring drops exactly that.
                    if (!TextUtils.isEmpty(fillter)) {
                        fillter = fillter.substring(0, fillter.length() - 1);
                        Intent intent = new Intent(this, OrderActivty.class);
                        intent.putExtra("fillter", fillter.trim());
                        intent.putExtra("shopPrice", shopPrice);
                        intent.putExtra("shopId", shopId);
                        startActivity(intent);
                    } else {
                        toast(getString(R.string.str_selecrg_sasa));
                    }
                }
                break;

            case R.id.btn_view_top_send:
                removeall();
                break;
            case R.id.imag_button_close:
                defaultFinish();
                break;
        }
    }

    /**
     * 项目的简单分类点击的监听
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {

        }
    };
    /**
     * 菜单创建器。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        // Gives every goods row one right-side delete item, so menuPosition 0 in
        // menuItemClickListener means delete. Width comes from dimen_60 and height fills the row;
        // the label goes through MyjChineseConvertor like other text on this screen.
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dimen_60);

            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                    .setBackgroundDrawable(R.drawable.selector_red)
                    .setImage(R.mipmap.ic_action_delete)
                    .setText(MyjChineseConvertor.GetjChineseConvertor(ShopCarActivity.this, "删除"))
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);// 右侧添加一个菜单。

        }
    };
    /**
     * 菜单点击监听。
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        /**
         *
         * @param closeable       closeable. 用来关闭菜单。
         * @param adapterPosition adapterPosition. 这个菜单所在的item在Adapter中position。
         * @param menuPosition    menuPosition. 这个菜单的position。比如你为某个Item创建了2个MenuItem，那么这个position可能是是 0、1，
         * @param direction       如果是左侧菜单，值是：SwipeMenuRecyclerView#LEFT_DIRECTION，如果是右侧菜单，值是：SwipeMenuRecyclerView#RIGHT_DIRECTION.
         */
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition,
                                int menuPosition, int direction) {
            // The menu is closed before the delete request so the row does not stay slid open.
            closeable.smoothCloseMenu();// 关闭被点击的菜单。
            // adapterPosition indexes goods, which the calling row listener has just set to that
            // shop's list; the obj_ident of that entry is what del_cart sends.
            if (menuPosition == 0) {
                // 删除该商品
                del_cart(goods.get(adapterPosition).getObj_ident());
            }


        }
    };

    /**
     * Posts the clear-cart request tagged CART_REMOVE_ALL. When offline only a toast is shown and
     * nothing is sent. The wait dialog is created first so onStart can show it.
     */
    private void removeall() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(ShopCarActivity.this);
            Request<String> request = NoHttp.createStringRequest("https://www.shop.example/index.php/zapi/cart/removeall", RequestMethod.POST);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(ShopCarActivity.this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(ShopCarActivity.this, "USER_MOBILE"));
            request.add(PostData.client, PostData.android);
            // The sign is the MD5 of the client name, the values stored under USER_ID and
            // USER_MOBILE and PostData.key, joined with no separators in that order. del_cart and
            // editCode use the same recipe with their extra fields inserted before the key, in the
            // same order the server must check them.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(ShopCarActivity.this, "USER_ID") + SharePreferencesUtil.getStr(ShopCarActivity.this, "USER_MOBILE") + PostData.key));
            // Connect and read timeouts are 10000 ms each; a timeout arrives in onFailed as
            // TimeoutError.
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_CART_REMOVE_ALL, request, onResponseListener);
        }
    }

    /**
     * Requests the full cart tagged GET_CART_NUM; its reply is what fills shops, chanModel and the
     * bottom totals.
     */
    private void get_cart_list() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(ShopCarActivity.this);
            Request<String> request = NoHttp.createStringRequest("https://www.shop.example/index.php/zapi/cart/getinfo", RequestMethod.POST);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(ShopCarActivity.this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(ShopCarActivity.this, "USER_MOBILE"));
            request.add(PostData.client, PostData.android);
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(ShopCarActivity.this, "USER_ID") + SharePreferencesUtil.getStr(ShopCarActivity.this, "USER_MOBILE") + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_GET_CART_NUM, request, onResponseListener);
        }
    }

    /**
     * Removes one goods entry by obj_ident, which is sent both as its own field and inside the
     * sign right after the stored user values.
     */
    private void del_cart(String obj_ident) {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(ShopCarActivity.this);
            Request<String> request = NoHttp.createStringRequest("https://www.shop.example/index.php/zapi/cart/remove", RequestMethod.POST);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(ShopCarActivity.this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(ShopCarActivity.this, "USER_MOBILE"));
            request.add(PostData.client, PostData.android);
            request.add(PostData.obj_ident, obj_ident);
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(ShopCarActivity.this, "USER_ID") + SharePreferencesUtil.getStr(ShopCarActivity.this, "USER_MOBILE") + obj_ident + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_CART_REMOVE, request, onResponseListener);
        }
    }

    private void get_cart_list(int num, String isselected, String cart_id) {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(ShopCarActivity.this);
            Request<String> request = NoHttp.createStringRequest("https://www.shop.example/index.php/zapi/cart/get_cart_list", RequestMethod.POST);
            request.add(PostData.user_id, SharePreferencesUtil.getStr(ShopCarActivity.this, "USER_ID"));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_GET_CART_LIST, request, onResponseListener);
        }
    }

    /**
     * Single handler for every request on this screen. what is the code given to requestQueue.add
     * and picks the branch in onSucceed.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {

        @Override
        public void onStart(int what) {
            // Shows the dialog only if it is not already up and the activity is not finishing,
            // since showing a dialog for an activity that is going away fails.
            if (mWaitDialog != null) {
                if (!mWaitDialog.isShowing() && !isFinishing()) {
                    mWaitDialog.show();
                }
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Cart reply: only HTTP 200 bodies are parsed, and only a result of "success" changes
            // the screen; anything else leaves the last shown cart in place.
            if (what == NetWorkAddress.NETWORk_ADDRESS_GET_CART_NUM) {
                int code = response.getHeaders().getResponseCode();
                if (code == 200) {
                    chanModel = json.fromJson(response.get().toString(), GetCartNum.class);
                    if ("success".equals(chanModel.getResult())) {
                        // The list is cleared and refilled in place so the adapter keeps the same
                        // list reference set in initViews.
                        shops.clear();
                        cartListAdapter.notifyDataSetChanged();
                        if (chanModel.getData().getCart().getShops().size() > 0) {
                            shops.addAll(chanModel.getData().getCart().getShops());
                            cartListAdapter.notifyDataSetChanged();
                            // The bottom bar with totals and checkout appears only when the cart
                            // has shops.
                            re_content_bottom.setVisibility(View.VISIBLE);
                        } else {
                            re_content_bottom.setVisibility(View.GONE);
                        }
                        // The header shows server totals for the whole cart: subtotal plus total
                        // mbcoin, the reward line and the checkout count from items_quantity. This
                        // matches a state where every shop counts, whatever the checkbox flags
                        // say.
                        te_zong_number.setText(MyjChineseConvertor.GetjChineseConvertor(ShopCarActivity.this, chanModel.getData().getCart().getSubtotal() + " + 益贝: " + chanModel.getData().getCart().getTotal_buy_mbcoin()));
                        te_user_zongji.setText(MyjChineseConvertor.GetjChineseConvertor(ShopCarActivity.this, "激励益贝: " + chanModel.getData().getCart().getUser_return_mbcoin()));
                        btn_submit_j.setText(MyjChineseConvertor.GetjChineseConvertor(ShopCarActivity.this, "去结算(" + chanModel.getData().getCart().getItems_quantity() + ")"));
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESS_CART_EDIT) {
                // Quantity edit reply: on success the cart is reloaded so counts and totals come
                // from the server, not from the client.
                int code = response.getHeaders().getResponseCode();
                if (code == 200) {
                    UserEdite edited = json.fromJson(response.get().toString(), UserEdite.class);
                    if ("success".equals(edited.getResult())) {
                        onResume();
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESS_DEL_CART) {
                int code = response.getHeaders().getResponseCode();
                if (code == 200) {
                    ChanModel deleted = json.fromJson(response.get().toString(), ChanModel.class);
                    if ("success".equals(deleted.getCode())) {
                        onResume();
                    } else {
                        toast(MyjChineseConvertor.GetjChineseConvertor(ShopCarActivity.this, deleted.getMsg()));
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESS_CART_REMOVE) {
                // Single-goods removal reply; success reloads the cart.
                int code = response.getHeaders().getResponseCode();
                if (code == 200) {
                    UserEdite removed = json.fromJson(response.get().toString(), UserEdite.class);
                    if ("success".equals(removed.getResult())) {
                        onResume();
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESS_CART_REMOVE_ALL) {
                // Clear-cart reply, parsed as Common; success reloads the cart, which then shows
                // an empty list and hides the bottom bar.
                int code = response.getHeaders().getResponseCode();
                if (code == 200) {
                    Common removedAll = json.fromJson(response.get().toString(), Common.class);
                    if ("success".equals(removedAll.getResult())) {
                        onResume();
                    }
                }
            }
        }

        // Every error type, listed or not, ends the same way: the wait dialog is dismissed, no
        // message is shown and the screen keeps its last data.
        @Override
        public void onFailed(int what, Response<String> response) {
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                }
            } else if (exception instanceof TimeoutError) {// 请求超时
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                }
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                }
            } else if (exception instanceof URLError) {// URL是错的
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                }
            } else if (exception instanceof NotFoundCacheError) {
                // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                }
            } else if (exception instanceof ProtocolException) {
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                }
            } else if (exception instanceof ParseError) {
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                }
            } else {
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                }
            }
        }

        // Runs after either outcome, so the dialog is dismissed even when a success branch above
        // changes nothing.
        @Override
        public void onFinish(int what) {
            if (mWaitDialog != null) {
                if (mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            }
        }
    };

    /**
     * Outer list of shops. Each row shows the shop name, subtotal with mbcoin, a checkbox bound to
     * the shop's flag and a nested list of that shop's goods.
     */
    class CartListAdapter extends SwipeMenuAdapter<CartListAdapter.DefaultViewHolder> {
        Context mcontext;
        private OnItemClickListener mOnItemClickListener;
        /**
         * The activity's shops list itself, not a copy, so changes made there show after
         * notifyDataSetChanged.
         */
        private List<GetCartNumDataCartShops> titles;

        public CartListAdapter(List<GetCartNumDataCartShops> titles, Context context) {
            this.titles = titles;
            mcontext = context;
        }


        /**
         * 监听子View的点击事件
         *
         * @param onItemClickListener
         */
        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        /**
         * 项目的总数
         *
         * @return
         */
        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return titles == null ? 0 : titles.size();
        }

        /**
         * 要加载的布局文件
         *
         * @param parent
         * @param viewType
         * @return
         */
        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iten_shop_car, parent, false);
            return view;
        }

        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new DefaultViewHolder(realContentView);
        }

        /**
         * 绑定店铺数据和该店铺的商品列表
         *
         * @param holder
         * @param position
         */
        @Override
        public void onBindViewHolder(final DefaultViewHolder holder, final int position) {
            //配置需要使用和的列表
            holder.recy_view_shop_content.setLayoutManager(new LinearLayoutManager(context));// 布局管理器。
            holder.recy_view_shop_content.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开FixSize将提高性能。
            holder.recy_view_shop_content.setItemAnimator(new DefaultItemAnimator());
            // Shop name and price line are read by position from titles at bind time.
            holder.te_car_shop_name.setText(titles.get(position).getShop_name());
            holder.te_shop_goods_sum_price.setText(MyjChineseConvertor.GetjChineseConvertor(ShopCarActivity.this, "￥" + titles.get(position).getSubtotal() + " + 益贝: " + titles.get(position).getBuy_mbcoin()));
            //默认选择
            holder.item_checkbox.setChecked(titles.get(position).getChexBox());
            //设置点击事件的监听
            holder.setOnItemClickListener(mOnItemClickListener);
            // Each bind gives the nested list a new goods list and a new CartListGoodsAdapter, so
            // a recycled row never keeps the previous shop's goods. Because goods is a shared
            // field, after a full bind pass it points at the last bound shop's list.
            goods = new ArrayList<>();
            CartListGoodsAdapter tListGoodsAdapter = new CartListGoodsAdapter(goods, context);
            holder.recy_view_shop_content.setAdapter(tListGoodsAdapter);
            goods.addAll(titles.get(position).getGoods());
            tListGoodsAdapter.notifyDataSetChanged();
            holder.recy_view_shop_content.setSwipeMenuCreator(swipeMenuCreator);
            // Captured per row so the swipe listener below can tell which shop its goods belong
            // to.
            final List<GetCartNumDataCartShopsgoods> shopGoods = goods;
            holder.recy_view_shop_content.setSwipeMenuItemClickListener(new OnSwipeMenuItemClickListener() {
                @Override
                public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
                    // Without restoring goods here, a delete tap would index whichever shop was
                    // bound last.
                    goods = shopGoods;// 菜单所在店铺的商品
                    menuItemClickListener.onItemClick(closeable, adapterPosition, menuPosition, direction);
                }
            });
            // Installed after setChecked above, so the model value set during this bind does not
            // reach this new listener; a recycled row's previous listener is still attached at
            // that moment and is the one that may fire.
            holder.item_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    titles.get(holder.getLayoutPosition()).setChexBox(isChecked);// 行的当前位置：复用的行重绑时旧监听也改本行的店铺
                    // All counters and sums restart from zero and the loop rebuilds them from
                    // scratch on every change.
                    shopNui = 0;
                    checkedNum = 0;
                    sumPrice = "0";
                    sumDprrice = "0";
                    zongjiPrice = "0";
                    zongjiDprrice = "0";
                    yiBeiCount = "0";
                    // Index i of titles and of chanModel's shops refer to the same shop because
                    // shops was filled by addAll from that list. Only shops whose flag equals the
                    // new state are summed: checking sums the checked shops, unchecking sums the
                    // unchecked ones and subtracts them from the whole-cart figures.
                    for (int i = 0; i < titles.size(); i++) {
                        if (isChecked == titles.get(i).getChexBox()) {
                            if (isChecked) {
                                // items_quantity must be an integer string; parseInt throws
                                // NumberFormatException otherwise. Example: shops A with 2 and B
                                // with 3, only A checked, gives shopNui 2 and a button of 去结算(2).
                                shopNui += Integer.parseInt(chanModel.getData().getCart().getShops().get(i).getItems_quantity());
                                btn_submit_j.setText(MyjChineseConvertor.GetjChineseConvertor(ShopCarActivity.this, "去结算(" + shopNui + ")"));
                                sumDprrice = ConsUtils.DoubleAdd(sumDprrice, chanModel.getData().getCart().getShops().get(i).getSubtotal());
                                zongjiDprrice = ConsUtils.DoubleAdd(zongjiDprrice, chanModel.getData().getCart().getShops().get(i).getUser_return_mbcoin());
                                yiBeiCount = ConsUtils.DoubleAdd(yiBeiCount, chanModel.getData().getCart().getShops().get(i).getBuy_mbcoin());
                                te_zong_number.setText(MyjChineseConvertor.GetjChineseConvertor(ShopCarActivity.this, sumDprrice + " + 益贝：" + yiBeiCount));
                                te_user_zongji.setText(MyjChineseConvertor.GetjChineseConvertor(ShopCarActivity.this, "激励益贝: " + zongjiDprrice));
                            } else {
                                // Example: cart items_quantity 5, shop A with 2 and B with 3, both
                                // checked; unchecking B sums only B, so shopNui is 3, checkedNum
                                // is 5 - 3 = 2 and the button shows 去结算(2).
                                shopNui += Integer.parseInt(chanModel.getData().getCart().getShops().get(i).getItems_quantity());
                                checkedNum = Integer.parseInt(chanModel.getData().getCart().getItems_quantity()) - shopNui;
                                btn_submit_j.setText(MyjChineseConvertor.GetjChineseConvertor(ShopCarActivity.this, "去结算(" + checkedNum + ")"));
                                checkedNum = Integer.parseInt(chanModel.getData().getCart().getItems_quantity()) - shopNui;
                                sumDprrice = ConsUtils.DoubleAdd(sumDprrice, chanModel.getData().getCart().getShops().get(i).getSubtotal());
                                zongjiDprrice = ConsUtils.DoubleAdd(zongjiDprrice, chanModel.getData().getCart().getShops().get(i).getUser_return_mbcoin());
                                yiBeiCount = ConsUtils.DoubleAdd(yiBeiCount, chanModel.getData().getCart().getShops().get(i).getBuy_mbcoin());
                                // Remaining subtotal is the cart subtotal minus the unchecked
                                // shops' subtotals; for a cart subtotal of 100 with 30 unchecked,
                                // sumPrice is 70. Double.valueOf throws NumberFormatException on
                                // non-numeric strings.
                                sumPrice = ConsUtils.sub(Double.valueOf(chanModel.getData().getCart().getSubtotal()), Double.valueOf(sumDprrice));
                                // The mbcoin figure is the cart's total mbcoin minus the unchecked
                                // shops' mbcoin, and the reward line below is worked out the same
                                // way.
                                te_zong_number.setText(MyjChineseConvertor.GetjChineseConvertor(ShopCarActivity.this, ConsUtils.subMath(sumPrice)) + " + 益贝: " + ConsUtils.sub(Double.valueOf(chanModel.getData().getCart().getTotal_buy_mbcoin()), Double.valueOf(yiBeiCount)));
                                te_user_zongji.setText(MyjChineseConvertor.GetjChineseConvertor(ShopCarActivity.this, "激励益贝: " + ConsUtils.sub(Double.valueOf(chanModel.getData().getCart().getUser_return_mbcoin()), Double.valueOf(zongjiDprrice))));
                            }
                        }
                    }
                }
            });
        }

        /**
         * 内部类 管理每个项目的current
         */
        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            OnItemClickListener mOnItemClickListener;
            SwipeMenuRecyclerView recy_view_shop_content;
            TextView te_car_shop_name;
            CheckBox item_checkbox;
            TextView te_shop_goods_sum_price;

            /**
             * Looks up the row views once. The whole row is its own click target and reports its
             * position to the listener given on each bind.
             */
            public DefaultViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                recy_view_shop_content = (SwipeMenuRecyclerView) itemView.findViewById(R.id.recy_view_shop_content);
                te_car_shop_name = (TextView) itemView.findViewById(R.id.te_car_shop_name);
                item_checkbox = (CheckBox) itemView.findViewById(R.id.item_checkbox);
                te_shop_goods_sum_price = (TextView) itemView.findViewById(R.id.te_shop_goods_sum_price);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }


            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION while the row is being
                    // removed or before layout settles, so a listener must allow for -1.
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }

    /**
     * Nested list of one shop's goods. Each row shows picture, name, spec, count and price, and
     * has minus and plus buttons that send a new count to the server through editCode.
     */
    class CartListGoodsAdapter extends SwipeMenuAdapter<CartListGoodsAdapter.DefaultViewHolder> {
        Context mcontext;
        private OnItemClickListener mOnItemClickListener;
        /**
         * The goods list made by the shop adapter; it is filled after this adapter is built,
         * followed by notifyDataSetChanged.
         */
        private List<GetCartNumDataCartShopsgoods> titles;

        public CartListGoodsAdapter(List<GetCartNumDataCartShopsgoods> titles, Context context) {
            this.titles = titles;
            mcontext = context;
        }


        /**
         * 监听子View的点击事件
         *
         * @param onItemClickListener
         */
        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }


        /**
         * 项目的总数
         *
         * @return
         */
        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return titles == null ? 0 : titles.size();
        }

        /**
         * 要加载的布局文件
         *
         * @param parent
         * @param viewType
         * @return
         */
        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            // Inflated without attaching, as RecyclerView adds the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_goods, parent, false);
            return view;
        }

        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new DefaultViewHolder(realContentView);
        }

        /**
         * 绑定商品数据和数量加减按钮
         *
         * @param holder
         * @param position
         */
        @Override
        public void onBindViewHolder(final DefaultViewHolder holder, final int position) {
            Glide.with(mcontext).load(titles.get(position).getImg_s_url()).into(holder.image_shop_view);
            Glide.with(mcontext).load(titles.get(position).getImg_s_url()).placeholder(R.mipmap.fail).into(holder.image_shop_view);
            Glide.with(mcontext).load(titles.get(position).getImg_s_url()).error(R.mipmap.fail).into(holder.image_shop_view);
            holder.te_shop_goods_name.setText(titles.get(position).getName());
            holder.te_shop_goodes_shu.setText(titles.get(position).getSpec_name());
            // The shown count is the value the plus and minus buttons parse back, so getNums must
            // give an integer string or parseInt throws.
            holder.tv_goods_fits_num.setText(titles.get(position).getNums());
            // Goods bought with mbcoin show price plus mbcoin on one line and hide the second
            // line; other goods show the price and, on a second line, the reward mbcoin. Both
            // branches set both views, so a recycled row never keeps the other kind's layout.
            if ("true".equals(titles.get(position).getIs_mbcoin_buy())) {
                holder.te_shop_goods_price_2.setVisibility(View.GONE);
                holder.te_shop_goods_price.setText("￥" + ConsUtils.subMath(titles.get(position).getPrice()) + " + 益贝: " + titles.get(position).getBuy_mbcoin());
            } else {
                holder.te_shop_goods_price.setText("￥" + ConsUtils.subMath(titles.get(position).getPrice()));
                holder.te_shop_goods_price_2.setVisibility(View.VISIBLE);
                holder.te_shop_goods_price_2.setText("激励益贝: " + titles.get(position).getRed_mbcoin());
            }

            // Reads the shown count, lowers it by one but not below zero, and sends it; the text
            // is not changed here, because the reload after the edit reply redraws the row. Shown
            // 3 sends 2; shown 0 sends 0 again.
            holder.iv_goods_fits_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    index = Integer.parseInt(holder.tv_goods_fits_num.getText().toString());
                    if (index > 0) {
                        index--;
                    }
                    // position is the index captured when the row was bound, and it picks the
                    // obj_ident that is sent.
                    editCode(String.valueOf(index), titles.get(position).getObj_ident());
                }
            });
            // Raises the shown count by one and sends it; no upper limit is checked on the client,
            // so the server reply decides. Shown 3 sends 4.
            holder.iv_goods_fits_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    index = Integer.parseInt(holder.tv_goods_fits_num.getText().toString());
                    index++;
                    editCode(String.valueOf(index), titles.get(position).getObj_ident());
                }
            });
        }

        /**
         * Sends the new count for one goods entry, tagged CART_EDIT; a successful reply reloads
         * the whole cart. The sign puts num before obj_ident, after the stored user values and
         * before the key. When offline only a toast is shown.
         */
        private void editCode(String num, String obj_ident) {
            if (!ConsUtils.isNetworkConnected(context)) {//网络判断
                toast(getString(R.string.str_no_network));
            } else {
                mWaitDialog = new WaitDialog(ShopCarActivity.this);
                Request<String> request = NoHttp.createStringRequest("https://www.shop.example/index.php/zapi/cart/edit", RequestMethod.POST);//访问接口传参
                request.add(PostData.client, PostData.android);
                request.add(PostData.member_id, SharePreferencesUtil.getStr(ShopCarActivity.this, "USER_ID"));
                request.add(PostData.memtoken, SharePreferencesUtil.getStr(ShopCarActivity.this, "USER_MOBILE"));
                request.add(PostData.num, num);
                request.add(PostData.obj_ident, obj_ident);
                request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(ShopCarActivity.this, "USER_ID") + SharePreferencesUtil.getStr(ShopCarActivity.this, "USER_MOBILE") + num + obj_ident + PostData.key));
                request.setConnectTimeout(10000);
                request.setReadTimeout(10000);
                requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_CART_EDIT, request, onResponseListener);
            }
        }

        /**
         * 内部类 管理每个项目的current
         */
        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            OnItemClickListener mOnItemClickListener;
            ImageView image_shop_view;
            TextView te_shop_goods_name;
            TextView te_shop_goodes_shu;
            TextView te_shop_goods_price;
            TextView tv_goods_fits_num;
            Button iv_goods_fits_reduce;
            Button iv_goods_fits_add;
            TextView te_shop_goods_price_2;

            /**
             * Looks up the goods row views once; the whole row is its own click target and reports
             * getAdapterPosition, which can be RecyclerView.NO_POSITION during layout changes.
             */
            public DefaultViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                image_shop_view = (ImageView) itemView.findViewById(R.id.image_shop_view);
                te_shop_goods_name = (TextView) itemView.findViewById(R.id.te_shop_goods_name);
                te_shop_goodes_shu = (TextView) itemView.findViewById(R.id.te_shop_goodes_shu);
                te_shop_goods_price = (TextView) itemView.findViewById(R.id.te_shop_goods_price);
                tv_goods_fits_num = (TextView) itemView.findViewById(R.id.tv_goods_fits_num);
                iv_goods_fits_reduce = (Button) itemView.findViewById(R.id.iv_goods_fits_reduce);
                iv_goods_fits_add = (Button) itemView.findViewById(R.id.iv_goods_fits_add);
                te_shop_goods_price_2 = (TextView) itemView.findViewById(R.id.te_shop_goods_price_2);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }


            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }


    }
}
