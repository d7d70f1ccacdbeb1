// Replacement in stubs/ of NoHttp, which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package com.yolanda.nohttp.error;

/** The body could not be turned into the request's result type (never for string requests). */
public class ParseError extends Exception {
}
