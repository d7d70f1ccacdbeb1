/*
 * Tests the goods details screen, started directly with the goods id in its "id" extra: the loaded
 * details, collecting and uncollecting through the server's fav_goods table, and the add-to-cart
 * popup, where the chosen spec and number become a row in the carts table. open logs in and waits
 * for the product name to show, and popup taps the cart button and returns the content view of the
 * activity's popup window.
 */
package com.jalsavel.android.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jalsavel.android.AppTestBase;
import com.jalsavel.android.R;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class ProductDetailsActivityTest extends AppTestBase {

    private ProductDetailsActivity open(String id) {
        loginDemo();
        // Each call starts a new details activity, so a second open gets a fresh screen that
        // reloads its state from the server.
        ProductDetailsActivity details = (ProductDetailsActivity) host.start(new Intent(app, ProductDetailsActivity.class).putExtra("id", id));
        host.waitFor(() -> text(details.findViewById(R.id.product_name)).length() > 0, 5000);
        return details;
    }

    /** Opens the spec-and-number popup and answers its view. */
    private View popup(ProductDetailsActivity details) {
        click(details, R.id.product_add_car);
        // The activity's popup field is read directly, so its views can be tapped.
        return details.addCarPopupWindow.getContentView();
    }

    @Test
    public void theDetailsOfTheGoodsLoadByItsId() {
        ProductDetailsActivity details = open("3");
        assertEquals("凤凰单丛茶", text(details.findViewById(R.id.product_name)));
        // The price shows with a ¥ sign and two decimals.
        assertEquals("¥128.00", text(details.findViewById(R.id.product_price)));
        assertEquals("潮州凤凰山单丛，蜜兰香。", text(details.findViewById(R.id.product_intro)));
        assertEquals(1, ((ViewGroup) details.findViewById(R.id.product_images)).getChildCount());
    }

    @Test
    public void collectMarksTheGoodsCollected() {
        ProductDetailsActivity details = open("3");
        assertEquals("收藏", text(details.findViewById(R.id.product_collect)));
        click(details, R.id.product_collect);
        assertTrue(host.waitFor(() -> "已收藏".equals(text(details.findViewById(R.id.product_collect))), 5000));
        assertEquals(1, server.table("fav_goods").size());
        assertEquals("3", server.table("fav_goods").get(0).get("goods_id"));
        // A new screen for the same goods must read the collected state back from the server.
        ProductDetailsActivity again = open("3");
        assertTrue(host.waitFor(() -> "已收藏".equals(text(again.findViewById(R.id.product_collect))), 5000));
        click(again, R.id.product_collect);
        assertTrue(host.waitFor(() -> "收藏".equals(text(again.findViewById(R.id.product_collect))), 5000));
        // Uncollecting deletes the server's fav_goods row.
        assertTrue(server.table("fav_goods").isEmpty());
    }

    @Test
    public void aGuestIsAskedToLogInToCollect() {
        // No login happens, so the screen runs as a guest.
        ProductDetailsActivity details = (ProductDetailsActivity) host.start(new Intent(app, ProductDetailsActivity.class).putExtra("id", "3"));
        click(details, R.id.product_collect);
        assertTrue(toastShown("请先登录"));
        assertEquals("收藏", text(details.findViewById(R.id.product_collect)));
    }

    @Test
    public void thePopupAddsTheChosenSpecAndNumberToTheCart() {
        ProductDetailsActivity details = open("3");
        View popup = popup(details);
        // The second spec tag (index 1) is the sku with product id 302 and a stock of 15.
        host.click(((ViewGroup) popup.findViewById(R.id.id_flowlayout)).getChildAt(1));
        assertEquals("库存15", text(popup.findViewById(R.id.search_hot_more_goods_kucun)));
        host.click(popup.findViewById(R.id.iv_goods_fits_add));
        // Two taps raise the number from 1 to 3.
        host.click(popup.findViewById(R.id.iv_goods_fits_add));
        host.click(popup.findViewById(R.id.joincar_product_confirm));
        assertTrue(toastShown("已加入购物车"));
        assertEquals(1, server.table("carts").size());
        Map<String, Object> cart = server.table("carts").get(0);
        assertEquals("302", cart.get("product_id"));
        assertEquals("3", String.valueOf(cart.get("num")));
        // The demo member's id is 1.
        assertEquals("1", String.valueOf(cart.get("member_id")));
        // the same spec again adds to its number
        host.click(((ViewGroup) popup(details).findViewById(R.id.id_flowlayout)).getChildAt(1));
        host.click(details.addCarPopupWindow.getContentView().findViewById(R.id.joincar_product_confirm));
        // The row map read at 401 is reread, so this passes only if the server raises num in that
        // row in place: 3 + 1 = 4.
        assertTrue(host.waitFor(() -> "4".equals(String.valueOf(cart.get("num"))), 5000));
        assertEquals(1, server.table("carts").size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTagChoosesItsOwnSpecWhenTheNameHoldsAnX() {
        ((List<Map<String, Object>>) server.find("goods", "goods_id", "3").get("skus")).get(1).put("spec_name", "2x250g");
        ProductDetailsActivity details = open("3");
        View popup = popup(details);
        host.click(((ViewGroup) popup.findViewById(R.id.id_flowlayout)).getChildAt(1));
        assertEquals("库存15", text(popup.findViewById(R.id.search_hot_more_goods_kucun)));
        host.click(popup.findViewById(R.id.joincar_product_confirm));
        assertTrue(toastShown("已加入购物车"));
        assertEquals("302", server.table("carts").get(0).get("product_id"));
    }

    @Test
    public void theNumberCannotGoBelowOne() {
        ProductDetailsActivity details = open("3");
        View popup = popup(details);
        host.click(((ViewGroup) popup.findViewById(R.id.id_flowlayout)).getChildAt(0));
        // Reducing the number from 1 leaves it at 1.
        host.click(popup.findViewById(R.id.iv_goods_fits_reduce));
        assertEquals("1", text(popup.findViewById(R.id.tv_goods_fits_num)));
        host.click(popup.findViewById(R.id.joincar_product_confirm));
        assertTrue(toastShown("已加入购物车"));
        assertEquals("1", String.valueOf(server.table("carts").get(0).get("num")));
    }
}
