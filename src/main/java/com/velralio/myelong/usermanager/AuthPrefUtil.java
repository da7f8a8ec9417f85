/*
 * Names the preference file and key under which User stores its JSON record through the inherited
 * save and get string calls.
 */
package com.velralio.myelong.usermanager;

import com.velralio.base.utils.BasePrefUtil;

class AuthPrefUtil extends BasePrefUtil {

    public static class PrefFileName {
        public static final String FILE_AUTH = "elongUserInfo";
    }

    public static class PrefKey {
        public static final String USER_INFO = "auth_userinfo";
    }
}
