package mallserver;

/** Shop endpoints: shop/getcatlist, shop/getlist, shop/getinfo, member/checkfavshop, member/addfavshop, member/delfavshop, member/favshoplist. */
final class ShopApi {
    private ShopApi() {
    }

    static void register(MallServer s) {
    }
}
