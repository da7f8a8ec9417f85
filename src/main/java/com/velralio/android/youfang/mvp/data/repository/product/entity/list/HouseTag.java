/*
 * One house tag whose text fastjson reads from TagName; toString returns that text, or null when
 * the key was absent.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.list;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HouseTag implements Serializable {

    @JSONField(name = "TagName")
    public String TagName;

    @Override
    public String toString() {
        return TagName;
    }
}
