package com.yolanda.nohttp.error;

/** Connecting or reading took longer than the request's timeout. */
public class TimeoutError extends Exception {
    public TimeoutError(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
