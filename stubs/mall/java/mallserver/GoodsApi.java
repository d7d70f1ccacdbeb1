package mallserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Goods endpoints: goods/*, the home screen's lists (theme/homecarousel, theme/homebanner, theme/homepicgoods, theme/hometaggoods), client/androidver, content/artinfo, content/artlist, goods_cat/getall, member/*favgoods (check, add, del), cart/add. */
final class GoodsApi {
    private GoodsApi() {
    }

    static void register(MallServer s) {
        // filter "k=v&k=v" (goods_id=1,2,3 (maybe URL-encoded), name=part, cat_id with its subcategories, any
        // other goods field), orderby "field asc|desc", keyword (part of the name), paging by page_index and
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

    /** The goods that the filter lets through; an empty value does not filter. */
    static List<Map<String, Object>> goods(MallServer s, Map<String, String> filter) throws UnsupportedEncodingException {
        List<Map<String, Object>> list = new ArrayList<>(s.table("goods"));
        for (Map.Entry<String, String> f : filter.entrySet()) {
            String value = "goods_id".equals(f.getKey()) ? URLDecoder.decode(f.getValue(), "UTF-8") : f.getValue();
            if (!value.isEmpty()) {
                list.removeIf(g -> !matches(s, g, f.getKey(), value));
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
