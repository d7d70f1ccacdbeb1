package com.yolanda.nohttp.error;

/** The URL could not be parsed. */
public class URLError extends Exception {
    public URLError(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
