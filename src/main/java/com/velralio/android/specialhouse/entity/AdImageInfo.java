/*
 * Serializable bean that fastjson fills from capitalized JSON keys such as ImageUrl and Url; every
 * field is a public String, including Sort.
 */
package com.velralio.android.specialhouse.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AdImageInfo implements Serializable {
    @JSONField(name = "Description")
    public String description;
    @JSONField(name = "ImageUrl")
    public String imageUrl;
    @JSONField(name = "Sort")
    public String sort;
    @JSONField(name = "Title")
    public String title;
    @JSONField(name = "Url")
    public String url;
}
