package mallserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cart endpoints: cart/getinfo, cart/edit, cart/remove, cart/removeall. A cart line is a carts
 * record {cart_id, member_id, goods_id, product_id, num} (cart/add writes them); the app names a
 * line by its cart_id as obj_ident.
 */
final class CartApi {
    private CartApi() {
    }

    static void register(MallServer s) {
        s.route("cart/getinfo", r -> MallServer.map("cart", cart(s, r.member(), r.get("shop_ids"))));
        s.route("cart/edit", r -> {
            Map<String, Object> line = own(s, "carts", "cart_id", r.get("obj_ident"), r.member(), "购物车中没有该商品");
            int num = r.num("num", 0);
            if (num < 1) {
                throw new Fail("数量不能少于1件");
            }
            if (num > number(sku(s.find("goods", "goods_id", line.get("goods_id")), line.get("product_id")).get("store")).intValue()) {
                throw new Fail("库存不足");
            }
            line.put("num", num);
            return null;
        });
        s.route("cart/remove", r -> {
            s.table("carts").remove(own(s, "carts", "cart_id", r.get("obj_ident"), r.member(), "购物车中没有该商品"));
            r.msg("删除成功");
            return null;
        });
        s.route("cart/removeall", r -> {
            Map<String, Object> member = r.member();
            s.table("carts").removeIf(line -> mine(member, line));
            r.msg("购物车已清空");
            return null;
        });
    }

    /**
     * The member's cart grouped by shop, as GetCartNum and ShopOrderModel read it; only the shops of
     * shopIds (comma-separated) when it is not empty. Each shop offers every delivery type (dlytypes).
     */
    static Map<String, Object> cart(MallServer s, Map<String, Object> member, String shopIds) {
        Map<String, List<Map<String, Object>>> byShop = new LinkedHashMap<>();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> line : s.table("carts")) {
            Map<String, Object> goods = s.find("goods", "goods_id", line.get("goods_id"));
            String shopId = String.valueOf(goods.get("shop_id"));
            if (mine(member, line) && (shopIds.isEmpty() || Arrays.asList(shopIds.split(",")).contains(shopId))) {
                Map<String, Object> sku = sku(goods, line.get("product_id"));
                Map<String, Object> item = MallServer.map("obj_ident", line.get("cart_id"), "goods_id", goods.get("goods_id"),
                        "product_id", sku.get("product_id"), "name", goods.get("name"), "img_s_url", goods.get("image_s_url"),
                        "spec_name", sku.get("spec_name"), "nums", number(line.get("num")).toPlainString(),
                        "price", money(number(sku.get("price"))), "is_mbcoin_buy", goods.get("is_mbcoin_buy"),
                        "buy_mbcoin", goods.get("buy_mbcoin"), "red_mbcoin", sku.get("red_mbcoin"));
                byShop.computeIfAbsent(shopId, id -> new ArrayList<>()).add(item);
                all.add(item);
            }
        }
        List<Map<String, Object>> shops = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> entry : byShop.entrySet()) {
            Map<String, Object> shop = MallServer.map("shop_id", entry.getKey(),
                    "shop_name", s.find("shops", "shop_id", entry.getKey()).get("shop_name"),
                    "goods", entry.getValue(), "shippings", s.table("dlytypes"));
            shop.putAll(sums(entry.getValue()));
            shops.add(shop);
        }
        Map<String, Object> cart = MallServer.map("shops", shops, "items_count", String.valueOf(all.size()));
        cart.putAll(sums(all));
        cart.put("total_buy_mbcoin", cart.remove("buy_mbcoin"));
        return cart;
    }

    /**
     * The sums of goods lines: subtotal, buy_mbcoin (the coins of the goods bought with coins),
     * user_return_mbcoin (the coins that the other goods give back), items_quantity, is_mbcoin_buy.
     */
    private static Map<String, Object> sums(List<Map<String, Object>> items) {
        BigDecimal subtotal = BigDecimal.ZERO;
        BigDecimal coins = BigDecimal.ZERO;
        BigDecimal back = BigDecimal.ZERO;
        BigDecimal quantity = BigDecimal.ZERO;
        for (Map<String, Object> item : items) {
            BigDecimal num = number(item.get("nums"));
            subtotal = subtotal.add(number(item.get("price")).multiply(num));
            if ("true".equals(item.get("is_mbcoin_buy"))) {
                coins = coins.add(number(item.get("buy_mbcoin")).multiply(num));
            } else {
                back = back.add(number(item.get("red_mbcoin")).multiply(num));
            }
            quantity = quantity.add(num);
        }
        return MallServer.map("subtotal", money(subtotal), "buy_mbcoin", coins.toPlainString(),
                "user_return_mbcoin", back.toPlainString(), "items_quantity", quantity.toPlainString(),
                "is_mbcoin_buy", String.valueOf(coins.signum() > 0));
    }

    /** The record of the table whose key holds value and that belongs to the member; fails with failMsg otherwise. */
    static Map<String, Object> own(MallServer s, String table, String key, String value, Map<String, Object> member, String failMsg) {
        for (Map<String, Object> record : s.table(table)) {
            if (value.equals(String.valueOf(record.get(key))) && mine(member, record)) {
                return record;
            }
        }
        throw new Fail(failMsg);
    }

    /** Whether the record belongs to the member (its member_id). */
    static boolean mine(Map<String, Object> member, Map<String, Object> record) {
        return String.valueOf(member.get("member_id")).equals(String.valueOf(record.get("member_id")));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> sku(Map<String, Object> goods, Object productId) {
        for (Map<String, Object> sku : (List<Map<String, Object>>) goods.get("skus")) {
            if (String.valueOf(productId).equals(String.valueOf(sku.get("product_id")))) {
                return sku;
            }
        }
        throw new Fail("该规格已下架");
    }

    static BigDecimal number(Object value) {
        return new BigDecimal(String.valueOf(value));
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
