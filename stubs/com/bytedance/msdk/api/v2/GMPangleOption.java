/*
 * Stand-in for the GroMore ad mediation SDK (not served; no ad network is reached here):
 * the options of the Pangle network; the builder keeps its values.
 */
package com.bytedance.msdk.api.v2;

/**
 * Setters fill one instance that build returns, so repeated build calls give the same object; the
 * varargs setters store the array passed.
 */
public class GMPangleOption {
    boolean isPaid;
    int titleBarTheme;
    boolean allowShowNotify;
    boolean allowShowPageWhenScreenLock;
    int[] directDownloadNetworkType;
    boolean isUseTextureView;
    String[] needClearTaskReset;
    String keywords;

    public static class Builder {
        private final GMPangleOption option = new GMPangleOption();

        public Builder setIsPaid(boolean isPaid) { option.isPaid = isPaid; return this; }

        public Builder setTitleBarTheme(int theme) { option.titleBarTheme = theme; return this; }

        public Builder setAllowShowNotify(boolean allow) { option.allowShowNotify = allow; return this; }

        public Builder setAllowShowPageWhenScreenLock(boolean allow) { option.allowShowPageWhenScreenLock = allow; return this; }

        public Builder setDirectDownloadNetworkType(int... types) { option.directDownloadNetworkType = types; return this; }

        public Builder setIsUseTextureView(boolean use) { option.isUseTextureView = use; return this; }

        public Builder setNeedClearTaskReset(String... activities) { option.needClearTaskReset = activities; return this; }

        public Builder setKeywords(String keywords) { option.keywords = keywords; return this; }

        public GMPangleOption build() {
            return option;
        }
    }
}
