package mallserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Shop endpoints: shop/getcatlist, shop/getlist, shop/getinfo, member/checkfavshop, member/addfavshop, member/delfavshop, member/favshoplist. */
final class ShopApi {
    private ShopApi() {
    }

    static void register(MallServer s) {
        // The top categories in cat_order, each with its sub-categories.
        s.route("shop/getcatlist", r -> {
            List<Map<String, Object>> cats = new ArrayList<>();
            for (Map<String, Object> cat : subs(s, "0")) {
                Map<String, Object> view = new LinkedHashMap<>(cat);
                view.put("subs", subs(s, cat.get("cat_id")));
                cats.add(view);
            }
            return MallServer.map("cats", cats);
        });
        // Approved shops that the filter ("city=X&cat_id=Y&shop_name=Z&shop_type=T", blank values
        // ignored) lets through, each with its distance from coord ("lng,lat"), in orderby's order.
        s.route("shop/getlist", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> shop : s.table("shops")) {
                if ("pass".equals(shop.get("approve_status")) && matches(s, shop, r.filter())) {
                    list.add(view(s, shop, r.get("coord")));
                }
            }
            String[] order = r.get("orderby").trim().split("\\s+");
            if (!order[0].isEmpty()) {
                Comparator<Map<String, Object>> by = Comparator.comparingDouble(shop -> number(shop.get(order[0])));
                list.sort(order.length > 1 && "desc".equalsIgnoreCase(order[1]) ? by.reversed() : by);
            }
            return MallServer.map("list", r.page(list));
        });
        s.route("shop/getinfo", r -> {
            Map<String, Object> info = view(s, shop(s, r), r.get("coord"));
            info.put("goods_count", String.valueOf(GoodsApi.goods(s, Collections.singletonMap("shop_id", r.get("shop_id"))).size()));
            return MallServer.map("info", info);
        });
        s.route("member/checkfavshop", r -> MallServer.map("is_fav", String.valueOf(fav(s, r) != null)));
        s.route("member/addfavshop", r -> {
            if (fav(s, r) == null) {
                s.table("fav_shops").add(MallServer.map("member_id", r.member().get("member_id"), "shop_id", shop(s, r).get("shop_id")));
            }
            r.msg("收藏成功");
            return null;
        });
        s.route("member/delfavshop", r -> {
            s.table("fav_shops").remove(fav(s, r));
            r.msg("已取消收藏");
            return null;
        });
        s.route("member/favshoplist", r -> {
            String memberId = String.valueOf(r.member().get("member_id"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> fav : s.table("fav_shops")) {
                Map<String, Object> shop = s.find("shops", "shop_id", fav.get("shop_id"));
                if (memberId.equals(String.valueOf(fav.get("member_id"))) && shop != null) {
                    list.add(view(s, shop, r.get("coord")));
                }
            }
            return MallServer.map("list", r.page(list));
        });
    }

    /** The categories under the parent, in cat_order. */
    private static List<Map<String, Object>> subs(MallServer s, Object parentId) {
        List<Map<String, Object>> subs = new ArrayList<>();
        for (Map<String, Object> cat : s.table("shop_cats")) {
            if (String.valueOf(parentId).equals(cat.get("parent_id"))) {
                subs.add(cat);
            }
        }
        subs.sort(Comparator.comparingDouble(cat -> number(cat.get("cat_order"))));
        return subs;
    }

    private static boolean matches(MallServer s, Map<String, Object> shop, Map<String, String> filter) {
        for (Map.Entry<String, String> f : filter.entrySet()) {
            String want = f.getValue();
            String have = String.valueOf(shop.get(f.getKey()));
            if (want.isEmpty()) {
                continue;
            }
            boolean match;
            if ("shop_name".equals(f.getKey())) {
                match = have.contains(want);
            } else if ("cat_id".equals(f.getKey())) {
                Map<String, Object> cat = s.find("shop_cats", "cat_id", have);
                match = want.equals(have) || cat != null && want.equals(cat.get("parent_id"));
            } else {
                match = want.equals(have);
            }
            if (!match) {
                return false;
            }
        }
        return true;
    }

    /**
     * The shop with its distance in km from coord "lng,lat" ("" without a coord), and its figures from
     * its paid orders: order_count, and their amount in 万元 as monthly_sales and curmonth_sales.
     */
    private static Map<String, Object> view(MallServer s, Map<String, Object> shop, String coord) {
        Map<String, Object> view = new LinkedHashMap<>(shop);
        int count = 0;
        BigDecimal sales = BigDecimal.ZERO;
        for (Map<String, Object> order : ManufactorApi.paid(s)) {
            if (String.valueOf(shop.get("shop_id")).equals(String.valueOf(order.get("shop_id")))) {
                count++;
                sales = sales.add(CartApi.number(order.get("cur_amount")));
            }
        }
        String wan = sales.movePointLeft(4).stripTrailingZeros().toPlainString();
        view.put("order_count", String.valueOf(count));
        view.put("monthly_sales", wan);
        view.put("curmonth_sales", wan);
        String[] at = coord.split(",");
        String distance = "";
        if (at.length == 2 && !Double.isNaN(number(at[0]) + number(at[1]))) {
            double lat1 = Math.toRadians(number(at[1]));
            double lat2 = Math.toRadians(number(shop.get("lat")));
            double dLng = Math.toRadians(number(shop.get("lng")) - number(at[0]));
            double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            distance = String.format(Locale.ROOT, "%.2f", 2 * 6371 * Math.asin(Math.sqrt(a)));
        }
        view.put("distance", distance);
        return view;
    }

    private static double number(Object value) {
        try {
            return Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static Map<String, Object> shop(MallServer s, Req r) {
        Map<String, Object> shop = s.find("shops", "shop_id", r.get("shop_id"));
        if (shop == null) {
            throw new Fail("店铺不存在");
        }
        return shop;
    }

    /** The member's fav_shops record of shop_id, or null. */
    private static Map<String, Object> fav(MallServer s, Req r) {
        String memberId = String.valueOf(r.member().get("member_id"));
        for (Map<String, Object> fav : s.table("fav_shops")) {
            if (memberId.equals(String.valueOf(fav.get("member_id"))) && r.get("shop_id").equals(String.valueOf(fav.get("shop_id")))) {
                return fav;
            }
        }
        return null;
    }
}
