/*
 * Collects what is needed to open a shop and submits it, showing either a personal form or a brand
 * form depending on the "type" extra of the launching intent. Each image slot opens a bottom
 * dialog offering the album or the camera; the chosen picture is shown with Glide and uploaded at
 * once, and the image id the server returns is kept in one of picId_1 to picId_6. Submitting later
 * sends those ids rather than files, together with the category returned by SelectedShopActivity,
 * the region from a three-level picker and the stored user credentials. One shared
 * OnResponseListener tells the requests apart by their "what" id, fills the image ids, manages the
 * wait dialog and opens MainActivity once registration succeeds.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.jalsavel.android.MainActivity;
import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.application.MyApplication;
import com.jalsavel.android.model.Common;
import com.jalsavel.android.model.JsonBean;
import com.jalsavel.android.model.ModelData;
import com.jalsavel.android.service.LocationService;
import com.jalsavel.android.utils.BitmapUtil;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.JsonFileReader;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.SharePreferencesUtil;
import com.jalsavel.android.utils.WaitDialog;

import java.io.File;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class PersioanlActivity extends BaseActivity {
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.re_persioanl)
    RelativeLayout re_persioanl;
    @BindView(R.id.re_persional_2)
    RelativeLayout re_persional_2;
    @BindView(R.id.te_persional_2)
    TextView te_persional_2;
    @BindView(R.id.re_persional_3)
    RelativeLayout re_persional_3;
    @BindView(R.id.btn_persiuoan)
    Button btn_persiuoan;
    @BindView(R.id.te_adress_data)
    TextView te_adress_data;
    @BindView(R.id.ed_user_shop_name)
    EditText ed_user_shop_name;
    @BindView(R.id.ed_address_details)
    EditText ed_address_details;
    /**
     * Launching intent, kept so onClick can read the "type" extra again; onClick declares a local
     * variable of the same name, so it reaches this one through this.intent.
     */
    Intent intent;
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    /**
     * Request codes come in camera/album pairs, one pair per image slot: PHOTO_CODE/IMAG_CODE is
     * slot 1, PHOTO_CODE2/IMAG_CODE2 is slot 2 and so on up to slot 6. onActivityResult maps each
     * code back to its ImageView and upload type.
     */
    private final static int PHOTO_CODE = 111;
    private final static int IMAG_CODE = 222;
    @BindView(R.id.image_id_card)
    ImageView image_id_card;
    @BindView(R.id.image_id_f_card)
    ImageView image_id_f_card;
    @BindView(R.id.image_id_card_1)
    ImageView image_id_card_1;
    @BindView(R.id.image_id_f_card_1)
    ImageView image_id_f_card_1;
    @BindView(R.id.image_id_card_3)
    ImageView image_id_card_3;
    @BindView(R.id.image_id_card_8)
    ImageView image_id_card_8;

    /**
     * Slot 2 is image_id_f_card, slot 3 image_id_card_1, slot 4 image_id_f_card_1, slot 5
     * image_id_card_3 and slot 6 image_id_card_8; each slot's upload result lands in the picId
     * field with the same number.
     */
    private final static int PHOTO_CODE2 = 1111;
    private final static int IMAG_CODE2 = 2222;
    private final static int PHOTO_CODE3 = 11111;
    private final static int IMAG_CODE3 = 22221;
    private final static int PHOTO_CODE4 = 11112;
    private final static int IMAG_CODE4 = 22222;
    private final static int PHOTO_CODE5 = 11113;
    private final static int IMAG_CODE5 = 22223;
    private final static int PHOTO_CODE6 = 11114;
    private final static int IMAG_CODE6 = 22224;
    //品牌店
    @BindView(R.id.re_shop_brand)
    RelativeLayout re_shop_brand;
    @BindView(R.id.ed_brand_name)
    EditText ed_brand_name;
    @BindView(R.id.re_brand_shopname_2)
    RelativeLayout re_brand_shopname_2;
    @BindView(R.id.te_brand_tyuye_seolected)
    TextView te_brand_tyuye_seolected;
    @BindView(R.id.re_brand_shopname_3)
    RelativeLayout re_brand_shopname_3;
    @BindView(R.id.ed_dsadjsa_nuber)
    EditText ed_dsadjsa_nuber;
    @BindView(R.id.ed_address_details_brand)
    EditText ed_address_details_brand;
    @BindView(R.id.te_brand_adress_data)
    TextView te_brand_adress_data;
    /**
     * Destination of the current camera capture. It is kept in a field because the camera is given
     * an output Uri and the result handler rebuilds the path from this field instead of reading it
     * from the returned intent.
     */
    private File picFile;
    private Dialog picChooseDialog;
    /**
     * Server-side image ids, empty until an upload succeeds. The validation methods treat an empty
     * id as a missing picture, so a failed upload keeps the form blocked.
     */
    public String picId_1 = "";//个人身份证图片
    public String picId_2 = "";//个人logo图片

    public String picId_3 = "";//品牌店身份证图片
    public  String picId_4 = "";//品牌店logo图片
    public  String picId_5 = "";//品牌店sign_image图片
    public  String picId_6 = "";//品牌店营业执照图片

    /**
     * info is the category label shown on screen and checked by validation; inf2 is sent as the
     * category id. Both are filled only when SelectedShopActivity returns result code 100.
     */
    String info;
    String inf2;
    /**
     * Read once in initViews and sent as "longitude,latitude" in the coord parameter and inside
     * the sign string.
     */
    String longitude = "";
    String latitude = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_persioanl);
        ButterKnife.bind(this);
        initViews();
        //初始化其它监听事件
        initEvents();
    }

    @Override
    protected void initViews() {
        imag_button_close.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first.
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "开通店铺"));
        intent = getIntent();
        // Only the exact value "persional" selects the personal form; any other value, or no extra
        // at all, shows the brand form. btn_persiuoan repeats the same test to pick the matching
        // validation.
        if ("persional".equals(intent.getStringExtra("type"))) {
            re_persioanl.setVisibility(View.VISIBLE);
            re_shop_brand.setVisibility(View.GONE);
        } else {
            re_shop_brand.setVisibility(View.VISIBLE);
            re_persioanl.setVisibility(View.GONE);
        }
        //初始化城市地址
        String province_data_json = JsonFileReader.getJson(this, "provinceNews.json");
        // Builds the region data and creates pvOptions, so the picker exists before any click can
        // call pvOptions.show().
        initLocalCity(province_data_json);
        longitude = String.valueOf(MyApplication.getLocation().getLongitude());
        latitude = String.valueOf(MyApplication.getLocation().getLatitude());
    }

    @Override
    protected void initEvents() {
        // The activity is the listener for every view; onClick dispatches on the view id.
        imag_button_close.setOnClickListener(this);
        btn_persiuoan.setOnClickListener(this);
        re_persional_2.setOnClickListener(this);
        re_persional_3.setOnClickListener(this);
        image_id_card.setOnClickListener(this);
        image_id_f_card.setOnClickListener(this);
        re_shop_brand.setOnClickListener(this);
        image_id_card_1.setOnClickListener(this);
        image_id_f_card_1.setOnClickListener(this);

        image_id_card_3.setOnClickListener(this);
        image_id_card_8.setOnClickListener(this);

        // Starts LocationService. The coordinates have already been read in initViews, which runs
        // before this method.
        startService(new Intent(this, LocationService.class));//开启定位服务
        re_brand_shopname_2.setOnClickListener(this);
        re_brand_shopname_3.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Both forms share the category chooser (request code 100) and the region picker; the six
        // image views differ only in the slot tag passed to getPopWindow. re_shop_brand is
        // registered but has no case, so clicks on it do nothing.
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;

            case R.id.re_persional_2:
                Intent intent = new Intent(PersioanlActivity.this, SelectedShopActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.re_persional_3:
                pvOptions.show();
                break;
            case R.id.btn_persiuoan:
                // Submission goes through the validation method for the visible form, which calls
                // the network request only when every check passes.
                if ("persional".equals(this.intent.getStringExtra("type"))) {
                    chekPersional();
                } else {
                    checkBrand();
                }
                break;
            case R.id.image_id_card: getPopWindow("incard");
                break;
            case R.id.image_id_f_card:
                getPopWindow("idlogo");
                break;
            case R.id.re_brand_shopname_2:
                Intent intent2 = new Intent(PersioanlActivity.this, SelectedShopActivity.class);
                startActivityForResult(intent2, 100);
                break;
            case R.id.re_brand_shopname_3:
                pvOptions.show();
                break;

            //店铺
            case R.id.image_id_card_1:
                getPopWindow("idbrand_1");
                break;
            case R.id.image_id_f_card_1:
                getPopWindow("idbrand_2");
                break;

            case R.id.image_id_card_3:
                getPopWindow("idbrand_3");
                break;
            case R.id.image_id_card_8:
                getPopWindow("idbrand_4");
                break;

        }
    }

    /**
     * 品牌店检查
     */
    private void checkBrand() {
        // Checks run in a fixed order and only the first empty field produces a toast, so the user
        // sees one message at a time. Text fields are trimmed, so input made only of spaces counts
        // as empty. The brand form adds the licence number check and requires four images (picId_3
        // to picId_6).
        if (TextUtils.isEmpty(ed_brand_name.getText().toString().trim())) {
            toast(getString(R.string.str_persional_1_hie));
        } else if (TextUtils.isEmpty(info)) {
            toast(getString(R.string.str_persional_2_hie));
        } else if (TextUtils.isEmpty(address)) {
            toast(getString(R.string.str_persional_3_hie));
        } else if (TextUtils.isEmpty(ed_address_details_brand.getText().toString().trim())) {
            toast(getString(R.string.str_persional_4_hie));
        } else if (TextUtils.isEmpty(ed_dsadjsa_nuber.getText().toString().trim())) {
            toast(getString(R.string.str_persional_9_hie));
        } else if (TextUtils.isEmpty(picId_3)) {
            toast(getString(R.string.str_persional_5_hie));
        } else if (TextUtils.isEmpty(picId_4)) {
            toast(getString(R.string.str_persional_6_hie));
        } else if (TextUtils.isEmpty(picId_5)) {
            toast(getString(R.string.str_persional_7_hie));
        } else if (TextUtils.isEmpty(picId_6)) {
            toast(getString(R.string.str_persional_8_hie));
        } else {
            updateDataBrand();
        }
    }

    /**
     * 个人用户检查
     */
    private void chekPersional() {
        // The personal form needs the shop name, category, region, detailed address and two images
        // (picId_1 and picId_2); it shares the first six message strings with the brand form.
        if (TextUtils.isEmpty(ed_user_shop_name.getText().toString().trim())) {
            toast(getString(R.string.str_persional_1_hie));
        } else if (TextUtils.isEmpty(info)) {
            toast(getString(R.string.str_persional_2_hie));
        } else if (TextUtils.isEmpty(address)) {
            toast(getString(R.string.str_persional_3_hie));
        } else if (TextUtils.isEmpty(ed_address_details.getText().toString().trim())) {
            toast(getString(R.string.str_persional_4_hie));
        } else if (TextUtils.isEmpty(picId_1)) {
            toast(getString(R.string.str_persional_5_hie));
        } else if (TextUtils.isEmpty(picId_2)) {
            toast(getString(R.string.str_persional_6_hie));
        } else {
            regshop();
        }
    }

    /**
     * Paths handed to and returned from the album screen. It is cleared before each dialog, so the
     * album screen always receives an empty list as its starting selection, and it is cleared
     * again after any image upload succeeds.
     */
    private ArrayList<String> netPath = new ArrayList<String>();

    /**
     * 拍照，相册
     */
    public void getPopWindow(final String incard) {
        // The incard tag decides which request code is used, so the result can be matched back to
        // its slot: "incard", "idlogo" and "idbrand_1" to "idbrand_4" map to slots 1 to 6.
        netPath.clear();
        picChooseDialog = new Dialog(this, R.style.pic_choose_dialog);

        View dialog = LayoutInflater.from(this).inflate(R.layout.pic_choose_dialog, null);
        Button album = (Button) dialog.findViewById(R.id.choose_from_album);
        Button photo = (Button) dialog.findViewById(R.id.choose_by_photo);
        Button cancel = (Button) dialog.findViewById(R.id.choose_cancel);
        // Each album branch asks ImageGridActivity for one picture ("pictureNumber" = "1") and
        // differs only in the request code.
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before starting the next activity so it is not left open
                // behind it.
                picChooseDialog.dismiss();
                if ("incard".equals(incard)) {
                    Intent intent = new Intent(PersioanlActivity.this, ImageGridActivity.class);
                    intent.putExtra("pictureNumber", "1");
                    intent.putStringArrayListExtra("list", netPath);
                    startActivityForResult(intent, IMAG_CODE);//请求到相册
                } else if ("idlogo".equals(incard)) {
                    Intent intent = new Intent(PersioanlActivity.this, ImageGridActivity.class);
                    intent.putExtra("pictureNumber", "1");
                    intent.putStringArrayListExtra("list", netPath);
                    startActivityForResult(intent, IMAG_CODE2);//请求到相册

                }else if ("idbrand_1".equals(incard)) {
                    Intent intent = new Intent(PersioanlActivity.this, ImageGridActivity.class);
                    intent.putExtra("pictureNumber", "1");
                    intent.putStringArrayListExtra("list", netPath);
                    startActivityForResult(intent, IMAG_CODE3);//请求到相册
                }else if ("idbrand_2".equals(incard)) {
                    Intent intent = new Intent(PersioanlActivity.this, ImageGridActivity.class);
                    intent.putExtra("pictureNumber", "1");
                    intent.putStringArrayListExtra("list", netPath);
                    startActivityForResult(intent, IMAG_CODE4);//请求到相册
                }else if ("idbrand_3".equals(incard)) {
                    Intent intent = new Intent(PersioanlActivity.this, ImageGridActivity.class);
                    intent.putExtra("pictureNumber", "1");
                    intent.putStringArrayListExtra("list", netPath);
                    startActivityForResult(intent, IMAG_CODE5);//请求到相册
                }else if ("idbrand_4".equals(incard)) {
                    Intent intent = new Intent(PersioanlActivity.this, ImageGridActivity.class);
                    intent.putExtra("pictureNumber", "1");
                    intent.putStringArrayListExtra("list", netPath);
                    startActivityForResult(intent, IMAG_CODE6);//请求到相册
                }
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picChooseDialog.dismiss();
                // The camera path is taken only when external storage is mounted; otherwise a
                // toast is shown and no activity is started.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    //如果有存储设备，则设定拍照后存储的照片的存储路径
                    File dir = ConsUtils.getAlbumStorageDir("DDHD");
                    DateFormat df = new DateFormat();
                    // The file name is a timestamp plus ".jpg". In android.text.format.DateFormat
                    // "hh" is the 12-hour clock, so 14:05:09 and 02:05:09 on the same day both
                    // produce "_020509".
                    String picFileName = df.format("yyyyMMdd_hhmmss", Calendar
                            .getInstance(Locale.CHINA))
                            + ".jpg";
                    picFile = new File(dir, picFileName);
                    Uri u = Uri.fromFile(picFile);
                    Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    camera.putExtra("orientation", 0);
                    // EXTRA_OUTPUT makes the camera write the full image to picFile;
                    // onActivityResult reads the picture from that file.
                    camera.putExtra(MediaStore.EXTRA_OUTPUT, u);
                    if ("incard".equals(incard)) {
                        startActivityForResult(camera, PHOTO_CODE);
                    } else if ("idlogo".equals(incard)) {
                        startActivityForResult(camera, PHOTO_CODE2);
                    } else if ("idbrand_1".equals(incard)) {
                        startActivityForResult(camera, PHOTO_CODE3);
                    } else if ("idbrand_2".equals(incard)) {
                        startActivityForResult(camera, PHOTO_CODE4);
                    }else if ("idbrand_3".equals(incard)) {
                        startActivityForResult(camera, PHOTO_CODE5);
                    }else if ("idbrand_4".equals(incard)) {
                        startActivityForResult(camera, PHOTO_CODE6);
                    }


                } else {
                    Toast.makeText(PersioanlActivity.this, MyjChineseConvertor.GetjChineseConvertor(PersioanlActivity.this, "没有可用的存储设备"),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picChooseDialog.dismiss();
            }
        });
        // The dialog's window is given the inflated layout, pinned to the bottom of the screen at
        // full width with wrap-content height.
        Window dialogWindow = picChooseDialog.getWindow();
        dialogWindow.setContentView(dialog);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setWindowAnimations(R.style.popup_anim_style);
        picChooseDialog.setCanceledOnTouchOutside(true);
        picChooseDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This switch tests the result code, not the request code, so any screen that returns code
        // 100 is treated as the category chooser. Its "info1" label is written to the labels of
        // both forms, while "info2" is kept for submission.
        switch (resultCode) {
            case 100:
                Bundle bundle = data.getExtras();
                info = bundle.getString("info1");
                inf2 = bundle.getString("info2");
                te_persional_2.setText(info);
                te_brand_tyuye_seolected.setText(info);
                break;
            default:
                break;
        }
        // Only RESULT_OK continues, so a cancelled camera or album leaves that slot's preview and
        // image id unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_CODE) {
                // The media-scan broadcast adds the new photo to the device gallery.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .fromFile(picFile)));
                // Upload type "1" sends the image with the what id that onSucceed stores in
                // picId_1; each later branch uses the type number that matches its slot.
                saveinfoImag("1", picFile.getAbsolutePath());
                Glide.with(this).load("file://" + picFile.getAbsolutePath()).into(image_id_card);
            } else if (requestCode == IMAG_CODE) {
                if (data != null) {
                    // An album result replaces netPath with the returned list, and its first entry
                    // is both displayed and uploaded.
                    ArrayList<String> paths = data.getStringArrayListExtra("list");
                    netPath.clear();
                    netPath.addAll(paths);
                }
                Glide.with(this).load("file://" + netPath.get(0)).into(image_id_card);
                saveinfoImag("1", netPath.get(0));

            }else if (requestCode == PHOTO_CODE2) {
                // In slots 2 to 6 the camera path is also appended to netPath; slot 1 skips that
                // step.
                netPath.add(picFile.getAbsolutePath());
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .fromFile(picFile)));
                saveinfoImag("2", picFile.getAbsolutePath());
                Glide.with(this).load("file://" + picFile.getAbsolutePath()).into(image_id_f_card);
            }else if (requestCode == IMAG_CODE2) {
                if (data != null) {
                    ArrayList<String> paths = data.getStringArrayListExtra("list");
                    netPath.clear();
                    netPath.addAll(paths);
                }
                Glide.with(this).load("file://" + netPath.get(0)).into(image_id_f_card);
                saveinfoImag("2", netPath.get(0));

            }else if (requestCode == PHOTO_CODE3) {
                netPath.add(picFile.getAbsolutePath());
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .fromFile(picFile)));
                saveinfoImag("3", picFile.getAbsolutePath());
                Glide.with(this).load("file://" + picFile.getAbsolutePath()).into(image_id_card_1);
            }else if (requestCode == IMAG_CODE3) {
                if (data != null) {
                    ArrayList<String> paths = data.getStringArrayListExtra("list");
                    netPath.clear();
                    netPath.addAll(paths);
                }
                Glide.with(this).load("file://" + netPath.get(0)).into(image_id_card_1);
                saveinfoImag("3", netPath.get(0));

            }else if (requestCode == PHOTO_CODE4) {
                netPath.add(picFile.getAbsolutePath());
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .fromFile(picFile)));
                saveinfoImag("4", picFile.getAbsolutePath());
                Glide.with(this).load("file://" + picFile.getAbsolutePath()).into(image_id_f_card_1);
            }else if (requestCode == IMAG_CODE4) {
                if (data != null) {
                    ArrayList<String> paths = data.getStringArrayListExtra("list");
                    netPath.clear();
                    netPath.addAll(paths);
                }
                Glide.with(this).load("file://" + netPath.get(0)).into(image_id_f_card_1);
                saveinfoImag("4", netPath.get(0));

            }else if (requestCode == PHOTO_CODE5) {
                netPath.add(picFile.getAbsolutePath());
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .fromFile(picFile)));
                saveinfoImag("5", picFile.getAbsolutePath());
                Glide.with(this).load("file://" + picFile.getAbsolutePath()).into(image_id_card_3);
            }else if (requestCode == IMAG_CODE5) {
                if (data != null) {
                    ArrayList<String> paths = data.getStringArrayListExtra("list");
                    netPath.clear();
                    netPath.addAll(paths);
                }
                Glide.with(this).load("file://" + netPath.get(0)).into(image_id_card_3);
                saveinfoImag("5", netPath.get(0));

            }else if (requestCode == PHOTO_CODE6) {
                netPath.add(picFile.getAbsolutePath());
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .fromFile(picFile)));
                saveinfoImag("6", picFile.getAbsolutePath());
                Glide.with(this).load("file://" + picFile.getAbsolutePath()).into(image_id_card_8);
            }else if (requestCode == IMAG_CODE6) {
                if (data != null) {
                    ArrayList<String> paths = data.getStringArrayListExtra("list");
                    netPath.clear();
                    netPath.addAll(paths);
                }
                Glide.with(this).load("file://" + netPath.get(0)).into(image_id_card_8);
                saveinfoImag("6", netPath.get(0));

            }
        }
    }


    /**
     * 注册商铺。
     */
    private void regshop() {
        // With no network only a toast is shown; no request is queued and the wait dialog is not
        // created.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // A new wait dialog is created for each request; onStart shows it and onFinish or
            // onFailed dismiss it.
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest("https://api.example/index.php/zapi/member/regshop",
                    RequestMethod.POST);
            request.add(PostData.addr, ed_address_details.getText().toString().trim());//详细地址
            request.add(PostData.adminpwd, SharePreferencesUtil.getStr(this, "USER_PWD"));//商铺登录密码
            // Region in the form province-city-district, for example "P-C-D". If the chosen city
            // has no districts, local is the empty placeholder and the value becomes "P-C-".
            request.add(PostData.area, peivence + "-" + city + "-" + local);//地区	格式：省-地市-区县
            // biz_time, dis_percent, intro and tel are sent empty, so they add nothing to the sign
            // string.
            request.add(PostData.biz_time, "");//营业时间
            request.add(PostData.cat_id, inf2);//商品分类ID
            request.add(PostData.client, PostData.android);//终端类型
            request.add(PostData.coord, longitude + "," + latitude);//经纬度
            request.add(PostData.dis_percent, "");//折扣
            request.add(PostData.intro, "");//商铺简介
            request.add(PostData.logo_image, picId_2);//商铺logo
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));//用户ID
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));//密钥
            request.add(PostData.sfz_image, picId_1);//身份证图片
            request.add(PostData.shop_name, ed_user_shop_name.getText().toString().trim());//商铺名称
            request.add(PostData.shop_type, "personal");//商铺类别	personal / brand
            // The sign is the MD5 of every non-empty parameter value joined in the order of the
            // parameter names, followed by PostData.key. Any parameter that is added or changed
            // has to be repeated in this string in the same position.
            request.add(PostData.sign, MD5.GetMD5Code(ed_address_details.getText().toString().trim() + SharePreferencesUtil.getStr(this, "USER_PWD") + peivence + "-" + city + "-" + local + inf2 + PostData.android + longitude + "," + latitude + picId_2 + SharePreferencesUtil.getStr(this, "USER_ID") + SharePreferencesUtil.getStr(this, "USER_MOBILE") + picId_1 + ed_user_shop_name.getText().toString().trim() + "personal" + PostData.key));//签名
            request.add(PostData.tel, "");//联系电话
            // Connect and read timeouts are each 10,000 ms.
            request.setConnectTimeout(10 * 1000);
            request.setReadTimeout(10 * 1000);
            // The what id NETWORk_ADDRESSSTART_MEMBER_REG_SHOP is how onSucceed recognises the
            // registration reply; both shop types share it.
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_REG_SHOP, request, onResponseListener);
        }
    }

    /**
     * 注册品牌商铺。
     */
    private void updateDataBrand() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest("https://api.example/index.php/zapi/member/regshop",
                    RequestMethod.POST);
            // Same endpoint as regshop with shop_type "brand", plus the licence image id, licence
            // number and sign_image id. It has no business-hours, discount, intro or phone fields.
            request.add(PostData.addr, ed_address_details_brand.getText().toString().trim());//详细地址
            request.add(PostData.adminpwd, SharePreferencesUtil.getStr(this, "USER_PWD"));//商铺登录密码
            request.add(PostData.area, peivence + "-" + city + "-" + local);//地区	格式：省-地市-区县
            request.add(PostData.biz_image, picId_6);//营业执照
            request.add(PostData.biz_licno, ed_dsadjsa_nuber.getText().toString().trim());//营业执照号码
            request.add(PostData.cat_id, inf2);//商品分类ID
            request.add(PostData.client, PostData.android);//终端类型
            request.add(PostData.coord, longitude + "," + latitude);//经纬度
            request.add(PostData.logo_image, picId_4);//商铺logo
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));//用户ID
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));//密钥
            request.add(PostData.sfz_image, picId_3);//身份证图片
            request.add(PostData.shop_name, ed_brand_name.getText().toString().trim());//商铺名称
            request.add(PostData.shop_type, "brand");//商铺类别	personal / brand
            // In the brand sign the licence image and licence number come right after the region,
            // and the sign_image id is placed after "brand", before the key, even though that
            // parameter is added on the next line.
            request.add(PostData.sign, MD5.GetMD5Code(ed_address_details_brand.getText().toString().trim() + SharePreferencesUtil.getStr(this, "USER_PWD") + peivence + "-" + city + "-" + local + picId_6+ed_dsadjsa_nuber.getText().toString().trim() + inf2 + PostData.android + longitude + "," + latitude + picId_4 + SharePreferencesUtil.getStr(this, "USER_ID") + SharePreferencesUtil.getStr(this, "USER_MOBILE") + picId_3 + ed_brand_name.getText().toString().trim() + "brand" +picId_5+ PostData.key));//签名
            request.add(PostData.sign_image, picId_5);
            request.setConnectTimeout(10 * 1000);
            request.setReadTimeout(10 * 1000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_REG_SHOP, request, onResponseListener);
        }
    }

    /**
     * 保存图片到服务器。
     */
    private void saveinfoImag(String type, String path) {
        // Uploads one image and tags the request with the what id for its slot; onSucceed uses
        // that id to decide which picId field receives the server's image id.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest("https://api.example/index.php/zapi/member/uploadimg",
                    RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            // The image is sent as the bitmap returned by BitmapUtil.getimage for the path, under
            // the file name "1.jpg".
            request.add(PostData.image_file, new BitmapBinary(BitmapUtil.getimage(path), "1.jpg"));
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));//用户ID
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));//密钥
            // The upload sign covers only the client, the user id, the memtoken value and the key;
            // the image itself is not part of it.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(this, "USER_ID") + SharePreferencesUtil.getStr(this, "USER_MOBILE") + PostData.key));//签名
            request.setConnectTimeout(10 * 1000);
            request.setReadTimeout(10 * 1000);
            // The six types map one-to-one to six what ids. Any other type value builds the
            // request but never queues it.
            if ("1".equals(type)) {
                requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_UPLODIMF, request, onResponseListener);
            } else if ("2".equals(type)) {
                requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_UPLODIMF_80, request, onResponseListener);
            }else if ("3".equals(type)) {
                requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_UPLODIMF_80_1, request, onResponseListener);
            }else if ("4".equals(type)) {
                requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_UPLODIMF_80_2, request, onResponseListener);
            }else if ("5".equals(type)) {
                requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_UPLODIMF_80_3, request, onResponseListener);
            }else if ("6".equals(type)) {
                requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_UPLODIMF_80_4, request, onResponseListener);
            }

        }
    }

    /**
     * The only listener for every request in this activity; all successes go through the if-chain
     * in onSucceed.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Each upload branch requires HTTP 200 and result "success" before storing the image
            // id. Any other outcome changes nothing and shows no message.
            if (what == NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_UPLODIMF) {
                int responseCode = response.getHeaders().getResponseCode();//服务器响应码
                if (responseCode == 200) {//解析响应结果
                    ModelData modelData = json.fromJson(response.get().toString(), ModelData.class);
                    if ("success".equals(modelData.getResult())) {
                        netPath.clear();
                        picId_1 = modelData.getData().getImage_id();
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_UPLODIMF_80) {
                int responseCode = response.getHeaders().getResponseCode();//服务器响应码
                if (responseCode == 200) {//解析响应结果
                    ModelData modelData = json.fromJson(response.get().toString(), ModelData.class);
                    if ("success".equals(modelData.getResult())) {
                        netPath.clear();
                        picId_2 = modelData.getData().getImage_id();
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_REG_SHOP) {
                int responseCode = response.getHeaders().getResponseCode();//服务器响应码
                if (responseCode == 200) {//解析响应结果
                    // The registration reply is trimmed before parsing. On success the app opens
                    // MainActivity with select_tab 3 and this screen finishes; on any other result
                    // the user stays on the form without a message.
                    Common common = json.fromJson(response.get().toString().trim(), Common.class);
                    if ("success".equals(common.getResult())) {
                        Intent intent = new Intent(PersioanlActivity.this, MainActivity.class);
                        intent.putExtra("select_tab", 3);
                        startActivity(intent);
                        defaultFinish();
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_UPLODIMF_80_1) {
                int responseCode = response.getHeaders().getResponseCode();//服务器响应码
                if (responseCode == 200) {//解析响应结果
                    ModelData modelData = json.fromJson(response.get().toString(), ModelData.class);
                    if ("success".equals(modelData.getResult())) {
                        netPath.clear();
                        picId_3 = modelData.getData().getImage_id();
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_UPLODIMF_80_2) {
                int responseCode = response.getHeaders().getResponseCode();//服务器响应码
                if (responseCode == 200) {//解析响应结果
                    ModelData modelData = json.fromJson(response.get().toString(), ModelData.class);
                    if ("success".equals(modelData.getResult())) {
                        netPath.clear();
                        picId_4 = modelData.getData().getImage_id();
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_UPLODIMF_80_3) {
                int responseCode = response.getHeaders().getResponseCode();//服务器响应码
                if (responseCode == 200) {//解析响应结果
                    ModelData modelData = json.fromJson(response.get().toString(), ModelData.class);
                    if ("success".equals(modelData.getResult())) {
                        netPath.clear();
                        picId_5 = modelData.getData().getImage_id();
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_UPLODIMF_80_4) {
                int responseCode = response.getHeaders().getResponseCode();//服务器响应码
                if (responseCode == 200) {//解析响应结果
                    ModelData modelData = json.fromJson(response.get().toString(), ModelData.class);
                    if ("success".equals(modelData.getResult())) {
                        netPath.clear();
                        picId_6 = modelData.getData().getImage_id();
                    }
                }
            }
        }

        @Override
        public void onStart(int what) {
            // The dialog is not shown when the activity is finishing, because showing a dialog for
            // a finishing activity can fail.
            if (mWaitDialog != null && !mWaitDialog.isShowing()) {
                if (!isFinishing()) {
                    mWaitDialog.show();
                }
            }
        }

        @Override
        public void onFinish(int what) {
            // Dismissing here closes the dialog after every request, whatever its outcome.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Every exception type, including the final else, takes the same action of dismissing
            // the wait dialog; no error is shown to the user.
            Exception e = response.getException();
            if (e instanceof NetworkError) {//网络环境出错
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (e instanceof TimeoutError) {//请求超时
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (e instanceof UnKnownHostError) {//找不到服务器
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (e instanceof URLError) {//URL是错的
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (e instanceof NotFoundCacheError) {
                //没有找到缓存
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (e instanceof ProtocolException) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (e instanceof ParseError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            }
        }
    };

    /**
     * Created in ShowPickerView during initViews and shared by both forms' region rows.
     */
    OptionsPickerView pvOptions;
    /**
     * Parallel lists indexed by the picker positions: options1Items[p] is province p,
     * options2Items[p][c] is the name of city c in that province, and options3Items[p][c][d] is
     * district d of that city.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Set only by the picker callback. address stays null until the first selection, so validation
     * rejects the form until a region is picked.
     */
    String peivence;
    String city;
    String local;
    String address;

    /**
     * 显示获取城市
     */
    private void initLocalCity(String province_data_jsonbend) {
        // The JSON text goes through MyjChineseConvertor before parsing, so the names in the
        // picker are the converted ones.
        String JsonData = ConsUtils.getJson(this, "provinceNews.json");//获取json文件数据
        ArrayList<JsonBean> jsonBean = parseData(MyjChineseConvertor.GetjChineseConvertor(this, JsonData));//转成实体
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int c = 0; c < jsonBean.get(i).getItems().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getItems().get(c).getLocal_name();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //无地区数据时添加空字符串，使三级选项长度一致
                if (jsonBean.get(i).getItems().get(c).getItems() == null
                        || jsonBean.get(i).getItems().get(c).getItems().size() == 0) {
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getItems().get(c).getItems().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getItems().get(c).getItems().get(d).getLocal_name();

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                // Entries are added in the same order as CityList, which keeps options2Items and
                // options3Items aligned by city index.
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
        ShowPickerView();
    }

    private void ShowPickerView() {// 创建城市选择器

        // The three positions index the parallel lists directly.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                peivence = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(options2);
                local = options3Items.get(options1).get(options2).get(options3);
                // The displayed address joins the parts with no separator ("PCD"), while the area
                // parameter uses dashes ("P-C-D"); the validators check only address.
                address = peivence + city + local;
                te_adress_data.setText(address);
                te_brand_adress_data.setText(address);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        // The three lists must keep the shapes built in initLocalCity, or the positions returned
        // by the picker would not index them consistently.
        pvOptions.setPicker(options1Items, options2Items, options3Items);

    }


}
