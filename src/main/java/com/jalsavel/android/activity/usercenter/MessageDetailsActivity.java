/*
 * Shows one message-center article. onCreate binds the views, reads the launching Intent, sets up
 * the close button and the WebView settings, then sends the article request. The response listener
 * parses the JSON into MessageDetails, puts the title in the header and loads the content as HTML
 * into the WebView. Only after that does it attach the long-press handler. A long press on an
 * image offers to download it, and the download callback passes the saved path to mhandler, which
 * adds the file to the gallery. The static WelcomeActivitys.imgClick flag decides whether closing
 * goes back to MainActivity, and onDestroy clears it.
 */
package com.jalsavel.android.activity.usercenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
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
import com.jalsavel.android.activity.WelcomeActivitys;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.MessageDetails;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.DownPicUtil;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.WaitDialog;

import java.io.FileNotFoundException;
import java.net.ProtocolException;

/**
 * <p>
 * 消息中心-消息详情
 * </p>
 *
 */
public class MessageDetailsActivity extends BaseActivity{

    /**
     * These three fields are filled by ButterKnife.bind in onCreate and are null until then, so
     * nothing may use them earlier.
     */
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.web_view)
    WebView web_view;

    /**
     * initViews sets this from getIntent, and artinfo reads its article_id extra, so initViews
     * must run before artinfo.
     */
    Intent intent;
    /**
     * Holds the last parsed reply and is replaced on each successful response.
     */
    MessageDetails messageDetails;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        // Binding comes first because initViews and initEvents use the bound views. artinfo goes
        // last because it reads the intent that initViews stores.
        ButterKnife.bind(this);
        initViews();
        initEvents();
        artinfo();
    }

    @Override
    protected void initViews() {
        intent = getIntent();
        // The back-arrow image becomes the left drawable of the close button, which is then made
        // visible.
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.image_break);
        //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawableLeft, null, null, null);
        imag_button_close.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvents() {
        // The activity handles the click itself and dispatches on view id in onClick.
        imag_button_close.setOnClickListener(this);
        // These settings are in place before artinfo queues the request, so they apply to the HTML
        // that onSucceed later loads.
        WebSettings webSettings = web_view.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextSize(WebSettings.TextSize.LARGEST);
        webSettings.setUseWideViewPort(true);      //将图片调整到适合WebView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                // imgClick is a static flag owned by WelcomeActivitys. When it is true, the close
                // button first opens MainActivity on tab 0 and finishes. defaultFinish runs in
                // either case.
                if (WelcomeActivitys.imgClick) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("select_tab", 0);
                    startActivity(intent);
                    finish();
                }
                defaultFinish();
                break;
            default:
                break;
        }
    }


    /**
     * Response监听。
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // The dialog is shown only if artinfo created it, it is not already up and the
            // activity is not finishing, so a reply during teardown shows nothing.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onFinish(int what) {
            // onFinish runs after both success and failure and hides the dialog.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Only replies tagged with the article-info request code are handled. A status other
            // than 200 is dropped without a message, and onFinish still hides the dialog.
            if (what == NetWorkAddress.NETWORk_ADDRESSSTART_CONTENT_ART_INFO) {
                if (response.getHeaders().getResponseCode() == 200) {//成功200
                    messageDetails = json.fromJson(response.get().toString().trim(), MessageDetails.class);
                    // Any result other than the exact string success shows the server's msg as a
                    // toast, after passing it through MyjChineseConvertor.
                    if ("success".equals(messageDetails.getResult())) {
                        te_sendmessage_title.setText(messageDetails.getData().getInfo().getTitle());
                        // The content goes through getNewContent and is loaded as UTF-8 HTML with
                        // a null base URL and a null history URL.
                        web_view.loadDataWithBaseURL(null, getNewContent(messageDetails.getData().getInfo().getContent()), "text/html", "utf-8", null);
                        // The long-press handler is attached only here, so images cannot be saved
                        // until a successful reply has loaded.
                        initListener(web_view);
                    } else {
                        toast(MyjChineseConvertor.GetjChineseConvertor(MessageDetailsActivity.this, messageDetails.getMsg()));
                    }
                }

            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Every branch, including the final catch-all, does the same thing: it hides the wait
            // dialog if it is showing. No error message reaches the user.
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
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static flag means a details screen opened later by another route closes
        // normally instead of jumping to MainActivity.
        WelcomeActivitys.imgClick = false;
    }

    /**
     * 文章详情
     */
    private void artinfo() {
        // With no connection, only a toast appears. No dialog is created and no request is queued,
        // so the page stays empty.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // The dialog is created only here, which is why the listener checks it for null.
            mWaitDialog = new WaitDialog(this);
            String url = "https://www.portal-api.example/index.php/zapi/content/artinfo";
            Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.article_id, intent.getStringExtra("article_id"));
            // The sign is the MD5 of article_id, PostData.android and PostData.key, concatenated
            // in that order. Changing any of these values or their order changes the sign.
            request.add(PostData.sign, MD5.GetMD5Code(intent.getStringExtra("article_id") + PostData.android + PostData.key));
            // Connect and read timeouts are each 10000 ms (10 seconds). A timeout arrives in
            // onFailed as a TimeoutError.
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            // The request code tags the reply so that onSucceed can recognise it.
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_CONTENT_ART_INFO, request, onResponseListener);
        }
    }

    /**
     * Built with no Looper argument while the activity is being constructed, so it is bound to the
     * main thread. Messages sent from any thread are handled there.
     */
    Handler mhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj holds the saved path from the download callback. The file name is the text
            // after the last slash; for example, /storage/pics/a.jpg gives a.jpg.
            String path = (String) msg.obj;
            String[] name = path.split("/");
            String fileName = name[name.length - 1];
            try {
                // insertImage adds the file to MediaStore under that name. If the file is missing,
                // the exception is only printed, and the scan broadcast and success toast still
                // follow.
                MediaStore.Images.Media.insertImage(getApplicationContext()
                                .getContentResolver(), path, fileName,
                        null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            getApplicationContext()
                    .sendBroadcast(
                            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.parse("file://" + path)));
            Toast.makeText(MessageDetailsActivity.this, "图片保存图库成功", Toast.LENGTH_LONG)
                    .show();
        }

    };

    private void initListener(final WebView webView) {
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The hit test is taken when the press happens and captured for the confirm
                // button, so getExtra later refers to the image that was pressed.
                final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                // Only plain images and images inside links open the dialog. Any other long press
                // does nothing but is still consumed.
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // 弹出保存图片的对话框
                    AlertDialog.Builder builder = new AlertDialog.Builder(MessageDetailsActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // For these two hit types, getExtra holds the image source URL.
                            String picUrl = hitTestResult.getExtra();
                            //下载图片到本地
                            DownPicUtil.downPic(picUrl, new DownPicUtil.DownFinishListener() {
                                @Override
                                public void getDownPath(String s) {
                                    // getDownPath receives the local path of the finished
                                    // download. The path is sent through mhandler so the gallery
                                    // update runs on the main thread.
                                    Toast.makeText(MessageDetailsActivity.this, "下载完成", Toast.LENGTH_LONG).show();
                                    //更新图库
                                    Message message = Message.obtain();
                                    message.obj = s;
                                    mhandler.sendMessage(message);
                                }
                            });
                        }
                    });
                    // The cancel button has no action; the dialog just closes.
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                // Returning true consumes every long press, so the event is not passed on to the
                // WebView's own long-press handling.
                return true;
            }
        });
    }
}
