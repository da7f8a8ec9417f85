/*
 * Serializable image record with an id, a full path, a thumbnail path and a selection flag; the
 * fixed serialVersionUID is 1.
 */
package com.velralio.android.specialhouse.entity;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1;
    public String imageId;
    public String imagePath;
    public boolean isSelected = false;
    public String thumbnailPath;
}
