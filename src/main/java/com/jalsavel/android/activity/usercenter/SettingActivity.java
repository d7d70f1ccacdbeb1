/*
 * Shows the signed-in member's profile and lets the user edit it. onCreate binds the views, builds
 * the province/city/district picker from a bundled JSON file, wires the click handlers, then posts
 * a signed request for the member info. Each edit path ends in saveinfo or saveinfoImag: the text
 * dialog, the sex selector, the region picker, and a new avatar from the gallery or camera. All
 * requests report to the one onResponseListener, which routes on the request's what code. The
 * field data records which text field was edited so that a successful save refreshes the right
 * label. An avatar upload chains into a second save of the returned image id.
 */
package com.jalsavel.android.activity.usercenter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.yolanda.nohttp.BitmapBinary;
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
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.CommData;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.Common;
import com.jalsavel.android.model.GetUserinfo;
import com.jalsavel.android.model.JsonBean;
import com.jalsavel.android.model.ModelData;
import com.jalsavel.android.utils.BitmapUtil;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.JsonFileReader;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.SharePreferencesUtil;
import com.jalsavel.android.utils.WaitDialog;
import com.jalsavel.android.view.icon.CircleImageView;
import com.jalsavel.android.view.selected.SingleSelectView;

import java.io.File;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 用户编辑界面
 */
public class SettingActivity extends BaseActivity implements SingleSelectView.OnSelectedListener {
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.image_circle)
    CircleImageView image_circle;
    @BindView(R.id.te_user_name)
    TextView te_user_name;
    @BindView(R.id.te_user_details_nick_name)
    TextView te_user_details_nick_name;
    @BindView(R.id.re_user_datails_3)
    RelativeLayout re_user_datails_3;
    @BindView(R.id.re_user_datails_4)
    RelativeLayout re_user_datails_4;
    @BindView(R.id.te_user_details_mobile)
    TextView te_user_details_mobile;
    @BindView(R.id.re_user_datails_6)
    RelativeLayout re_user_datails_6;
    @BindView(R.id.re_user_datails_7)
    RelativeLayout re_user_datails_7;
    @BindView(R.id.re_user_datails_8)
    RelativeLayout re_user_datails_8;
    @BindView(R.id.re_user_datails_9)
    RelativeLayout re_user_datails_9;
    @BindView(R.id.te_sex)
    TextView te_sex;
    @BindView(R.id.re_user_datails_10)
    RelativeLayout re_user_datails_10;
    @BindView(R.id.te_address)
    TextView te_address;
    @BindView(R.id.btn_out)
    Button btn_out;

    @BindView(R.id.re_user_datails_1)
    RelativeLayout re_user_datails_1;

    @BindView(R.id.te_share_name)
    TextView te_share_name;

    @BindView(R.id.te_emails)
    TextView te_emails;

    @BindView(R.id.te_node_phone)
    TextView te_node_phone;


    /**
     * Edit-kind code set in onClick: "1" nickname, "2" name, "3" email, "4" bound phone. onSucceed
     * reads it when a save-info response arrives to pick which label to refresh from
     * ed_user_details. The sex, area and avatar paths set it to "" so no label is rewritten from
     * the dialog text.
     */
    String data = "";
    /**
     * Rebuilt on every showDialogBreak call; the submit and cancel handlers dismiss whichever
     * instance is current.
     */
    private Dialog dialogType;

    private Dialog picChooseDialog;
    /**
     * Request codes passed to startActivityForResult and told apart in onActivityResult:
     * PHOTO_CODE for the camera, IMAG_CODE for the in-app gallery.
     */
    private static final int PHOTO_CODE = 111;
    private static final int IMAG_CODE = 222;
    /**
     * Target file for a camera capture. It is written into the saved state and read back in
     * onCreate because the activity can be recreated while the camera app is in front.
     * onActivityResult needs this path, since the camera result carries none.
     */
    private File picFile;
    /**
     * EditText of the most recently shown edit dialog. It is read again in onSucceed after the
     * dialog has been dismissed, to copy the saved value into its label, and then cleared.
     */
    EditText ed_user_details;

    /**
     * Last parsed profile response, assigned only when a get-info request returns HTTP 200.
     */
    GetUserinfo get_userinfo;

    // 性别选择
    private SingleSelectView selectedSex;
    /**
     * Filled from CommData.titlesSex in initEvents; its entries are what OnSelected receives and
     * sends as the sex value.
     */
    ArrayList<String> sexList = new ArrayList<>();


    /**
     * Built by ShowPickerView during initViews, so it exists before any click on
     * re_user_datails_10 can call show().
     */
    OptionsPickerView pvOptions;


    /**
     * The last picked region parts. address joins them with no separator for display, while the
     * server receives them joined by "-".
     */
    String local;
    String peivence;
    String city;
    String address;

    /**
     * Three lists kept parallel by initLocalCity: options1Items[i] is province i, options2Items[i]
     * holds its city names, and options3Items[i][c] holds the district names of city c.
     * onOptionsSelect indexes all three with the same positions, so they must stay aligned.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details);
        ButterKnife.bind(this);
        // Restores the camera target before the views are built, so that a photo result delivered
        // after recreation still finds its file.
        if (savedInstanceState != null) {
            picFile = (File) savedInstanceState.getSerializable("picFile");
        }
        initViews();
        initEvents();
        // Runs last so the views are bound before the profile response can write into them.
        initdata();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Serializable is enough here because java.io.File implements it; picFile may be null when
        // no photo was started.
        outState.putSerializable("picFile", picFile);
    }

    @Override
    protected void initViews() {
        imag_button_close.setVisibility(View.VISIBLE);

        // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set to the
        // intrinsic minimum size first; without that the back icon would have zero size.
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.image_break);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawableLeft, null, null, null);

        te_sendmessage_title.setText(getString(R.string.str_user_details_title));
        // 得到地址中的省份、城市地区的json并初始化每个省份、城市、地区分别对应的三级联动的关系数组
        String province_data_json = JsonFileReader.getJson(this, "provinceNews.json");
        // Fills the three option lists and builds pvOptions; it must finish before onClick can
        // show the picker.
        initLocalCity(province_data_json);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        re_user_datails_1.setOnClickListener(this);
        re_user_datails_3.setOnClickListener(this);
        re_user_datails_4.setOnClickListener(this);
        re_user_datails_6.setOnClickListener(this);
        re_user_datails_7.setOnClickListener(this);
        re_user_datails_8.setOnClickListener(this);
        re_user_datails_9.setOnClickListener(this);
        btn_out.setOnClickListener(this);
        // 性别选择
        selectedSex = new SingleSelectView(this);
        selectedSex.setAdapter(sexList);
        selectedSex.setOnSelectedListener(this);
        for (int i = 0; i < CommData.titlesSex.length; i++) {
            sexList.add(CommData.titlesSex[i]);
        }

        re_user_datails_10.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The four text-edit rows share one dialog. Each stores its code in data and passes the
        // same code to showDialogBreak, which sets the titles and picks the validation rule.
        switch (v.getId()) {
            case R.id.btn_out:
                logError(this);
                break;
            case R.id.imag_button_close:// 关闭当前页面
                defaultFinish();
                break;
            case R.id.re_user_datails_1:// 修改头像
                getPopWindow();
                break;
            case R.id.re_user_datails_3:// 修改昵称
                data = "1";
                showDialogBreak(data);
                break;
            case R.id.re_user_datails_4:// 修改姓名
                data = "2";
                showDialogBreak(data);
                break;
            case R.id.re_user_datails_6:// 修改邮箱
                data = "3";
                showDialogBreak(data);
                break;
            case R.id.re_user_datails_7:// 修改绑定的手机号码
                data = "4";
                showDialogBreak(data);
                break;
            case R.id.re_user_datails_8:// 进入收货地址页面
                Intent intent = new Intent(SettingActivity.this, GoodsReceiptActivity.class);
                startActivity(intent);
                break;
            case R.id.re_user_datails_9:// 性别选择
                selectedSex.show(te_sex);
                break;
            case R.id.re_user_datails_10:// 地址选择
                // Shows the picker built in initViews; the choice is handled in onOptionsSelect,
                // not here.
                pvOptions.show();
                break;
            default:
                break;
        }
    }

    private void initdata() {
        // With no connection the user only sees a toast and no request is queued, so the labels
        // keep their layout defaults.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // Creates the wait dialog without showing it; onStart shows it when the queue begins
            // the request, and onFinish or onFailed dismisses it.
            mWaitDialog = new WaitDialog(SettingActivity.this);
            Request<String> request = NoHttp.createStringRequest("https://www.shop.example/index.php/zapi/member/getinfo", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            // The memtoken field is filled from the stored "USER_MOBILE" preference.
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            // The sign is the MD5 of the client value, member id, memtoken value and PostData.key,
            // concatenated with no separators in that order. saveinfo inserts the field name and
            // value into its own chain, so each endpoint has its own ordering.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(this, "USER_ID") + SharePreferencesUtil.getStr(this, "USER_MOBILE") + PostData.key));
            // Connect and read timeouts are 10 000 ms each; on expiry the queue reports a
            // TimeoutError to onFailed.
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            // The what code is how onSucceed tells this response apart from the upload and save
            // responses sharing the same listener.
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_GET_USER_INFO, request, onResponseListener);
        }
    }

    public void getPopWindow() {
        // Bottom-sheet chooser offering gallery, camera or cancel; every button dismisses it
        // before acting.
        picChooseDialog = new Dialog(SettingActivity.this, R.style.pic_choose_dialog);
        final View dialog = LayoutInflater.from(this).inflate(R.layout.pic_choose_dialog, null);
        Button album = (Button) dialog.findViewById(R.id.choose_from_album);
        Button photo = (Button) dialog.findViewById(R.id.choose_by_photo);
        Button cancel = (Button) dialog.findViewById(R.id.choose_cancel);
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picChooseDialog.dismiss();
                // 跳转到相册
                Intent intent = new Intent(SettingActivity.this, ImageGridActivity.class);
                // Asks the gallery screen for one picture and hands it the current netPath list;
                // the screen returns its own list under "list".
                intent.putExtra("pictureNumber", "1");
                intent.putStringArrayListExtra("list", netPath);
                startActivityForResult(intent, IMAG_CODE);
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picChooseDialog.dismiss();
                // 拍照上传
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File dir = ConsUtils.getAlbumStorageDir("DDHD");
                    DateFormat df = new DateFormat();
                    // The file name is the current time in the "yyyyMMdd_hhmmss" pattern plus
                    // ".jpg".
                    String picFileName = df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    picFile = new File(dir, picFileName);
                    Uri u = Uri.fromFile(picFile);
                    Intent camera = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    camera.putExtra("orientation", 0);
                    // EXTRA_OUTPUT makes the camera write the full image to picFile, which is why
                    // onActivityResult reads picFile instead of the returned Intent.
                    camera.putExtra(MediaStore.EXTRA_OUTPUT, u);
                    startActivityForResult(camera, PHOTO_CODE);
                } else {
                    Toast.makeText(SettingActivity.this, getString(R.string.str_sasa_nickanem_adsa), Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picChooseDialog.dismiss();
            }
        });
        Window dialogWindow = picChooseDialog.getWindow();
        // The inflated layout becomes the window content, placed at the bottom at full screen
        // width with its height wrapped to the content.
        dialogWindow.setContentView(dialog);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setWindowAnimations(R.style.popup_anim_style);
        picChooseDialog.setCanceledOnTouchOutside(true);
        picChooseDialog.show();
    }

    private final ArrayList<String> netPath = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled camera or gallery leaves netPath and the avatar
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_CODE) {
                // The camera path is appended to netPath, so earlier entries stay in front of it.
                netPath.add(picFile.getAbsolutePath());//图片全路径
                // Broadcasts a media scan of the new file so the photo shows up in gallery apps.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(picFile)));
                saveinfoImag(picFile.getAbsolutePath());
            } else if (requestCode == IMAG_CODE) {
                // A gallery result replaces netPath wholesale with the returned list, and the
                // first entry is uploaded.
                if (data != null) {
                    ArrayList<String> paths = data.getStringArrayListExtra("list");
                    netPath.clear();
                    netPath.addAll(paths);
                }
                saveinfoImag(netPath.get(0));
            }
        }
    }


    /**
     * type selects both the dialog text and the submit rule. Nickname must be 2–20 characters
     * after trimming, name at least 2, and email and bound phone only non-empty.
     */
    public void showDialogBreak(String type) {
        dialogType = new Dialog(context, R.style.pic_choose_dialog);
        dialogType.setContentView(R.layout.dialog_show_user_details);
        TextView te_user_details_title = (TextView) dialogType.findViewById(R.id.te_user_details_title);
        TextView te_user_details_title_message = (TextView) dialogType.findViewById(R.id.te_user_details_title_message);
        ed_user_details = (EditText) dialogType.findViewById(R.id.ed_user_details);
        Button btn_cancle = (Button) dialogType.findViewById(R.id.btn_cancle);
        Button btn_submit = (Button) dialogType.findViewById(R.id.btn_submit);
        // 填写信息
        if ("1".equals(type)) {
            te_user_details_title.setText(getString(R.string.str_oo_nick));// 昵称
            te_user_details_title_message.setText(getString(R.string.str_oo_nick_2));// 昵称信息
        } else if ("2".equals(type)) {
            te_user_details_title.setText(getString(R.string.str_oo_nick_name));// 姓名
            te_user_details_title_message.setText(getString(R.string.str_oo_nick_name_2));// 姓名信息
        } else if ("3".equals(type)) {
            te_user_details_title.setText(getString(R.string.str_oo_nick_email));// 邮箱
            te_user_details_title_message.setText(getString(R.string.str_oo_nick_email_2));// 邮箱信息
        } else if ("4".equals(type)) {
            te_user_details_title.setText(getString(R.string.str_oo_nick_phone));// 绑定手机
            te_user_details_title_message.setText(getString(R.string.str_oo_nick_phone_2));// 绑定手机信息
        }
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogType.dismiss();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 昵称
                if ("1".equals(type)) {
                    // The input is trimmed before every check. For example, "  a  " trims to "a",
                    // which has length 1, so the length toast appears and nothing is sent.
                    if (!TextUtils.isEmpty(ed_user_details.getText().toString().trim())) {
                        if (ed_user_details.getText().toString().trim().length() >= 2 && ed_user_details.getText().toString().trim().length() <= 20) {
                            saveinfo(ed_user_details.getText().toString().trim(), "nickname");
                        } else {
                            toast(getString(R.string.str_oo_nick_pho_length));
                        }
                    } else {
                        toast(getString(R.string.str_oo_nick_phone_nick));
                    }
                    // The dialog is dismissed whether or not validation passed. After a rejected
                    // entry the user reopens it from the row, and the new dialog starts with an
                    // empty field.
                    dialogType.dismiss();
                } else if ("2".equals(type)) {
                    // 姓名
                    if (!TextUtils.isEmpty(ed_user_details.getText().toString().trim())) {
                        if (ed_user_details.getText().toString().trim().length() >= 2) {
                            saveinfo(ed_user_details.getText().toString().trim(), "name");
                        } else {
                            toast(getString(R.string.str_oo_nick_phone_length));
                        }
                    } else {
                        toast(getString(R.string.str_oo_nick_phone_name));
                    }
                    dialogType.dismiss();
                } else if ("3".equals(type)) {
                    // 邮箱
                    if (!TextUtils.isEmpty(ed_user_details.getText().toString().trim())) {
                        saveinfo(ed_user_details.getText().toString().trim(), "email");
                    } else {
                        toast(getString(R.string.str_oo_nick_phone_enames));
                    }
                    dialogType.dismiss();
                } else if ("4".equals(type)) {
                    // 绑定手机号
                    if (!TextUtils.isEmpty(ed_user_details.getText().toString().trim())) {
                        saveinfo(ed_user_details.getText().toString().trim(), "tel");
                    } else {
                        toast(getString(R.string.str_oo_nick_phone_gu));
                    }
                    dialogType.dismiss();
                }
            }
        });
        Window dialogWindow = dialogType.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        dialogWindow.setWindowAnimations(R.style.popup_anim_style);
        // The dialog width is the screen width minus four times dimen_16. On a 1080 px screen with
        // a 48 px dimen this is 1080 − 192 = 888 px; the height wraps the content.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = dm.widthPixels - getResources().getDimensionPixelSize(R.dimen.dimen_16) * 4;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        dialogType.setCanceledOnTouchOutside(true);
        dialogType.show();
    }

    private void saveinfoImag(String path) {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // Unlike saveinfo, this always replaces mWaitDialog with a fresh, unshown dialog that
            // onStart will show.
            mWaitDialog = new WaitDialog(SettingActivity.this);
            Request<String> request = NoHttp.createStringRequest("https://www.shop.example/index.php/zapi/member/uploadimg", RequestMethod.POST);
            // 表单值

            request.add(PostData.client, PostData.android);
            // The file at path is loaded through BitmapUtil.getimage and sent as a multipart part
            // named by PostData.image_file with the file name "1.jpg".
            request.add(PostData.image_file, new BitmapBinary(BitmapUtil.getimage(path), "1.jpg"));
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            // The sign covers only client, member id, token and key, not the image bytes.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(this, "USER_ID") + SharePreferencesUtil.getStr(this, "USER_MOBILE") + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            // The upload's success response carries the new image id, which onSucceed then saves
            // as avatar_image_id.
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_UPLODIMF, request, onResponseListener);
        }
    }

    private void saveinfo(String vlue, String type) {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // A new wait dialog is made only when none exists or the current one is hidden, so a
            // dialog already on screen is kept and not stacked with a second one.
            if (mWaitDialog == null || !mWaitDialog.isShowing()) {
                mWaitDialog = new WaitDialog(SettingActivity.this);
            }
            Request<String> request = NoHttp.createStringRequest("https://www.shop.example/index.php/zapi/member/saveinfo", RequestMethod.POST);
            // 表单值
            request.add(PostData.client, PostData.android);
            // The field name selects which profile attribute is written. Callers in this file pass
            // nickname, name, email, tel, sex, area and avatar_image_id.
            request.add(PostData.field, type);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));

            // The sign chain is client, field, member id, token, value, then key. For the sex path
            // it is client + "sex" + id + token + the chosen label + key.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + type + SharePreferencesUtil.getStr(this, "USER_ID") + SharePreferencesUtil.getStr(this, "USER_MOBILE") + vlue + PostData.key));

            request.add(PostData.value, vlue);
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_SAVE_INFO, request, onResponseListener);
        }
    }

    // 请求回调
    private final OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // Shows the wait dialog only if one was created, it is not already up, and the
            // activity is not finishing, so no window is opened for a closing activity.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Responses are routed by the what code given to requestQueue.add. Each branch parses
            // the body only on HTTP 200; other codes are dropped silently, and onFinish still
            // closes the wait dialog.
            if (what == NetWorkAddress.NETWORk_ADDRESS_GET_USER_INFO) {
                int responseCode = response.getHeaders().getResponseCode();//服务器响应码
                if (responseCode == 200) {
                    get_userinfo = json.fromJson(response.get().toString(), GetUserinfo.class);
                    if ("success".equals(get_userinfo.getResult())) {
                        // 手机号码
                        te_user_details_mobile.setText(get_userinfo.getData().getMember().getMobile());
                        // 昵称
                        te_user_details_nick_name.setText(MyjChineseConvertor.GetjChineseConvertor(get_userinfo.getData().getMember().getNickname()));
                        // 设置头像
                        Glide.with(SettingActivity.this).load(get_userinfo.getData().getMember().getAvatar_image_url()).into(image_circle);
                        // 显示真实姓名
                        te_user_name.setText(MyjChineseConvertor.GetjChineseConvertor(get_userinfo.getData().getMember().getName()));
                        // 显示推荐人
                        if (!TextUtils.isEmpty(get_userinfo.getData().getMember().getP_member_name())) {
                            te_share_name.setText(get_userinfo.getData().getMember().getP_member_name());
                        } else {
                            te_share_name.setText(getString(R.string.str_no_share_people));
                        }
                        // 电子邮箱
                        te_emails.setText(get_userinfo.getData().getMember().getEmail());
                        // 绑定手机
                        te_node_phone.setText(get_userinfo.getData().getMember().getTel());
                        // 会员性别
                        te_sex.setText(MyjChineseConvertor.GetjChineseConvertor(get_userinfo.getData().getMember().getSex()));
                        // 会员地址
                        te_address.setText(MyjChineseConvertor.GetjChineseConvertor(get_userinfo.getData().getMember().getArea()));
                    } else {
                        toast(MyjChineseConvertor.GetjChineseConvertor(SettingActivity.this, get_userinfo.getMsg()));
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_SAVE_INFO) {
                int responseCode = response.getHeaders().getResponseCode();//服务器响应码
                if (responseCode == 200) {
                    // The body is trimmed before parsing, unlike the other two branches.
                    Common common = json.fromJson(response.get().toString().trim(), Common.class);
                    if ("success".equals(common.getResult())) {
                        // 保存成功，按编辑的类型刷新显示
                        if ("1".equals(data)) {
                            te_user_details_nick_name.setText(ed_user_details.getText().toString().trim());
                            ed_user_details.setText("");
                        } else if ("2".equals(data)) {
                            // 姓名
                            te_user_name.setText(ed_user_details.getText().toString().trim());
                            ed_user_details.setText("");
                        } else if ("3".equals(data)) {
                            // 邮箱
                            te_emails.setText(ed_user_details.getText().toString().trim());
                            ed_user_details.setText("");
                        } else if ("4".equals(data)) {
                            // 绑定手机
                            te_node_phone.setText(ed_user_details.getText().toString().trim());
                            ed_user_details.setText("");
                        }
                    } else {
                        toast(MyjChineseConvertor.GetjChineseConvertor(SettingActivity.this, common.getMsg()));

                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_UPLODIMF) {
                int responseCode = response.getHeaders().getResponseCode();//服务器响应码
                if (responseCode == 200) {
                    // The whole Response object is logged at error level on every successful
                    // upload.
                    Log.e("response:", response.toString());
                    ModelData modelData = json.fromJson(response.get().toString(), ModelData.class);
                    if ("success".equals(modelData.getResult())) {
                        //成功上传头像
                        data = "";
                        // Second step of the avatar change: the uploaded image id is saved as the
                        // member's avatar_image_id field.
                        saveinfo(modelData.getData().getImage_id(), "avatar_image_id");
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Every exception branch does the same thing, dismissing the wait dialog if it is
            // showing; no message is shown to the user for any failure type.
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
            // Runs after success or failure, so the wait dialog is closed even when a 200 check or
            // result check fails.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }
    };

    @Override
    public void OnSelected(SingleSelectView singleSelectView, String sex) {

        // Identity check against the one selector built in initEvents.
        if (singleSelectView == selectedSex) {
            // The label is updated before the request is sent, so it shows the new value even if
            // the save fails.
            te_sex.setText(sex);
            data = "";
            saveinfo(sex, "sex");
        }
    }

    /**
     * 初始化省、市、区选择数据
     *
     * @param province_data_jsonbend
     */
    private void initLocalCity(String province_data_jsonbend) {
        //  获取json数据
        String JsonData = ConsUtils.getJson(this, "provinceNews.json");
        // The bundled JSON goes through MyjChineseConvertor and parseData into JsonBean provinces,
        // each holding cities that may hold districts.
        ArrayList<JsonBean> jsonBean = parseData(MyjChineseConvertor.GetjChineseConvertor(this, JsonData));
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            // For each city its name goes to the city list and its district names to a list at the
            // same index.
            for (int c = 0; c < jsonBean.get(i).getItems().size(); c++) {
                String CityName = jsonBean.get(i).getItems().get(c).getLocal_name();
                CityList.add(CityName);
                ArrayList<String> City_AreaList = new ArrayList<>();
                // A city with no districts gets one "" entry so the third picker column always has
                // an item at index 0. For example, a province with cities A (districts d1, d2) and
                // B (none) yields [A, B] and [[d1, d2], [""]].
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
        // The picker is built only after all three lists are complete, because setPicker is given
        // these lists.
        ShowPickerView();
    }


    /**
     * 显示三级联动的选择地址
     */
    private void ShowPickerView() {// 弹出选择器

        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                peivence = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(options2);
                local = options3Items.get(options1).get(options2).get(options3);
                address = peivence + city + local;
                te_address.setText(address);
                data = "";
                // The value sent is "province-city-district". A city with no districts sends an
                // empty last part, ending the value with "-".
                saveinfo(peivence + "-" + city + "-" + local, "area");
            }
        })

                .setTitleText(getString(R.string.str_oo_nick_phone_city))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        // Links the three columns, so changing a province reloads the city and district columns
        // from the matching nested lists.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
    }
}
