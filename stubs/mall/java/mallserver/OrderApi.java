package mallserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Order endpoints: order/create, order/getlist, order/cancel, order/recv, order/remove,
 * order/logisearch, and the member's delivery addresses member/addrlist, member/addaddr,
 * member/deladdr.
 *
 * An orders record: {order_id, member_id, shop_id, shop_name, order_type ("online", or "offline"
 * for one paid in the shop), status ("unpaid", "paid", "shipped", "received" or "cancelled"),
 * removed (true once the member deleted it from the list), items [{goods_id, product_id, name,
 * image_s_url, spec_name, price, nums}], itemnum, cost_item, cost_shipping, cur_amount (goods and
 * shipping), buy_mbcoin, dt_id, consignee {name, mobile, area, addr}, memo, createtime, and the
 * seller's shipping record logi_name, logi_corp, logi_no, logi_track [lines]}. Checkout makes them
 * unpaid; payment and shipping are the seller's side.
 * An addresses record: {addr_id, member_id, name, mobile, area ("省-市-区"), addr, is_default ("1"/"0")}.
 */
final class OrderApi {
    /** The app's list filters (order_status=...) and the states that they list. */
    private static final Map<String, Object> FILTERS = MallServer.map("waitpay", "unpaid", "waitdly", "paid",
            "waitrecv", "shipped", "waitcmt", "received");
    private static final Map<String, Object> STATUS_NAMES = MallServer.map("unpaid", "待付款", "paid", "已付款",
            "shipped", "已发货", "received", "已完成", "cancelled", "已取消");

    private OrderApi() {
    }

    static void register(MallServer s) {
        s.route("order/create", r -> {
            Map<String, Object> member = r.member();
            Map<String, Object> address = CartApi.own(s, "addresses", "addr_id", r.get("addr_id"), member, "请添加地址");
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> shops = (List<Map<String, Object>>) CartApi.cart(s, member, r.get("shop_ids")).get("shops");
            String[] dtIds = r.get("dt_ids").split(",");
            if (shops.isEmpty()) {
                throw new Fail("请选择要结算的商品");
            }
            for (int i = 0; i < shops.size(); i++) {
                if (i >= dtIds.length || s.find("dlytypes", "dt_id", dtIds[i]) == null) {
                    throw new Fail("请选择配送方式");
                }
            }
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < shops.size(); i++) {
                Map<String, Object> shop = shops.get(i);
                Object shipping = s.find("dlytypes", "dt_id", dtIds[i]).get("money");
                List<Map<String, Object>> items = new ArrayList<>();
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> goods = (List<Map<String, Object>>) shop.get("goods");
                for (Map<String, Object> line : goods) {
                    items.add(MallServer.map("goods_id", line.get("goods_id"), "product_id", line.get("product_id"),
                            "name", line.get("name"), "image_s_url", line.get("img_s_url"), "spec_name", line.get("spec_name"),
                            "price", line.get("price"), "nums", line.get("nums")));
                    s.table("carts").remove(s.find("carts", "cart_id", line.get("obj_ident")));
                }
                String id = s.nextId("orders", "order_id");
                s.table("orders").add(MallServer.map("order_id", id, "member_id", member.get("member_id"),
                        "shop_id", shop.get("shop_id"), "shop_name", shop.get("shop_name"), "order_type", "online",
                        "status", "unpaid", "removed", false, "items", items, "itemnum", shop.get("items_quantity"),
                        "cost_item", shop.get("subtotal"), "cost_shipping", CartApi.money(CartApi.number(shipping)),
                        "cur_amount", CartApi.money(CartApi.number(shop.get("subtotal")).add(CartApi.number(shipping))),
                        "buy_mbcoin", shop.get("buy_mbcoin"), "dt_id", dtIds[i],
                        "consignee", MallServer.map("name", address.get("name"), "mobile", address.get("mobile"),
                                "area", address.get("area"), "addr", address.get("addr")),
                        "memo", r.get("memo"), "createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                        "logi_name", "", "logi_corp", "", "logi_no", "", "logi_track", new ArrayList<>()));
                ids.add(id);
            }
            r.msg("下单成功");
            return MallServer.map("orders", ids);
        });
        // order_type: user_online / user_offline (the member's), shop_online / shop_offline (its shop's).
        s.route("order/getlist", r -> {
            Map<String, Object> member = r.member();
            String type = r.get("order_type");
            boolean forShop = type.startsWith("shop_");
            Map<String, Object> shop = s.find("shops", "member_id", member.get("member_id"));
            String owner = !forShop ? String.valueOf(member.get("member_id")) : shop == null ? "" : String.valueOf(shop.get("shop_id"));
            Object status = FILTERS.get(r.filter().get("order_status"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> order : s.table("orders")) {
                if (owner.equals(String.valueOf(order.get(forShop ? "shop_id" : "member_id")))
                        && type.endsWith("_" + order.get("order_type"))
                        && (status == null || status.equals(order.get("status")))
                        && (forShop || !Boolean.TRUE.equals(order.get("removed")))) {
                    Map<String, Object> view = new LinkedHashMap<>(order);
                    view.put("pay_status_name", STATUS_NAMES.get(order.get("status")));
                    view.put("received_status", "received".equals(order.get("status")) ? "1" : "0");
                    view.put("shop_logo_s_url", s.find("shops", "shop_id", order.get("shop_id")).get("logo_s_url"));
                    list.add(view);
                }
            }
            Collections.reverse(list);
            return MallServer.map("list", r.page(list));
        });
        s.route("order/cancel", r -> change(s, r, "unpaid", "cancelled", "只能取消待付款的订单", "订单已取消"));
        s.route("order/recv", r -> change(s, r, "shipped", "received", "订单尚未发货", "已确认收货"));
        s.route("order/remove", r -> {
            Map<String, Object> order = CartApi.own(s, "orders", "order_id", r.get("order_id"), r.member(), "订单不存在");
            if (!"received".equals(order.get("status")) && !"cancelled".equals(order.get("status"))) {
                throw new Fail("只能删除已完成或已取消的订单");
            }
            order.put("removed", true);
            r.msg("订单已删除");
            return null;
        });
        s.route("order/logisearch", r -> {
            Map<String, Object> member = r.member();
            for (Map<String, Object> order : s.table("orders")) {
                if (CartApi.mine(member, order) && !r.get("logi_no").isEmpty() && r.get("logi_no").equals(order.get("logi_no"))
                        && r.get("logi_corp").equals(order.get("logi_corp"))) {
                    @SuppressWarnings("unchecked")
                    List<String> track = (List<String>) order.get("logi_track");
                    return MallServer.map("result_text", String.join("\n", track));
                }
            }
            throw new Fail("暂无物流信息");
        });

        s.route("member/addrlist", r -> {
            Map<String, Object> member = r.member();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> address : s.table("addresses")) {
                if (CartApi.mine(member, address)) {
                    list.add("1".equals(address.get("is_default")) ? 0 : list.size(), address);
                }
            }
            return MallServer.map("list", r.page(list));
        });
        // Without addr_id a new address; with it an edit of that one. is_default=1 makes it the default.
        s.route("member/addaddr", r -> {
            Map<String, Object> member = r.member();
            String name = r.need("name", "请输入收货人姓名");
            String mobile = r.need("mobile", "手机号不能为空");
            String area = r.need("area", "请选择所在地区");
            String addr = r.need("addr", "请输入详细地址");
            Map<String, Object> address;
            if (r.get("addr_id").isEmpty()) {
                address = MallServer.map("addr_id", s.nextId("addresses", "addr_id"), "member_id", member.get("member_id"), "is_default", "0");
                s.table("addresses").add(address);
            } else {
                address = CartApi.own(s, "addresses", "addr_id", r.get("addr_id"), member, "地址不存在");
            }
            address.put("name", name);
            address.put("mobile", mobile);
            address.put("area", area);
            address.put("addr", addr);
            if ("1".equals(r.get("is_default"))) {
                for (Map<String, Object> other : s.table("addresses")) {
                    if (CartApi.mine(member, other)) {
                        other.put("is_default", other == address ? "1" : "0");
                    }
                }
            }
            r.msg("保存成功");
            return MallServer.map("addr_id", address.get("addr_id"));
        });
        s.route("member/deladdr", r -> {
            s.table("addresses").remove(CartApi.own(s, "addresses", "addr_id", r.get("addr_id"), r.member(), "地址不存在"));
            r.msg("删除成功");
            return null;
        });
    }

    /** Moves the member's order named by order_id from one status to another; fails with failMsg from any other. */
    private static Object change(MallServer s, Req r, String from, String to, String failMsg, String msg) {
        Map<String, Object> order = CartApi.own(s, "orders", "order_id", r.get("order_id"), r.member(), "订单不存在");
        if (!from.equals(order.get("status"))) {
            throw new Fail(failMsg);
        }
        order.put("status", to);
        r.msg(msg);
        return null;
    }
}
