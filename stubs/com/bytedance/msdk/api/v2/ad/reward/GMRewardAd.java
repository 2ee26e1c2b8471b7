/*
 * Stand-in for the GroMore ad mediation SDK (not served; no ad network is reached here):
 * a reward video of one slot. A load caches at once for a non-empty slot id and fails for an
 * empty or null one; a show plays it through to the listener: show, reward verify, video
 * complete, close. Loads and shows are logged under the tag "GroMore".
 */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {
    private final String adUnitId;
    private volatile boolean ready = false;
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        Log.v("GroMore", "loadAd " + adUnitId);
        if (adUnitId == null || adUnitId.isEmpty()) {
            callback.onRewardVideoLoadFail(new AdError(40001, "slot id is empty"));
            return;
        }
        callback.onRewardVideoAdLoad();
        ready = true;
        callback.onRewardVideoCached();
    }

    public boolean isReady() {
        return ready;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        Log.v("GroMore", "showRewardAd " + adUnitId);
        ready = false;
        listener.onRewardedAdShow();
        listener.onRewardVerify(new RewardItem());
        listener.onVideoComplete();
        listener.onRewardedAdClosed();
    }
}
