// Replacement in stubs/ of Acp (runtime permissions), which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package com.mylhyl.acp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission check: onGranted when the app holds every asked permission, else onDenied
 * with the missing ones. Asking the user is left to the system's own permission screens.
 */
public class Acp {
    private final Context context;

    private Acp(Context context) {
        this.context = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context.getApplicationContext());
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : options.getPermissions())
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                denied.add(permission);
        if (denied.isEmpty()) listener.onGranted();
        else listener.onDenied(denied);
    }
}
