/*
 * Drives the app's own-shop screens against the in-process mall server and checks both what the
 * screens show and what the server's tables hold. Most tests log in the demo member, either
 * directly or through ownShop, which makes that member the owner of seeded shop 2. They then open
 * the tab with openTab, follow the screens it launches and wait on server answers through
 * host.waitFor. pickImage and pickFromAlbum stand in for the album screen and return a one-byte
 * file as the picked image. decode reads back the QR code that the collection-code screen draws.
 */
package com.jalsavel.android.myshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalsavel.android.AppTestBase;
import com.jalsavel.android.MainActivity;
import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.activity.shopcar.CommodityActivity;
import com.jalsavel.android.activity.shopcar.ErWeimaActivity;
import com.jalsavel.android.activity.shopcar.OfflineActivity;
import com.jalsavel.android.activity.shopcar.ShopDetailsActivity;
import com.jalsavel.android.activity.shopcar.ShopOrderActivity;
import com.jalsavel.android.activity.shopcar.ShopPayCarActivity;
import com.jalsavel.android.activity.shopcar.ShreContentActivity;
import com.jalsavel.android.activity.shopcar.StoreManagementActivity;
import com.jalsavel.android.activity.shopcar.UserCreadShopActivity;
import com.jalsavel.android.activity.usercenter.CollectionShopStoreActivity;
import com.jalsavel.android.activity.usercenter.ImageGridActivity;
import com.jalsavel.android.activity.usercenter.PersioanlActivity;
import com.jalsavel.android.activity.usercenter.PersionalAndBrpanActivity;
import com.jalsavel.android.activity.usercenter.SelectedShopActivity;
import com.jalsavel.android.activity.usercenter.ShopPayOrderActivity;
import com.jalsavel.android.activity.usercenter.ShopPicActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import host.AppHost;
import mallserver.Fail;
import mallserver.MallServer;

/**
 * The host, server and app fields and the click, type, awaitScreen, answered and toast helpers are
 * not declared here, so they come from AppTestBase.
 */
public class MyShopTest extends AppTestBase {

    /**
     * Starts MainActivity, switches it to the tab behind radio_more and returns the innermost
     * activity hosted there; the cast throws if that tab holds anything else. The tab loads its
     * data after this returns, so callers wait on its views before using them.
     */
    private UserCreadShopActivity openTab() {
        MainActivity main = (MainActivity) host.start(MainActivity.class);
        click(main, R.id.radio_more);
        return (UserCreadShopActivity) AppHost.innermost(main);
    }

    /** The demo member as the owner of the seeded shop 2. */
    private Map<String, Object> ownShop() {
        // Logging in comes first, so the tab later queries shop data for member 1; the returned
        // map is the server's live row, as the picture-saving test reads changes from it after a
        // save.
        loginDemo();
        Map<String, Object> shop = server.find("shops", "shop_id", "2");
        shop.put("member_id", "1");
        return shop;
    }

    /** Picks an image in the album screen that the click opens, as ImageGridActivity hands it back, and waits for its upload. */
    private void pickImage(BaseActivity screen, Runnable open) throws IOException {
        // A nanoTime-based name gives each pick its own file, and one byte of content is enough
        // for the form to upload it.
        File file = new File(app.getCacheDir(), "pic" + System.nanoTime() + ".jpg");
        Files.write(file.toPath(), new byte[] {1});
        open.run();
        ImageGridActivity grid = awaitScreen(ImageGridActivity.class);
        // Hands back the result in the same shape the album screen uses: a single path in the
        // "list" string-array extra. Finishing the grid delivers it to the opener.
        grid.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", new ArrayList<>(Collections.singletonList(file.getPath()))));
        grid.finish();
        // The upload is done only when the grid is destroyed and the screen has had its answer;
        // this fails the test after 5000 ms.
        assertTrue(host.waitFor(() -> grid.isDestroyed() && answered(screen), 5000));
    }

    private void pickFromAlbum(BaseActivity form, int image) throws IOException {
        // Tapping the image view opens a chooser dialog, and the album entry is taken from
        // whichever dialog was shown last.
        pickImage(form, () -> {
            click(form, image);
            host.click(ShadowDialog.getLatestDialog().findViewById(R.id.choose_from_album));
        });
    }

    /**
     * A depth-first search that returns the first Button, in child order, whose text equals the
     * given text, or null if there is none. Non-group views fail the loop test at once, so leaves
     * end the recursion.
     */
    private static View button(View view, String text) {
        if (view instanceof Button && text.equals(text(view))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String decode(ImageView image) throws Exception {
        // Expects the image to hold a plain BitmapDrawable; any other drawable fails the cast.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies all ARGB pixels row by row, using the bitmap width as the stride.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing turns the pixels into luminance, binarizes them and reads a QR code; it throws if
        // none is found, so the test fails rather than comparing text.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void registeringAShopPostsItAndTheTabThenShowsTheShop() throws IOException {
        loginDemo();
        UserCreadShopActivity tab = openTab();
        // Waits for both the no-shop panel and the tab's pending answer, so the button is tapped
        // only after the tab has settled.
        assertTrue(host.waitFor(() -> tab.findViewById(R.id.re_no_shop).getVisibility() == View.VISIBLE && answered(tab), 5000));
        click(tab, R.id.btn_go_shop);
        click(awaitScreen(PersionalAndBrpanActivity.class), R.id.btn_shop_persional);
        PersioanlActivity form = awaitScreen(PersioanlActivity.class);
        type(form, R.id.ed_user_shop_name, "小明便利店");
        click(form, R.id.re_persional_2);
        SelectedShopActivity cats = awaitScreen(SelectedShopActivity.class);
        ListView top = cats.findViewById(R.id.list_shop_cats);
        assertTrue(host.waitFor(() -> top.getCount() > 0, 5000));
        // Category items are compared as strings, so the adapter must hold plain strings; the
        // matching row is clicked to load its sub-categories.
        for (int i = 0; i < top.getCount(); i++) {
            if ("购物".equals(top.getItemAtPosition(i))) {
                top.performItemClick(null, i, i);
            }
        }
        ListView subs = cats.findViewById(R.id.list_shop_subs);
        // The first sub-category is taken here; the form then shows 超市 and the stored cat_id is
        // "5".
        subs.performItemClick(null, 0, 0);
        // Gives the category screen time to close and fill the form field before it is read.
        host.run(300);
        assertEquals("超市", text(form.findViewById(R.id.te_persional_2)));
        click(form, R.id.re_persional_3);
        // Confirms the address dialog with its default wheels, which yields 北京市北京市东城区.
        host.click(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("北京市北京市东城区", text(form.findViewById(R.id.te_adress_data)));
        type(form, R.id.ed_address_details, "长安街1号");
        // Only the first image is filled, so the submit below is refused with the logo message and
        // nothing is posted yet.
        pickFromAlbum(form, R.id.image_id_card);
        click(form, R.id.btn_persiuoan);
        assertEquals("请上传店铺Logo", toast());
        pickFromAlbum(form, R.id.image_id_f_card);
        click(form, R.id.btn_persiuoan);

        // After a successful submit the tab flips to its has-shop panel, and the server now holds
        // a row for member 1.
        assertTrue(host.waitFor(() -> tab.findViewById(R.id.re_has_shop).getVisibility() == View.VISIBLE, 5000));
        Map<String, Object> shop = server.find("shops", "member_id", "1");
        assertEquals("小明便利店", shop.get("shop_name"));
        assertEquals("5", shop.get("cat_id"));
        // Checks province, city, district and street in a single string, in the order they were
        // entered.
        assertEquals("北京市/北京市/东城区/长安街1号", shop.get("prov") + "/" + shop.get("city") + "/" + shop.get("area") + "/" + shop.get("addr"));
        assertTrue(String.valueOf(shop.get("logo_s_url")).startsWith("http"));
        assertTrue(host.waitFor(() -> "小明便利店".equals(text(tab.findViewById(R.id.te_has_shop_1))), 5000));
        assertEquals("月销售额:0万元", text(tab.findViewById(R.id.te_has_shop_2)));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.linner_hasda).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.re_no_shop).getVisibility());
        // A new shop has no hours, phone or red-packet share yet: the tab asks to complete them.
        assertTrue(host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000));
        ImageView logo = tab.findViewById(R.id.imahe_has_shop);
        // The logo counts as loaded only once Glide has put its bitmap drawable into the view.
        assertTrue(host.waitFor(() -> logo.getDrawable() != null && logo.getDrawable().getCurrent() instanceof GlideBitmapDrawable, 5000));
    }

    @Test
    public void aMissingFieldIsRefusedWithTheFormsMessage() {
        loginDemo();
        // Starts the form directly with type "persional", skipping the tab and its checks.
        PersioanlActivity form = (PersioanlActivity) host.start(new Intent(app, PersioanlActivity.class).putExtra("type", "persional"));
        click(form, R.id.btn_persiuoan);
        assertEquals("请输入店铺名称", toast());
        type(form, R.id.ed_user_shop_name, "小明便利店");
        click(form, R.id.btn_persiuoan);
        assertEquals("请选择所属行业", toast());
        // Waits 500 ms so any request sent after the refusals would already have reached the
        // server before checking that no shop row exists.
        host.run(500);
        assertNull(server.find("shops", "member_id", "1"));
    }

    @Test
    public void openingAShopWaitsForTheCheckOfTheMember() {
        // The member check throws a plain exception, so its request fails.
        server.route("member/checkregshop", r -> {
            throw new IllegalStateException("the check is down");
        });
        loginDemo();
        UserCreadShopActivity tab = openTab();
        assertTrue(host.waitFor(() -> tab.findViewById(R.id.re_no_shop).getVisibility() == View.VISIBLE && answered(tab), 5000));
        click(tab, R.id.btn_go_shop);
        // MainActivity still being current shows that no new screen was started, since the tab is
        // nested inside MainActivity.
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void openingAShopWaitsForTheMembersInfo() {
        // A Fail reply with a message makes the member-info request answer with an error.
        server.route("member/getinfo", r -> {
            throw new Fail("登录已过期");
        });
        loginDemo();
        UserCreadShopActivity tab = openTab();
        assertTrue(host.waitFor(() -> answered(tab), 5000));
        click(tab, R.id.btn_go_shop);
        assertTrue(host.current() instanceof MainActivity);
    }

    @Test
    public void withoutTheShopsInfoTheSharesWaitAndTheStorePageOpens() {
        // The member owns shop 2, but that shop's info request fails from here on.
        ownShop();
        server.route("shop/getinfo", r -> {
            throw new Fail("店铺不存在");
        });
        UserCreadShopActivity tab = openTab();
        assertTrue(host.waitFor(() -> tab.findViewById(R.id.linner_hasda).getVisibility() == View.VISIBLE && answered(tab), 5000));
        // None of these three taps opens a screen without the shop's info.
        click(tab, R.id.lionner_share_net);
        click(tab, R.id.btn_xianxia);
        click(tab, R.id.linner_share_xainxai);
        assertTrue(host.current() instanceof MainActivity);
        click(tab, R.id.btn_xainshang);
        click(tab, R.id.into_dp);
        StoreManagementActivity store = awaitScreen(StoreManagementActivity.class);
        // The store page still opens and lists the shop's goods.
        assertTrue(host.waitFor(() -> AppHost.texts(store).contains("凤凰单丛茶"), 5000));
    }

    @Test
    public void withAShopItsCollectionQrCodeIsMadeFromTheShop() throws Exception {
        ownShop();
        UserCreadShopActivity tab = openTab();
        assertTrue(host.waitFor(() -> tab.findViewById(R.id.linner_hasda).getVisibility() == View.VISIBLE, 5000));
        click(tab, R.id.btn_xianxia);
        // The code button sits in the offline panel, which btn_xianxia switches to first.
        click(tab, R.id.btn_creat_ewrweo);
        ErWeimaActivity code = awaitScreen(ErWeimaActivity.class);
        assertTrue(host.waitFor(() -> ((ImageView) code.findViewById(R.id.erweima_image)).getDrawable() != null, 5000));
        assertEquals("南山茶社", text(code.findViewById(R.id.erweima_shop_name)));
        // The QR payload read back from the pixels is the shop's id in the form shop_id=2.
        assertEquals("shop_id=2", decode(code.findViewById(R.id.erweima_image)));
    }

    @Test
    public void eachEntryOpensItsScreenWithTheShopsData() {
        ownShop();
        // One unpaid online order for shop 2 gives the order list a row reading 订单编号: 7.
        server.table("orders").add(MallServer.map("order_id", "7", "member_id", "1", "shop_id", "2", "shop_name", "南山茶社",
                "order_type", "online", "status", "unpaid", "items", new ArrayList<>(), "itemnum", "1", "cost_shipping", "0.00",
                "cur_amount", "128.00", "createtime", "2024-03-01 10:00:00"));
        UserCreadShopActivity tab = openTab();
        assertTrue(host.waitFor(() -> "南山茶社".equals(text(tab.findViewById(R.id.te_has_shop_1))), 5000));
        click(tab, R.id.order_rule);
        ShopOrderActivity orders = awaitScreen(ShopOrderActivity.class);
        assertTrue(host.waitFor(() -> AppHost.texts(orders).contains("订单编号: 7"), 5000));
        // Going back before each entry keeps the tab as the screen that receives the next tap.
        back();
        click(tab, R.id.commodity);
        CommodityActivity goods = awaitScreen(CommodityActivity.class);
        assertTrue(host.waitFor(() -> AppHost.texts(goods).contains("凤凰单丛茶"), 5000));
        back();
        click(tab, R.id.lionner_share_net);
        ShreContentActivity online = awaitScreen(ShreContentActivity.class);
        assertEquals("潮汕单丛，现泡现饮。", text(online.findViewById(R.id.ed_share_content)));
        back();
        click(tab, R.id.linner_shop_details);
        ShopDetailsActivity details = awaitScreen(ShopDetailsActivity.class);
        assertEquals("0755-26010000", text(details.findViewById(R.id.ed_tel)));
        back();
        // The offline entries are only reachable after switching to the offline panel.
        click(tab, R.id.btn_xianxia);
        click(tab, R.id.offline);
        assertNotNull(awaitScreen(OfflineActivity.class));
        back();
        click(tab, R.id.linner_share_xainxai);
        assertEquals("到店品茶返红包。", text(awaitScreen(ShreContentActivity.class).findViewById(R.id.ed_share_content)));
        back();
        click(tab, R.id.btn_cerfwfd);
        assertEquals("5", text(awaitScreen(ShopPayCarActivity.class).findViewById(R.id.ed_red_dis_percent)));
        back();
        click(tab, R.id.into_dp);
        StoreManagementActivity store = awaitScreen(StoreManagementActivity.class);
        assertTrue(host.waitFor(() -> AppHost.texts(store).contains("凤凰单丛茶"), 5000));
        back();
        click(tab, R.id.linner_xianxi);
        CollectionShopStoreActivity page = awaitScreen(CollectionShopStoreActivity.class);
        assertTrue(host.waitFor(() -> AppHost.texts(page).contains("营业时间:10:00-22:00"), 5000));
    }

    @Test
    public void theShopsFiguresAreThoseOfItsPaidOrders() {
        ownShop();
        // Only the two paid orders count: 336.00 + 58.00 = 394.00, which the tab shows as
        // 0.0394万元, and the store page shows them as 2单. The unpaid 99.00 order is left out of
        // both.
        server.table("orders").add(MallServer.map("order_id", "7", "shop_id", "2", "order_type", "offline", "status", "paid", "cur_amount", "336.00"));
        server.table("orders").add(MallServer.map("order_id", "8", "shop_id", "2", "order_type", "offline", "status", "paid", "cur_amount", "58.00"));
        server.table("orders").add(MallServer.map("order_id", "9", "shop_id", "2", "order_type", "online", "status", "unpaid", "cur_amount", "99.00"));
        UserCreadShopActivity tab = openTab();
        assertTrue(host.waitFor(() -> "月销售额:0.0394万元".equals(text(tab.findViewById(R.id.te_has_shop_2))), 5000));
        assertEquals("已销售额:0.0394万元", text(tab.findViewById(R.id.te_has_shop_3)));
        click(tab, R.id.into_dp);
        StoreManagementActivity store = awaitScreen(StoreManagementActivity.class);
        assertTrue(host.waitFor(() -> AppHost.texts(store).contains("2单"), 5000));
    }

    @Test
    public void savingTheShopsPicturesChangesOnlyThem() throws IOException {
        // Keeps the live row so the fields written by the save can be read back from it.
        Map<String, Object> shop = ownShop();
        UserCreadShopActivity tab = openTab();
        assertTrue(host.waitFor(() -> tab.findViewById(R.id.linner_hasda).getVisibility() == View.VISIBLE, 5000));
        click(tab, R.id.linner_shop_pic);
        ShopPicActivity pics = awaitScreen(ShopPicActivity.class);
        pickImage(pics, () -> click(pics, R.id.image_shop_sign));
        click(pics, R.id.btn_save);
        assertTrue(toastShown("保存成功"));
        // The sign picture gets a new URL, while the logo and red_dis_percent keep their seeded
        // values.
        assertTrue(String.valueOf(shop.get("sign_m_url")).startsWith("http"));
        assertEquals("http://www.mall.example/images/shop-2.png", shop.get("logo_s_url"));
        assertEquals("5", shop.get("red_dis_percent"));
    }

    @Test
    public void payRecordsListTheMembersBillsPaidInShops() {
        loginDemo();
        // Both orders are paid, but only the offline 88.00 one appears as a 买单 record; the online
        // 20.00 one is absent.
        server.table("orders").add(MallServer.map("order_id", "9", "member_id", "1", "shop_id", "2", "shop_name", "南山茶社",
                "order_type", "offline", "status", "paid", "cur_amount", "88.00", "createtime", "2024-03-01 10:00:00"));
        server.table("orders").add(MallServer.map("order_id", "10", "member_id", "1", "shop_id", "2", "shop_name", "南山茶社",
                "order_type", "online", "status", "paid", "cur_amount", "20.00", "createtime", "2024-03-02 10:00:00"));
        ShopPayOrderActivity records = (ShopPayOrderActivity) host.start(ShopPayOrderActivity.class);
        assertTrue(host.waitFor(() -> AppHost.texts(records).contains("88.00"), 5000));
        assertTrue(AppHost.texts(records).contains("南山茶社 买单"));
        assertFalse(AppHost.texts(records).contains("20.00"));
    }
}
