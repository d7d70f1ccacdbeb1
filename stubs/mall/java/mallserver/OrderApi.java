package mallserver;

/** Order endpoints: order/*, and the member's addresses member/addr*. */
final class OrderApi {
    private OrderApi() {
    }

    static void register(MallServer s) {
    }
}
