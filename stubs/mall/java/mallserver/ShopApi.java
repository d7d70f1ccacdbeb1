package mallserver;

/** Shop endpoints: shop/*, member/*favshop*, member/regshop, member/editshop, member/checkregshop. */
final class ShopApi {
    private ShopApi() {
    }

    static void register(MallServer s) {
    }
}
