package com.yolanda.nohttp.error;

/** The URL's host name did not resolve. */
public class UnKnownHostError extends Exception {
    public UnKnownHostError(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
