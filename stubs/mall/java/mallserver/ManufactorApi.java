/*
 * Registers manufacturer-tab routes on the MallServer that answer from its in-memory tables. Paid
 * orders are those with any status but unpaid or cancelled, and they give the sales and red-packet
 * totals. Links through p_member_id give one or two levels of agents, along with how much each
 * agent spent. member/regareacomer only marks the caller's own record as waiting. Totals come back
 * as two-decimal strings.
 */
package mallserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Manufacturer-tab endpoints: stat/performance, member/uncount, member/unmbcoinlist, member/regareacomer, shop/searchmember. */
final class ManufactorApi {
    private ManufactorApi() {
    }

    static void register(MallServer s) {
        // The mall's figures: the red packets its paid orders earned (each order's amount times its
        // shop's red_dis_percent), the paid orders' amount, the shops open (approved), the members.
        s.route("stat/performance", r -> {
            double amount = 0;
            double red = 0;
            for (Map<String, Object> order : paid(s)) {
                double paid = number(order.get("cur_amount"));
                Map<String, Object> shop = s.find("shops", "shop_id", order.get("shop_id"));
                amount += paid;
                red += shop == null ? 0 : paid * number(shop.get("red_dis_percent")) / 100;
            }
            long open = s.table("shops").stream().filter(shop -> "pass".equals(shop.get("approve_status"))).count();
            return MallServer.map("red_index_number", money(red), "order_amount", money(amount),
                    "open_shop_num", String.valueOf(open), "ruser_count", String.valueOf(s.table("members").size()));
        });
        s.route("member/uncount", r -> {
            Map<String, Object> member = r.member();
            return MallServer.map("one_number", String.valueOf(agents(s, member, 1).size()),
                    "two_number", String.valueOf(agents(s, member, 2).size()));
        });
        s.route("member/unmbcoinlist", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> agent : agents(s, r.member(), r.num("level", 1))) {
                double spent = 0;
                for (Map<String, Object> order : paid(s)) {
                    spent += String.valueOf(agent.get("member_id")).equals(String.valueOf(order.get("member_id"))) ? number(order.get("cur_amount")) : 0;
                }
                list.add(MallServer.map("member_name", "".equals(agent.get("name")) ? agent.get("mobile") : agent.get("name"),
                        "avatar_image_url", agent.get("avatar_image_url"), "unlimited_type", agent.get("unlimited_type"),
                        "u_apply_time", agent.get("unlimited_apply_time"), "total_money", money(spent)));
            }
            return MallServer.map("list", list);
        });
        s.route("member/regareacomer", r -> {
            Map<String, Object> member = r.member();
            member.put("ca_apply_status", "wait");
            member.put("comer_area", r.get("area"));
            member.put("comer_area_grade", r.get("level"));
            member.put("comer_area_job", r.get("job"));
            r.msg("申请已提交，请等待审核");
            return null;
        });
        // The mall's members whose name or mobile holds the keyword (all of them for none).
        s.route("shop/searchmember", r -> {
            r.member();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> member : s.table("members")) {
                if (String.valueOf(member.get("name")).contains(r.get("keyword")) || String.valueOf(member.get("mobile")).contains(r.get("keyword"))) {
                    list.add(MallServer.map("name", member.get("name"), "mobile", member.get("mobile"), "head_pic", member.get("avatar_image_url"),
                            "reg_time", member.get("regtime"), "re_code", member.get("mobile"),
                            "first_count", String.valueOf(referred(s, member).size())));
                }
            }
            return MallServer.map("child_list", list);
        });
    }

    /** The agents (unlimited_type not 0) at this level below the member in the referral tree: 1 whom it referred, 2 whom those referred. */
    private static List<Map<String, Object>> agents(MallServer s, Map<String, Object> member, int level) {
        List<Map<String, Object>> found = new ArrayList<>();
        found.add(member);
        for (int i = 0; i < level; i++) {
            List<Map<String, Object>> below = new ArrayList<>();
            for (Map<String, Object> referrer : found) {
                below.addAll(referred(s, referrer));
            }
            found = below;
        }
        found.removeIf(agent -> number(agent.get("unlimited_type")) == 0);
        return found;
    }

    private static List<Map<String, Object>> referred(MallServer s, Map<String, Object> referrer) {
        List<Map<String, Object>> referred = new ArrayList<>();
        for (Map<String, Object> member : s.table("members")) {
            if (String.valueOf(referrer.get("member_id")).equals(String.valueOf(member.get("p_member_id")))) {
                referred.add(member);
            }
        }
        return referred;
    }

    /** The orders paid for (not unpaid or cancelled). */
    static List<Map<String, Object>> paid(MallServer s) {
        List<Map<String, Object>> paid = new ArrayList<>(s.table("orders"));
        paid.removeIf(order -> "unpaid".equals(order.get("status")) || "cancelled".equals(order.get("status")));
        return paid;
    }

    private static double number(Object value) {
        return Double.parseDouble(String.valueOf(value));
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }
}
