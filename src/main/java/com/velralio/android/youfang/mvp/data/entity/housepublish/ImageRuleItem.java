/*
 * Serializable holder for one image rule's title, description and integer id.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import java.io.Serializable;

public class ImageRuleItem implements Serializable {

    public String imageRuleTitle;
    public String imageRuleDesc;
    public int imageRuleId;
}
