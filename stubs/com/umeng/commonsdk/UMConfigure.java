/*
 * Stand-in for Umeng's analytics configuration (not served): it logs what it is given under
 * the tag "Umeng".
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.v("Umeng", "init appkey=" + appkey + " channel=" + channel + " deviceType=" + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
        Log.v("Umeng", "setLogEnabled " + enabled);
    }
}
