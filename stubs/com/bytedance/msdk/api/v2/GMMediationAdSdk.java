/*
 * Stand-in for the GroMore ad mediation SDK (not served; no ad network is reached here):
 * initialize keeps the configuration and logs it under the tag "GroMore".
 */
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.util.Log;

public class GMMediationAdSdk {
    private static GMAdConfig config;

    public static void initialize(Context context, GMAdConfig adConfig) {
        config = adConfig;
        Log.v("GroMore", "initialize appId=" + config.appId + " appName=" + config.appName
                + " publisherDid=" + config.publisherDid
                + " canUsePhoneState=" + config.privacyConfig.isCanUsePhoneState());
    }
}
