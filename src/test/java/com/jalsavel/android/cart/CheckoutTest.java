/*
 * Runs the cart-to-order flow on a tall window, so every row is laid out. Before each test the
 * demo member logs in with two cart lines: two units of goods 1 and one unit of goods 3.
 * checkoutFirstShop clicks the second shop's tick, which starts checked, and submits, so only the
 * first shop's goods reach the order screen. The tests then check the address choice, the shipping
 * label, the server's orders and carts tables, and the cart after the pay screen closes.
 */
package com.jalsavel.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.jalsavel.android.R;
import com.jalsavel.android.activity.shopcar.ShopCarActivity;
import com.jalsavel.android.activity.usercenter.GoodsReceiptActivity;
import com.jalsavel.android.activity.usercenter.OrderActivty;
import com.jalsavel.android.activity.usercenter.ShoppingCartActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import host.AppHost;
import mallserver.Fail;

@Config(qualifiers = "w360dp-h1000dp")
public class CheckoutTest extends CartTestBase {

    @Before
    public void fillCart() {
        loginDemo();
        cartLine("1", "101", 2);
        cartLine("3", "301", 1);
    }

    private OrderActivty checkoutFirstShop() {
        ShopCarActivity cart = (ShopCarActivity) host.start(ShopCarActivity.class);
        // Waits for the second shop's goods and for the cart answer, so both shop ticks exist
        // before index 1 is clicked.
        await(() -> AppHost.texts(cart).contains("凤凰单丛茶") && answered(cart));
        host.click(withId(cart.getWindow().getDecorView(), R.id.item_checkbox).get(1));
        click(cart, R.id.btn_submit_j);
        OrderActivty order = awaitScreen(OrderActivty.class);
        await(() -> AppHost.texts(order).contains("五常有机大米"));
        return order;
    }

    @Test
    public void theTickedShopIsOrderedToTheChosenAddressAndLeavesTheCart() {
        // The second address is the default, and the order screen opens with it.
        address("李四", "浙江省-杭州市-西湖区", "文三路5号", "0");
        address("王小明", "广东省-深圳市-南山区", "科技园1号", "1");
        OrderActivty order = checkoutFirstShop();
        assertFalse(AppHost.texts(order).contains("凤凰单丛茶"));
        assertEquals("王小明", text(order.findViewById(R.id.te_user_name)));
        assertEquals("128.00 + 益贝: 0", text(order.findViewById(R.id.te_bottom)));

        click(order, R.id.re_has_data);
        GoodsReceiptActivity addresses = awaitScreen(GoodsReceiptActivity.class);
        ListView list = addresses.findViewById(R.id.list_goods_receipt);
        await(() -> list.getCount() == 2);
        // Picks 李四, the second row; the extra run lets the address screen finish and return.
        list.performItemClick(null, 1, 1);
        host.run(300);
        assertEquals(order, host.current());
        assertEquals("李四", text(order.findViewById(R.id.te_user_name)));
        assertEquals("浙江省-杭州市-西湖区文三路5号", text(order.findViewById(R.id.te_address)));

        click(order, R.id.btn_dada);
        ShoppingCartActivity pay = awaitScreen(ShoppingCartActivity.class);
        assertNotNull(pay);
        List<Map<String, Object>> orders = server.table("orders");
        // Exactly one order was made, for shop 1 only, with the two units from the cart line.
        assertEquals(1, orders.size());
        Map<String, Object> made = orders.get(0);
        assertEquals("unpaid", made.get("status"));
        assertEquals("1", made.get("shop_id"));
        assertEquals("128.00", made.get("cur_amount"));
        assertEquals("李四", ((Map<?, ?>) made.get("consignee")).get("name"));
        assertEquals("2", ((Map<?, ?>) ((List<?>) made.get("items")).get(0)).get("nums"));
        assertTrue(text(pay.findViewById(R.id.te_cart_orders)).endsWith(String.valueOf(made.get("order_id"))));
        // The ordered line left the cart; goods 3's line stays because its shop was unticked.
        assertEquals(1, server.table("carts").size());
        assertEquals("3", server.table("carts").get(0).get("goods_id"));

        click(pay, R.id.imag_button_close);
        ShopCarActivity cart = awaitScreen(ShopCarActivity.class);
        // Closing the pay screen brings back the cart, which reloads without the ordered goods.
        assertTrue(await(() -> !AppHost.texts(cart).contains("五常有机大米")));
        assertTrue(AppHost.texts(cart).contains("凤凰单丛茶"));
    }

    @Test
    public void aShopLeftWithNoShippingOptionShowsNoneAfterTheAddressChanges() {
        address("李四", "浙江省-杭州市-西湖区", "文三路5号", "0");
        address("王小明", "广东省-深圳市-南山区", "科技园1号", "1");
        OrderActivty order = checkoutFirstShop();
        assertEquals("快递10.00元", text(order.findViewById(R.id.te_pay_name)));
        // Clearing the shipping types before the address changes means the reload for the new
        // address finds no option: the shop total drops its shipping text and the pay name
        // empties.
        server.table("dlytypes").clear();
        click(order, R.id.re_has_data);
        GoodsReceiptActivity addresses = awaitScreen(GoodsReceiptActivity.class);
        ListView list = addresses.findViewById(R.id.list_goods_receipt);
        await(() -> list.getCount() == 2);
        list.performItemClick(null, 1, 1);
        assertTrue(await(() -> "合计：(不含运费)".equals(text(order.findViewById(R.id.te_shop_1)))));
        assertEquals("", text(order.findViewById(R.id.te_pay_name)));
    }

    @Test
    public void whenTheCartAnswerFailsTheWaitEndsAndSubmittingOrdersNothing() {
        address("王小明", "广东省-深圳市-南山区", "科技园1号", "1");
        ShopCarActivity cart = (ShopCarActivity) host.start(ShopCarActivity.class);
        await(() -> AppHost.texts(cart).contains("凤凰单丛茶") && answered(cart));
        host.click(withId(cart.getWindow().getDecorView(), R.id.item_checkbox).get(1));
        // From here on, every cart/getinfo request fails with an app-level error; the order screen
        // must still end its wait and must not place an order.
        server.route("cart/getinfo", r -> {
            throw new Fail("系统繁忙");
        });
        click(cart, R.id.btn_submit_j);
        OrderActivty order = awaitScreen(OrderActivty.class);
        assertTrue(await(() -> "王小明".equals(text(order.findViewById(R.id.te_user_name))) && answered(order)));
        // No dialog is left showing, so no loading dialog outlived the failed request.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        click(order, R.id.btn_dada);
        // Submitting stays on the order screen and the orders table stays empty.
        assertEquals(order, host.current());
        assertTrue(server.table("orders").isEmpty());
    }

    @Test
    public void withoutAnAddressTheOrderAsksForOne() {
        OrderActivty order = checkoutFirstShop();
        // This test adds no address, so the order screen shows its no-address row and refuses to
        // submit.
        assertEquals(View.VISIBLE, order.findViewById(R.id.re_noaddredss).getVisibility());
        click(order, R.id.btn_dada);
        assertEquals("请添加地址", toast());
        assertTrue(server.table("orders").isEmpty());
    }
}
