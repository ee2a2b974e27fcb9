/*
 * Integer codes for connection kinds: 0 for unknown, 51–55 for the 2G group, 61–69 for 3G
 * variants, 70 for LTE and 10 for WiFi. The numbers are not TelephonyManager's own network-type
 * constants (LTE there is 13, here 70), so a value read from the system must be translated case by
 * case, never stored as is. WiFi is declared last but has the lowest nonzero code, so range checks
 * on these numbers must treat 10 separately.
 */
package com.king.common.data.constant;

public class MoboNetworkType {
	/**
	 * 未知类型
	 */
    public static final int MOBO_NETWORK_TYPE_UNKNOWN = 0;
    /**
     * 2g/GPRS
     */
    public static final int MOBO_NETWORK_TYPE_GPRS = 51;
    /**
     * 2g/EDGE
     */
    public static final int MOBO_NETWORK_TYPE_EDGE = 52;
    /**
     * CDMA
     */
    public static final int MOBO_NETWORK_TYPE_CDMA = 53;
    /**
     * 2.5g/1xRTT
     */
    public static final int MOBO_NETWORK_TYPE_1xRTT = 54;
    /**
     * 2g/IDEN
     */
    public static final int MOBO_NETWORK_TYPE_IDEN = 55;
    /**
     * 3g/HSDPA
     */
    public static final int MOBO_NETWORK_TYPE_HSDPA = 61;
    /**
     * 3g/HSUPA
     */
    public static final int MOBO_NETWORK_TYPE_HSUPA = 62;
    /**
     * 3g/HSPA
     */
    public static final int MOBO_NETWORK_TYPE_HSPA = 63;
    /**
     * HSPA+
     */
    public static final int MOBO_NETWORK_TYPE_HSPAP = 64;
    /**
     * 3g/EVDO_0
     */
    public static final int MOBO_NETWORK_TYPE_EVDO_0 = 65;
    /**
     * 3g/EVDO_A
     */
    public static final int MOBO_NETWORK_TYPE_EVDO_A = 66;
    /**
     * 3g/EVDO_B
     */
    public static final int MOBO_NETWORK_TYPE_EVDO_B = 67;
    /**
     * 3g/UMTS
     */
    public static final int MOBO_NETWORK_TYPE_UMTS = 68;
    /**
     * 3g/eHRPD
     */
    public static final int MOBO_NETWORK_TYPE_EHRPD = 69;
    /**
     * 4g/LTE
     */
    public static final int MOBO_NETWORK_TYPE_LTE = 70;
    /**
     * WiFi
     */
    public static final int MOBO_NETWORK_TYPE_WIFI = 10;
}
