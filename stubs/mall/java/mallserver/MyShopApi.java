/*
 * Registers routes for the caller's own shop, and own limits each member to one shop.
 * member/regshop builds the whole shop record from the request, already marked approved. It then
 * runs the record through the same edit step as member/editshop, so any texts and image ids sent
 * at registration overwrite the empty defaults.
 */
package mallserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The member's own shop: member/checkregshop, member/regshop, member/editshop, member/getregshopgoods, shop/userorder. */
final class MyShopApi {
    /** member/editshop's fields kept as sent, and its image fields with the record keys of their URLs. */
    private static final String[] TEXTS = {"tel", "biz_time", "red_dis_percent", "online_share_intro", "offline_share_intro"};
    private static final Map<String, Object> IMAGES = MallServer.map("logo_image", "logo_s_url", "sign_image", "sign_m_url",
            "biz_image", "biz_m_url", "sfz_image", "sfz_m_url");

    private MyShopApi() {
    }

    static void register(MallServer s) {
        // Success while the member may still register a shop (one shop a member).
        s.route("member/checkregshop", r -> {
            own(s, r.member());
            r.msg("可以开通店铺");
            return null;
        });
        // No reviewer stands behind this stand-in: a registered shop is approved at once.
        s.route("member/regshop", r -> {
            Map<String, Object> member = r.member();
            own(s, member);
            String[] area = r.need("area", "请选择所在地区").split("-", -1);
            String[] coord = (r.get("coord") + ",").split(",", -1);
            Map<String, Object> cat = s.find("shop_cats", "cat_id", r.need("cat_id", "请选择店铺分类"));
            Map<String, Object> shop = MallServer.map("shop_id", s.nextId("shops", "shop_id"), "member_id", member.get("member_id"),
                    "shop_name", r.need("shop_name", "请输入店铺名称"), "shop_type", r.get("shop_type"), "cat_id", r.get("cat_id"),
                    "cat_name", cat == null ? "" : cat.get("cat_name"), "biz_licno", r.get("biz_licno"),
                    "logo_s_url", "", "sign_m_url", "", "biz_m_url", "", "sfz_m_url", "", "tel", "", "biz_time", "",
                    "red_dis_percent", r.get("dis_percent"), "red_dis_percent_desc", describe(r.get("dis_percent")),
                    "star_level", "0", "online_share_intro", "", "offline_share_intro", "",
                    "prov", area[0], "city", area.length > 1 ? area[1] : "", "area", area.length > 2 ? area[2] : "",
                    "addr", r.need("addr", "请输入详细地址"), "lng", coord[0], "lat", coord[1], "approve_status", "pass");
            edit(s, shop, r);
            s.table("shops").add(shop);
            r.msg("店铺开通成功");
            return MallServer.map("shop_id", shop.get("shop_id"));
        });
        s.route("member/editshop", r -> {
            Map<String, Object> shop = s.find("shops", "shop_id", r.get("shop_id"));
            if (shop == null || !String.valueOf(r.member().get("member_id")).equals(String.valueOf(shop.get("member_id")))) {
                throw new Fail("店铺不存在");
            }
            edit(s, shop, r);
            r.msg("保存成功");
            return null;
        });
        s.route("member/getregshopgoods", r -> {
            Object shopId = shopOf(s, r.member()).get("shop_id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> goods : s.table("goods")) {
                if (String.valueOf(shopId).equals(String.valueOf(goods.get("shop_id")))) {
                    list.add(goods);
                }
            }
            return MallServer.map("list", r.page(list));
        });
        // The member's bills paid in shops (offline orders) as records {log_id, memo, money, mtime}.
        s.route("shop/userorder", r -> {
            Object memberId = r.member().get("member_id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> order : s.table("orders")) {
                if (String.valueOf(memberId).equals(String.valueOf(order.get("member_id"))) && "offline".equals(order.get("order_type"))) {
                    list.add(MallServer.map("log_id", order.get("order_id"), "memo", order.get("shop_name") + " 买单",
                            "money", order.get("cur_amount"), "mtime", order.get("createtime")));
                }
            }
            return MallServer.map("list", r.page(list));
        });
    }

    /** Fails when the member already has a shop. */
    private static void own(MallServer s, Map<String, Object> member) {
        if (s.find("shops", "member_id", member.get("member_id")) != null) {
            throw new Fail("您已开通店铺");
        }
    }

    private static Map<String, Object> shopOf(MallServer s, Map<String, Object> member) {
        Map<String, Object> shop = s.find("shops", "member_id", member.get("member_id"));
        if (shop == null) {
            throw new Fail("您还没有开通店铺");
        }
        return shop;
    }

    /** Sets the shop's fields that the request carries: texts as sent, images by their ids' URLs. */
    private static void edit(MallServer s, Map<String, Object> shop, Req r) {
        for (String field : TEXTS) {
            if (r.fields.containsKey(field)) {
                shop.put(field, r.get(field));
            }
        }
        if (r.fields.containsKey("red_dis_percent")) {
            shop.put("red_dis_percent_desc", describe(r.get("red_dis_percent")));
        }
        for (Map.Entry<String, Object> image : IMAGES.entrySet()) {
            if (r.fields.containsKey(image.getKey())) {
                shop.put((String) image.getValue(), s.imageUrl(r.get(image.getKey())));
            }
        }
    }

    private static String describe(String percent) {
        return percent.isEmpty() ? "" : "消费返红包" + percent + "%";
    }
}
