package com.velralio.walleapm.harvest;

/**
 * 一次网络请求整理后的数据对象的基类
 */
public abstract class NetBean {
}
