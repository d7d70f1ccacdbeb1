package mallserver;

import java.util.Map;

/** theme/homestart: the start screen's ad (the ads table's record at position "start"). */
final class ThemeApi {
    private ThemeApi() {
    }

    static void register(MallServer s) {
        s.route("theme/homestart", r -> {
            Map<String, Object> ad = s.find("ads", "position", "start");
            if (ad == null) {
                throw new Fail("暂无启动广告");
            }
            return MallServer.map("start", ad);
        });
    }
}
