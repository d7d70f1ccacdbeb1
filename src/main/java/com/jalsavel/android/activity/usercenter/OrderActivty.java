/*
 * Drives an order-confirmation screen: on each resume it fetches the member's address list, picks
 * a delivery address, then fetches cart details for that address and for the shop ids from the
 * launching intent, and shows per-shop items, shipping and totals. All three requests go through
 * the shared requestQueue to the one onResponseListener, which tells responses apart by their what
 * code and chains the address-list result into the cart-info request. The submit button joins each
 * shop's first shipping option into a comma list and posts the order. On success the returned
 * order ids go to ShoppingCartActivity, and a RESULT_OK from it finishes this screen. Choosing
 * another address through GoodsReceiptActivity sets Addresstage, so later address reloads keep
 * that choice instead of the list's first entry.
 */
package com.jalsavel.android.activity.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.jalsavel.android.adapter.ShopOrderAdapter;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.GetAddresses;
import com.jalsavel.android.model.OrderShopId;
import com.jalsavel.android.model.ShopOrderModel;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.EZLogger;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.SharePreferencesUtil;
import com.jalsavel.android.utils.WaitDialog;

import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;

public class OrderActivty extends BaseActivity {

    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)

    Button imag_button_close;
    @BindView(R.id.re_noaddredss)

    RelativeLayout re_noaddredss;
    @BindView(R.id.re_has_data)

    RelativeLayout re_has_data;
    @BindView(R.id.te_user_name)

    TextView te_user_name;
    @BindView(R.id.te_phone)

    TextView te_phone;
    @BindView(R.id.te_address)

    TextView te_address;
    @BindView(R.id.order_srecy)

    SwipeMenuRecyclerView order_srecy;
    /**
     * Last parsed cart-info response. createOrder reads its total_buy_mbcoin for both the
     * use_mbcoin field and the signature, and the submit handler reads its shops, so a cart
     * response must have set it before an order can be made.
     */
    ShopOrderModel shopOrderModel;
    ShopOrderAdapter shopOrderAdapter;
    /**
     * Backing list owned by shopOrderAdapter. Cart responses clear and refill it in place and then
     * notify the adapter, so the list object itself must never be replaced.
     */
    List<ShopOrderModel.DataBean.CartBean.ShopsBean> shopsBeanList;
    @BindView(R.id.te_bottom)

    TextView te_bottom;
    @BindView(R.id.goods_num)

    TextView goods_num;
    @BindView(R.id.btn_dada)

    Button btn_dada;
    @BindView(R.id.te_saidas_money)

    TextView te_saidas_money;
    @BindView(R.id.te_shop_1)

    TextView te_shop_1;
    @BindView(R.id.te_saidas_money_pays)

    TextView te_saidas_money_pays;
    @BindView(R.id.ed_beizhu_content)

    EditText ed_beizhu_content;
    /**
     * Page index sent with the address-list request. Nothing here changes it, so only the first
     * page of PostData.page_size_num entries is ever requested.
     */
    int page = 1;
    GetAddresses getAddresses;
    @BindView(R.id.re_bottom)

    RelativeLayout re_bottom;
    /**
     * Id of the address used for cart info and order creation. It stays empty until an address
     * comes from the list or from GoodsReceiptActivity, and the submit button refuses to order
     * while it is empty.
     */
    String Addr_id = "";
    /**
     * Set to "successful" once the user picks an address via GoodsReceiptActivity. The
     * address-list handler then keeps Addr_id rather than resetting it to the first entry.
     */
    String Addresstage = "";
    /**
     * Comma-joined shipping dt_id values built in onClick and sent as dt_ids.
     */
    String payType = "";
    /**
     * Whole-number shipping total computed from each shop's first shipping option in the cart
     * response.
     */
    int money = 0;

    /**
     * Order ids from the create-order response; cleared and refilled on each successful
     * submission.
     */
    List<String> order = new ArrayList<>();

    /**
     * Shop ids from the launching intent's "fillter" extra, sent as shop_ids and included in both
     * the cart and order signatures.
     */
    String fillter;

    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_activty);
        // Binding must come before initViews and initEvents, because both dereference the bound
        // view fields.
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads addresses on every resume, so returning from GoodsReceiptActivity (including the
        // re_noaddredss path, started without a result) refreshes the address and, through the
        // chained response, the cart.
        get_addresses(page);
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "确认订单"));
        Drawable drawable1 = getResources().getDrawable(R.mipmap.image_break);
        // setCompoundDrawables uses the drawable's existing bounds, so the bounds are set first,
        // here to its minimum size.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable1, null, null, null);
        imag_button_close.setVisibility(View.VISIBLE);

        order_srecy.setLayoutManager(new LinearLayoutManager(context));
        order_srecy.setHasFixedSize(true);
        order_srecy.setItemAnimator(new DefaultItemAnimator());
        shopsBeanList = new ArrayList<>();
        // The adapter gets this list by reference; see shopsBeanList.
        shopOrderAdapter = new ShopOrderAdapter(shopsBeanList, context);
        order_srecy.setAdapter(shopOrderAdapter);

    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        re_noaddredss.setOnClickListener(this);
        intent = getIntent();

        re_has_data.setOnClickListener(this);
        btn_dada.setOnClickListener(this);
        // Read once here; every later cart and order request reuses this value.
        fillter = intent.getStringExtra("fillter");

    }

    @Override
    public void onClick(View v) {
        // This local variable shadows the intent field, so the field still holds the launching
        // intent.
        Intent intent;
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.re_noaddredss:
                // Started without a result; the address list is reloaded in onResume when the user
                // returns.
                intent = new Intent(this, GoodsReceiptActivity.class);
                startActivity(intent);
                break;
            case R.id.re_has_data:
                intent = new Intent(this, GoodsReceiptActivity.class);
                intent.putExtra("type", "11212");
                // Request code 1 makes onActivityResult read the chosen address from the returned
                // extras.
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_dada:
                if (!TextUtils.isEmpty(Addr_id)) {
                    // If no cart has loaded yet, or it has no shops, the press does nothing and
                    // shows no message.
                    if (shopOrderModel != null && shopOrderModel.getData() != null && shopOrderModel.getData().getCart().getShops().size() > 0) {
                        payType = "";
                        // Each shop contributes the dt_id of its first shipping option, and shops
                        // without options are skipped. Example: first options 3 and 7 plus one
                        // shop with none give "3,7," before trimming.
                        for (int i = 0; i < shopOrderModel.getData().getCart().getShops().size(); i++) {

                            if (shopOrderModel.getData().getCart().getShops().get(i).getShippings().size() > 0) {
                                payType += shopOrderModel.getData().getCart().getShops().get(i).getShippings().get(0).getDt_id() + ",";
                            }
                        }
                        if (!TextUtils.isEmpty(payType)) {
                            // Drops the trailing comma, so "3,7," becomes "3,7". An empty payType
                            // stays empty and is still sent.
                            payType = payType.substring(0, payType.length() - 1);
                        }
                        createOrder(payType);
                    }

                    break;
                } else {
                    toast(MyjChineseConvertor.GetjChineseConvertor(this, "请添加地址"));
                    break;
                }
        }
    }

    private void createOrder(String payType) {
        if (!ConsUtils.isNetworkConnected(this)) {
            toast(getString(R.string.str_no_network));
        } else {
            // A fresh dialog is made for each request; the listener's onStart shows it, and
            // onFinish or onFailed dismisses it.
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest("https://www.shop-api.example/index.php/zapi/order/create", RequestMethod.POST);
            request.add(PostData.addr_id, Addr_id);
            request.add(PostData.client, PostData.android);
            request.add(PostData.dt_ids, payType);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.memo, ed_beizhu_content.getText().toString().trim());//留言
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            request.add(PostData.shop_ids, fillter);
            // The MD5 input joins the sent values in the order addr_id, client, dt_ids, member_id,
            // memo, memtoken, shop_ids, use_mbcoin, then PostData.key, so any change to a sent
            // value must be mirrored here. The memo is read and trimmed separately for the field
            // and for the signature.
            request.add(PostData.sign, MD5.GetMD5Code(Addr_id + PostData.android + payType + SharePreferencesUtil.getStr(this, "USER_ID") + ed_beizhu_content.getText().toString().trim() + SharePreferencesUtil.getStr(this, "USER_MOBILE") + fillter + shopOrderModel.getData().getCart().getTotal_buy_mbcoin() + PostData.key));
            request.add(PostData.use_mbcoin, shopOrderModel.getData().getCart().getTotal_buy_mbcoin());
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            // This what code routes the reply to the order-creation branch of onResponseListener.
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_ORDER_CREATE, request, onResponseListener);
        }
    }

    /**
     * Posts the member address-list request for the given page. Its response picks the address and
     * then calls getinfo.
     */
    private void get_addresses(int pagenews) {
        if (!ConsUtils.isNetworkConnected(this)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest("https://www.shop-api.example/index.php/zapi/member/addrlist", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            request.add(PostData.page_index, pagenews);
            request.add(PostData.page_size, PostData.page_size_num);
            // The signature covers client, member_id, memtoken, page index, page size and the key,
            // in the same order as the fields added above.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(this, "USER_ID") + SharePreferencesUtil.getStr(this, "USER_MOBILE") + pagenews + PostData.page_size_num + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_ADDR_LIST, request, onResponseListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, as are request codes other than 257 and 1.
        if (resultCode == RESULT_OK) {
            if (requestCode == 257) {
                // 257 is the ShoppingCartActivity started after an order is created, so its
                // success closes this screen as well.
                finish();
            } else if (requestCode == 1) {
                // This runs before onResume, and the address reload there keeps this choice
                // because of this flag.
                Addresstage = "successful";
                // Reads the name, phone, address text and address id from extras info1, info2,
                // info and info3; getinfo then reloads the cart for the new address.
                Bundle bundle1 = data.getExtras();
                te_user_name.setText(bundle1.getString("info1"));
                te_phone.setText(bundle1.getString("info2"));
                te_address.setText(bundle1.getString("info"));
                Addr_id = bundle1.getString("info3");
                getinfo(Addr_id);
            }
        }
    }

    /**
     * One listener serves all three requests, and each callback branches on the what code passed
     * to requestQueue.add.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // Skips showing when the dialog is already visible or the activity is finishing.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Cart-info reply. Only HTTP 200 with a "success" result is handled; anything else
            // leaves the screen as it was.
            if (what == NetWorkAddress.NETWORk_ADDRESS_GET_CART_NUM) {
                int responseCode = response.getHeaders().getResponseCode();// 服务器响应码
                if (responseCode == 200) {
                    shopOrderModel = json.fromJson(response.get().toString(), ShopOrderModel.class);
                    if ("success".equals(shopOrderModel.getResult())) {
                        shopsBeanList.clear();
                        shopsBeanList.addAll(shopOrderModel.getData().getCart().getShops());
                        shopOrderAdapter.notifyDataSetChanged();
                        money = 0;
                        // Shipping money strings are parsed as double and truncated to int before
                        // they are added. Example: first options "12.5" and "8" give 12 + 8 = 20.
                        for (int i = 0; i < shopOrderModel.getData().getCart().getShops().size(); i++) {
                            if (shopOrderModel.getData().getCart().getShops().get(i).getShippings().size() > 0) {
                                money = money + (int) (Double.parseDouble(shopOrderModel.getData().getCart().getShops().get(i).getShippings().get(0).getMoney()));
                            } else {
                                money = 0;
                            }
                        }
                        // A zero total shows "0" with one label variant; otherwise the total is
                        // shown with a unit suffix and the other label.
                        if (money == 0) {
                            te_saidas_money_pays.setText("0");
                            te_shop_1.setText("合计：(不含运费)");
                        } else {
                            te_shop_1.setText("合计：");
                            te_saidas_money_pays.setText(money + "元");
                        }
                        te_saidas_money.setText("¥" + shopOrderModel.getData().getCart().getSubtotal() + " + 益贝: " + shopOrderModel.getData().getCart().getTotal_buy_mbcoin());

                        // The bottom total passes the subtotal and the integer shipping total to
                        // ConsUtils.DoubleAdd2, then appends the mbcoin total.
                        te_bottom.setText(ConsUtils.DoubleAdd2(shopOrderModel.getData().getCart().getSubtotal(), String.valueOf(money)) + " + 益贝: " + shopOrderModel.getData().getCart().getTotal_buy_mbcoin());
                        goods_num.setText(shopOrderModel.getData().getCart().getItems_quantity() + "");
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESSSTART_ORDER_CREATE) {
                int responseCode = response.getHeaders().getResponseCode();// 服务器响应码
                if (responseCode == 200) {
                    // Stored in the orderShopId field, which is declared below the listener; it is
                    // only read inside callbacks.
                    orderShopId = json.fromJson(response.get().toString(), OrderShopId.class);
                    EZLogger.i("order:", response.get().toString());
                    if ("success".equals(orderShopId.getResult())) {
                        // When ConsUtils.isTaiwan() is true, a dialog replaces the hand-off to
                        // ShoppingCartActivity, and its button finishes this activity. The return
                        // skips collecting order ids.
                        if (ConsUtils.isTaiwan()) {
                            ConsUtils.showTaiwanOrderDialog(OrderActivty.this, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    OrderActivty.this.finish();
                                }
                            }).show();
                            return;
                        }
                        // The ids are copied into the reused list. The cast below holds because
                        // the field was created as an ArrayList.
                        order.clear();
                        for (int i = 0; i < orderShopId.getData().getOrders().size(); i++) {

                            order.add(orderShopId.getData().getOrders().get(i));

                        }
                        Intent intent = new Intent(OrderActivty.this, ShoppingCartActivity.class);
                        intent.putStringArrayListExtra("order_id", (ArrayList<String>) order);
                        // Request code 257 makes onActivityResult finish this screen when
                        // ShoppingCartActivity returns RESULT_OK.
                        startActivityForResult(intent, 257);
                    } else {
                        // A non-success result shows the server's msg text for a long toast.
                        Toast.makeText(OrderActivty.this, orderShopId.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_ADDR_LIST) {
                int responseCode = response.getHeaders().getResponseCode();// 服务器响应码
                if (responseCode == 200) {
                    getAddresses = json.fromJson(response.get().toString(), GetAddresses.class);
                    if ("success".equals(getAddresses.getResult())) {
                        // An empty list shows the no-address panel but still requests cart info
                        // with the current Addr_id, which may be empty.
                        if (getAddresses.getData().getList().size() <= 0) {
                            re_noaddredss.setVisibility(View.VISIBLE);
                            re_has_data.setVisibility(View.GONE);
                            getinfo(Addr_id);
                        } else {
                            re_noaddredss.setVisibility(View.GONE);
                            re_has_data.setVisibility(View.VISIBLE);
                            // An address picked in GoodsReceiptActivity takes priority. Otherwise
                            // the first list entry becomes the address, with area and addr joined
                            // for display.
                            if ("successful".equals(Addresstage)) {
                                getinfo(Addr_id);
                            } else {
                                te_user_name.setText(getAddresses.getData().getList().get(0).getName());
                                te_phone.setText(getAddresses.getData().getList().get(0).getMobile());
                                te_address.setText(getAddresses.getData().getList().get(0).getArea() + getAddresses.getData().getList().get(0).getAddr());
                                Addr_id = getAddresses.getData().getList().get(0).getAddr_id();
                                getinfo(Addr_id);
                            }

                        }
                    } else {
                        toast(getAddresses.getMsg());
                    }
                }
            }


        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Each exception type, and the fallback, only dismisses the wait dialog; the user sees
            // no message.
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
            // Runs after success or failure and dismisses any dialog still showing.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }
    };
    /**
     * Last parsed create-order response, written only in the listener.
     */
    OrderShopId orderShopId;

    /**
     * Posts the cart-info request for the given address and the shop ids in fillter. Its response
     * fills the list and totals that the submit button relies on.
     */
    private void getinfo(String Addr_id) {
        if (!ConsUtils.isNetworkConnected(this)) {
            toast(getString(R.string.str_no_network));
        } else {
            // When this is called from inside the address-list response, the dialog is usually
            // still showing. It is kept rather than replaced, so mWaitDialog still points at the
            // visible dialog that onFinish dismisses.
            if (mWaitDialog == null || !mWaitDialog.isShowing()) {
                mWaitDialog = new WaitDialog(this);
            }
            Request<String> request = NoHttp.createStringRequest("https://www.shop-api.example/index.php/zapi/cart/getinfo", RequestMethod.POST);
            request.add(PostData.addr_id, Addr_id);
            request.add(PostData.client, PostData.android);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            request.add(PostData.shop_ids, fillter);
            // The signature covers addr_id, client, member_id, memtoken and shop_ids in the order
            // sent, followed by the key.
            request.add(PostData.sign, MD5.GetMD5Code(Addr_id + PostData.android + SharePreferencesUtil.getStr(this, "USER_ID") + SharePreferencesUtil.getStr(this, "USER_MOBILE") + fillter + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_GET_CART_NUM, request, onResponseListener);

        }
    }
}
