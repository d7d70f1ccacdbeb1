// Replacement in stubs/ of NoHttp, which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Headers;

/** The outcome of a request: the parsed body and status code, or the exception that stopped it. */
public class Response<T> {
    private final T result;
    private final Headers headers;
    private final Exception exception;

    Response(T result, int responseCode, Exception exception) {
        this.result = result;
        this.headers = new Headers(responseCode);
        this.exception = exception;
    }

    public T get() {
        return result;
    }

    public Headers getHeaders() {
        return headers;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        return exception != null ? "failed: " + exception : headers.getResponseCode() + " " + result;
    }
}
