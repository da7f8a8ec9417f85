package com.velralio.android.youfang.mvp.data.repository.product.entity.list;

import java.io.Serializable;

/**
 * 房源扩展信息；列表页目前不读取其中字段。
 */
public class HouseExtendInfo implements Serializable {
}
