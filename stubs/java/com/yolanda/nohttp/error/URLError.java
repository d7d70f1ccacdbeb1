// Replacement in stubs/ of NoHttp, which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package com.yolanda.nohttp.error;

/** The URL could not be parsed. */
public class URLError extends Exception {
    public URLError(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
