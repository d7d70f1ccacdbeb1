package com.yolanda.nohttp.error;

/** The body could not be turned into the request's result type (never for string requests). */
public class ParseError extends Exception {
}
