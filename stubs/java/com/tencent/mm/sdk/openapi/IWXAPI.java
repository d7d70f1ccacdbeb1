package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat app interface: no WeChat here, and the app only declares a field of it. */
public interface IWXAPI {
}
