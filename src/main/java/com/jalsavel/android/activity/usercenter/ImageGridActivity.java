/*
 * Lets the user pick images from the device media store and returns their file paths. onCreate
 * builds the views and adapter, attaches listeners, and then loadImages fills paths newest-first
 * and refreshes the grid. The adapter reads paths for each cell and selected for each checkbox.
 * Item clicks toggle membership in selected, capped at pictureNumber, and the confirm button
 * returns selected as the "list" extra with RESULT_OK. selected is seeded from an incoming "list"
 * extra, so earlier picks show as checked.
 */
package com.jalsavel.android.activity.usercenter;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.utils.MyjChineseConvertor;

import java.util.ArrayList;

/**
 * 相册选图：列出媒体库中的图片，最多选 pictureNumber 张，以 "list"（图片路径）返回；传入的 "list" 为已选图片
 */
public class ImageGridActivity extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;
    Button btn_image_grid_ok;
    GridView grid_image;

    /**
     * Upper bound on how many paths item clicks may add to selected, parsed from the string extra
     * "pictureNumber"; a value of 1 makes each new pick replace the previous one.
     */
    int pictureNumber;
    /**
     * Image file paths in DATE_ADDED descending order; grid positions index directly into this
     * list.
     */
    ArrayList<String> paths = new ArrayList<>();
    /**
     * Chosen paths in the order they were picked; clicks test contains first, so a click never
     * adds a path that is already present.
     */
    ArrayList<String> selected = new ArrayList<>();
    BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        initViews();
        initEvents();
        // loadImages must run after initViews because it calls adapter.notifyDataSetChanged, and
        // adapter is only created inside initViews.
        loadImages();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        btn_image_grid_ok = (Button) findViewById(R.id.btn_image_grid_ok);
        grid_image = (GridView) findViewById(R.id.grid_image);
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "相册"));
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        imag_button_close.setVisibility(View.VISIBLE);
        pictureNumber = Integer.parseInt(getIntent().getStringExtra("pictureNumber"));
        if (getIntent().getStringArrayListExtra("list") != null) {
            selected.addAll(getIntent().getStringArrayListExtra("list"));
        }
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused as they are; the image and the checkbox are both set
                // again below for the new position, so nothing from the previous item carries
                // over.
                if (convertView == null) {
                    convertView = LayoutInflater.from(ImageGridActivity.this).inflate(R.layout.item_image_grid, parent, false);
                }
                Glide.with(ImageGridActivity.this).load("file://" + paths.get(position)).into((ImageView) convertView.findViewById(R.id.image_grid_pic));
                ((CheckBox) convertView.findViewById(R.id.check_grid_pic)).setChecked(selected.contains(paths.get(position)));
                return convertView;
            }
        };
        grid_image.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        btn_image_grid_ok.setOnClickListener(this);
        grid_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                // Clicking an image that is already chosen deselects it, whatever the limit.
                if (selected.contains(path)) {
                    selected.remove(path);
                } else {
                    // Single-pick mode: clearing first lets a tap swap the choice instead of
                    // hitting the limit; with A selected, tapping B leaves selected = [B].
                    if (pictureNumber == 1) {
                        selected.clear();
                    }
                    // With pictureNumber 3 and three paths chosen, a fourth tap shows the limit
                    // toast and adds nothing.
                    if (selected.size() < pictureNumber) {
                        selected.add(path);
                    } else {
                        toast(MyjChineseConvertor.GetjChineseConvertor(ImageGridActivity.this, "最多选择" + pictureNumber + "张图片"));
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btn_image_grid_ok:
                // An empty selection is not returned, and the activity stays open.
                if (selected.isEmpty()) {
                    toast(MyjChineseConvertor.GetjChineseConvertor(this, "请选择图片"));
                } else {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("list", selected);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void loadImages() {
        // Only the DATA column is requested, so getString(0) below reads the file path; the sort
        // puts the most recently added images first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves paths empty and the grid blank.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }
}
