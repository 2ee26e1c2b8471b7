/*
 * Stand-in for the GroMore ad mediation SDK (not served; no ad network is reached here):
 * the request of a reward video; the builder keeps its values.
 */
package com.bytedance.msdk.api.v2.slot;

import java.util.Map;

/**
 * Setters fill one instance that build returns, so repeated builds give the same object;
 * setCustomData stores the given map itself, not a copy.
 */
public class GMAdSlotRewardVideo {
    boolean muted;
    float volume;
    GMAdOptionUtil.GDTOption gdtOption;
    GMAdOptionUtil.BaiduOption baiduOption;
    Map<String, String> customData;
    String rewardName;
    int rewardAmount;
    String userID;
    int orientation;

    public static class Builder {
        private final GMAdSlotRewardVideo slot = new GMAdSlotRewardVideo();

        public Builder setMuted(boolean muted) { slot.muted = muted; return this; }

        public Builder setVolume(float volume) { slot.volume = volume; return this; }

        public Builder setGMAdSlotGDTOption(GMAdOptionUtil.GDTOption option) { slot.gdtOption = option; return this; }

        public Builder setGMAdSlotBaiduOption(GMAdOptionUtil.BaiduOption option) { slot.baiduOption = option; return this; }

        public Builder setCustomData(Map<String, String> customData) { slot.customData = customData; return this; }

        public Builder setRewardName(String rewardName) { slot.rewardName = rewardName; return this; }

        public Builder setRewardAmount(int rewardAmount) { slot.rewardAmount = rewardAmount; return this; }

        public Builder setUserID(String userID) { slot.userID = userID; return this; }

        public Builder setOrientation(int orientation) { slot.orientation = orientation; return this; }

        public GMAdSlotRewardVideo build() {
            return slot;
        }
    }
}
