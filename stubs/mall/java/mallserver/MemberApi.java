package mallserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Member endpoints: member/getinfo, member/saveinfo, member/uploadimg, user/edit_userinfo,
 * member/msglist, member/favgoodslist, theme/memindextaggoods.
 */
final class MemberApi {
    /** The profile fields that member/saveinfo sets. */
    private static final List<String> PROFILE = Arrays.asList("nickname", "name", "email", "tel", "sex", "area",
            "avatar_image_id", "unionid");

    private MemberApi() {
    }

    static void register(MallServer s) {
        s.route("member/getinfo", r -> MallServer.map("member", view(s, r.member())));
        // The image part (image_file) kept as an uploaded image: {image_id, image_url}.
        s.route("member/uploadimg", r -> {
            r.member();
            Req.Upload file = r.files.get("image_file");
            if (file == null) {
                throw new Fail("请选择图片");
            }
            int dot = file.filename.lastIndexOf('.');
            r.msg("上传成功");
            return s.storeUpload(file.bytes, dot < 0 ? "jpg" : file.filename.substring(dot + 1));
        });
        // One profile field (field) set to value; a new avatar_image_id brings its image's URL.
        s.route("member/saveinfo", r -> {
            Map<String, Object> member = r.member();
            String field = r.get("field");
            if (!PROFILE.contains(field)) {
                throw new Fail("不能修改该项");
            }
            member.put(field, r.need("value", "请填写内容"));
            if ("avatar_image_id".equals(field)) {
                member.put("avatar_image_url", s.imageUrl(r.get("value")));
            }
            r.msg("保存成功");
            return null;
        });
        // The head_pic part as the avatar of member user_id.
        s.route("user/edit_userinfo", r -> {
            Map<String, Object> member = s.find("members", "member_id", r.get("user_id"));
            Req.Upload file = r.files.get("head_pic");
            if (member == null || file == null) {
                throw new Fail("请选择图片");
            }
            Map<String, Object> image = s.storeUpload(file.bytes, "jpg");
            member.put("avatar_image_id", image.get("image_id"));
            member.put("avatar_image_url", image.get("image_url"));
            return image;
        });
        // The member's messages, newest first: {title, comment, time, to_uname}.
        s.route("member/msglist", r -> {
            Map<String, Object> member = r.member();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> msg : s.table("messages")) {
                if (String.valueOf(msg.get("member_id")).equals(member.get("member_id"))) {
                    list.add(0, MallServer.map("title", msg.get("title"), "comment", msg.get("comment"),
                            "time", msg.get("time"), "to_uname", member.get("name")));
                }
            }
            return MallServer.map("list", r.page(list));
        });
        // The goods the member collected (fav_goods), last collected first.
        s.route("member/favgoodslist", r -> {
            Object memberId = r.member().get("member_id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> fav : s.table("fav_goods")) {
                Map<String, Object> goods = s.find("goods", "goods_id", fav.get("goods_id"));
                if (String.valueOf(fav.get("member_id")).equals(memberId) && goods != null) {
                    list.add(0, MallServer.map("goods_id", goods.get("goods_id"), "name", goods.get("name"),
                            "image_s_url", goods.get("image_s_url"), "price", goods.get("price"),
                            "buy_count", goods.get("buy_count"), "red_mbcoin", goods.get("red_mbcoin")));
                }
            }
            return MallServer.map("list", r.page(list));
        });
        // The ids of the goods tagged "memindex", for the Me page's goods list.
        s.route("theme/memindextaggoods", r -> {
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> goods : s.table("goods")) {
                if (((List<?>) goods.get("tags")).contains("memindex")) {
                    ids.add(goods.get("goods_id"));
                }
            }
            return MallServer.map("taggoods", MallServer.map("goods_ids", ids));
        });
    }

    /**
     * The member as model GetUserinfoDataMember reads it: the record without its passwords, with the
     * shop it registered (shops.member_id), its referrer's name (or mobile) and its referral link.
     */
    static Map<String, Object> view(MallServer s, Map<String, Object> member) {
        Map<String, Object> view = new LinkedHashMap<>(member);
        view.remove("password");
        view.remove("mbtxpwd");
        Map<String, Object> shop = s.find("shops", "member_id", member.get("member_id"));
        view.put("has_shop", String.valueOf(shop != null));
        view.put("shop", shop == null ? null : MallServer.map("shop_id", shop.get("shop_id"), "shop_name", shop.get("shop_name"),
                "approve_status", shop.get("approve_status"), "red_dis_percent", shop.get("red_dis_percent")));
        Map<String, Object> referrer = s.find("members", "member_id", member.get("p_member_id"));
        view.put("p_member_name", referrer == null ? "" : "".equals(referrer.get("name")) ? referrer.get("mobile") : referrer.get("name"));
        view.put("rcom_url", MallServer.HOST + "/index.php/wap/passport-signup.html?rc=" + member.get("mobile"));
        return view;
    }
}
