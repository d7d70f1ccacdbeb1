package com.mylhyl.acp;

import java.util.List;

/** The answer to a permission request. */
public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
