package com.dp.android.webapp.entity.user.params;

import com.dp.android.webapp.entity.base.BaseParamsObject;

/**
 * The param of user_login / get_device_info.
 */
public class H5LoginParamsObject extends BaseParamsObject {
}
