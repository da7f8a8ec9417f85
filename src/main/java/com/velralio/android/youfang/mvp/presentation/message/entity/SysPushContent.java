package com.velralio.android.youfang.mvp.presentation.message.entity;

import java.io.Serializable;

/**
 * 系统消息推送bean
 *
 */
public class SysPushContent implements Serializable{
    // 系统消息标题
    public String title;
    // 消息描述desc
    public String desc;
    // 消息类型名称
    public String msgTypeName;
}
