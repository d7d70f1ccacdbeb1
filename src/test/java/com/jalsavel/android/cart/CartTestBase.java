package com.jalsavel.android.cart;

import android.app.Activity;
import android.view.View;

import com.jalsavel.android.AppTestBase;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import mallserver.MallServer;

/** The cart and order tests' setup: the demo member's cart lines, addresses and orders on the server. */
abstract class CartTestBase extends AppTestBase {
    /** How long (app clock) a wait for the server's answer may take: the HTTP calls go on in real time. */
    private static final long WAIT = 20000;

    /** Runs the app until the condition holds; tells whether it did. */
    protected boolean await(BooleanSupplier condition) {
        return host.waitFor(condition, WAIT);
    }

    @Override
    protected <T extends Activity> T awaitScreen(Class<T> type) {
        await(() -> type.isInstance(host.current()));
        return super.awaitScreen(type);
    }

    /** A cart line as cart/add writes it. */
    protected void cartLine(String goodsId, String productId, int num) {
        server.table("carts").add(MallServer.map("cart_id", server.nextId("carts", "cart_id"), "member_id", "1",
                "goods_id", goodsId, "product_id", productId, "num", num));
    }

    protected Map<String, Object> address(String name, String area, String addr, String isDefault) {
        Map<String, Object> address = MallServer.map("addr_id", server.nextId("addresses", "addr_id"), "member_id", "1",
                "name", name, "mobile", "13900000000", "area", area, "addr", addr, "is_default", isDefault);
        server.table("addresses").add(address);
        return address;
    }

    /** Checks out one goods line of the demo member through order/create; answers the new order. */
    protected Map<String, Object> order(String goodsId, String productId, int num) throws IOException {
        cartLine(goodsId, productId, num);
        Object shopId = server.find("goods", "goods_id", goodsId).get("shop_id");
        HttpURLConnection http = (HttpURLConnection) new URL(MallServer.HOST + "/index.php/zapi/order/create").openConnection();
        http.setDoOutput(true);
        String body = "member_id=1&memtoken=" + MallServer.token(server.find("members", "member_id", "1"))
                + "&addr_id=" + address("王小明", "广东省-深圳市-南山区", "科技园1号", "1").get("addr_id")
                + "&dt_ids=1&shop_ids=" + shopId;
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        http.getInputStream().close();
        List<Map<String, Object>> orders = server.table("orders");
        return orders.get(orders.size() - 1);
    }

    protected static List<View> withId(View root, int id) {
        return views(root, v -> v.getId() == id);
    }
}
