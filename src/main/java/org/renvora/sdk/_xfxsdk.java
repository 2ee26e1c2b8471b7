/*
 * Static state shared by xfxsdk and SdkHelper: context, ad implementation, callback, privacy flag
 * and orientation, filled by xfxsdk.init.
 */
package org.renvora.sdk;

import android.content.Context;
import android.content.pm.ActivityInfo;

import org.renvora.sdk.Ads.AdInterface;

public class _xfxsdk {
    public static Boolean showPrivacy = false;

    public static XfxCallback initCallback = null;
    public static Context main_activity;

    public static AdInterface ad = null;

    public static int SCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public static Context getActivity() {
        return main_activity;
    }

    /**
     * 初始化广告并执行初始化回调
     */
    public static void initSuccess() {
        // The ad is initialized before the callback runs, and each step is skipped when its field
        // is null.
        if (ad != null) {
            ad.init(main_activity);
        }
        
        if (initCallback != null) {
            initCallback.run();
        }
    }
}
