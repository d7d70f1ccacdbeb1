/*
 * Contact-service screen: sets up the back button and title, then listens for taps on the close
 * button and the service row. Tapping the row checks WRITE_EXTERNAL_STORAGE, calling conversation
 * at once when the permission is granted and asking for it otherwise. The close button leaves
 * through defaultFinish.
 */
package com.jalsavel.android.activity.usercenter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.utils.MyjChineseConvertor;

/**
 * 联系客服
 */
public class CenterServiceActivity extends BaseActivity {

    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.re_kuayuu_servicde)
    RelativeLayout re_kuayuu_servicde;
    /**
     * Passed to requestPermissions so that the answer to this request can be told apart from
     * others.
     */
    private final static int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_service);
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this,"联系客服"));
    }

    @Override
    protected void initEvents() {
        // Unlike the other screens here, clicks reach onClick because the listeners are set by
        // hand rather than by @OnClick.
        imag_button_close.setOnClickListener(this);
        re_kuayuu_servicde.setOnClickListener(this);
    }

    private void conversationWrapper() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous and conversation is not called on this path, so nothing
            // else runs after the prompt appears.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            conversation();
        }
    }

    private void conversation() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.re_kuayuu_servicde:
                conversationWrapper();
                break;
        }
    }
}
