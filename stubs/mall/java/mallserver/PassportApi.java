package mallserver;

import java.time.LocalDate;
import java.util.Map;

/** Account endpoints: passport/smsvcode, passport/signup, passport/login, passport/resetpwd. */
final class PassportApi {
    /** The profile fields that a new member starts with blank (as member/getinfo answers them). */
    private static final String[] BLANK = {"name", "nickname", "email", "tel", "sex", "area", "avatar_image_id",
            "avatar_image_url", "unionid", "ca_apply_status", "addr_prov", "addr_city", "addr_area", "comer_area",
            "comer_area_grade", "comer_area_job", "comer_area_stockright", "unlimited_apply_status", "alipay_no",
            "bank_name", "bank_sub_name", "bank_accname", "bank_card", "wabao"};

    private PassportApi() {
    }

    static void register(MallServer s) {
        // type: "signup" for a new mobile; "reset" and "bindtxcard" (Alipay, bank card) for a member's.
        s.route("passport/smsvcode", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            boolean known = s.find("members", "mobile", mobile) != null;
            boolean signup = "signup".equals(r.get("type"));
            if (signup && known) {
                throw new Fail("该手机号已注册");
            }
            if (!signup && !known) {
                throw new Fail("该手机号未注册");
            }
            s.sendSms(mobile, r.get("type"));
            r.msg("验证码已发送");
            return null;
        });
        s.route("passport/signup", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            if (s.find("members", "mobile", mobile) != null) {
                throw new Fail("该手机号已注册");
            }
            String password = newPassword(r);
            Map<String, Object> referrer = null;
            if (!r.get("rcom_number").isEmpty()) {
                referrer = s.find("members", "mobile", r.get("rcom_number"));
                if (referrer == null) {
                    throw new Fail("邀请码不存在");
                }
            }
            s.useSmsCode(mobile, "signup", r.get("vcode"));
            Map<String, Object> member = MallServer.map("member_id", s.nextId("members", "member_id"),
                    "mobile", mobile, "password", password, "p_member_id", referrer == null ? "" : referrer.get("member_id"),
                    "rcom_type", "normal", "is_areacomer", "false", "unlimited_type", 0,
                    "cur_adv", "0.00", "freez_adv", "0.00", "cur_mbcoin", "0.00", "m2a_mbcoin", "0.00", "regtime", LocalDate.now().toString());
            for (String field : BLANK) {
                member.put(field, "");
            }
            s.table("members").add(member);
            r.msg("注册成功");
            return MallServer.map("member_id", member.get("member_id"));
        });
        s.route("passport/login", r -> {
            Map<String, Object> member = registered(s, r);
            if (!member.get("password").equals(r.get("password"))) {
                throw new Fail("密码错误");
            }
            r.msg("登录成功");
            return MallServer.map("member_id", member.get("member_id"), "memtoken", MallServer.token(member),
                    "name", member.get("name"), "mobile", member.get("mobile"));
        });
        s.route("passport/resetpwd", r -> {
            Map<String, Object> member = registered(s, r);
            String password = newPassword(r);
            s.useSmsCode(r.get("mobile"), "reset", r.get("vcode"));
            member.put("password", password);
            r.msg("密码已重置，请重新登录");
            return null;
        });
    }

    private static Map<String, Object> registered(MallServer s, Req r) {
        Map<String, Object> member = s.find("members", "mobile", r.need("mobile", "请输入手机号"));
        if (member == null) {
            throw new Fail("该手机号未注册");
        }
        return member;
    }

    private static String newPassword(Req r) {
        String password = r.get("password");
        if (password.length() < 6) {
            throw new Fail("密码不能少于6位");
        }
        if (!password.equals(r.get("password_confirm"))) {
            throw new Fail("两次输入的密码不一致");
        }
        return password;
    }
}
