/*
 * Tests the cart screen on a tall window for the demo member, with three cart lines: two units of
 * goods 1 and one unit each of goods 2 and 3. Setup waits until the last shop's goods show and the
 * cart answer has arrived. withId and withText return matches in view order, so an index picks a
 * particular shop or line. decor() gives them the window root. The tests cover grouping by shop,
 * totals, shop ticks, number limits, swipe delete, clearing the cart, and ticks that survive
 * recycled rows.
 */
package com.jalsavel.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.jalsavel.android.R;
import com.jalsavel.android.activity.home.ProductDetailsActivity;
import com.jalsavel.android.activity.shopcar.ShopCarActivity;
import com.jalsavel.android.utils.SharePreferencesUtil;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import host.AppHost;

@org.robolectric.annotation.Config(qualifiers = "w360dp-h1000dp")
public class ShopCarTest extends CartTestBase {
    private ShopCarActivity cart;

    @Before
    public void openCart() {
        loginDemo();
        cartLine("1", "101", 2);
        cartLine("2", "201", 1);
        cartLine("3", "301", 1);
        cart = (ShopCarActivity) host.start(ShopCarActivity.class);
        await(() -> AppHost.texts(cart).contains("凤凰单丛茶") && answered(cart));
    }

    private View decor() {
        return cart.getWindow().getDecorView();
    }

    @Test
    public void theCartShowsGoodsByShopAndNumbersAndTicksChangeTheTotal() {
        List<String> texts = AppHost.texts(cart);
        // A shop's name comes before its goods; 压榨花生油 comes before 南山茶社, so it is listed under an
        // earlier shop.
        assertTrue(texts.indexOf("五常米业旗舰店") < texts.indexOf("五常有机大米"));
        assertTrue(texts.indexOf("压榨花生油") < texts.indexOf("南山茶社"));
        assertTrue(texts.contains("5kg"));
        assertTrue(texts.contains("￥59.00"));
        assertTrue(texts.contains("￥128.00 + 益贝: 100"));
        assertEquals("325.90 + 益贝: 100", text(cart.findViewById(R.id.te_zong_number)));
        // The count is in units, with every shop ticked: 2 + 1 + 1 = 4.
        assertEquals("去结算(4)", text(cart.findViewById(R.id.btn_submit_j)));

        host.click(withId(decor(), R.id.iv_goods_fits_add).get(0));
        // The first plus raises goods 1 to three units on the server, and the total rises by one
        // unit price: 325.90 + 59.00 = 384.90.
        assertTrue(await(() -> "384.90 + 益贝: 100".equals(text(cart.findViewById(R.id.te_zong_number)))));
        assertEquals(3, ((Number) server.find("carts", "goods_id", "1").get("num")).intValue());
        assertEquals("3", text(withId(decor(), R.id.tv_goods_fits_num).get(0)));

        List<View> shopTicks = withId(decor(), R.id.item_checkbox);
        assertTrue(((CheckBox) shopTicks.get(0)).isChecked() && ((CheckBox) shopTicks.get(1)).isChecked());
        host.click(shopTicks.get(1));
        // Now 3 + 1 + 1 = 5 units; unticking the second shop, which holds one unit, leaves 4.
        assertEquals("去结算(4)", text(cart.findViewById(R.id.btn_submit_j)));
        assertEquals("激励益贝: 23", text(cart.findViewById(R.id.te_user_zongji)));
        host.click(shopTicks.get(1));
        assertEquals("去结算(5)", text(cart.findViewById(R.id.btn_submit_j)));
        // The label is written with a full-width colon after a re-tick, and the assert pins that
        // exact text.
        assertEquals("384.90 + 益贝：100", text(cart.findViewById(R.id.te_zong_number)));
        assertEquals("激励益贝: 23", text(cart.findViewById(R.id.te_user_zongji)));
    }

    @Test
    public void theTotalsAddUpTheMoneyAndCoinsOfTheTickedShops() {
        // Goods 4 and its shop are added before the screen restarts, so the first load includes
        // them.
        cartLine("4", "401", 1);
        cart = (ShopCarActivity) host.start(ShopCarActivity.class);
        await(() -> AppHost.texts(cart).contains("不粘炒锅") && answered(cart));
        List<View> shopTicks = withId(decor(), R.id.item_checkbox);
        host.click(shopTicks.get(0));
        // Unticking the first shop removes 474.90 - 277.00 = 197.90 in money; the coins stay at
        // 250, so that shop contributes none.
        assertEquals("277.00 + 益贝: 250", text(cart.findViewById(R.id.te_zong_number)));
        host.click(shopTicks.get(0));
        assertEquals("474.90 + 益贝：250", text(cart.findViewById(R.id.te_zong_number)));
        host.click(shopTicks.get(1));
        host.click(shopTicks.get(2));
        host.click(shopTicks.get(0));
        // The second and third shops are unticked and the first is unticked again, so nothing is
        // ticked and both sums are zero.
        assertEquals("0.00 + 益贝: 0", text(cart.findViewById(R.id.te_zong_number)));
    }

    @Test
    public void goodsAddedFromTheirDetailsJoinTheCartUnderTheirShop() throws ReflectiveOperationException {
        ProductDetailsActivity details = (ProductDetailsActivity) host.start(new Intent(app, ProductDetailsActivity.class).putExtra("id", "4"));
        await(() -> text(details.findViewById(R.id.product_name)).length() > 0);
        click(details, R.id.product_add_car);
        // The add-to-cart popup is a private field, read by reflection to reach its views.
        Field window = ProductDetailsActivity.class.getDeclaredField("addCarPopupWindow");
        window.setAccessible(true);
        View popup = ((PopupWindow) window.get(details)).getContentView();
        // The first spec in the flow layout; the cart later shows it as 32cm.
        host.click(((ViewGroup) popup.findViewById(R.id.id_flowlayout)).getChildAt(0));
        host.click(popup.findViewById(R.id.joincar_product_confirm));
        assertTrue(await(() -> "已加入购物车".equals(toast())));
        // Going back resumes the cart, which reloads with goods 4 under its shop.
        details.onBackPressed();
        assertTrue(await(() -> AppHost.texts(cart).contains("不粘炒锅")));
        List<String> texts = AppHost.texts(cart);
        assertTrue(texts.indexOf("西湖家居馆") < texts.indexOf("不粘炒锅"));
        assertTrue(texts.containsAll(Arrays.asList("32cm", "￥149.00 + 益贝: 150")));
        // The same four lines as in the totals test give the same total.
        assertEquals("474.90 + 益贝: 250", text(cart.findViewById(R.id.te_zong_number)));
    }

    @Test
    public void aSwipeMenuDeletesOneLineAndClearEmptiesTheCart() {
        // The row is the goods name's grandparent, the view that takes the swipe.
        View riceRow = (View) withText(decor(), "五常有机大米").get(0).getParent().getParent();
        swipeLeft(riceRow);
        host.click(withText(riceRow, "删除").get(0));
        assertTrue(await(() -> !AppHost.texts(cart).contains("五常有机大米")));
        // Three lines minus the deleted one leaves two.
        assertEquals(2, server.table("carts").size());
        assertTrue(AppHost.texts(cart).contains("凤凰单丛茶"));

        click(cart, R.id.btn_view_top_send);
        assertTrue(await(() -> !AppHost.texts(cart).contains("凤凰单丛茶")));
        assertTrue(server.table("carts").isEmpty());
        assertEquals(View.GONE, cart.findViewById(R.id.re_content_bottom).getVisibility());

        // goods added later bring the checkout bar back
        cartLine("4", "401", 1);
        // Opening details and going back resumes the cart, so it reloads with the new line.
        host.start(new Intent(app, ProductDetailsActivity.class).putExtra("id", "4"));
        back();
        assertTrue(await(() -> AppHost.texts(cart).contains("不粘炒锅")));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.re_content_bottom).getVisibility());
    }

    @Test
    public void checkoutWithoutTheCartsAnswerStaysOnTheCart() {
        // Offline, the cart has no answer, and submitting must not leave the screen.
        offline(() -> {
            ShopCarActivity offline = (ShopCarActivity) host.start(ShopCarActivity.class);
            click(offline, R.id.btn_submit_j);
            assertEquals(offline, host.current());
        });
        // With the stored mobile overwritten, the test expects the cart request to be refused;
        // submitting must still stay on the cart.
        SharePreferencesUtil.saveStr(app, "USER_MOBILE", "expired");
        ShopCarActivity refused = (ShopCarActivity) host.start(ShopCarActivity.class);
        await(() -> answered(refused));
        click(refused, R.id.btn_submit_j);
        assertEquals(refused, host.current());
    }

    @Test
    public void aNumberStaysBetweenOneAndTheStock() {
        // Sets goods 2's line to 60, which the test treats as its stock.
        server.find("carts", "goods_id", "2").put("num", 60);
        cart = (ShopCarActivity) host.start(ShopCarActivity.class);
        await(() -> AppHost.texts(cart).contains("60") && answered(cart));
        host.click(withId(decor(), R.id.iv_goods_fits_add).get(1));
        host.click(withId(decor(), R.id.iv_goods_fits_reduce).get(2));
        // Gives any request from the two clicks time to reach the server before the checks.
        host.run(1000);
        assertEquals("60", text(withId(decor(), R.id.tv_goods_fits_num).get(1)));
        assertEquals("1", text(withId(decor(), R.id.tv_goods_fits_num).get(2)));
        // Plus at 60 and minus at 1 both left the numbers as they were, on screen and on the
        // server.
        assertEquals(60, server.find("carts", "goods_id", "2").get("num"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h400dp")
    public void scrolledRowsKeepEachShopsTick() {
        // Six copies of shop 2, each with its own copy of goods 2 at one unit, ids 10 to 15: 4 + 6
        // = 10 units in all.
        for (int i = 10; i < 16; i++) {
            Map<String, Object> shop = new LinkedHashMap<>(server.find("shops", "shop_id", "2"));
            shop.put("shop_id", String.valueOf(i));
            server.table("shops").add(shop);
            Map<String, Object> goods = new LinkedHashMap<>(server.find("goods", "goods_id", "2"));
            goods.put("goods_id", String.valueOf(i));
            goods.put("shop_id", String.valueOf(i));
            server.table("goods").add(goods);
            cartLine(String.valueOf(i), "201", 1);
        }
        cart = (ShopCarActivity) host.start(ShopCarActivity.class);
        await(() -> "去结算(10)".equals(text(cart.findViewById(R.id.btn_submit_j))) && answered(cart));
        host.click(withId(decor(), R.id.item_checkbox).get(0));
        // The first shop holds three units, so unticking it gives 10 - 3 = 7.
        assertEquals("去结算(7)", text(cart.findViewById(R.id.btn_submit_j)));
        RecyclerView shops = cart.findViewById(R.id.recy_view);
        // Thirty scrolls of 100 px each recycle the rows; the count must stay at 7, so no rebound
        // row resets its shop's tick.
        for (int i = 0; i < 30; i++) {
            shops.scrollBy(0, 100);
            host.run(100);
        }
        assertEquals("去结算(7)", text(cart.findViewById(R.id.btn_submit_j)));
    }

    private void swipeLeft(View row) {
        long t = SystemClock.uptimeMillis();
        // Touches the middle of the row height and moves from x 400 to x 200, a leftward swipe of
        // 200 px over 100 ms.
        float y = row.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, y, 0));
        host.run(100);
    }
}
