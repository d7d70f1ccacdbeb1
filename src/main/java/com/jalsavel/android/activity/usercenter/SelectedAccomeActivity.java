/*
 * A titled screen for the "运营商" page that has only a back button, which closes the activity.
 * onCreate sets the layout, binds the views, sets the back icon and title, then registers the
 * click listener.
 */
package com.jalsavel.android.activity.usercenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.utils.MyjChineseConvertor;

/**
 * Class:    运营商
 */

public class SelectedAccomeActivity extends BaseActivity {

    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_accome);
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        imag_button_close.setVisibility(View.VISIBLE);
        // Bounds taken from the drawable's minimum size are needed, because setCompoundDrawables
        // does not size the drawable itself.
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.image_break);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawableLeft, null, null, null);
        // The fixed title goes through the context-taking converter overload, as the red-packet
        // detail title does.
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "运营商"));
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered, so any other id is ignored.
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
        }
    }
}
