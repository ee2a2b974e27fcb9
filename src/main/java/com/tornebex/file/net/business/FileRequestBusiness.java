/*
 * Builds and sends the ad-related HTTP requests. Each method creates a RequestProtocol for one
 * UrlConst endpoint, adds its parameters, and calls build() to fold the common parameters into the
 * URL. It then hands the protocol to a new RequestBusiness together with the caller's subscriber,
 * which receives the typed response.
 */
package com.tornebex.file.net.business;

import android.text.TextUtils;

import com.tornebex.file.data.UrlConst;
import com.tornebex.file.net.entity.AdSwitchEntity;
import com.tornebex.file.net.entity.AdTypeEntity;
import com.tornebex.file.net.protocol.RequestProtocol;
import com.king.common.net.RequestBusiness;
import com.king.common.net.interior.BaseResponse;
import com.king.common.net.interior.BaseSubscriber;

public class FileRequestBusiness {

    /**
     * http请求 广告开关
     */
    public void getAdSwitch(String channel, BaseSubscriber<BaseResponse<AdSwitchEntity>> subscriber) {
        RequestBusiness requestBusiness = new RequestBusiness();
        RequestProtocol requestProtocol = new RequestProtocol(UrlConst.WEATHER_AD_SWITCH);

        requestProtocol.put("channel", channel);
        // build must run after the put calls and before sending, so the common parameters are part
        // of the URL.
        requestProtocol.build();
        requestBusiness.get(requestProtocol, subscriber);
    }

    /**
     * http广告上报
     */
    public void reportAd(String channel, String advPos, String advIdx, String act, BaseSubscriber<BaseResponse<String>> subscriber) {
        RequestBusiness requestBusiness = new RequestBusiness();
        RequestProtocol requestProtocol = new RequestProtocol(UrlConst.WEATHER_AD_REPORT);

        requestProtocol.put("adv_chl", channel);
        requestProtocol.put("adv_pos", advPos);
        // adv_idx is left out entirely when it is null or empty, rather than sent blank.
        if (!TextUtils.isEmpty(advIdx)) {
            requestProtocol.put("adv_idx", advIdx);
        }
        requestProtocol.put("act", act);

        requestProtocol.build();
        // Sent as a JSON body, unlike the GET and POST used by the other two methods.
        requestBusiness.json(requestProtocol, subscriber);
    }

    /**
     * http请求 广告类型
     */
    public void getAdType(String advPos, BaseSubscriber<BaseResponse<AdTypeEntity>> subscriber) {
        RequestBusiness requestBusiness = new RequestBusiness();
        RequestProtocol requestProtocol = new RequestProtocol(UrlConst.WEATHER_AD_TPYE);

        requestProtocol.put("adv_pos", advPos);

        requestProtocol.build();
        requestBusiness.post(requestProtocol, subscriber);
    }
}
