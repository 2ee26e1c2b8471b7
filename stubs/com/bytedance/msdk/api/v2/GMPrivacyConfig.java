/*
 * Stand-in for the GroMore ad mediation SDK (not served; no ad network is reached here):
 * what the app allows the SDK to use.
 */
package com.bytedance.msdk.api.v2;

public interface GMPrivacyConfig {
    boolean isCanUsePhoneState();
}
