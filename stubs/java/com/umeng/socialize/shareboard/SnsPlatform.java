package com.umeng.socialize.shareboard;

/** Stand-in share service: a share board entry (the app reads nothing from it). */
public class SnsPlatform {
}
