/*
 * Stand-in for the GroMore ad mediation SDK (not served; no ad network is reached here):
 * the SDK configuration; the builder keeps its values.
 */
package com.bytedance.msdk.api.v2;

/**
 * Setters fill one instance, which build returns; GMMediationAdSdk.initialize reads only appId,
 * appName, publisherDid and privacyConfig, to log them.
 */
public class GMAdConfig {
    String appId;
    String appName;
    boolean debug;
    String publisherDid;
    boolean openAdnTest;
    GMPangleOption pangleOption;
    GMPrivacyConfig privacyConfig;

    public static class Builder {
        private final GMAdConfig config = new GMAdConfig();

        public Builder setAppId(String appId) { config.appId = appId; return this; }

        public Builder setAppName(String appName) { config.appName = appName; return this; }

        public Builder setDebug(boolean debug) { config.debug = debug; return this; }

        public Builder setPublisherDid(String publisherDid) { config.publisherDid = publisherDid; return this; }

        public Builder setOpenAdnTest(boolean openAdnTest) { config.openAdnTest = openAdnTest; return this; }

        public Builder setPangleOption(GMPangleOption option) { config.pangleOption = option; return this; }

        public Builder setPrivacyConfig(GMPrivacyConfig privacyConfig) { config.privacyConfig = privacyConfig; return this; }

        public GMAdConfig build() {
            return config;
        }
    }
}
