/*
 * Shows a category browser made of two lists: top-level categories in one, and the subcategories
 * of the selected one in the other. onCreate binds the views, builds both lists around initially
 * empty lists, wires the close button, and then posts one signed request for the category data. On
 * a successful response the categories fill the left list, and the item listener is invoked for
 * the stored position, so the first category's subcategories appear on the right. Later taps on
 * the left list take the same path. The shared state is getcatlist, the cats and subs lists held
 * by the adapters, and postionLocal, which both picks the subcategories and colours the selected
 * row.
 */
package com.jalsavel.android.activity.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.jalsavel.android.adapter.SearchRightAdapter;
import com.jalsavel.android.app.AllBaseAdapter;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.GetcatlistDataCatsAubs;
import com.jalsavel.android.model.data.Getcatlist;
import com.jalsavel.android.model.data.GetcatlistDataCats;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OnItemClickListener;

import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;

public class LineShopActivity extends BaseActivity {

    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.recycler_view_other)
    SwipeMenuRecyclerView recycler_view_other;
    @BindView(R.id.recycler_view_right)
    SwipeMenuRecyclerView recycler_view_right;
    /**
     * A span count of 1 with vertical orientation makes the grid behave as a plain vertical list.
     */
    private GridLayoutManager mLayoutManager;
    private GridLayoutManager mLayoutManager2;
    SearchTypeAdapter searchTypeAdapter;
    SearchRightAdapter searchTypeRightAdapter;
    /**
     * This is the same list instance the right adapter shows; it is cleared and refilled in place
     * and assigned only in initViews, so the adapter always sees the current subcategories.
     */
    List<GetcatlistDataCatsAubs> subs;
    /**
     * Backing list of the left adapter; it stays empty until a successful response appends the
     * categories.
     */
    List<GetcatlistDataCats> cats;
    /**
     * Last parsed response; the item listener reads subcategories from it, so it must be set
     * before any tap, which holds because the left list has no rows until the response arrives.
     */
    Getcatlist getcatlist;
    /**
     * Index of the selected category, 0 by field default; onBindViewHolder reads it to colour
     * rows.
     */
    int postionLocal;
    /**
     * Selecting a category stores the index and redraws the left list so the highlight moves, then
     * replaces the right list's contents with that category's subs. Example: tapping the third row
     * sets postionLocal to 2 and copies the subs of the category at index 2.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            postionLocal=position;
            searchTypeAdapter.notifyDataSetChanged();
            subs.clear();
            subs.addAll(getcatlist.getData().getCats().get(position).getSubs());
            searchTypeRightAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_shop);
        // Binding must come before initViews, which uses the bound views.
        ButterKnife.bind(this);
        initViews();
        initEvents();
        // The request comes last, so both adapters and their lists exist before the response adds
        // to them.
        getcatlist();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this,"分类"));
        mLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recycler_view_other.setLayoutManager(mLayoutManager);
        cats = new ArrayList<>();
        // The adapter and cats share one list object, so appending to cats and then notifying is
        // enough to show new rows.
        searchTypeAdapter = new SearchTypeAdapter(cats, context);
        recycler_view_other.setAdapter(searchTypeAdapter);
        searchTypeAdapter.setOnItemClickListener(onItemClickListener);

        mLayoutManager2 = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recycler_view_right.setLayoutManager(mLayoutManager2);
        subs = new ArrayList<>();
        searchTypeRightAdapter = new SearchRightAdapter(subs, context);
        recycler_view_right.setAdapter(searchTypeRightAdapter);
    }

    @Override
    protected void initEvents() {
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        imag_button_close.setVisibility(View.VISIBLE);
        // The activity itself handles the click, and onClick dispatches on the view id.
        imag_button_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                // Closing is delegated to defaultFinish; a click on any other view is ignored.
                defaultFinish();
                break;
            default:
                break;

        }
    }

    private void getcatlist() {
        // Without a connection no request is queued and only a toast is shown, so both lists stay
        // empty.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            //----参数
            Request<String> request = NoHttp.createStringRequest("https://www.shop.example/index.php/zapi/shop/getcatlist", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            // The sign value is the MD5 of PostData.android followed by PostData.key, computed
            // locally for the request.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + PostData.key));
            // Connect and read timeouts are each 10000 ms, that is ten seconds.
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            // The what id given here is passed back to every callback; onSucceed checks it to
            // route the response.
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_GET_CAT_LIST, request, onResponseListener);
        }
    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // The dialog is shown only while the activity is not finishing, since showing a window
            // for a finishing activity can fail.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            if (what == NetWorkAddress.NETWORk_ADDRESS_GET_CAT_LIST) {
                // Only HTTP 200 is parsed; other status codes leave the lists unchanged and show
                // no message.
                if (response.getHeaders().getResponseCode() == 200) {
                    // The body is parsed into Getcatlist and kept in the field so later taps can
                    // read subcategories from it.
                    getcatlist = json.fromJson(response.get().toString(), Getcatlist.class);
                    //----判断是否有数据
                    if ("success".equals(getcatlist.getResult())) {

                        // An empty category list leaves both lists empty and selects nothing.
                        if (getcatlist.getData().getCats().size() > 0) {
                            cats.addAll(getcatlist.getData().getCats());
                            searchTypeAdapter.notifyDataSetChanged();
                            // Replays a selection of postionLocal, which is 0 on first load, so
                            // the right list shows the first category's subcategories without a
                            // tap.
                            onItemClickListener.onItemClick(postionLocal);
                        }
                    } else {
                        // A non-success result shows the server's msg, passed through
                        // GetjChineseConvertor.
                        toast(MyjChineseConvertor.GetjChineseConvertor(LineShopActivity.this,getcatlist.getMsg()));
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            Exception exception = response.getException();
            // Every exception, whether a branch matches it or not, ends the same way: the wait
            // dialog is dismissed if it is showing, and nothing is shown to the user.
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
            // Called after success or failure alike, so the wait dialog is closed on either path.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }
    };

    /**
     * Adapter for the left category list; titles is the same list as cats, and the row at
     * postionLocal is highlighted.
     */
    class SearchTypeAdapter extends AllBaseAdapter<GetcatlistDataCats, SearchTypeAdapter.DefaultViewHolder> {

        private OnItemClickListener mOnItemClickListener;
        private List<GetcatlistDataCats> titles;
        Context mcontext;

        public SearchTypeAdapter(List<GetcatlistDataCats> datas, Context context) {
            super(datas, context);
            this.titles = datas;
            this.mcontext = context;
        }

        @Override
        public void notifyDataSetChanged(List<GetcatlistDataCats> dataList) {
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return titles == null ? 0 : titles.size();
        }

        @Override
        public SearchTypeAdapter.DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SearchTypeAdapter.DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type, parent, false));
        }

        @Override
        public void onBindViewHolder(SearchTypeAdapter.DefaultViewHolder holder, int position) {
            // The row title is the category name passed through GetjChineseConvertor.
            holder.tvTitle.setText(MyjChineseConvertor.GetjChineseConvertor(LineShopActivity.this,titles.get(position).getCat_name()));
            // The selected row is red (255,0,0) and the others are dark grey (51,51,51). Both
            // colours are set on every bind because recycled holders keep the previous row's
            // colour.
            if (postionLocal==position) {
                holder.tvTitle.setTextColor(Color.rgb(255,0,0));
            } else {
                holder.tvTitle.setTextColor(Color.rgb(51,51,51));
            }
            // Passing the listener on every bind keeps recycled holders pointing at the adapter's
            // current listener.
            holder.setOnItemClickListener(mOnItemClickListener);

        }

        /**
         * Each holder registers itself as its row's click listener and forwards the clicked row's
         * adapter position.
         */
        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tvTitle;
            ImageView iv_item;
            OnItemClickListener mOnItemClickListener;

            public DefaultViewHolder(View itemView) {
                super(itemView);

                itemView.setOnClickListener(this);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                iv_item = (ImageView) itemView.findViewById(R.id.iv_item);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                mOnItemClickListener = onItemClickListener;
            }

            @Override
            public void onClick(View v) {
                // A click that arrives before a listener is set is ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }

}
