package com.velralio.sharelibrary;

/**
 * The picture part of a share's JSON: img_url is a local file sent with an e-mail share.
 */
public class ElongShareContent {

    private String img_url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
