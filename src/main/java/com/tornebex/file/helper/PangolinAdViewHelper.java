/*
 * Fills a list-item view with one TTFeedAd's title, description, source, icon and cover, and
 * registers the view for clicks and impressions. The creative button is then set up according to
 * the ad's interaction type. For download ads, bindDownloadListener attaches a listener that
 * rewrites the button text as the download progresses. A WeakHashMap from each ad to its current
 * listener, together with the button's tag, lets listeners from earlier bindings ignore their
 * callbacks. A tap on the dislike icon tells the caller through OnPangolinAdListener and hides the
 * item.
 */
package com.tornebex.file.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AQuery2;
import com.androidquery.callback.ImageOptions;
import com.tornebex.file.FileApplication;
import com.tornebex.file.R;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PangolinAdViewHelper {

    Activity mActivity;
    AQuery2 mAQuery;

    public PangolinAdViewHelper(Activity activity) {
        mActivity = activity;
        mAQuery = new AQuery2(activity);
    }


    /**
     * convertView must contain all seven view ids used below, and it must be a ViewGroup because
     * it is cast for registerViewForInteraction.
     */
    public void bindAdData(View convertView, TTFeedAd ad, OnPangolinAdListener listener) {

        TextView ad_title_tv, ad_desc_tv, ad_source_tv;
        ImageView ad_image_iv, ad_icon_iv, ad_dislike_iv;
        Button ad_btn;

        // A view hidden by dislike shows again when it is bound to an ad.
        convertView.setVisibility(View.VISIBLE);

        ad_title_tv = convertView.findViewById(R.id.tv_listitem_ad_title);
        ad_desc_tv = convertView.findViewById(R.id.tv_listitem_ad_desc);
        ad_source_tv = convertView.findViewById(R.id.tv_listitem_ad_source);
        ad_image_iv = convertView.findViewById(R.id.iv_listitem_image);
        ad_icon_iv = convertView.findViewById(R.id.iv_listitem_icon);
        ad_dislike_iv = convertView.findViewById(R.id.iv_listitem_dislike);
        ad_btn = convertView.findViewById(R.id.btn_listitem_creative);
        // The button's tag names the ad it shows now, for the download listeners below.
        ad_btn.setTag(ad);

        //可以被点击的view, 也可以把convertView放进来意味item可被点击
        List<View> clickViewList = new ArrayList<>();
        // convertView is in both the click list and the creative list, so a tap anywhere on the
        // item counts as a click and also starts the creative action, the same as the button.
        clickViewList.add(convertView);

        //触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(ad_btn);
        //如果需要点击图文区域也能进行下载或者拨打电话动作，请将图文区域的view传入
        creativeViewList.add(convertView);

        ad.registerViewForInteraction((ViewGroup) convertView, clickViewList, creativeViewList,
                new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        if (ad != null) {
                            // A normal click and a creative click log the same analytics event,
                            // and a show logs a different one.
                            MobclickAgent.onEvent(FileApplication.getContext(), "10008");
                        }
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        if (ad != null) {
                            MobclickAgent.onEvent(FileApplication.getContext(), "10008");
                        }
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        if (ad != null) {
                            MobclickAgent.onEvent(FileApplication.getContext(), "10007");
                        }
                    }

                });

        //标题
        ad_title_tv.setText(ad.getTitle());
        //简介
        ad_desc_tv.setText(ad.getDescription());
        //来源
        ad_source_tv.setText(ad.getSource() == null ? "广告来源" : ad.getSource());
        //icon
        TTImage icon = ad.getIcon();
        // The icon loads only when it is present and valid. Otherwise the ImageView keeps whatever
        // an earlier binding of this view loaded, because nothing here clears it.
        if (icon != null && icon.isValid()) {
            ImageOptions imageOptions = new ImageOptions();
            mAQuery.id(ad_icon_iv).image(icon.getImageUrl(), imageOptions);
        }
        //封面
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            // Only the first image in the list is used as the cover.
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                mAQuery.id(ad_image_iv).image(image.getImageUrl());
            }
        }

        //点击创意按钮都可以进行下载或其他创意动作
        switch (ad.getInteractionType()) {
            // Only download ads get a download listener, whose callbacks set the button text. Dial
            // and landing-page ads get fixed text.
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                ad.setActivityForDownloadApp(mActivity);
                ad_btn.setVisibility(View.VISIBLE);

                //绑定下载状态回调
                bindDownloadListener(ad_btn, ad);
                break;
            case TTAdConstant.INTERACTION_TYPE_DIAL:
                ad_btn.setVisibility(View.VISIBLE);
                ad_btn.setText("立即拨打");
                break;
            case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
            case TTAdConstant.INTERACTION_TYPE_BROWSER:
                ad_btn.setVisibility(View.VISIBLE);
                ad_btn.setText("查看详情");
                break;
            // Types that match no case hide the button, and the button's earlier text and
            // listeners stay as they were.
            default:
                ad_btn.setVisibility(View.GONE);
        }
        ad_dislike_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClose();
                }
                // The whole item is hidden after the caller is told. bindAdData sets it visible
                // again, so a recycled view reappears when it is next bound.
                convertView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Keys are held weakly, so an entry drops once its ad is no longer referenced elsewhere. Each
     * value is the last listener bound for that ad.
     */
    Map<TTFeedAd, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();

    /**
     * 绑定下载状态
     *
     * @param adCreativeButton
     * @param ad
     */
    private void bindDownloadListener(Button adCreativeButton, TTFeedAd ad) {
        // Each call creates a new listener that captures this button and this ad.
        TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                // Binding the same ad again, for example to a recycled view, registers a new
                // listener, and binding the button to another ad moves its tag. Callbacks from the
                // older listener fail this check and leave the button alone.
                if (!isValid()) {
                    return;
                }
                adCreativeButton.setText("开始下载");
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                // A total of zero or less, which would make the division below fail, is shown as
                // 0. Otherwise integer division truncates: 512 of 2048 bytes gives 25, and 999 of
                // 1000 gives 99.
                if (totalBytes <= 0L) {
                    adCreativeButton.setText("下载中 percent: 0");
                } else {
                    adCreativeButton.setText("下载中 percent: " + currBytes * 100 / totalBytes);
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                if (totalBytes <= 0L) {
                    adCreativeButton.setText("下载暂停 percent: 0");
                } else {
                    adCreativeButton.setText("下载暂停 percent: " + currBytes * 100 / totalBytes);
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                adCreativeButton.setText("重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                adCreativeButton.setText("点击打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                adCreativeButton.setText("点击安装");
            }

            // 只处理当前绑定在该广告上的监听器的回调
            private boolean isValid() {
                // Both checks use identity. Example: a button bound to ad A and then to ad B
                // carries tag B, so A's listener returns early even though the map still points A
                // at it.
                return mTTAppDownloadListenerMap.get(ad) == this && adCreativeButton.getTag() == ad;
            }
        };
        ad.setDownloadListener(downloadListener);
        // Replaces any earlier listener for this ad in the map, so that older listener now fails
        // isValid.
        mTTAppDownloadListenerMap.put(ad, downloadListener);
    }

    /**
     * onAdClose is called when the dislike icon is tapped, just before the item view is hidden.
     */
    public interface OnPangolinAdListener {
        /**
         * 用户点击了关闭按钮
         */
        void onAdClose();
    }

}
