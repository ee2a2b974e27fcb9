/*
 * Names under which app settings are saved and read through PreferenceUtil; SystemValue.init reads
 * and writes several of them, such as KEY_FIRST, KEY_LOCALE, CID_PUSH, COMPANY_TEM, COMPANY_WIND,
 * KEY_WEATHER_BG_TYPE and KEY_THEME_COLOR. Fields in an interface are implicitly public, static
 * and final. The string, not the field name, is what gets stored, so changing a string leaves
 * values saved under the old one unreachable.
 */
package com.king.common.data.constant;

public interface PreferenceConst {

    // 是否首次启动
    public static final String KEY_FIRST = "KEY_FIRST";
    // 是否首次进入
    public static final String KEY_FIRST_ENTER = "KEY_FIRST_ENTER";
    // 推送时间
    public static final String KEY_PUSH_AM_TIME = "KEY_PUSH_AM_TIME";
    /**
     * Afternoon counterpart of KEY_PUSH_AM_TIME; the two times are stored under separate keys.
     */
    public static final String KEY_PUSH_PM_TIME = "KEY_PUSH_PM_TIME";

    // 推送
    public static final String KEY_PUSH_AM_SWITCH = "KEY_PUSH_AM_SWITCH";
    public static final String KEY_PUSH_PM_SWITCH = "KEY_PUSH_PM_SWITCH";
    public static final String KEY_PUSH_SWITCH = "KEY_PUSH_SWITCH";

    // 推送城市
    public static final String KEY_PUSH_CITY = "KEY_PUSH_CITY";

    // 天气桌面插件
    public static final String KEY_APPWIDGET_UPDATE_TIME = "KEY_APPWIDGET_UPDATE_TIME";
    /**
     * The stored string says APPWIDGET while the field says WIDGET, so saved data must be searched
     * by the string value.
     */
    public static final String KEY_WIDGET_SKIN = "KEY_APPWIDGET_SKIN";
    public static final String KEY_WIDGET_CITY = "KEY_APPWIDGET_CITY";


    // 广告开关
    public static final String KEY_AD_SWITCH = "KEY_AD_SWITCH";

    public static final String KEY_LOCATION_DATA = "KEY_LOCATION_DATA";
    /**
     * 地区
     */
    public static final String KEY_LOCALE = "KEY_LOCALE";

    public static final String KEY_APPRUNTIME = "KEY_APPRUNTIME";


    /**
     * app在手机桌面上的图标
     */
    public static final String KEY_LABEL_LAUNCHER = "KEY_LABEL_LAUNCHER";
    public static final String KEY_LABEL_LAUNCHER_CODE = "KEY_LABEL_LAUNCHER_CODE";

    // 启动页图片
    public static final String SPLASH_IMG = "SPLASH_IMG";
    // 启动页图片信息（json）
    public static final String SPLASH_JSON = "SPLASH_JSON";

    //弹窗的标识符
    public static final String SHOW_ACTIVITY_DIALOG = "SHOW_ACTIVITY_DIALOG";

    //记录摄氏度和华氏度
    public static final String COMPANY_TEM = "COMPANY_TEM";
    public static final String LANGUAGE_INDEX = "LANGUAGE_INDEX";


    // 上传数据定时
    public static final String UPLOAD_MESSAGE_TIME = "UPLOAD_MESSAGE_TIME";

    // 存贮天气背景的类型
    public static final String KEY_WEATHER_BG_TYPE = "KEY_WEATHER_BG_TYPE";
    // 主题颜色
    public static final String KEY_THEME_COLOR = "KEY_THEME_COLOR";

    // 风力单位
    public static final String COMPANY_WIND = "COMPANY_WIND";

    // PUSH ID
    public static final String CID_PUSH = "CID_PUSH";

    /**
     * Like every key here, these two strings are the stored names themselves and must stay
     * byte-for-byte as they are for saved values to be found.
     */
    public static final String MAIN_REUEST_MYSELT_UPDATE = "MAIN_REUEST_MYSELT_UPDATE";
    public static final String MAIN_VERSION_MYSELT_UPDATE = "MAIN_VERSION_MYSELT_UPDATE";
}
