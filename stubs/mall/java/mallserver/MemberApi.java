package mallserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Member endpoints: member/getinfo, member/saveinfo, member/uploadimg, user/edit_userinfo,
 * member/msglist, member/favgoods*, theme/memindextaggoods.
 */
final class MemberApi {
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
