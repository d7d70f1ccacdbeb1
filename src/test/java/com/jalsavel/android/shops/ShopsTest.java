/*
 * Drives the shops tab, the category and shop-list screens, a shop's info page and its store page
 * against the in-process mall server. The tests check filtering by city and category, sorting,
 * search, paging, favourites and sharing. Each test sets server rows, the device location or the
 * network state, then acts on the screens through helpers that imitate a user. pull sends raw
 * touch gestures: a downward drag refreshes and an upward drag loads another page. pick turns the
 * address picker's wheels, sortBy chooses from the sort popup, and scrollToEnd reaches the last
 * row of a list. reachServer and serverFails switch requests between unreachable, failing and
 * working, so tests can check that a page which failed to load is requested again.
 */
package com.jalsavel.android.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.ScrollView;

import com.jalsavel.android.AppTestBase;
import com.jalsavel.android.MainActivity;
import com.jalsavel.android.R;
import com.jalsavel.android.activity.search.LineShopActivity;
import com.jalsavel.android.activity.search.LineShopDetailsActivity;
import com.jalsavel.android.activity.search.SearchActivity;
import com.jalsavel.android.activity.shopcar.StoreManagementActivity;
import com.jalsavel.android.activity.usercenter.CollectionShopStoreActivity;
import com.jalsavel.android.activity.usercenter.MyCollectionsActivity;
import com.jalsavel.android.activity.usercenter.SelectedShopActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import host.AppHost;
import mallserver.Fail;
import mallserver.MallServer;

/**
 * shown, row, inOrder and background read the screens by their visible text or background
 * resources, not by their adapters' data.
 */
public class ShopsTest extends AppTestBase {

    @Test
    public void theShopsTabListsTheCategoriesAndThePickedCitysShopsWithRefreshAndMorePages() {
        SearchActivity tab = openShopsTab();
        // The category strip shows a limited set that ends with 更多分类, so 生活服务 is not among the
        // visible entries.
        assertTrue(host.waitFor(() -> shown(tab).containsAll(Arrays.asList("美食", "购物", "汽车", "更多分类", "西湖家居馆")), 5000));
        assertFalse(shown(tab).contains("生活服务"));
        click(tab, R.id.re_user_address);
        // Picking province 1 and city 1 changes the listed shops: 南山茶社 appears and 西湖家居馆 drops
        // out.
        pick(1, 1);
        assertTrue(host.waitFor(() -> shown(tab).contains("南山茶社") && !shown(tab).contains("西湖家居馆"), 5000));
        // Ten copies of shop 2 are added after the first load, so only a refresh can show them.
        for (int i = 0; i < 10; i++) {
            Map<String, Object> shop = new LinkedHashMap<>(server.find("shops", "shop_id", "2"));
            shop.put("shop_id", String.valueOf(10 + i));
            shop.put("shop_name", "新店" + i);
            server.table("shops").add(shop);
        }
        RecyclerView list = tab.findViewById(R.id.recycler_view_right);
        // A downward pull of 300 px refreshes. With shop 2 and its ten copies, the first page
        // holds 10 rows, and the next page brings the 11th.
        pull(tab.findViewById(R.id.mPullRefreshScrollView), 300);
        assertTrue(host.waitFor(() -> shown(tab).contains("新店8"), 5000));
        assertEquals(10, list.getAdapter().getItemCount());
        // The pull-refresh view's child at index 1 is its ScrollView; scrolling it to the bottom
        // makes an upward pull ask for more rows instead of refreshing.
        ScrollView scroll = (ScrollView) ((ViewGroup) tab.findViewById(R.id.mPullRefreshScrollView)).getChildAt(1);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        pull(tab.findViewById(R.id.mPullRefreshScrollView), -300);
        assertTrue(host.waitFor(() -> shown(tab).contains("新店9"), 5000));
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void theShopsTabShowsItsShopsOnceOnReturningAndPullsAPageThatFailedAgain() {
        addShops("1");
        SearchActivity tab = openShopsTab();
        RecyclerView list = tab.findViewById(R.id.recycler_view_right);
        assertTrue(host.waitFor(() -> shown(tab).contains("五常米业旗舰店") && answered(tab), 5000));
        // Opening a shop and coming back must not append the first page again, so the count stays
        // at 10.
        host.click(row(list, "五常米业旗舰店"));
        awaitScreen(CollectionShopStoreActivity.class);
        back();
        assertTrue(host.waitFor(() -> answered(tab), 5000));
        assertEquals(10, list.getAdapter().getItemCount());
        ScrollView scroll = (ScrollView) ((ViewGroup) tab.findViewById(R.id.mPullRefreshScrollView)).getChildAt(1);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // The next page is first lost to an unreachable server and then to a failing one. Only the
        // third pull succeeds and brings the list to 13, so a failed page is not treated as
        // loaded.
        reachServer(false);
        pull(tab.findViewById(R.id.mPullRefreshScrollView), -300);
        assertTrue(host.waitFor(() -> answered(tab), 5000));
        reachServer(true);
        serverFails(true);
        pull(tab.findViewById(R.id.mPullRefreshScrollView), -300);
        assertTrue(host.waitFor(() -> answered(tab), 5000));
        serverFails(false);
        pull(tab.findViewById(R.id.mPullRefreshScrollView), -300);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 13, 5000));
    }

    @Test
    public void theAllCategoriesEntryOpensTheCategoriesWithTheFirstOnesSubCategories() {
        SearchActivity tab = openShopsTab();
        assertTrue(host.waitFor(() -> shown(tab).contains("更多分类"), 5000));
        // 更多分类 opens the category screen with 美食 first and its sub-categories 中餐 and 茶饮 already
        // listed.
        host.click(row(tab.findViewById(R.id.recycler_view_other), "更多分类"));
        LineShopActivity cats = awaitScreen(LineShopActivity.class);
        assertTrue(host.waitFor(() -> shown(cats).containsAll(Arrays.asList("美食", "中餐", "茶饮")), 5000));
    }

    @Test
    public void moreShopsFollowThePickedSortOrCityAndAPageThatFailedIsAskedForAgain() {
        addShops("1");
        SearchActivity tab = openShopsTab();
        assertTrue(host.waitFor(() -> shown(tab).contains("美食"), 5000));
        host.click(row(tab.findViewById(R.id.recycler_view_other), "美食"));
        LineShopDetailsActivity shops = awaitScreen(LineShopDetailsActivity.class);
        RecyclerView list = shops.findViewById(R.id.user_search_shop_recy);
        assertTrue(host.waitFor(() -> shown(shops).contains("南山茶社") && answered(shops), 5000));
        // Changing the sort reloads from the first page, which holds 10 rows.
        sortBy(shops, 1);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 10 && answered(shops), 5000));
        scrollToEnd(list);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 13, 5000));
        // A new search also restarts at a first page of 10.
        type(shops, R.id.ed_user_search_shop, "新店");
        click(shops, R.id.btn_search);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 10 && answered(shops), 5000));
        click(shops, R.id.linner_address);
        // Picking the first province and city switches to 北京市, whose shops fit on 11 rows after
        // one more page.
        pick(0, 0);
        assertTrue(host.waitFor(() -> answered(shops), 5000));
        assertEquals("北京市", text(shops.findViewById(R.id.te_user_address_name)));
        scrollToEnd(list);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 11, 5000));
        sortBy(shops, 3);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 10 && answered(shops), 5000));
        // Same sequence as the shops tab: unreachable, then failing, then working. The one extra
        // row shows that the failed page was asked for again.
        reachServer(false);
        scrollToEnd(list);
        assertTrue(host.waitFor(() -> answered(shops), 5000));
        reachServer(true);
        serverFails(true);
        scrollToEnd(list);
        assertTrue(host.waitFor(() -> answered(shops), 5000));
        serverFails(false);
        scrollToEnd(list);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 11, 5000));
    }

    @Test
    public void aCategoryListsItsShopsAtTheirDistanceFromTheDeviceThenThoseOfThePickedCityAndSubCategory() {
        // With a device location, the category list shows distances and only nearby shops, so 南山茶社
        // appears at 距离0.31公里 and 五常米业旗舰店 does not.
        locateAt(113.95, 22.54);
        SearchActivity tab = openShopsTab();
        assertTrue(host.waitFor(() -> shown(tab).contains("美食"), 5000));
        host.click(row(tab.findViewById(R.id.recycler_view_other), "美食"));
        LineShopDetailsActivity shops = awaitScreen(LineShopDetailsActivity.class);
        assertTrue(host.waitFor(() -> shown(shops).containsAll(Arrays.asList("南山茶社", "距离0.31公里")), 5000));
        assertFalse(shown(shops).contains("五常米业旗舰店"));
        click(shops, R.id.linner_address);
        // Picking a city replaces the distance filter with that city's shops.
        pick(0, 0);
        assertTrue(host.waitFor(() -> shown(shops).contains("五常米业旗舰店") && !shown(shops).contains("南山茶社"), 5000));
        click(shops, R.id.user_all_type);
        SelectedShopActivity cats = awaitScreen(SelectedShopActivity.class);
        host.waitFor(() -> shown(cats).contains("美食"), 5000);
        choose(cats.findViewById(R.id.list_shop_cats), "美食");
        choose(cats.findViewById(R.id.list_shop_subs), "茶饮");
        // The category picker returns to the same list screen instance, now narrowed to 茶饮, which
        // drops 五常米业旗舰店.
        assertEquals(shops, awaitScreen(LineShopDetailsActivity.class));
        assertTrue(host.waitFor(() -> !shown(shops).contains("五常米业旗舰店"), 5000));
        assertEquals("茶饮", text(shops.findViewById(R.id.user_all_type)));
    }

    @Test
    public void theShopListSortsBySalesOrByDistanceFromTheDeviceAndSearchesByName() {
        // Two paid orders for shop 1 and one for shop 3 set the sales order that sortBy(shops, 1)
        // is checked against below.
        for (String shopId : new String[] {"1", "1", "3"}) {
            server.table("orders").add(MallServer.map("order_id", server.nextId("orders", "order_id"), "shop_id", shopId,
                    "status", "paid", "cur_amount", "10.00"));
        }
        locateAt(120.13, 30.28);
        click(openShopsTab(), R.id.re_more);
        LineShopDetailsActivity shops = awaitScreen(LineShopDetailsActivity.class);
        assertTrue(host.waitFor(() -> shown(shops).contains("西湖家居馆"), 5000));
        sortBy(shops, 1);
        assertTrue(host.waitFor(() -> inOrder(shops, "五常米业旗舰店", "西湖家居馆", "南山茶社"), 5000));
        // Sort choice 3 orders the shops by their distance from the location set above.
        sortBy(shops, 3);
        assertTrue(host.waitFor(() -> inOrder(shops, "西湖家居馆", "南山茶社", "五常米业旗舰店"), 5000));
        // Search matches part of a name: 茶 keeps 南山茶社 and drops 西湖家居馆, and an unknown name leaves
        // no shops.
        type(shops, R.id.ed_user_search_shop, "茶");
        click(shops, R.id.btn_search);
        assertTrue(host.waitFor(() -> !shown(shops).contains("西湖家居馆") && shown(shops).contains("南山茶社"), 5000));
        type(shops, R.id.ed_user_search_shop, "不存在的店");
        click(shops, R.id.btn_search);
        assertTrue(host.waitFor(() -> !shown(shops).contains("南山茶社"), 5000));
        type(shops, R.id.ed_user_search_shop, "家居");
        click(shops, R.id.btn_search);
        assertTrue(host.waitFor(() -> shown(shops).contains("西湖家居馆"), 5000));
    }

    @Test
    public void aShopsPageShowsItsNameTypeCountsAndGoodsAndSortsTheGoods() {
        // Marks goods 2 as buyable with coins, so its row shows a second price view when listed.
        server.find("goods", "goods_id", "2").put("is_mbcoin_buy", "true");
        SearchActivity tab = openShopsTab();
        assertTrue(host.waitFor(() -> shown(tab).contains("五常米业旗舰店"), 5000));
        host.click(row(tab.findViewById(R.id.recycler_view_right), "五常米业旗舰店"));
        CollectionShopStoreActivity info = awaitScreen(CollectionShopStoreActivity.class);
        assertTrue(host.waitFor(() -> shown(info).containsAll(Arrays.asList("0", "010-65000000", "北京市北京市朝阳区建国路88号")), 5000));
        click(info, R.id.re_shop_address_network);
        StoreManagementActivity store = awaitScreen(StoreManagementActivity.class);
        // The store header shows the shop type, its 2 goods as 2件 and its 0 paid orders as 0单.
        assertTrue(host.waitFor(() -> shown(store).containsAll(Arrays.asList("五常米业旗舰店", "品牌店", "2件", "0单", "压榨花生油")), 5000));
        assertTrue(inOrder(store, "五常有机大米", "压榨花生油"));
        // Tapping price flips the goods order, and a second tap flips it back. The monetory and
        // time sorts each give their own order.
        click(store, R.id.linner_store_price);
        assertTrue(host.waitFor(() -> inOrder(store, "压榨花生油", "五常有机大米"), 5000));
        assertTrue(row(store.findViewById(R.id.swipeRecyclerView), "五常有机大米").findViewById(R.id.dp_fgt_price2).isShown());
        click(store, R.id.linner_store_price);
        assertTrue(host.waitFor(() -> inOrder(store, "五常有机大米", "压榨花生油"), 5000));
        click(store, R.id.linner_store_monetory);
        assertTrue(host.waitFor(() -> inOrder(store, "压榨花生油", "五常有机大米"), 5000));
        click(store, R.id.linner_store_time);
        assertTrue(host.waitFor(() -> inOrder(store, "五常有机大米", "压榨花生油"), 5000));
    }

    @Test
    public void aPullKeepsTheSearchAndAFailedPageCanBePulledAgain() {
        // Ten copies of goods 1 bring shop 1 to 12 goods, which a first page and one more page
        // show in full.
        Map<String, Object> rice = server.find("goods", "goods_id", "1");
        for (int i = 0; i < 10; i++) {
            Map<String, Object> goods = new LinkedHashMap<>(rice);
            goods.put("goods_id", String.valueOf(20 + i));
            goods.put("name", "新米" + i);
            server.table("goods").add(goods);
        }
        StoreManagementActivity store = openStore();
        RecyclerView list = store.findViewById(R.id.swipeRecyclerView);
        View pull = store.findViewById(R.id.mPullRefreshScrollView);
        ScrollView scroll = (ScrollView) ((ViewGroup) pull).getChildAt(1);
        // offline comes from the base class and runs the first load-more with the network reported
        // as down.
        offline(() -> {
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            pull(pull, -300);
        });
        ShadowToast.reset();
        // Proxy port 1 makes the request fail, and the app reports that with the
        // network-unavailable toast.
        System.setProperty("http.proxyPort", "1"); // the mall is out of reach
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        pull(pull, -300);
        assertTrue(toastShown("网络连接不可用，请检查网络设置"));
        // With the proxy back on the server's port, the same pull loads the rest, giving 12 rows.
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        pull(pull, -300);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 12, 5000));

        type(store, R.id.dp_search, "花生");
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        scroll.scrollTo(0, 0);
        // A refresh pull keeps the 花生 filter, so the list still holds the single match.
        pull(pull, 300);
        host.waitFor(() -> answered(store), 5000);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aSharePickedWithoutTheShopsInfoDoesNothing() {
        // With the mall unreachable, the store's info never arrives, so picking a share target
        // must leave the store page current.
        System.setProperty("http.proxyPort", "1"); // the mall is out of reach
        StoreManagementActivity offline = (StoreManagementActivity) host.start(new Intent(app, StoreManagementActivity.class).putExtra("shop_id", "1"));
        host.waitFor(() -> answered(offline), 5000);
        share(offline);
        assertEquals(offline, host.current());
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // This time the goods load but the info request fails; sharing still does nothing.
        server.route("shop/getinfo", r -> {
            throw new Fail("店铺不存在");
        });
        StoreManagementActivity refused = (StoreManagementActivity) host.start(new Intent(app, StoreManagementActivity.class).putExtra("shop_id", "1"));
        host.waitFor(() -> shown(refused).contains("五常有机大米") && answered(refused), 5000);
        share(refused);
        assertEquals(refused, host.current());
    }

    /**
     * Opens the share board and picks its second entry, then lets the app react for 300 ms.
     */
    private void share(StoreManagementActivity store) {
        click(store, R.id.dp_fx);
        ListView board = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        board.performItemClick(board.getChildAt(1), 1, 1);
        host.run(300);
    }

    @Test
    public void aFavouriteShopIsKeptByTheServerAndShownAsSuchOnReopening() {
        loginDemo();
        StoreManagementActivity store = openStore();
        // The favourite button's state is read from the drawable resource its background was
        // created from.
        assertEquals(R.drawable.icon_diapu_collect, background(store.findViewById(R.id.dp_sc)));
        click(store, R.id.dp_sc);
        // The first tap stores a favourite row for member 1 and shop 1.
        assertTrue(host.waitFor(() -> server.table("fav_shops").contains(MallServer.map("member_id", "1", "shop_id", "1")), 5000));
        click(store, R.id.back_img);
        StoreManagementActivity again = openStore();
        assertEquals(R.drawable.icon_dianpu_has_collect, background(again.findViewById(R.id.dp_sc)));
        click(again, R.id.dp_sc);
        // Reopening the store shows it as favoured, and tapping again removes the row.
        assertTrue(host.waitFor(() -> server.table("fav_shops").isEmpty(), 5000));
        click(again, R.id.back_img);
        assertEquals(R.drawable.icon_diapu_collect, background(openStore().findViewById(R.id.dp_sc)));
    }

    @Test
    public void sharingAShopGoesToTheShareServiceAndShowsItsFailure() {
        StoreManagementActivity store = openStore();
        click(store, R.id.dp_fx);
        ListView board = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        board.performItemClick(board.getChildAt(1), 1, 1);
        // In this environment the share service fails for the second entry, and its failure is
        // shown as a toast naming the platform.
        assertTrue(toastShown("WEIXIN_CIRCLE 分享失败啦"));
    }

    @Test
    public void theFavouredShopsAreListedInTheMembersCollectionsAndOpenWithTheirCitysShops() {
        loginDemo();
        SearchActivity tab = openShopsTab();
        assertTrue(host.waitFor(() -> shown(tab).contains("南山茶社"), 5000));
        host.click(row(tab.findViewById(R.id.recycler_view_right), "南山茶社"));
        CollectionShopStoreActivity info = awaitScreen(CollectionShopStoreActivity.class);
        host.waitFor(() -> shown(info).contains("0755-26010000"), 5000);
        // Tapping the favourite icon on the info page adds the shop to fav_shops.
        click(info, R.id.image_states);
        assertTrue(host.waitFor(() -> !server.table("fav_shops").isEmpty(), 5000));
        MyCollectionsActivity collections = (MyCollectionsActivity) host.start(MyCollectionsActivity.class);
        click(collections, R.id.collect_store_txt);
        // The collections list shows only the favoured shop, with its red-packet share 消费返红包5%.
        assertTrue(host.waitFor(() -> shown(collections).contains("南山茶社") && shown(collections).contains("消费返红包5%"), 5000));
        assertFalse(shown(collections).contains("五常米业旗舰店"));
        host.click(row(collections.findViewById(R.id.swipe_content), "南山茶社"));
        CollectionShopStoreActivity opened = awaitScreen(CollectionShopStoreActivity.class);
        assertTrue(host.waitFor(() -> shown(opened).contains("消费0次"), 5000));
        assertFalse(shown(opened).contains("五常米业旗舰店"));
        assertTrue(host.waitFor(() -> background(opened.findViewById(R.id.image_states)) == R.mipmap.image_shouicang_true, 5000));
        // After the star level is emptied, the collection row shows no star background when the
        // list comes back.
        server.find("shops", "shop_id", "2").put("star_level", "");
        back();
        assertTrue(host.waitFor(() -> shown(collections).contains("南山茶社")
                && row(collections.findViewById(R.id.swipe_content), "南山茶社").findViewById(R.id.image_seebar).getBackground() == null, 5000));
    }

    @Test
    public void aShopsPageWhoseInfoFailedTakesTapsWithoutItAndStillOpensTheOutletsAndUnfavoursTheShop() {
        loginDemo();
        // The shop is already a favourite, and its info request fails.
        server.table("fav_shops").add(MallServer.map("member_id", "1", "shop_id", "1"));
        server.route("shop/getinfo", r -> {
            throw new Fail("店铺信息暂不可用");
        });
        CollectionShopStoreActivity info = (CollectionShopStoreActivity) host.start(new Intent(app, CollectionShopStoreActivity.class)
                .putExtra("shop_id", "1").putExtra("title", "五常米业旗舰店"));
        assertTrue(host.waitFor(() -> background(info.findViewById(R.id.image_states)) == R.mipmap.image_shouicang_true && answered(info), 5000));
        // The latest dialog after these four taps is a list dialog; picking its first entry leaves
        // the info page current, because the shop's info never arrived.
        for (int button : new int[] {R.id.btn_pay_user, R.id.re_shop_store_phone, R.id.re_user_idcard, R.id.btn_view_top_send}) {
            click(info, button);
        }
        ListView board = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        board.performItemClick(board.getChildAt(0), 0, 0);
        host.run(100);
        assertEquals(info, host.current());
        // Unfavouring still works without the info and removes the seeded row.
        click(info, R.id.image_states);
        assertTrue(host.waitFor(() -> server.table("fav_shops").isEmpty(), 5000));
        click(info, R.id.re_shop_address_network);
        StoreManagementActivity store = awaitScreen(StoreManagementActivity.class);
        assertTrue(host.waitFor(() -> shown(store).contains("五常有机大米"), 5000));
    }

    /**
     * Gives the resource id the view's background was created from, so tests can compare it with
     * drawable ids.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Logs in, switches MainActivity to the radio_investment tab and returns the activity it
     * hosts.
     */
    private SearchActivity openShopsTab() {
        loginDemo();
        MainActivity main = (MainActivity) host.start(MainActivity.class);
        click(main, R.id.radio_investment);
        return (SearchActivity) AppHost.innermost(main);
    }

    /** Gives the device a last known location (with no address: no geocoder answers here). */
    private void locateAt(double longitude, double latitude) {
        // Sets the last known GPS position through the shadow LocationManager, stamped with the
        // current time.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(longitude);
        here.setLatitude(latitude);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Ten more shops like this one (in its city and category), named 新店0 to 新店9. */
    private void addShops(String likeShopId) {
        for (int i = 0; i < 10; i++) {
            Map<String, Object> shop = new LinkedHashMap<>(server.find("shops", "shop_id", likeShopId));
            shop.put("shop_id", String.valueOf(10 + i));
            shop.put("shop_name", "新店" + i);
            server.table("shops").add(shop);
        }
    }

    /** Cuts the way to the server, so that a request fails as with the network down, or restores it. */
    private void reachServer(boolean reach) {
        // Port 1 sends requests where nothing listens, so they fail as if the network were down;
        // true points them back at the server.
        System.setProperty("http.proxyPort", reach ? String.valueOf(server.port()) : "1");
    }

    /** Makes the server fail (answer 500) on shop lists, with a paid order of shop 1 that has no amount, or mends it. */
    private void serverFails(boolean fails) {
        // A fresh map equal by entries to the added one is enough for remove, which drops the
        // first equal row. Calling with false when nothing was added changes nothing.
        Map<String, Object> order = MallServer.map("order_id", "99", "shop_id", "1", "status", "paid");
        if (fails) {
            server.table("orders").add(order);
        } else {
            server.table("orders").remove(order);
        }
    }

    /** Scrolls the list to its last row and lets go there, as a user does. */
    private void scrollToEnd(RecyclerView list) {
        // Scrolls to the last row and waits 100 ms for the layout before sending the upward drag
        // that asks for more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.run(100);
        pull(list, -300);
    }

    private void sortBy(LineShopDetailsActivity shops, int choice) {
        click(shops, R.id.user_scale);
        // The sort choices appear in the latest popup window, whose content view is a ListView.
        ListView choices = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        choices.performItemClick(choices.getChildAt(choice), choice, choice);
        host.run(100);
    }

    /**
     * True when each text is shown and appears before the next one, judged by first occurrences. A
     * missing later text gives index -1, which fails the check. With fewer than two texts the
     * result is true.
     */
    private static boolean inOrder(Activity activity, String... texts) {
        List<String> shown = shown(activity);
        for (int i = 1; i < texts.length; i++) {
            if (shown.indexOf(texts[i - 1]) < 0 || shown.indexOf(texts[i - 1]) > shown.indexOf(texts[i])) {
                return false;
            }
        }
        return true;
    }

    private StoreManagementActivity openStore() {
        StoreManagementActivity store = (StoreManagementActivity) host.start(new Intent(app, StoreManagementActivity.class).putExtra("shop_id", "1"));
        assertTrue(host.waitFor(() -> shown(store).contains("品牌店") && shown(store).contains("五常有机大米") && answered(store), 5000));
        return store;
    }

    /** Turns the picker's first two wheels to these positions, as a user does, and confirms. */
    private void pick(int province, int city) {
        // NumberPickers and Buttons are taken in view order: the first two are the province and
        // city wheels, and index 3 is clicked as the confirm button.
        List<View> views = views(picker(), v -> v instanceof NumberPicker || v instanceof Button);
        for (int i = 0; i < 2; i++) {
            // Calling setValueInternal with notify set to true fires the picker's change listener,
            // as a user's scroll would.
            ReflectionHelpers.callInstanceMethod(NumberPicker.class, views.get(i), "setValueInternal",
                    ClassParameter.from(int.class, i == 0 ? province : city), ClassParameter.from(boolean.class, true));
        }
        host.click(views.get(3));
    }

    private void pull(View pull, int dy) {
        // A down at y=200, two moves and an up at 200+dy, 10 ms apart. For example, dy=-300 drags
        // up to y=-100 and loads more, while dy=300 drags down to 500 and refreshes.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, i == 0 ? 200 : 200 + dy, 0));
        }
        host.run(100);
    }

    /**
     * Only rows currently laid out are searched; the first whose text matches is clicked, and none
     * matching fails the test.
     */
    private void choose(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(text(list.getChildAt(i)))) {
                list.performItemClick(list.getChildAt(i), i, i);
                host.run(100);
                return;
            }
        }
        throw new AssertionError("no " + text + " in the list");
    }

    /** The list's row that shows this text. */
    private static View row(ViewGroup list, String text) {
        // Returns the first direct child whose subtree has a view showing the text; a row scrolled
        // out of layout is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!withText(list.getChildAt(i), text).isEmpty()) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * All texts the activity currently shows, as collected by AppHost.texts.
     */
    private static List<String> shown(Activity activity) {
        return AppHost.texts(activity);
    }
}
