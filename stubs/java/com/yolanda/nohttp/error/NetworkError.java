package com.yolanda.nohttp.error;

/** The server could not be reached (connection refused, reset, ...). */
public class NetworkError extends Exception {
    public NetworkError(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
