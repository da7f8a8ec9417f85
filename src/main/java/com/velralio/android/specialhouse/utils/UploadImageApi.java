/*
 * Lists upload endpoints, each holding a path name, a base URL constant and a request type, with a
 * queue level of 2 unless given. getUrl joins Config.SERVER_UPLOAD_URL, the base and the name into
 * the full address that uploaders such as UploadImageListTask post to. The setters change the
 * single shared enum constant, so a change is seen by every user of that constant.
 */
package com.velralio.android.specialhouse.utils;

import com.velralio.android.specialhouse.Config;
import com.velralio.android.specialhouse.SpecialHouseConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * 
 * 上传图片接口
 *
 */
public enum UploadImageApi  implements IHusky {
	verifyPapers("account/verifyPapers",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_POST_URL),
	uploadHeadImage("account/uploadHeadImage",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_POST_URL),
	publishHouseImg("publishHouse/publishHouseImg",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_POST_URL),
	uploadVerifyPaper("account/uploadVerifyPaper",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_POST_URL),
	uploadHouseAuth("publishHouse/uploadHouseAuth",SpecialHouseConstants.SERVER_URL_HOUSE,ReqType.JAVA_POST_URL),
    ;

    private String url;
    private ReqType type;
    private String name;
    private int queueLev;

    /**
     * Constructor used by every constant; it sets queueLev to 2.
     */
    private UploadImageApi(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    private UploadImageApi(String name, String url, ReqType type, int queueLev) {
        this.name = name;
        this.url = url;
        this.type = type;
        this.queueLev = queueLev;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUrl() {
        // The order is upload prefix, base, name: publishHouseImg yields SERVER_UPLOAD_URL
        // followed by SERVER_URL_HOUSE followed by publishHouse/publishHouseImg.
        return Config.SERVER_UPLOAD_URL + url + name;
    }

    @Override
    public void setUrl(String url) {
        // Replaces the base part only; the name path set by the constant is kept.
        this.url = url;
    }

    @Override
    public ReqType getType() {
        return type;
    }

    public void setType(ReqType type) {
        this.type = type;
    }

    public void setQueneLev(int i) {
        this.queueLev = i;
    }

    @Override
    public int getQueneLev() {
        return this.queueLev;
    }

    @Override
    public String toString() {
        return new StringBuilder().append(this.name).append(" ").append(this.url).append(" ").append(this.type).append(" queneLev:").append(getQueneLev()).toString();
    }
}
