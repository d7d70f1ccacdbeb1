package com.umeng.socialize.media;

/** Stand-in share service: a web page to share; with no service to send it to, it keeps nothing. */
public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
