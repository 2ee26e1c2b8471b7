/*
 * Stand-in for the GroMore ad mediation SDK (not served; no ad network is reached here):
 * the default per-network slot options. No option of them is set here, so they carry none.
 */
package com.bytedance.msdk.api.v2.slot;

public class GMAdOptionUtil {

    public static class GDTOption {
        public static class Builder {
            public GDTOption build() {
                return new GDTOption();
            }
        }
    }

    public static class BaiduOption {
        public static class Builder {
            public BaiduOption build() {
                return new BaiduOption();
            }
        }
    }

    public static GDTOption.Builder getGMAdSlotGDTOption() {
        return new GDTOption.Builder();
    }

    public static BaiduOption.Builder getGMAdSlotBaiduOption() {
        return new BaiduOption.Builder();
    }
}
