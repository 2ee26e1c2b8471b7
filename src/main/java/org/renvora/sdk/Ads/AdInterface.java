/*
 * Contract the host app implements for ads. init takes the context, and reward, native and banner
 * ads each get create, load and show calls, with extra close, click and bottom-show calls.
 */
package org.renvora.sdk.Ads;

import android.content.Context;

public interface AdInterface {

    public void init(Context main);
    public void showRewardAd();

    public void loadRewardAd();

    public void createRewardAd();

    public void showNativeAd();

    public void closeNativeAd();

    public void loadNativeAd();

    public void createNativeAd();

    public void clickNativeAd();

    public void showNativeBottomAd();

    public void showBannerAd();

    public void closeBannerAd();

    public void createBannerAd();

    public void loadBannerAd();
}
