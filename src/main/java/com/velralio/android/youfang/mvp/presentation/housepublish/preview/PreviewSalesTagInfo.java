/*
 * A sales tag: a title with its list of content strings.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.preview;

import java.io.Serializable;
import java.util.List;

public class PreviewSalesTagInfo implements Serializable {

    public String Title;

    public List<String> Contents;

}
