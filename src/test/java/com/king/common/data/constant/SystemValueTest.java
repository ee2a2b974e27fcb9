/*
 * Robolectric tests of SystemValue. They check that init reads display size, build values, network
 * type and language from the running application, and that getNT maps the active connection and
 * the telephony network type to labels. They also check that the saved locale follows the
 * KEY_FIRST flag, and that CommonAttributes and UcCommonAttributes turn SystemValue's static
 * fields into JSON. SystemValue's fields are static and the preferences belong to one application,
 * so a test sets the values it checks before it asserts them.
 */
package com.king.common.data.constant;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.king.common.data.cache.PreferenceUtil;
import com.king.common.net.interior.CommonAttributes;
import com.king.common.net.interior.UcCommonAttributes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** SystemValue.init, the network type labels, the saved locale and the common-params JSON. */
@RunWith(RobolectricTestRunner.class)
public class SystemValueTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets the shadowed active network, where a negative type means no network at all, and the
     * telephony network type, then returns getNT's label. The cases below vary the telephony type
     * only for TYPE_MOBILE.
     */
    private String label(int type, boolean connected, int mobileType) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED, type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkType(mobileType);
        return SystemValue.getNT(app);
    }

    @Test
    public void initFillsTheDeviceValues() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        label(ConnectivityManager.TYPE_WIFI, true, 0);
        // Landscape qualifiers make the width larger than the height, so the min and max asserts
        // show that sysWidth and sysHeight hold the short and long sides, not the raw width and
        // height.
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land");
        SystemValue.init(app);
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        assertEquals(dm.widthPixels + "x" + dm.heightPixels, SystemValue.resolution);
        assertEquals(Math.min(dm.widthPixels, dm.heightPixels), SystemValue.sysWidth);
        assertEquals(Math.max(dm.widthPixels, dm.heightPixels), SystemValue.sysHeight);
        // These expect the values of the build the tests run in, so they change along with that
        // build.
        assertEquals("1.0.1", SystemValue.versionName);
        assertEquals(1, SystemValue.versionCode);
        assertEquals("com.tornebex.file", SystemValue.packageName);
        assertEquals("official", SystemValue.chl);
        assertEquals(35, SystemValue.sdk);
        assertEquals("wifi", SystemValue.nt);
        assertEquals("en-US", SystemValue.language);

        // No network and a disconnected wifi share the label "1", while a connected link that is
        // neither wifi nor mobile gets "0".
        assertEquals("1", label(-1, true, 0));
        assertEquals("1", label(ConnectivityManager.TYPE_WIFI, false, 0));
        assertEquals("2G", label(ConnectivityManager.TYPE_MOBILE, true, TelephonyManager.NETWORK_TYPE_EDGE));
        assertEquals("3G", label(ConnectivityManager.TYPE_MOBILE, true, TelephonyManager.NETWORK_TYPE_UMTS));
        assertEquals("4G", label(ConnectivityManager.TYPE_MOBILE, true, TelephonyManager.NETWORK_TYPE_LTE));
        assertEquals("0", label(ConnectivityManager.TYPE_ETHERNET, true, 0));
    }

    @Test
    public void theLocaleOfTheFirstRunIsKeptAfterwards() {
        // FileApplication ran init on a first run (KEY_FIRST unset): the country was saved
        assertEquals("US", PreferenceUtil.getString(app, PreferenceConst.KEY_LOCALE));
        // While KEY_FIRST is false, only the language follows the new qualifiers, and the locale
        // stays the country saved earlier.
        RuntimeEnvironment.setQualifiers("fr-rFR");
        PreferenceUtil.putBoolean(app, PreferenceConst.KEY_FIRST, false); // as MainActivity does
        SystemValue.init(app);
        assertEquals("fr-FR", SystemValue.language);
        assertEquals("US", SystemValue.locale);

        // With KEY_FIRST set back to true, init saves the current country again, so the locale
        // becomes FR.
        PreferenceUtil.putBoolean(app, PreferenceConst.KEY_FIRST, true);
        SystemValue.init(app);
        assertEquals("FR", SystemValue.locale);
    }

    @Test
    public void commonParamsJsonIsInKeyOrderWithoutEmptyValues() {
        // deviceId and chl are empty, so the expected JSON shows that empty values are dropped.
        // Keys come out in alphabetical order, and the output's chl is "android" whatever
        // SystemValue.chl holds.
        SystemValue.deviceId = "";
        SystemValue.chl = "";
        SystemValue.versionName = "1.0";
        SystemValue.firmwareVersion = "15";
        SystemValue.packageName = "p";
        SystemValue.model = "m";
        SystemValue.language = "en-US";
        SystemValue.locale = "US";
        SystemValue.timezone = "UTC";
        SystemValue.nt = "wifi";
        SystemValue.imei = "i";
        try {
            CommonAttributes common = new CommonAttributes();
            common.initCommonAttributes();
            assertEquals("{\"bid\":\"p\",\"chl\":\"android\",\"device\":\"m\",\"language\":\"en-US\","
                    + "\"locale\":\"US\",\"mt\":\"2\",\"net\":\"wifi\",\"systemver\":\"15\",\"ver\":\"1.0\","
                    + "\"zone\":\"UTC\"}", common.get());
            // Builds a different key set from the same fields: imei, network as nt and version as
            // ve.
            UcCommonAttributes uc = new UcCommonAttributes();
            uc.initCommonAttributes();
            assertEquals("{\"app\":\"safebro-iflow\",\"fr\":\"android\",\"imei\":\"i\",\"nt\":\"wifi\","
                    + "\"ve\":\"1.0\"}", uc.get());
        } finally {
            // Resets imei because SystemValue is static and later tests read the same field.
            SystemValue.imei = "";
        }
    }
}
