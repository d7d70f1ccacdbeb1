/*
 * Shows one product, chosen by the "id" extra, and lets the user favorite it, add it to the cart,
 * or add it and go straight to ordering. onCreate binds the views, then queues two requests: goods
 * info and the favorite check. Every answer returns through the single onResponseListener, which
 * dispatches on the request's what code. The cart and buy buttons open an AddCarPopupWindow built
 * from the loaded goods info; its buttons lead to addCart. A successful cart answer dismisses the
 * popup and, when buyNow is set, opens OrderActivty for the product's shop. Favorite state lives
 * in the string isCheck and is updated only through showCollect.
 */
package com.jalsavel.android.activity.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.MainActivity;
import com.jalsavel.android.R;
import com.jalsavel.android.activity.WelcomeActivitys;
import com.jalsavel.android.activity.usercenter.OrderActivty;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.Common;
import com.jalsavel.android.model.GetGoodsinfoAndroid;
import com.jalsavel.android.model.ModelCheck;
import com.jalsavel.android.utils.AddCarPopupWindow;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.GlideLoadUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.WaitDialog;

import java.util.Map;
import java.util.TreeMap;

/**
 * 商品详情：名称、价格、图片、介绍；收藏；加入购物车 / 立即购买（选规格和数量的弹窗）
 */
public class ProductDetailsActivity extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;
    LinearLayout product_images;
    TextView product_name;
    TextView product_price;
    TextView product_intro;
    Button product_collect;
    Button product_add_car;
    Button product_buy;

    /**
     * Product id from the "id" extra, sent with every request this screen makes.
     */
    String goodsId;
    /**
     * Null until the info request succeeds. showPopup returns early while it is null, so the popup
     * cannot open before the product loads.
     */
    GetGoodsinfoAndroid getGoodsinfoAndroid;
    AddCarPopupWindow addCarPopupWindow;
    /**
     * 弹窗由"立即购买"打开时为 true：确认后加入购物车并去下单
     */
    boolean buyNow;
    /**
     * 是否已收藏 "true" / "false"
     */
    String isCheck = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        initViews();
        initEvents();
        // Both requests share onResponseListener; the what code queued with each one tells their
        // answers apart.
        getinfo();
        checkfavgoods();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        product_images = (LinearLayout) findViewById(R.id.product_images);
        product_name = (TextView) findViewById(R.id.product_name);
        product_price = (TextView) findViewById(R.id.product_price);
        product_intro = (TextView) findViewById(R.id.product_intro);
        product_collect = (Button) findViewById(R.id.product_collect);
        product_add_car = (Button) findViewById(R.id.product_add_car);
        product_buy = (Button) findViewById(R.id.product_buy);
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "商品详情"));
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        imag_button_close.setVisibility(View.VISIBLE);
        // goodsId is read here, so initViews must run before getinfo and checkfavgoods use it.
        goodsId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        product_collect.setOnClickListener(this);
        product_add_car.setOnClickListener(this);
        product_buy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                onBackPressed();
                break;
            case R.id.product_collect:
                // isCheck starts as "", so until the check request reports "true", a tap adds a
                // favorite. When isCheck is "true", the delete endpoint is called, and a success
                // then switches the label back to the plain one.
                if ("true".equals(isCheck)) {
                    favgoods(NetWorkAddress.MEMBER_DELFAVGOODE, NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_DELFAVGOODE);
                } else {
                    favgoods(NetWorkAddress.MEMBER_ADD_FAVGOODS, NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_ADD_FAVGOODS);
                }
                break;
            case R.id.product_add_car:
                showPopup(false);
                break;
            case R.id.product_buy:
                showPopup(true);
                break;
            // These four ids come from the popup, not this layout. They reach this method only if
            // AddCarPopupWindow registers this activity, which is passed to its constructor, as
            // its click listener.
            case R.id.btn_shop_car://弹窗：加入购物车
                addCart(false);
                break;
            case R.id.btn_buy://弹窗：立即购买
                addCart(true);
                break;
            case R.id.joincar_product_confirm://弹窗：确定
                // The confirm button reuses the mode chosen when the popup was opened in
                // showPopup.
                addCart(buyNow);
                break;
            case R.id.view_cancel:
                addCarPopupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 由启动广告打开时（WelcomeActivitys.imgClick），关闭后打开首页（MainActivity 第 0 个 tab），同广告的其它目标页
     */
    @Override
    public void onBackPressed() {
        if (WelcomeActivitys.imgClick) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("select_tab", 0);
            startActivity(intent);
        }
        defaultFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static flag here means a later opening of this screen from elsewhere
        // finishes normally, without launching MainActivity.
        WelcomeActivitys.imgClick = false;
    }

    private void showPopup(boolean buy) {
        if (getGoodsinfoAndroid == null) {
            return;
        }
        // Remembered so the popup's confirm button knows whether to continue to ordering.
        buyNow = buy;
        // A new popup is built on each tap from the loaded goods info plus the isyibei and
        // isyibeinum extras.
        addCarPopupWindow = new AddCarPopupWindow(this, this, getGoodsinfoAndroid, this,
                getIntent().getStringExtra("isyibei"), getIntent().getStringExtra("isyibeinum"));
        addCarPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 商品信息
     */
    private void getinfo() {
        // Without a network only a toast is shown; nothing is queued and nothing retries.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_GOODS_INFO_ANDROID, RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.goods_id, goodsId);
            // The sign is the MD5 of the client value, the goods id and PostData.key joined in
            // that order, following the parameters sent.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + goodsId + PostData.key));
            // 10000 ms gives a 10 s connect timeout and a 10 s read timeout.
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_GET_GOODS_INFO_ANDROID, request, onResponseListener);
        }
    }

    /**
     * 是否收藏该商品
     */
    private void checkfavgoods() {
        favgoods(NetWorkAddress.MEMBER_CHECK_FACGOODS, NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_CHECK_FACGOODS);
    }

    /**
     * 查询 / 添加 / 取消收藏，三个接口参数相同
     */
    private void favgoods(String url, int what) {
        // TreeMap iterates its keys in sorted order, so postSigned gets the fields in the same
        // order however they were inserted.
        Map<String, String> fields = new TreeMap<>();
        fields.put(PostData.goods_id, goodsId);
        postSigned(url, what, fields, onResponseListener);
    }

    /**
     * 加入购物车；规格必须先在弹窗里选好
     */
    private void addCart(boolean buy) {
        // A null or empty product id means no spec was chosen. TextUtils.isEmpty covers both
        // cases, and no request is sent.
        String productId = addCarPopupWindow.getProduct_id();
        if (TextUtils.isEmpty(productId)) {
            toast(MyjChineseConvertor.GetjChineseConvertor(this, "请选择规格"));
            return;
        }
        // Set again here because the popup's own cart and buy buttons pass their mode directly.
        buyNow = buy;
        Map<String, String> fields = new TreeMap<>();
        fields.put(PostData.goods_id, goodsId);
        // The quantity is sent as a decimal string, e.g. 2 becomes "2".
        fields.put(PostData.num, String.valueOf(addCarPopupWindow.getNum()));
        fields.put(PostData.product_id, productId);
        postSigned(NetWorkAddress.ADD_CART, NetWorkAddress.NETWORk_ADDRESS_ADD_CART, fields, onResponseListener);
    }

    private void showGoods() {
        product_name.setText(MyjChineseConvertor.GetjChineseConvertor(this, getGoodsinfoAndroid.getData().getInfo().getName()));
        product_price.setText("¥" + getGoodsinfoAndroid.getData().getInfo().getPrice());
        // An empty intro leaves the layout's text. Otherwise the HTML in the intro is rendered as
        // styled text.
        if (!TextUtils.isEmpty(getGoodsinfoAndroid.getData().getInfo().getIntro())) {
            product_intro.setText(Html.fromHtml(getGoodsinfoAndroid.getData().getInfo().getIntro()));
        }
        // Clearing first keeps a reload from stacking duplicate images.
        product_images.removeAllViews();
        for (int i = 0; i < getGoodsinfoAndroid.getData().getInfo().getImages().size(); i++) {
            ImageView imageView = new ImageView(this);
            // With MATCH_PARENT width and WRAP_CONTENT height, adjustViewBounds lets each image
            // keep its aspect ratio while it fills the width.
            imageView.setAdjustViewBounds(true);
            product_images.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            GlideLoadUtils.getInstance().glideLoad(this, getGoodsinfoAndroid.getData().getInfo().getImages().get(i).getImage_url(), imageView, R.mipmap.ic_launcher);
        }
    }

    private void showCollect(String fav) {
        isCheck = fav;
        // Only the exact string "true" counts as favorited; any other value, including null, shows
        // the plain label.
        product_collect.setText(MyjChineseConvertor.GetjChineseConvertor(this, "true".equals(isCheck) ? "已收藏" : "收藏"));
    }

    private OnResponseListener<String> onResponseListener = new WaitResponseListener() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Non-200 answers are dropped without any message.
            if (response.getHeaders().getResponseCode() != 200) {
                return;
            }
            if (what == NetWorkAddress.NETWORk_ADDRESS_GET_GOODS_INFO_ANDROID) {
                GetGoodsinfoAndroid goodsinfo = json.fromJson(response.get().toString(), GetGoodsinfoAndroid.class);
                if ("success".equals(goodsinfo.getResult())) {
                    // Goods info is stored only on success, so a failed reload keeps the previous
                    // product on screen.
                    getGoodsinfoAndroid = goodsinfo;
                    showGoods();
                } else {
                    toast(goodsinfo.getMsg());
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_CHECK_FACGOODS) {
                ModelCheck modelCheck = json.fromJson(response.get().toString(), ModelCheck.class);
                if ("success".equals(modelCheck.getResult())) {
                    showCollect(modelCheck.getData().getIs_fav());
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_ADD_FAVGOODS || what == NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_DELFAVGOODE) {
                Common common = json.fromJson(response.get().toString(), Common.class);
                if ("success".equals(common.getResult())) {
                    // The new state follows from which endpoint answered, not from the response
                    // body.
                    showCollect(what == NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_ADD_FAVGOODS ? "true" : "false");
                }
                // The server message is shown whether the call succeeded or not.
                toast(common.getMsg());
            } else if (what == NetWorkAddress.NETWORk_ADDRESS_ADD_CART) {
                Common common = json.fromJson(response.get().toString(), Common.class);
                toast(common.getMsg());
                if ("success".equals(common.getResult())) {
                    addCarPopupWindow.dismiss();
                    if (buyNow) {
                        Intent intent = new Intent(ProductDetailsActivity.this, OrderActivty.class);
                        // The product's shop id goes to OrderActivty under the "fillter" key.
                        intent.putExtra("fillter", getGoodsinfoAndroid.getData().getInfo().getShop_id());
                        startActivity(intent);
                    }
                }
            }
        }
    };
}
