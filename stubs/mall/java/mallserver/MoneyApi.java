package mallserver;

/** Money endpoints: member/adv*, member/mbcoin*, member/savealipayinfo, member/regunlimited, withdrawals. */
final class MoneyApi {
    private MoneyApi() {
    }

    static void register(MallServer s) {
    }
}
