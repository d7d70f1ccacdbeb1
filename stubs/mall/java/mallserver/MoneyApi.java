package mallserver;

/** Money endpoints: member/adv*, member/mbcoin*, member/savealipayinfo, member/savetxinfo, member/savewabaoinfo, member/bankslist, member/mbtxapply, member/m2atoday*, member/regunlimited. */
final class MoneyApi {
    private MoneyApi() {
    }

    static void register(MallServer s) {
    }
}
