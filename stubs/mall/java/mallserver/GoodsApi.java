package mallserver;

/** Goods endpoints: goods/*, the home screen's lists (theme/homecarousel, theme/homebanner, theme/homepicgoods, theme/hometaggoods), client/androidver, content/*. */
final class GoodsApi {
    private GoodsApi() {
    }

    static void register(MallServer s) {
    }
}
