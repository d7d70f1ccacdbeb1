// Replacement in stubs/ of NoHttp, which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package com.yolanda.nohttp.rest;

/** Callbacks of one queued request, each on the main thread with the what it was queued with. */
public interface OnResponseListener<T> {
    void onStart(int what);

    /** The server answered, whatever its status code. */
    void onSucceed(int what, Response<T> response);

    /** No answer: response.getException() tells why. */
    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
