package com.yolanda.nohttp.error;

/** A cache-only request found no cached answer; this replacement keeps no cache, so never raised. */
public class NotFoundCacheError extends Exception {
}
