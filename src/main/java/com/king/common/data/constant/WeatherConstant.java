/*
 * Holds the weather keys and settings shared across the app as interface constants, which are
 * implicitly public static final. Each weather condition has a String key equal to its own
 * constant name and an int type code, and the codes run without gaps from 1 to 43. Below the
 * weather keys come temperature and wind unit keys, then groups of index keys: a spaced label such
 * as "UV index" followed by upper-case level keys. The file closes with int settings for colour
 * (white, black) and background (normal, live), each using the values 1 and 2.
 */
package com.king.common.data.constant;

public interface WeatherConstant {

    /**
     * The plain HAZE key is declared apart from its type code, HAZE_TYPE, which is 38. Look up a
     * key and its code separately, not by position in the file.
     */
    String HAZE = "HAZE";

    String HAZE_NIGHT = "HAZE_NIGHT";
    String HAZE_DAY = "HAZE_DAY";
    /**
     * Numbering starts at 1, so 0 is never a valid weather type. CLEAR and PARTLY_CLOUDY have only
     * day and night variants, with no plain key.
     */
    String CLEAR_DAY = "CLEAR_DAY";
    int CLEAR_DAY_TYPE = 1;
    String CLEAR_NIGHT = "CLEAR_NIGHT";
    int CLEAR_NIGHT_TYPE = 2;
    String PARTLY_CLOUDY_DAY = "PARTLY_CLOUDY_DAY";
    int PARTLY_CLOUDY_DAY_TYPE = 3;
    String PARTLY_CLOUDY_NIGHT = "PARTLY_CLOUDY_NIGHT";
    int PARTLY_CLOUDY_NIGHT_TYPE = 4;
    /**
     * From CLOUDY on, each condition has three entries: plain, day and night. They take
     * consecutive codes, for example CLOUDY 5, CLOUDY_DAY 6 and CLOUDY_NIGHT 7.
     */
    String CLOUDY = "CLOUDY";
    int CLOUDY_TYPE = 5;
    String CLOUDY_DAY = "CLOUDY_DAY";
    int CLOUDY_DAY_TYPE = 6;
    String CLOUDY_NIGHT = "CLOUDY_NIGHT";
    int CLOUDY_NIGHT_TYPE = 7;
    String RAIN = "RAIN";
    int RAIN_TYPE = 8;
    String RAIN_DAY = "RAIN_DAY";
    int RAIN_DAY_TYPE = 9;
    String RAIN_NIGHT = "RAIN_NIGHT";
    int RAIN_NIGHT_TYPE = 10;
    /**
     * The _L, _M and _H keys of RAIN and SNOW each also come in plain, day and night forms, so
     * every level takes three codes. For RAIN that is 11–13, 14–16 and 17–19.
     */
    String RAIN_L = "RAIN_L";
    int RAIN_L_TYPE = 11;
    String RAIN_L_DAY = "RAIN_L_DAY";
    int RAIN_L_DAY_TYPE = 12;
    String RAIN_L_NIGHT = "RAIN_L_NIGHT";
    int RAIN_L_NIGHT_TYPE = 13;
    String RAIN_M = "RAIN_M";
    int RAIN_M_TYPE = 14;
    String RAIN_M_DAY = "RAIN_M_DAY";
    int RAIN_M_DAY_TYPE = 15;
    String RAIN_M_NIGHT = "RAIN_M_NIGHT";
    int RAIN_M_NIGHT_TYPE = 16;
    String RAIN_H = "RAIN_H";
    int RAIN_H_TYPE = 17;
    String RAIN_H_DAY = "RAIN_H_DAY";
    int RAIN_H_DAY_TYPE = 18;
    String RAIN_H_NIGHT = "RAIN_H_NIGHT";
    int RAIN_H_NIGHT_TYPE = 19;
    String SNOW = "SNOW";
    int SNOW_TYPE = 20;
    String SNOW_DAY = "SNOW_DAY";
    int SNOW_DAY_TYPE = 21;
    String SNOW_NIGHT = "SNOW_NIGHT";
    int SNOW_NIGHT_TYPE = 22;
    String SNOW_L = "SNOW_L";
    int SNOW_L_TYPE = 23;
    String SNOW_L_DAY = "SNOW_L_DAY";
    int SNOW_L_DAY_TYPE = 24;
    String SNOW_L_NIGHT = "SNOW_L_NIGHT";
    int SNOW_L_NIGHT_TYPE = 25;
    String SNOW_M = "SNOW_M";
    int SNOW_M_TYPE = 26;
    String SNOW_M_DAY = "SNOW_M_DAY";
    int SNOW_M_DAY_TYPE = 27;
    String SNOW_M_NIGHT = "SNOW_M_NIGHT";
    int SNOW_M_NIGHT_TYPE = 28;
    String SNOW_H = "SNOW_H";
    int SNOW_H_TYPE = 29;
    String SNOW_H_DAY = "SNOW_H_DAY";
    int SNOW_H_DAY_TYPE = 30;
    String SNOW_H_NIGHT = "SNOW_H_NIGHT";
    int SNOW_H_NIGHT_TYPE = 31;
    String WIND = "WIND";
    int WIND_TYPE = 32;
    String WIND_DAY = "WIND_DAY";
    int WIND_DAY_TYPE = 33;
    String WIND_NIGHT = "WIND_NIGHT";
    int WIND_NIGHT_TYPE = 34;
    String FOG = "FOG";
    int FOG_TYPE = 35;
    String FOG_DAY = "FOG_DAY";
    int FOG_DAY_TYPE = 36;
    String FOG_NIGHT = "FOG_NIGHT";
    int FOG_NIGHT_TYPE = 37;
    /**
     * The HAZE codes carry the sequence on from FOG_NIGHT_TYPE 37, giving 38, 39 and 40.
     */
    int HAZE_TYPE = 38;
    int HAZE_DAY_TYPE = 39;
    int HAZE_NIGHT_TYPE = 40;
    /**
     * The SLEET codes, 41 to 43, are the highest values and come before their String keys. A new
     * condition would start at 44.
     */
    int SLEET_TYPE = 41;
    int SLEET_DAY_TYPE = 42;
    int SLEET_NIGHT_TYPE = 43;
    String SLEET = "SLEET";
    String SLEET_DAY = "SLEET_DAY";       //雨夹雪白天
    String SLEET_NIGHT = "SLEET_NIGHT";   //雨夹雪夜晚

    /**
     * 类型字段
     */
    String TEM_C = "TEM_C";//温度℃
    /**
     * Unit keys, like the weather keys, hold text equal to their constant names. A value can be
     * compared with either the literal or the constant.
     */
    String TEM_F = "TEM_F";//温度℉
    String WIND_BEAUFORT = "WIND_BEAUFORT";//风速（级）
    String WIND_M = "WIND_M";//风速 (m/s)
    String WIND_KT = "WIND_KT";//风速(节）
    String WIND_KM = "WIND_KM";//风速 (km/h)
    String WIND_MILE = "WIND_MILE";//风速(Mile/h)

    /**
     * 紫外线强度
     */
    String UV_index="UV index";
    /**
     * Level keys use upper-case snake case, while the group label UV_index holds "UV index", with
     * a space, so labels and levels never collide.
     */
    String UV_WEAK="UV_WEAK";
    String UV_MEDIUM="UV_MEDIUM";
    String UV_STRONG="UV_STRONG";
    String UV_V_STRONG="UV_V_STRONG";

    /**
     * 穿衣指数
     */
    String Dressing_index="Dressing index";
    /**
     * The numbered suffixes, as in DR_COLD1 and DR_COLD2, are separate keys and are not derived
     * from one another.
     */
    String DR_COLD1="DR_COLD1";
    String DR_COLD2="DR_COLD2";
    String DR_COOL1="DR_COOL1";
    String DR_COOL2="DR_COOL2";
    String DR_WARM="DR_WARM";
    String DR_HOT1="DR_HOT1";
    String DR_HOT2="DR_HOT2";
    String DR_COMF="DR_COMF";

    /**
     * 户外运动
     */
    String Outdoor_sports="Outdoor sports";
    /**
     * This group mixes the OD_ and FH_ prefixes under one label. Each key stays a distinct string.
     */
    String OD_SUBITABLE="OD_SUBITABLE";
    String OD_N_SUBITABLE1="OD_N_SUBITABLE1";
    String OD_N_SUBITABLE2="OD_N_SUBITABLE2";
    String FH_SUBITABLE="FH_SUBITABLE";
    String FH_N_SUBITABLE1="FH_N_SUBITABLE1";
    String FH_N_SUBITABLE2="FH_N_SUBITABLE2";
    String FH_M_SUBITABLE="FH_M_SUBITABLE";

    /**
     * The fishing label is lower case, unlike the other labels, and is followed by four CD_ keys
     * before the cold_risk label.
     */
    String fishing="fishing";
    String CD_EASY1="CD_EASY1";
    String CD_EASY2="CD_EASY2";
    String CD_M_SUSC="CD_M_SUSC";
    String CD_LESS="CD_LESS";

    /**
     *寒冷风险
     */
    String cold_risk="cold risk";

    /**
     *洗车
     */
    String CAR_WASH="Car Wash";
    /**
     * The CW_ level keys follow the Car Wash label, whose text differs from its constant name.
     */
    String CW_SUITABLE="CW_SUITABLE";
    String CW_L_SUBITABLE="CW_L_SUBITABLE";
    String CW_M_SUBITABLE="CW_M_SUBITABLE";
    String CW_N_SUBITABLE="CW_N_SUBITABLE";

    /**
     * 1 为白色
     * 2 为黑色
     */
    int WEAHTER_COLOR_WHITE=1;
    /**
     * The colour values 1 and 2 overlap with the background types and with CLEAR_DAY_TYPE and
     * CLEAR_NIGHT_TYPE. An int here means something only inside its own group.
     */
    int WEAHTER_COLOR_BLACK=2;


    /**
     * 普通模式
     */
    int WEAHTER_BG_TYPE_NORMAL=1;

    /**
     * 动态背景
     */
    int WEAHTER_BG_TYPE_LIVE=2;


}
