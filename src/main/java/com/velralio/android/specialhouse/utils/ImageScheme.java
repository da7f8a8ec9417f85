package com.velralio.android.specialhouse.utils;

/**
 * URI scheme of a local image: wrap turns a path into a URI the image loaders take, crop turns it
 * back.
 */
public enum ImageScheme {
    FILE("file");

    private final String uriPrefix;

    ImageScheme(String scheme) {
        uriPrefix = scheme + "://";
    }

    public String wrap(String path) {
        return uriPrefix + path;
    }

    public String crop(String uri) {
        return uri.startsWith(uriPrefix) ? uri.substring(uriPrefix.length()) : uri;
    }
}
