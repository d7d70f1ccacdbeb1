// Replacement in stubs/ of NoHttp, which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package com.yolanda.nohttp;

/** HTTP method of a request; the app posts every request. */
public enum RequestMethod {
    POST
}
