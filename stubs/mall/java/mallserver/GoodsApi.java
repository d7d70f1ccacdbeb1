package mallserver;

/** Goods endpoints: goods/*, the home screen's lists (theme/homecarousel, theme/homebanner, theme/homepicgoods, theme/hometaggoods), client/androidver, content/artinfo, content/artlist, goods_cat/getall, member/*favgoods (check, add, del), cart/add. */
final class GoodsApi {
    private GoodsApi() {
    }

    static void register(MallServer s) {
    }
}
