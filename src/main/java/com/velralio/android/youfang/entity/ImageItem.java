/*
 * Describes one image by path, id and thumbnail path, with a selection flag starting false. The
 * fixed serialVersionUID keeps stored forms readable while the fields stay compatible.
 */
package com.velralio.android.youfang.entity;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;
    public String imagePath;
    public String imageId;
    public String thumbnailPath;
    public boolean isSelected;

    public ImageItem() {
        super();
        isSelected = false;
    }
}
