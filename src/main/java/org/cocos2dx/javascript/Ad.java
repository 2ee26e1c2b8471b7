/*
 * Wires rewarded-video ads from the GMMediationAdSdk mediation SDK into the AdInterface contract;
 * the banner and native methods do nothing. init reads the app id, app name and reward slot id
 * from the manifest metaData, initializes the SDK, then starts the first load on a background
 * thread after a 3 second wait. createRewardAd builds a fresh GMRewardAd, and its load callbacks
 * update the shared loadSuccess and retry fields and schedule delayed reloads after failures.
 * showRewardAd plays an ad only when one is ready; otherwise it starts a new load and reports a
 * message through SdkHelper.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import org.renvora.sdk.Ads.AdInterface;
import org.renvora.sdk.Helper.SdkHelper;

/**
 * Used as a lazily created singleton through getInst; the Context passed to init must be an
 * Activity because createRewardAd and showRewardAd cast it.
 */
public class Ad implements AdInterface {

    static public Ad inst;
    private String TAG = "xfxsdk_ad";
    Context m_activity = null;

    /**
     * Set true only when an ad finishes caching and false on a load failure; volatile because SDK
     * callbacks and the delay threads write it.
     */
    volatile Boolean loadSuccess = false;

    String video_posid = "";
    /**
     * Counts load failures since the last successful cache. Failures 1, 2 and 3 each schedule a
     * reload; the fourth makes retry 4, which is above 3, so no reload is scheduled. Later
     * failures also skip the reload until a cache resets retry to 0.
     */
    int retry = 0;

    /**
     * No locking, so callers are expected to reach this from one thread.
     */
    public static Ad getInst() {
        if( inst == null ) {
            inst = new Ad();
        }
        return inst;
    }

    @Override
    public void init(Context activity) {
        this.m_activity = activity;

        Log.v(TAG, "初始化广告SDK");

        // Any exception in this block, such as missing metaData, is printed, and neither SDK
        // initialization nor the delayed first load happens.
        try {
            ApplicationInfo appInfo = m_activity.getPackageManager()
                    .getApplicationInfo(m_activity.getPackageName(), PackageManager.GET_META_DATA);

            GMAdConfig config = new GMAdConfig.Builder()
                    .setAppId(appInfo.metaData.getString("gromore_appid"))
                    .setAppName(appInfo.metaData.getString("gromore_appname"))
                    .setDebug(true)
                    .setPublisherDid(SdkHelper.JS_getAndroidId())
                    .setOpenAdnTest(false)
                    .setPangleOption(new GMPangleOption.Builder()
                            .setIsPaid(false)
                            .setTitleBarTheme(1)
                            .setAllowShowNotify(true)
                            .setAllowShowPageWhenScreenLock(true)
                            .setDirectDownloadNetworkType(4, 3)
                            .setIsUseTextureView(true)
                            .setNeedClearTaskReset()
                            .setKeywords("")
                            .build())
                    .setPrivacyConfig(new GMPrivacyConfig() {
                        @Override
                        public boolean isCanUsePhoneState() {
                            return true;
                        }
                    })
                    .build();
            GMMediationAdSdk.initialize(m_activity ,config);
            // The delayed load below reads video_posid, so this must be set before that thread
            // starts.
            video_posid = appInfo.metaData.getString("gromore_rewardvideo_id");

            // Runs on its own thread so init returns at once while the SDK finishes starting.
            new Thread() {//创建等待线程
                @Override
                public void run() {
                    super.run();

                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    createRewardAd();
                }
            }.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void createBannerAd() {
    }

    @Override
    public void loadBannerAd() {
    }

    @Override
    public void showBannerAd() {
    }

    @Override
    public void closeBannerAd() {
    }

    /**
     * Replaced on every createRewardAd call, so showRewardAd always works with the most recently
     * requested ad.
     */
    volatile GMRewardAd mttRewardAd;
    @Override
    public void createRewardAd() {
        Log.v(TAG, "createRewardAd");
        //实例化GMRewardAd
        mttRewardAd = new GMRewardAd((Activity)m_activity, video_posid);
        //创建广告请求参数AdSlot
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0F)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setCustomData(null)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserID("user123")
                .setOrientation(1)
                .build();

        //请求广告，调用激励视频加载接口
        mttRewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback(){
            @Override
            public void onRewardVideoAdLoad() {
            }

            @Override
            public void onRewardVideoCached() {
                loadSuccess = true;
                //广告素材已经缓存成功
                retry = 0;
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                //加载失败时最多重试3次，每次间隔3秒
                loadSuccess = false;

                // The increment comes before the limit check, so retry keeps growing past 3 while
                // further failures are ignored.
                retry++;
                if(retry>3)
                    return;

                new Thread() {
                    @Override
                    public void run() {
                        super.run();

                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        createRewardAd();
                    }
                }.start();
            }
        });
    }

    @Override
    public void loadRewardAd() {

    }

    @Override
    public void showRewardAd() {
        Log.v(TAG, "showRewardAd");
        // loadSuccess stays true after a show, but onRewardedAdShow has already replaced
        // mttRewardAd with a new ad. That new ad's isReady is false until it caches, so a second
        // tap in that window takes this branch.
        if(!loadSuccess || mttRewardAd==null || !mttRewardAd.isReady()) {
            createRewardAd();
            SdkHelper.nativeAdError("广告加载中，请稍等");
            return ;
        }

        // The listener is attached just before each show, so the callbacks belong to the ad that
        // is being displayed.
        mttRewardAd.setRewardAdListener(new GMRewardedAdListener() {
            @Override
            public void onRewardClick() {

            }

            @Override
            public void onRewardedAdShow() {
                // Starts loading the next ad as soon as this one appears, so a later showRewardAd
                // can find an ad already cached.
                createRewardAd();
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {

            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                // The only place a reward is reported to the game; skipping or closing the ad
                // sends nothing.
                SdkHelper.nativeVerifyRewardAd();
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onVideoComplete() {
                // 视频播放完毕
            }

            @Override
            public void onRewardedAdClosed() {

            }

            @Override
            public void onVideoError() {

            }
        });
        // 展示广告
        mttRewardAd.showRewardAd((Activity)m_activity);
    }

    /**
     * The native ad methods, like the banner ones, are empty, so calls to them have no effect.
     */
    @Override
    public void createNativeAd() {
    }

    @Override
    public void loadNativeAd() {
    }

    @Override
    public void showNativeAd(){
    }
    @Override
    public void showNativeBottomAd(){

    }

    @Override
    public void closeNativeAd(){
    }

    @Override
    public void clickNativeAd() {

    }
}
