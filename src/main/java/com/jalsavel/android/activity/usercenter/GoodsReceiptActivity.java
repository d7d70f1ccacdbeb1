/*
 * Manages the member's shipping addresses on one screen. It has a list loaded by a paged request,
 * an inline form for adding or editing, and a three-level region picker built from a bundled JSON
 * asset. Tapping a row returns that address to the caller with RESULT_OK when the "type" extra is
 * "11212"; otherwise it opens an edit, set-default and delete menu, and a long press always opens
 * that menu. All requests share one response listener, and after each successful write it hides
 * the form and reloads the list. addresses and rows stay index-aligned, so a list position maps to
 * its address.
 */
package com.jalsavel.android.activity.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.Common;
import com.jalsavel.android.model.GetAddresses;
import com.jalsavel.android.model.JsonBean;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MyjChineseConvertor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 收货地址：列表、新增、编辑、删除、设为默认；type 为 "11212" 时点选一条地址返回给确认订单页
 */
public class GoodsReceiptActivity extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;
    ListView list_goods_receipt;
    Button btn_receipt_add;
    LinearLayout linner_receipt_form;
    EditText ed_receipt_name;
    EditText ed_receipt_mobile;
    TextView te_receipt_area;
    EditText ed_receipt_addr;
    Button btn_receipt_save;

    /**
     * Set once in initViews from the intent; it decides whether a row tap returns a result or
     * opens the action menu.
     */
    boolean pick;
    /**
     * addresses and rows are rebuilt together in the list reply, so row i of the adapter describes
     * addresses.get(i); changing one without the other would send taps to the wrong address.
     */
    List<GetAddresses.DataBean.ListBean> addresses = new ArrayList<>();
    List<String> rows = new ArrayList<>();
    /**
     * The adapter is backed by rows itself, so changes to rows appear after notifyDataSetChanged.
     */
    ArrayAdapter<String> adapter;
    /**
     * An empty value means the form creates a new address; otherwise it holds the id of the
     * address being edited.
     */
    String editAddrId = "";
    /**
     * The form's region string. Only the picker and showForm change it, and checkForm reads this
     * field rather than the label text.
     */
    String area = "";

    OptionsPickerView pvOptions;
    /**
     * These three lists run in parallel: options2Items.get(p) lists the cities of province p, and
     * options3Items.get(p).get(c) lists the districts of city c in that province.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_receipt);
        initViews();
        initEvents();
        addrlist();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        list_goods_receipt = (ListView) findViewById(R.id.list_goods_receipt);
        btn_receipt_add = (Button) findViewById(R.id.btn_receipt_add);
        linner_receipt_form = (LinearLayout) findViewById(R.id.linner_receipt_form);
        ed_receipt_name = (EditText) findViewById(R.id.ed_receipt_name);
        ed_receipt_mobile = (EditText) findViewById(R.id.ed_receipt_mobile);
        te_receipt_area = (TextView) findViewById(R.id.te_receipt_area);
        ed_receipt_addr = (EditText) findViewById(R.id.ed_receipt_addr);
        btn_receipt_save = (Button) findViewById(R.id.btn_receipt_save);
        // Only the exact string "11212" turns on pick mode; a missing extra leaves it off.
        pick = "11212".equals(getIntent().getStringExtra("type"));
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, pick ? "选择收货地址" : "收货地址"));
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        imag_button_close.setVisibility(View.VISIBLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        list_goods_receipt.setAdapter(adapter);
        // The picker is built here, before initEvents attaches the area label's click listener, so
        // pvOptions is never null when it is shown.
        initLocalCity();
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        btn_receipt_add.setOnClickListener(this);
        te_receipt_area.setOnClickListener(this);
        btn_receipt_save.setOnClickListener(this);
        list_goods_receipt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In pick mode the result carries the name in info1, the mobile in info2, the area
                // and street joined with no separator in info, and the id in info3.
                if (pick) {
                    GetAddresses.DataBean.ListBean address = addresses.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("info1", address.getName());
                    intent.putExtra("info2", address.getMobile());
                    intent.putExtra("info", address.getArea() + address.getAddr());
                    intent.putExtra("info3", address.getAddr_id());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showActions(position);
                }
            }
        });
        list_goods_receipt.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showActions(position);
                // Returning true consumes the long press, so the normal item click does not fire
                // as well.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btn_receipt_add:
                // Empty values clear anything left from an earlier edit and set editAddrId to
                // empty, so saving creates a new address.
                showForm("", "", "", "", "");
                break;
            case R.id.te_receipt_area:
                pvOptions.show();
                break;
            case R.id.btn_receipt_save:
                checkForm();
                break;
            default:
                break;
        }
    }

    private void showActions(final int position) {
        final GetAddresses.DataBean.ListBean address = addresses.get(position);
        // Each label is converted in place. The which values 0, 1 and 2 map to edit, set default
        // and delete in this order, so reordering the array means changing the checks below as
        // well.
        String[] actions = {"编辑", "设为默认", "删除"};
        for (int i = 0; i < actions.length; i++) {
            actions[i] = MyjChineseConvertor.GetjChineseConvertor(this, actions[i]);
        }
        new AlertDialog.Builder(this).setItems(actions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    showForm(address.getAddr_id(), address.getName(), address.getMobile(), address.getArea(), address.getAddr());
                } else if (which == 1) {
                    // Setting the default resends every stored field plus addr_id through the add
                    // endpoint, so the server treats it as an edit of that address with is_default
                    // set to 1.
                    Map<String, String> fields = addrFields(address.getAddr_id(), address.getName(), address.getMobile(), address.getArea(), address.getAddr());
                    fields.put(PostData.is_default, "1");
                    postSigned(NetWorkAddress.MEMBER_ADD_ADDR, NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_ADD_ADDR, fields, onResponseListener);
                } else {
                    // Deletion sends only the address id.
                    Map<String, String> fields = new TreeMap<>();
                    fields.put(PostData.addr_id, address.getAddr_id());
                    postSigned(NetWorkAddress.MEMBER_DEL_DEL_ADDR, NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_DEL_DEL_ADDR, fields, onResponseListener);
                }
            }
        }).show();
    }

    private void showForm(String addrId, String name, String mobile, String area, String addr) {
        editAddrId = addrId;
        this.area = area;
        ed_receipt_name.setText(name);
        ed_receipt_mobile.setText(mobile);
        te_receipt_area.setText(area);
        ed_receipt_addr.setText(addr);
        // The form is shown only here and is hidden again by a successful write reply.
        linner_receipt_form.setVisibility(View.VISIBLE);
    }

    private void checkForm() {
        // Validation runs in the order name, mobile, area, street and shows only the first
        // problem; nothing is sent until all four are non-empty, with the typed fields trimmed.
        String name = ed_receipt_name.getText().toString().trim();
        String mobile = ed_receipt_mobile.getText().toString().trim();
        String addr = ed_receipt_addr.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast(MyjChineseConvertor.GetjChineseConvertor(this, "请输入收货人姓名"));
        } else if (TextUtils.isEmpty(mobile)) {
            toast(getString(R.string.str_error_mobile_empty));
        } else if (TextUtils.isEmpty(area)) {
            toast(MyjChineseConvertor.GetjChineseConvertor(this, "请选择所在地区"));
        } else if (TextUtils.isEmpty(addr)) {
            toast(MyjChineseConvertor.GetjChineseConvertor(this, "请输入详细地址"));
        } else {
            postSigned(NetWorkAddress.MEMBER_ADD_ADDR, NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_ADD_ADDR, addrFields(editAddrId, name, mobile, area, addr), onResponseListener);
        }
    }

    /**
     * 新增时不带 addr_id，带上即为修改该地址
     */
    private Map<String, String> addrFields(String addrId, String name, String mobile, String area, String addr) {
        // A TreeMap keeps the keys in sorted order whatever order they are put in.
        Map<String, String> fields = new TreeMap<>();
        // Example: addrFields("", ...) produces four keys and creates an address, while
        // addrFields("7", ...) also adds addr_id 7 and edits that address.
        if (!TextUtils.isEmpty(addrId)) {
            fields.put(PostData.addr_id, addrId);
        }
        fields.put(PostData.name, name);
        fields.put(PostData.mobile, mobile);
        fields.put(PostData.area, area);
        fields.put(PostData.addr, addr);
        return fields;
    }

    private void addrlist() {
        Map<String, String> fields = new TreeMap<>();
        // Always requests page 1 with PostData.page_size_numBig entries, so addresses beyond that
        // page size are never loaded.
        fields.put(PostData.page_index, "1");
        fields.put(PostData.page_size, PostData.page_size_numBig);
        postSigned(NetWorkAddress.MEMBER_ADDR_LIST, NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_ADDR_LIST, fields, onResponseListener);
    }

    private OnResponseListener<String> onResponseListener = new WaitResponseListener() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Replies with any status other than 200 are ignored without a message, for every
            // request type.
            if (response.getHeaders().getResponseCode() != 200) {
                return;
            }
            // The list reply is identified by its what code; every other code (add, edit, default,
            // delete) is parsed as a plain Common result.
            if (what == NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_ADDR_LIST) {
                GetAddresses getAddresses = json.fromJson(response.get().toString(), GetAddresses.class);
                if ("success".equals(getAddresses.getResult())) {
                    addresses.clear();
                    addresses.addAll(getAddresses.getData().getList());
                    rows.clear();
                    for (GetAddresses.DataBean.ListBean address : addresses) {
                        rows.add(address.getName() + "  " + address.getMobile() + "\n" + address.getArea() + address.getAddr());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    toast(MyjChineseConvertor.GetjChineseConvertor(GoodsReceiptActivity.this, getAddresses.getMsg()));
                }
            } else {
                Common common = json.fromJson(response.get().toString(), Common.class);
                if ("success".equals(common.getResult())) {
                    // On success the form closes and the list is reloaded, which rebuilds
                    // addresses and rows from the server.
                    linner_receipt_form.setVisibility(View.GONE);
                    addrlist();
                } else {
                    toast(MyjChineseConvertor.GetjChineseConvertor(GoodsReceiptActivity.this, common.getMsg()));
                }
            }
        }
    };

    /**
     * 省、市、区三级选择，地区按 省-市-区 保存
     */
    private void initLocalCity() {
        // The asset text goes through MyjChineseConvertor before parsing, so the picker names get
        // the same conversion as other visible text.
        options1Items = parseData(MyjChineseConvertor.GetjChineseConvertor(this, ConsUtils.getJson(this, "provinceNews.json")));
        for (JsonBean province : options1Items) {
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();
            for (JsonBean.CityBean city : province.getItems()) {
                cityList.add(city.getLocal_name());
                ArrayList<String> cityAreaList = new ArrayList<>();
                // A city with no districts gets one empty entry so the third column still has an
                // index 0; the saved area then ends with a dash, for example province "A" and city
                // "B" give "A-B-".
                if (city.getItems() == null || city.getItems().size() == 0) {
                    cityAreaList.add("");
                } else {
                    for (JsonBean.AreaBean local : city.getItems()) {
                        cityAreaList.add(local.getLocal_name());
                    }
                }
                provinceAreaList.add(cityAreaList);
            }
            options2Items.add(cityList);
            options3Items.add(provinceAreaList);
        }
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Example: selections 0, 1, 2 take province 0, its city 1 and that city's district
                // 2, and join their names with dashes into the area used by the form.
                area = options1Items.get(options1).getPickerViewText() + "-" + options2Items.get(options1).get(options2)
                        + "-" + options3Items.get(options1).get(options2).get(options3);
                te_receipt_area.setText(area);
            }
        })
                .setTitleText(getString(R.string.str_oo_nick_phone_city))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        // The three lists passed here must keep the same nesting that onOptionsSelect uses for its
        // lookups.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
    }
}
