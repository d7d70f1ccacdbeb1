// Replacement in stubs/ of Acp (runtime permissions), which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package com.mylhyl.acp;

import java.util.List;

/** The answer to a permission request. */
public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
