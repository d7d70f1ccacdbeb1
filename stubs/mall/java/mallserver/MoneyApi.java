/*
 * Registers money routes that read and change balances kept as two-decimal strings on the caller's
 * member record, using BigDecimal for the arithmetic. Withdrawal and coin splitting first check
 * the balance through take, then adjust the balances and append a record with the next id to
 * adv_logs or mbcoin_logs. Listings keep the caller's records in the requested direction and sort
 * them by their time string, newest first. Binding an account reads every field before calling
 * useSmsCode, and writes them to the member only after that call returns.
 */
package mallserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Money endpoints on the member's balances (members' cur_adv, freez_adv, cur_mbcoin, m2a_mbcoin):
 * red packet records (adv_logs {log_id, member_id, direction, status, money, memo, mtime, order_id,
 * shop_name, mobile}), coin records (mbcoin_logs {log_id, member_id, direction, points, desc,
 * change_time}), the withdrawal accounts kept on the member with its pay password (mbtxpwd),
 * withdrawal, splitting coins into red packets, and the agent application.
 */
final class MoneyApi {
    private MoneyApi() {
    }

    static void register(MallServer s) {
        s.route("member/advinfo", r -> {
            Map<String, Object> member = r.member();
            return MallServer.map("cur_adv", member.get("cur_adv"), "freez_adv", member.get("freez_adv"));
        });
        // date_type: "day" (today), "month" (this month) or all; status "freez": the amounts not yet unfrozen.
        s.route("member/advlist", r -> {
            String since = "day".equals(r.get("date_type")) ? now().substring(0, 10) : "month".equals(r.get("date_type")) ? now().substring(0, 7) : "";
            return MallServer.map("list", r.page(logs(s, r, "adv_logs", "mtime", log ->
                    (r.get("status").isEmpty() || r.get("status").equals(log.get("status"))) && text(log.get("mtime")).startsWith(since))));
        });
        s.route("member/advdetail", r -> {
            Map<String, Object> member = r.member();
            Map<String, Object> log = s.find("adv_logs", "log_id", r.get("log_id"));
            if (log == null || !log.get("member_id").equals(member.get("member_id"))) {
                throw new Fail("红包记录不存在");
            }
            return log;
        });
        s.route("member/mbcoininfo", r -> {
            Map<String, Object> member = r.member();
            return MallServer.map("cur_mbcoin", member.get("cur_mbcoin"), "m2a_mbcoin", member.get("m2a_mbcoin"));
        });
        s.route("member/mbcoinlist", r -> MallServer.map("list", r.page(logs(s, r, "mbcoin_logs", "change_time", log -> true))));
        s.route("member/savealipayinfo", r -> bind(s, r, "alipay_name", "请输入支付宝实名姓名", "alipay_no", "请输入支付宝账号"));
        s.route("member/savetxinfo", r -> bind(s, r, "bank_name", "请输入开户银行", "bank_card", "请输入银行卡号",
                "bank_accname", "请输入持卡人姓名", "bank_sub_name", null));
        s.route("member/savewabaoinfo", r -> bind(s, r, "wabao", "请输入挖宝账号"));
        s.route("member/bankslist", r -> {
            Map<String, Object> member = r.member();
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] acc : new String[][] {{"alipay", "alipay_name", "alipay_no"}, {"bank", "bank_accname", "bank_card"}}) {
                if (!text(member.get(acc[2])).isEmpty()) {
                    list.add(MallServer.map("acc_type", acc[0], "accname", text(member.get(acc[1])), "account", member.get(acc[2])));
                }
            }
            return MallServer.map("list", list);
        });
        s.route("member/mbtxapply", r -> {
            Map<String, Object> member = r.member();
            String accType = r.get("acc_type");
            String account = text(member.get("alipay".equals(accType) ? "alipay_no" : "wabao".equals(accType) ? "wabao" : "bank_card"));
            if (account.isEmpty()) {
                throw new Fail("请先绑定提现账户");
            }
            if (!r.need("mbtxpwd", "请输入提现密码").equals(member.get("mbtxpwd"))) {
                throw new Fail("提现密码错误");
            }
            BigDecimal money = take(member, "cur_adv", amount(r.get("money"), "请输入正确的提现金额"), "可提现余额不足");
            s.table("adv_logs").add(MallServer.map("log_id", s.nextId("adv_logs", "log_id"), "member_id", member.get("member_id"),
                    "direction", "out", "status", "apply", "money", money.toPlainString(), "memo", "提现到" + account, "mtime", now(),
                    "acc_type", accType, "account", account));
            r.msg("提现申请已提交");
            return null;
        });
        s.route("member/m2atodayinfo", r -> {
            BigDecimal today = BigDecimal.ZERO;
            for (Map<String, Object> log : logs(s, r, "mbcoin_logs", "change_time",
                    log -> "m2a".equals(log.get("type")) && text(log.get("change_time")).startsWith(now().substring(0, 10)))) {
                today = today.add(new BigDecimal(text(log.get("points"))));
            }
            return MallServer.map("cur_mbcoin", r.member().get("cur_mbcoin"), "m2a_mbcoin", today.setScale(2, RoundingMode.HALF_UP).toPlainString());
        });
        // The split coins leave cur_mbcoin for m2a_mbcoin and come into the balance as a red packet.
        s.route("member/m2atodayapply", r -> {
            Map<String, Object> member = r.member();
            BigDecimal coins = take(member, "cur_mbcoin", amount(r.get("red_mbcoin"), "请输入要拆的益贝数量"), "可拆益贝不足");
            add(member, "m2a_mbcoin", coins);
            add(member, "cur_adv", coins);
            s.table("mbcoin_logs").add(MallServer.map("log_id", s.nextId("mbcoin_logs", "log_id"), "member_id", member.get("member_id"),
                    "direction", "out", "type", "m2a", "points", coins.toPlainString(), "desc", "拆益贝", "change_time", now()));
            s.table("adv_logs").add(MallServer.map("log_id", s.nextId("adv_logs", "log_id"), "member_id", member.get("member_id"),
                    "direction", "in", "status", "ok", "money", coins.toPlainString(), "memo", "拆益贝", "mtime", now(),
                    "order_id", "", "shop_name", "", "mobile", member.get("mobile")));
            r.msg("拆益贝成功");
            return null;
        });
        // The application waits for review: member/getinfo then shows the type asked for with status "wait".
        s.route("member/regunlimited", r -> {
            Map<String, Object> member = r.member();
            if ("wait".equals(member.get("unlimited_apply_status"))) {
                throw new Fail("申请审核中");
            }
            int type = r.num("unlimited_type", 0);
            if (type != 1 && type != 2) {
                throw new Fail("请选择申请类型");
            }
            if (s.find("members", "mobile", r.need("u_member", "请输入推荐人手机号")) == null) {
                throw new Fail("推荐人不存在");
            }
            member.put("unlimited_type", type);
            member.put("unlimited_apply_status", "wait");
            member.put("unlimited_u_member", r.get("u_member"));
            member.put("unlimited_apply_time", now());
            r.msg("提交成功");
            return null;
        });
    }

    /** The member's records of the table in the request's direction (all when none) that match, newest first. */
    private static List<Map<String, Object>> logs(MallServer s, Req r, String table, String timeKey,
                                                  Predicate<Map<String, Object>> match) {
        Object memberId = r.member().get("member_id");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> log : s.table(table)) {
            if (log.get("member_id").equals(memberId) && (r.get("direction").isEmpty() || r.get("direction").equals(log.get("direction")))
                    && match.test(log)) {
                list.add(log);
            }
        }
        list.sort(Comparator.comparing((Map<String, Object> log) -> text(log.get(timeKey))).reversed());
        return list;
    }

    /** Binds a withdrawal account: the fields (name, message when missing or null when optional), the pay password, the SMS code. */
    private static Object bind(MallServer s, Req r, String... fieldsAndMsgs) {
        Map<String, Object> member = r.member();
        Map<String, Object> account = new LinkedHashMap<>();
        for (int i = 0; i < fieldsAndMsgs.length; i += 2) {
            String name = fieldsAndMsgs[i];
            account.put(name, fieldsAndMsgs[i + 1] == null ? r.get(name) : r.need(name, fieldsAndMsgs[i + 1]));
        }
        account.put("mbtxpwd", r.need("mbtxpwd", "请输入提现密码"));
        s.useSmsCode(text(member.get("mobile")), "bindtxcard", r.get("vcode"));
        member.putAll(account);
        r.msg("绑定成功");
        return null;
    }

    private static BigDecimal amount(String text, String failMsg) {
        try {
            BigDecimal amount = new BigDecimal(text.trim());
            if (amount.signum() > 0 && amount.scale() <= 2) {
                return amount.setScale(2);
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Fail(failMsg);
    }

    /** Takes the amount from the member's key; fails with failMsg when the key holds less. */
    private static BigDecimal take(Map<String, Object> member, String key, BigDecimal amount, String failMsg) {
        if (new BigDecimal(text(member.get(key))).compareTo(amount) < 0) {
            throw new Fail(failMsg);
        }
        add(member, key, amount.negate());
        return amount;
    }

    private static void add(Map<String, Object> member, String key, BigDecimal amount) {
        member.put(key, new BigDecimal(text(member.get(key))).add(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
