package mallserver;

/** The member's own shop: member/checkregshop, member/regshop, member/editshop, member/getregshopgoods, shop/userorder. */
final class MyShopApi {
    private MyShopApi() {
    }

    static void register(MallServer s) {
        // Success while the member may still register a shop (one shop a member).
        s.route("member/checkregshop", r -> {
            if (s.find("shops", "member_id", r.member().get("member_id")) != null) {
                throw new Fail("您已开通店铺");
            }
            r.msg("可以开通店铺");
            return null;
        });
    }
}
