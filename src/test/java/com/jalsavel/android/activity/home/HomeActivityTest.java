/*
 * Robolectric tests for the home screen, run against the base class's mall server after the demo
 * member logs in. Each test starts MainActivity, takes its innermost activity as the HomeActivity,
 * changes server rows where a case needs it, and then waits on the host for views that show server
 * data. The static helpers names and moreGoods are also used by the other home tests: names reads
 * the texts of the rows, and moreGoods seeds extra goods before a screen opens. A server that
 * cannot be reached is simulated by setting http.proxyPort to 1, and the real port is restored
 * from server.port().
 */
package com.jalsavel.android.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalsavel.android.AppTestBase;
import com.jalsavel.android.MainActivity;
import com.jalsavel.android.R;
import com.jalsavel.android.activity.shopcar.StoreManagementActivity;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import host.AppHost;
import mallserver.MallServer;

public class HomeActivityTest extends AppTestBase {

    /**
     * The wait's result is not checked here, so a screen that never fills fails at the caller's
     * first assertion instead.
     */
    private HomeActivity openHome() {
        loginDemo();
        HomeActivity home = (HomeActivity) AppHost.innermost(host.start(MainActivity.class));
        host.waitFor(() -> names(home, R.id.swipeMenuRecyclerView_hon_bottom, R.id.goods_name).size() > 0, 5000);
        return home;
    }

    /** The texts of the views with this id in the recycler's rows, in row order. */
    public static List<String> names(android.app.Activity activity, int recycler, int id) {
        // getChildCount counts only the row views attached to the RecyclerView, not every adapter
        // item, so rows that are not laid out are left out.
        RecyclerView list = activity.findViewById(recycler);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every attached row must hold a TextView with this id; otherwise the call throws.
            names.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return names;
    }

    /** Adds copies of goods copyOf with the ids from to to, each named 商品 and its id. */
    public static void moreGoods(MallServer server, String copyOf, int from, int to) {
        // Both bounds are inclusive: moreGoods(server, "1", 5, 12) adds ids 5 to 12, which is
        // eight rows named 商品5 to 商品12, and from greater than to adds nothing.
        for (int i = from; i <= to; i++) {
            // The found row is copied into a new map, so setting the id and name changes only the
            // new row and leaves the source goods as it was.
            Map<String, Object> goods = new java.util.LinkedHashMap<>(server.find("goods", "goods_id", copyOf));
            goods.put("goods_id", String.valueOf(i));
            goods.put("name", "商品" + i);
            server.table("goods").add(goods);
        }
    }

    @Test
    public void theHomePageShowsTheServersCarouselBannersPictureGoodsAndTagGoods() {
        HomeActivity home = openHome();
        assertEquals(Arrays.asList("http://www.mall.example/images/ad-carousel-1.png", "http://www.mall.example/images/ad-carousel-2.png"), home.bannerList);
        // The asserted counts and texts below are the ones that follow from the server's seeded
        // rows.
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.grid_main)).getAdapter().getItemCount());
        RecyclerView pics = home.findViewById(R.id.swipeMenuRecyclerView_hon);
        assertEquals(1, pics.getAdapter().getItemCount());
        assertEquals(Arrays.asList("五常有机大米", "压榨花生油"), names(home, R.id.swipeMenuRecyclerView_horin, R.id.te_hor_two_name));
        assertEquals(Arrays.asList("五常有机大米", "压榨花生油", "凤凰单丛茶"), names(home, R.id.swipeMenuRecyclerView_hon_bottom, R.id.goods_name));
    }

    @Test
    public void pullingLoadsTheNextPageOfTagGoodsAndRefreshingStartsOver() {
        moreGoods(server, "1", 5, 12);
        HomeActivity home = openHome();
        RecyclerView bottom = home.findViewById(R.id.swipeMenuRecyclerView_hon_bottom);
        SwipeToLoadLayout pull = home.findViewById(R.id.pull_refresh_scrollview);
        // The three seeded tag goods plus eight copies of goods 1 make 11 tag goods, and the first
        // page holds 10 of them.
        assertEquals(10, bottom.getAdapter().getItemCount());
        pull.setLoadingMore(true);
        // Page two holds the single remaining tag goods, which gives 10 + 1 = 11 rows.
        assertTrue(host.waitFor(() -> bottom.getAdapter().getItemCount() == 11, 5000));
        assertTrue(!pull.isLoadingMore());
        pull.setRefreshing(true);
        // A refresh asks for page one again and replaces the rows, so the count drops back to 10.
        assertTrue(host.waitFor(() -> bottom.getAdapter().getItemCount() == 10, 5000));
    }

    @Test
    public void aFailedLoadStopsTheSpinnerAndLoadsThatPageNextEvenAfterADetailsPage() {
        moreGoods(server, "1", 5, 12);
        HomeActivity home = openHome();
        RecyclerView bottom = home.findViewById(R.id.swipeMenuRecyclerView_hon_bottom);
        SwipeToLoadLayout pull = home.findViewById(R.id.pull_refresh_scrollview);
        // The details screen is visited and left before the failures, so the later page requests
        // run after the screen comes back to the front.
        host.click(bottom.getChildAt(2).findViewById(R.id.linne_bottom));
        awaitScreen(ProductDetailsActivity.class);
        back();
        System.setProperty("http.proxyPort", "1"); // the server cannot be reached
        pull.setRefreshing(true);
        // Neither failed request may leave its spinner running.
        assertTrue(host.waitFor(() -> !pull.isRefreshing(), 5000));
        pull.setLoadingMore(true);
        assertTrue(host.waitFor(() -> !pull.isLoadingMore(), 5000));
        assertTrue(toastShown(app.getString(R.string.str_no_network)));
        // The load-more made while offline must end its spinner too.
        offline(() -> { // and then the device is offline
            pull.setLoadingMore(true);
            assertTrue(host.waitFor(() -> !pull.isLoadingMore(), 5000));
        });
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        pull.setLoadingMore(true);
        // page 2 of the 11 tag goods, not of all 12 goods
        assertTrue(host.waitFor(() -> bottom.getAdapter().getItemCount() == 11, 5000));
    }

    @Test
    public void tappingTagGoodsOpensItsDetails() {
        HomeActivity home = openHome();
        RecyclerView bottom = home.findViewById(R.id.swipeMenuRecyclerView_hon_bottom);
        host.click(bottom.getChildAt(2).findViewById(R.id.linne_bottom));
        ProductDetailsActivity details = awaitScreen(ProductDetailsActivity.class);
        // The third row (index 2) holds goods id 3, and that id is passed in the "id" extra.
        assertEquals("3", details.getIntent().getStringExtra("id"));
        assertTrue(host.waitFor(() -> "凤凰单丛茶".equals(text(details.findViewById(R.id.product_name))), 5000));
        click(details, R.id.imag_button_close);
        // The close button leads back to the main screen.
        assertNotNull(awaitScreen(MainActivity.class));
    }

    @Test
    public void aPictureGoodsRowOpensTheBrandShopsAndItsPictureOpensItsOwnTarget() {
        HomeActivity home = openHome();
        RecyclerView pics = home.findViewById(R.id.swipeMenuRecyclerView_hon);
        // The picture and the rest of the row open different screens: the picture opens the search
        // screen with a brand filter, and the row opens the brand shops.
        host.click(pics.getChildAt(0).findViewById(R.id.image_shop_image));
        assertEquals("cat_id=2", awaitScreen(HomeTypeSearchActivity.class).getIntent().getStringExtra("is_brand_goods"));
        // The search screen is closed so that the next tap reaches the home screen again.
        host.current().finish();
        host.click(pics.getChildAt(0));
        ShopVipActivity brands = awaitScreen(ShopVipActivity.class);
        RecyclerView shops = brands.findViewById(R.id.shop_vip_recy);
        assertTrue(host.waitFor(() -> shops.getChildCount() == 1, 5000));
        host.click(shops.getChildAt(0));
        assertEquals("1", awaitScreen(StoreManagementActivity.class).getIntent().getStringExtra("shop_id"));
    }

    @Test
    public void theUpdateIsOfferedOnlyWhenTheServersVersionIsNewer() {
        openHome();
        // With the server's seeded version, no update dialog appears.
        assertNull(ShadowDialog.getLatestDialog());
        server.find("client_versions", "client", "android").put("ver", "2.3.0");
        // HomeActivity is started again so that its version check runs against the raised server
        // version.
        host.start(HomeActivity.class);
        assertTrue(host.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.findViewById(R.id.txt_update_version)).endsWith("2.3.0"));
    }

    @Test
    public void theArticleThatTheServerPopsOpensWithItsContent() {
        // Set before the home screen opens, so the popup comes with the first load.
        server.find("client_versions", "client", "android").put("popstatus", "yes");
        openHome();
        assertTrue(host.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000));
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.web_view);
        // The SDK WebView's getView is cast to the platform WebView, so that Robolectric's shadow
        // can report the HTML last loaded with loadDataWithBaseURL.
        String html = shadowOf((android.webkit.WebView) web.getView()).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("注册即表示您同意遵守本平台的服务条款与隐私政策。"));
    }
}
