/*
 * Full-screen popup with a translucent background where the user picks a quantity and a spec for
 * one goods item before buying or adding to the cart. The constructor inflates the layout, looks
 * up the views and routes buy, cart, cancel and confirm clicks to the caller's listener. It then
 * calls inidView, which fills price, stock and coin labels from the model and builds one tag per
 * SKU. The minus and plus buttons move the counter index and rewrite the quantity field and total
 * price, and a tag click switches price, stock, coins and product id to that SKU and resets the
 * counter to 1. A TextWatcher copies the quantity field into num, which the caller reads through
 * getNum together with getProduct_id.
 */
package com.jalsavel.android.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jalsavel.android.R;
import com.jalsavel.android.model.GetGoodsinfoAndroid;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

public class AddCarPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Root view inflated from joincar_view; every findViewById in this class goes through it.
     */
    private View mMenuView;
    /**
     * Quantity reported by getNum; changed only by the TextWatcher, which parses the field each
     * time its text is non-empty.
     */
    private int num=1;
    RelativeLayout joincar_parent_id_lv;

    TextView yiBeiCountTxt;
    TextView kucunCountTxt;
    Button btn_buy;
    Button btn_shop_car;
    ImageView searchHomeHotmoreImage;
    LinearLayout viewLl1;
    LinearLayout joincarGoodsAdd;
    ImageView viewCancel;
    TextView viewImageviewSubduction;
    TextView viewImageviewPlus;
    LinearLayout joincarProductConfirm;
    EditText tv_goods_fits_num;
    TagFlowLayout id_flowlayout;
    TextView shopPriceTxt;

    GetGoodsinfoAndroid getGoodsinfoAndroid;

    /**
     * Spec name of the last clicked tag; stays empty until a tag is clicked.
     */
    public String SXName="";

    @SuppressLint("WrongViewCast")
    public AddCarPopupWindow(Context Mcontext, Activity context, GetGoodsinfoAndroid productDetailModel, View.OnClickListener itemsOnClick, String mYiBei, String myibeiCount) {
        super(context);
        // Must be set before inidView runs, because image loading and label conversion there read
        // this field.
        this.context=Mcontext;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.joincar_view, null);
        // isYibei and yibeiCount are read by inidView and the tag click handler, so they are
        // stored before inidView is called.
        this.isYibei=mYiBei;
        this.yibeiCount=myibeiCount;
        ButterKnife.bind(mMenuView);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);

        joincar_parent_id_lv=(RelativeLayout)mMenuView.findViewById(R.id.joincar_parent_id);
        // Taps on the root layout go to this class's onClick, which hides the soft keyboard.
        joincar_parent_id_lv.setOnClickListener(this);
        yiBeiCountTxt=(TextView)mMenuView.findViewById(R.id.yibei_count_txt);
        kucunCountTxt=(TextView)mMenuView.findViewById(R.id.search_hot_more_goods_kucun);
        btn_buy = (Button) mMenuView.findViewById(R.id.btn_buy);
        btn_shop_car = (Button) mMenuView.findViewById(R.id.btn_shop_car);

        // Buy, cart, cancel and confirm clicks all go to the caller's single listener, which has
        // to tell them apart by view id and can then read getNum and getProduct_id.
        btn_buy.setOnClickListener(itemsOnClick);
        btn_shop_car.setOnClickListener(itemsOnClick);

        searchHomeHotmoreImage=(ImageView)mMenuView.findViewById(R.id.shop_img);
        viewLl1=(LinearLayout)mMenuView.findViewById(R.id.view_ll1);
        joincarGoodsAdd=(LinearLayout)mMenuView.findViewById(R.id.joincar_goods_add);

        viewCancel=(ImageView)mMenuView.findViewById(R.id.view_cancel);

        viewCancel.setOnClickListener(itemsOnClick);

        viewImageviewSubduction=(TextView)mMenuView.findViewById(R.id.iv_goods_fits_reduce);
        viewImageviewPlus=(TextView)mMenuView.findViewById(R.id.iv_goods_fits_add);
        joincarProductConfirm=(LinearLayout)mMenuView.findViewById(R.id.joincar_product_confirm);
        joincarProductConfirm.setOnClickListener(itemsOnClick);
        tv_goods_fits_num=(EditText)mMenuView.findViewById(R.id.tv_goods_fits_num);
        id_flowlayout=(TagFlowLayout)mMenuView.findViewById(R.id.id_flowlayout);
        shopPriceTxt=(TextView)mMenuView.findViewById(R.id.shop_price_txt);

        //监听弹窗内editText的值
        numTextChaged(tv_goods_fits_num);
        // The watcher is attached first, so writing "1" here also runs afterTextChanged and num
        // stays 1.
        tv_goods_fits_num.setText(num+"");

        // Runs after every view lookup above, since inidView writes into those views.
        inidView(productDetailModel);

        //设置弹出窗体可点击
        this.setFocusable(true);

        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_menu_animation);

        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x50000000);

        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        //设置弹出窗口软键盘的弹出模式
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        viewImageviewSubduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrement path, for example index 3 to 2 with shopprice 9.5 shows "¥19.0". At 1
                // the decrement gives 0, which is reset to 1, and the price label is left as it
                // was.
                index--;
                if(index<=0){
                    index=1;
                    tv_goods_fits_num.setText(String.valueOf(index));
                }else {
                    // The price label is refreshed only when the item's base price is non-empty,
                    // even after a tag click has switched shopprice to a SKU price.
                    if (!TextUtils.isEmpty(getGoodsinfoAndroid.getData().getInfo().getPrice())) {
                        shopPriceTxt.setText("¥"+index*shopprice);
                    }
                    tv_goods_fits_num.setText(String.valueOf(index));
                }
            }
        });
        viewImageviewPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                index++;
                // kucun is parsed on every plus click, so a null or non-numeric stock string
                // throws NumberFormatException here. With kucun "5", index 5 becomes 6, which
                // exceeds 5, so it is set back to 5 and a toast is shown.
                if(index>Integer.parseInt(kucun)){
                    index--;
                    Toast.makeText(context,"数量超出范围",Toast.LENGTH_SHORT).show();
                }else {
                    if (!TextUtils.isEmpty(getGoodsinfoAndroid.getData().getInfo().getPrice())) {
                        shopPriceTxt.setText("¥"+index*shopprice);
                    }
                    tv_goods_fits_num.setText(String.valueOf(index));
                }
            }
        });

    }
    /**
     * Counter driven only by the minus and plus buttons and reset to 1 by a tag click; typing into
     * the quantity field changes num but not index, so the next button press continues from index.
     */
    int index = 1;
    //监听数值
    private void numTextChaged(TextView etext) {
        etext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(etext.getText().toString())){
                    num=Integer.valueOf(etext.getText().toString());
                }

            }
        });
    }

    /**
     * Last non-empty value parsed from the quantity field, whether typed or set by the buttons.
     */
    public int getNum() {
        return num;
    }

    /**
     * Null until a spec tag is clicked, because only the tag click handler assigns product_id.
     */
    public String getProduct_id() {
        return product_id;
    }

    String product_id;

    /**
     * Unit price: the item's base price from inidView, replaced by the chosen SKU's price on a tag
     * click.
     */
    public double shopprice;

    /**
     * Stock count kept as a string; the plus button parses it as the upper limit for index.
     */
    String kucun;

    String yibei;

    Context context;

    /**
     * Exactly "true" shows yibeiCount under the "使用益贝" label; any other value, including null or
     * empty, shows yibei instead.
     */
    String isYibei;

    String yibeiCount;

    /**
     * Double.valueOf throws on a null or non-numeric base price, and getImages().get(0) needs at
     * least one image, so the model must carry both before the popup is built.
     */
    private void inidView(GetGoodsinfoAndroid productDetailModel){
        getGoodsinfoAndroid=productDetailModel;

        kucun=getGoodsinfoAndroid.getData().getInfo().getStore();

        shopprice=Double.valueOf(getGoodsinfoAndroid.getData().getInfo().getPrice());

        yibei=getGoodsinfoAndroid.getData().getInfo().getRed_mbcoin();

        //加载图片
        GlideLoadUtils.getInstance().glideLoad(context,getGoodsinfoAndroid.getData().getInfo().getImages().get(0).getImage_url(),searchHomeHotmoreImage,R.mipmap.ic_launcher);

        kucunCountTxt.setText(MyjChineseConvertor.GetjChineseConvertor(context,"库存"+kucun));

        if(!TextUtils.isEmpty(isYibei)){

            if("true".equals(isYibei)){
                yiBeiCountTxt.setText(MyjChineseConvertor.GetjChineseConvertor(context,"使用益贝:"+yibeiCount));
            }else {
                yiBeiCountTxt.setText(MyjChineseConvertor.GetjChineseConvertor(context,"益贝数:"+yibei));
            }

        }else {
            yiBeiCountTxt.setText(MyjChineseConvertor.GetjChineseConvertor(context,"益贝数:"+yibei));
        }

        // index is still 1 here, so this shows the unit price, for example shopprice 12.5 gives
        // "¥12.5".
        shopPriceTxt.setText("¥"+index*shopprice);

        // One label per SKU, in list order; the tag position passed to onTagClick indexes straight
        // into this array.
        final String[] strings = new String[getGoodsinfoAndroid.getData().getInfo().getSkus().size()];

        for(int i=0;i<getGoodsinfoAndroid.getData().getInfo().getSkus().size();i++){
            strings[i]=getGoodsinfoAndroid.getData().getInfo().getSkus().get(i).getSpec_name();
        }

        id_flowlayout.setAdapter(new TagAdapter<String>(strings) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with attachToRoot false, because the flow layout attaches the returned
                // view itself.
                TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tv, id_flowlayout, false);
                tv.setText(s);
                return tv;
            }
        });

        id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                SXName=strings[position];

                for(int i=0;i<getGoodsinfoAndroid.getData().getInfo().getSkus().size();i++){
                    // The tag text is a spec name: compares it with each spec name. If several
                    // match, the last wins.
                    if(SXName.equals(getGoodsinfoAndroid.getData().getInfo().getSkus().get(i).getSpec_name())){
                        shopprice=Double.valueOf(getGoodsinfoAndroid.getData().getInfo().getSkus().get(i).getPrice());
                        product_id=getGoodsinfoAndroid.getData().getInfo().getSkus().get(i).getProduct_id();
                        kucun=getGoodsinfoAndroid.getData().getInfo().getSkus().get(i).getStore();
                        yibei=getGoodsinfoAndroid.getData().getInfo().getSkus().get(i).getRed_mbcoin();
                    }
                }

                // The empty write leaves num untouched, because the watcher skips empty text, and
                // the next write of "1" sets num to 1.
                tv_goods_fits_num.setText("");

                // Each spec change restarts at quantity 1, so the total shown is the new SKU's
                // unit price and the plus limit uses the new stock.
                index=1;

                tv_goods_fits_num.setText(String.valueOf(index));
                shopPriceTxt.setText("¥"+index*shopprice);
                kucunCountTxt.setText(MyjChineseConvertor.GetjChineseConvertor(context,"库存"+kucun));

                if(!TextUtils.isEmpty(isYibei)){

                    if("true".equals(isYibei)){
                        yiBeiCountTxt.setText(MyjChineseConvertor.GetjChineseConvertor(context,"使用益贝:"+yibeiCount));
                    }else {
                        yiBeiCountTxt.setText(MyjChineseConvertor.GetjChineseConvertor(context,"益贝数:"+yibei));
                    }

                }else {
                    yiBeiCountTxt.setText(MyjChineseConvertor.GetjChineseConvertor(context,"益贝数:"+yibei));
                }

                return true;
            }
        });

        id_flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });

    }

    /**
     * Only the root layout id is handled here; the keyboard is hidden with the clicked view's
     * window token.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.joincar_parent_id:
                //关闭输入法
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
        }
    }

}
