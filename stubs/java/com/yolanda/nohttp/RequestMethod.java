package com.yolanda.nohttp;

/** HTTP method of a request; the app posts every request. */
public enum RequestMethod {
    POST
}
