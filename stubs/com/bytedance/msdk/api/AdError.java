/*
 * Stand-in for the GroMore ad mediation SDK (not served; no ad network is reached here):
 * the error a failed load reports.
 */
package com.bytedance.msdk.api;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
