package mallserver;

/** The member's own shop: member/checkregshop, member/regshop, member/editshop, member/getregshopgoods, shop/userorder. */
final class MyShopApi {
    private MyShopApi() {
    }

    static void register(MallServer s) {
    }
}
