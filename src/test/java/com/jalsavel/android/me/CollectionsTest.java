/*
 * Checks the collected-goods flow for the demo member. The member collects goods 3 on its details
 * screen. The collections list must then show it first among that member's two rows, and tapping
 * that row must open goods 3's details. A second test binds CollectionAdapter by hand to check
 * what one row shows.
 */
package com.jalsavel.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.jalsavel.android.AppTestBase;
import com.jalsavel.android.R;
import com.jalsavel.android.activity.home.ProductDetailsActivity;
import com.jalsavel.android.activity.usercenter.MyCollectionsActivity;
import com.jalsavel.android.adapter.CollectionAdapter;
import com.jalsavel.android.model.data.CollectListDataGoods;

import org.junit.Test;

import java.util.Collections;

import mallserver.MallServer;

public class CollectionsTest extends AppTestBase {

    @Test
    public void goodsCollectedInProductDetailsShowLastFirstAndEachOpensItsGoods() {
        loginDemo();
        // One collection row for the demo member and one for member 2. The list below must count 2
        // (goods 1 plus goods 3 collected here), so member 2's row must stay out of it.
        server.table("fav_goods").add(MallServer.map("member_id", "1", "goods_id", "1"));
        server.table("fav_goods").add(MallServer.map("member_id", "2", "goods_id", "2"));
        ProductDetailsActivity goods = (ProductDetailsActivity) host.start(new Intent(app, ProductDetailsActivity.class).putExtra("id", "3"));
        // Waits for the not-yet-collected label and for the screen's answers, so the click below
        // starts from a known state.
        assertTrue(host.waitFor(() -> "收藏".equals(text(goods.findViewById(R.id.product_collect))) && answered(goods), 5000));
        click(goods, R.id.product_collect);
        assertTrue(host.waitFor(() -> "已收藏".equals(text(goods.findViewById(R.id.product_collect))), 5000));
        // The details screen is closed here. The tap on the list row later must start a new
        // details instance, not bring this one back.
        click(goods, R.id.imag_button_close);

        MyCollectionsActivity collections = (MyCollectionsActivity) host.start(MyCollectionsActivity.class);
        RecyclerView list = collections.findViewById(R.id.shop_lv);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 2, 5000));
        // Gives the list time to lay out, so findViewHolderForAdapterPosition finds a holder for
        // position 0.
        host.run(200);
        // Position 0 must be goods 3, the one collected last. Its price is shown with a currency
        // sign and two decimals.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("凤凰单丛茶", text(first.findViewById(R.id.te_shop_name)));
        assertEquals("¥128.00", text(first.findViewById(R.id.te_price)));

        host.click(first.findViewById(R.id.re_collection_shop));
        ProductDetailsActivity details = awaitScreen(ProductDetailsActivity.class);
        // A different instance proves the row tap started a new screen.
        assertTrue(details != goods);
        assertEquals("3", details.getIntent().getStringExtra("id"));
    }

    /** No screen shows CollectionAdapter's rows: one is bound here as a list would bind it. */
    @Test
    @SuppressWarnings("unchecked")
    public void aCollectedGoodsRowShowsItsNameAndMemberPrice() {
        // The raw cast lets the test call createViewHolder and bindViewHolder with plain
        // ViewHolder types. The single row comes from JSON through Gson.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter) new CollectionAdapter(Collections.singletonList(new Gson().fromJson(
                "{\"goods_name\": \"凤凰单丛茶\", \"shop_price\": \"128.00\", \"sales_sum\": \"3\"}", CollectListDataGoods.class)), app);
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(app), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("凤凰单丛茶", text(row.itemView.findViewById(R.id.image_shop_name)));
        // The member price row puts its label before shop_price and shows no currency sign.
        assertEquals("会员价128.00", text(row.itemView.findViewById(R.id.image_shop_price_news)));
    }
}
