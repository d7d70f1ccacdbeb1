package mallserver;

/** Cart endpoints: cart/*. */
final class CartApi {
    private CartApi() {
    }

    static void register(MallServer s) {
    }
}
