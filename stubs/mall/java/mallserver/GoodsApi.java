package mallserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Goods endpoints: goods/*, the home screen's lists (theme/homecarousel, theme/homebanner, theme/homepicgoods, theme/hometaggoods), client/androidver, content/artinfo, content/artlist, goods_cat/getall, member/*favgoods (check, add, del), cart/add. */
final class GoodsApi {
    private GoodsApi() {
    }

    static void register(MallServer s) {
        // filter "k=v&k=v" (goods_id=1,2,3, name=part, cat_id with its subcategories, any other goods
        // field), orderby "field asc|desc", keyword (part of the name), paging by page_index and
        // page_size or by p (10 a page).
        s.route("goods/getlist", r -> {
            List<Map<String, Object>> list = goods(s, r.filter());
            String keyword = r.get("keyword");
            list.removeIf(g -> !((String) g.get("name")).contains(keyword));
            String[] orderby = r.get("orderby").trim().split("\\s+");
            if (!orderby[0].isEmpty()) {
                Comparator<Map<String, Object>> order = Comparator.comparingDouble(g -> Double.parseDouble(String.valueOf(g.get(orderby[0]))));
                list.sort(orderby.length > 1 && "desc".equalsIgnoreCase(orderby[1]) ? order.reversed() : order);
            }
            if (!r.get("p").isEmpty()) {
                r.fields.put("page_index", r.get("p"));
                r.fields.put("page_size", "10");
            }
            return MallServer.map("list", r.page(list));
        });
        s.route("goods/getinfo", r -> {
            Map<String, Object> goods = s.find("goods", "goods_id", r.get("goods_id"));
            if (goods == null) {
                throw new Fail("商品不存在");
            }
            Map<String, Object> info = new LinkedHashMap<>(goods);
            int store = 0;
            for (Map<String, Object> sku : skus(goods)) {
                store += Integer.parseInt((String) sku.get("store"));
            }
            info.put("store", String.valueOf(store));
            return MallServer.map("info", info);
        });
        s.route("goods_cat/getall", r -> MallServer.map("list", s.table("goods_cats")));
        s.route("theme/homecarousel", r -> MallServer.map("carousel", ads(s, "carousel")));
        s.route("theme/homebanner", r -> MallServer.map("banner", ads(s, "banner")));
        // Each picture ad with the goods of its gallery filter.
        s.route("theme/homepicgoods", r -> {
            List<Map<String, Object>> picgoods = new ArrayList<>();
            for (Map<String, Object> ad : ads(s, "picgoods")) {
                Map<String, String> filter = new Req(s, Collections.singletonMap("filter", String.valueOf(ad.get("gallery_filter"))), null).filter();
                picgoods.add(MallServer.map("pic", ad, "goods_list", goods(s, filter)));
            }
            return MallServer.map("picgoods", picgoods);
        });
        s.route("theme/hometaggoods", r -> {
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> goods : s.table("goods")) {
                if (((List<?>) goods.get("tags")).contains("home")) {
                    ids.add(goods.get("goods_id"));
                }
            }
            return MallServer.map("taggoods", MallServer.map("goods_ids", ids));
        });
        s.route("client/androidver", r -> {
            Map<String, Object> version = s.find("client_versions", "client", "android");
            return MallServer.map("ver", version.get("ver"), "info", version.get("info"), "popstatus", version.get("popstatus"));
        });
        s.route("member/checkfavgoods", r -> MallServer.map("is_fav", String.valueOf(fav(s, r) != null)));
        s.route("member/addfavgoods", r -> {
            if (fav(s, r) == null) {
                s.table("fav_goods").add(MallServer.map("member_id", r.member().get("member_id"), "goods_id", r.get("goods_id")));
            }
            r.msg("收藏成功");
            return null;
        });
        s.route("member/delfavgoods", r -> {
            s.table("fav_goods").remove(fav(s, r));
            r.msg("已取消收藏");
            return null;
        });
        // Adding a product that the member's cart holds adds to its num.
        s.route("cart/add", r -> {
            Object memberId = r.member().get("member_id");
            Map<String, Object> goods = s.find("goods", "goods_id", r.get("goods_id"));
            if (goods == null || skus(goods).stream().noneMatch(sku -> sku.get("product_id").equals(r.get("product_id")))) {
                throw new Fail("请选择规格");
            }
            int num = r.num("num", 1);
            r.msg("已加入购物车");
            for (Map<String, Object> cart : s.table("carts")) {
                if (cart.get("member_id").equals(memberId) && cart.get("product_id").equals(r.get("product_id"))) {
                    cart.put("num", Integer.parseInt(String.valueOf(cart.get("num"))) + num);
                    return null;
                }
            }
            s.table("carts").add(MallServer.map("cart_id", s.nextId("carts", "cart_id"), "member_id", memberId,
                    "goods_id", r.get("goods_id"), "product_id", r.get("product_id"), "num", num));
            return null;
        });
        s.route("content/artinfo", r -> {
            Map<String, Object> article = s.find("articles", "article_id", r.get("article_id"));
            if (article == null) {
                throw new Fail("文章不存在");
            }
            return MallServer.map("info", article);
        });
        // The node's articles, newest first, as list items (no content).
        s.route("content/artlist", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : s.table("articles")) {
                if (a.get("node_id").equals(r.get("node_id"))) {
                    list.add(MallServer.map("article_id", a.get("article_id"), "title", a.get("title"), "pubtime", a.get("pubtime")));
                }
            }
            list.sort(Comparator.comparing((Map<String, Object> a) -> (String) a.get("pubtime")).reversed());
            return MallServer.map("list", r.page(list));
        });
    }

    private static List<Map<String, Object>> ads(MallServer s, String position) {
        List<Map<String, Object>> ads = new ArrayList<>();
        for (Map<String, Object> ad : s.table("ads")) {
            if (position.equals(ad.get("position"))) {
                ads.add(ad);
            }
        }
        return ads;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> skus(Map<String, Object> goods) {
        return (List<Map<String, Object>>) goods.get("skus");
    }

    /** The logged-in member's favourite record of the goods, or null. */
    private static Map<String, Object> fav(MallServer s, Req r) {
        Object memberId = r.member().get("member_id");
        for (Map<String, Object> fav : s.table("fav_goods")) {
            if (fav.get("member_id").equals(memberId) && fav.get("goods_id").equals(r.get("goods_id"))) {
                return fav;
            }
        }
        return null;
    }

    /** The goods that the filter lets through; an empty value does not filter. */
    static List<Map<String, Object>> goods(MallServer s, Map<String, String> filter) {
        List<Map<String, Object>> list = new ArrayList<>(s.table("goods"));
        for (Map.Entry<String, String> f : filter.entrySet()) {
            if (!f.getValue().isEmpty()) {
                list.removeIf(g -> !matches(s, g, f.getKey(), f.getValue()));
            }
        }
        return list;
    }

    private static boolean matches(MallServer s, Map<String, Object> goods, String key, String value) {
        switch (key) {
            case "goods_id":
                return Arrays.asList(value.split(",")).contains(goods.get("goods_id"));
            case "name":
                return ((String) goods.get("name")).contains(value);
            case "cat_id":
                Map<String, Object> cat = s.find("goods_cats", "cat_id", goods.get("cat_id"));
                return value.equals(goods.get("cat_id")) || cat != null && value.equals(cat.get("parent_id"));
            default:
                return value.equals(String.valueOf(goods.get(key)));
        }
    }
}
