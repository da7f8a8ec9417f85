/*
 * Holds the landlord's four profile strings, which fastjson fills from the JSON keys named in
 * JSONField, and reports whether all four are empty.
 */
package com.velralio.android.youfang.mvp.presentation.account.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 房东个人资料（学历、居住地、家乡、职业）
 */
public class PersonalProfile implements Serializable {

    @JSONField(name = "Education")
    public String Education;

    @JSONField(name = "Residence")
    public String Residence;

    /**
     * The key is spelled Hometwon; renaming it would stop fastjson from filling this field from
     * that key.
     */
    @JSONField(name = "Hometwon")
    public String Hometwon;

    @JSONField(name = "Occupation")
    public String Occupation;

    /**
     * True when none of the four is filled in.
     */
    public boolean isNull() {
        return TextUtils.isEmpty(Education) && TextUtils.isEmpty(Residence) && TextUtils.isEmpty(Hometwon)
                && TextUtils.isEmpty(Occupation);
    }
}
