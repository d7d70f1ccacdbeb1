package host;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host stand-in: lets MainActivity's TabHost host its tab activities through LocalActivityManager
 * under Robolectric, as a device does. Robolectric's own TabHost shadow keeps tabs as plain records
 * and starts no activity, so these shadows put the framework's real TabHost and TabSpec back, and
 * tell the framework that no intent is an SDK sandbox activity (Robolectric has no system context
 * for that check). Named in src/test/resources/robolectric.properties.
 */
public class HostShadows {

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
    public static class NoSdkSandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }
}
