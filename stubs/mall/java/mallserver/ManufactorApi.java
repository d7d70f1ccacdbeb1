package mallserver;

/** Manufacturer-tab endpoints: stat/performance, member/uncount, member/unmbcoinlist, member/regareacomer, shop/searchmember. */
final class ManufactorApi {
    private ManufactorApi() {
    }

    static void register(MallServer s) {
    }
}
