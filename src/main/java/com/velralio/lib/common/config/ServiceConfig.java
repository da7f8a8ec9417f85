/*
 * Groups string keys that name fragment services by business area: home, homestay and
 * international hotel, with one key in each nested FragmentService class.
 */
package com.velralio.lib.common.config;

public class ServiceConfig
{
    /* 首页服务配置 */
    public static class Home
    {
        public static class FragmentService
        {
            public static final String homeFragment = "homeFragment";
        }
    }

    /* 民宿服务配置 */
    public static class Minsu
    {
        public static class FragmentService
        {
            public static final String minSuFragment = "minSuFragment"; //民宿首页
        }
    }

    /* 国际酒店服务配置 */
    public static class GHotel
    {
        public static class FragmentService
        {
            public static final String gHotelHomeFragment = "gHotelHomeFragment";
        }
    }
}
