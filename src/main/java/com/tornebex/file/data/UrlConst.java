/*
 * Holds the endpoint addresses the app calls, as public static strings that any code can read or
 * reassign at run time.
 */
package com.tornebex.file.data;

public class UrlConst {
    public static String BASE_URL = "http://service-one.example:3000/";

    // 广告相关
    // 广告开关
    public static String WEATHER_AD_SWITCH = "http://service-three.example/version";
    //上报
    public static String WEATHER_AD_REPORT = "http://service-two.example:8081/adv/report";
    // 广告种类
    public static String WEATHER_AD_TPYE = "http://service-three.example/ad";

}
