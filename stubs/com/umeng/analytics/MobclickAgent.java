/*
 * Stand-in for Umeng's analytics agent (not served): it logs what it is given under the tag
 * "Umeng".
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.v("Umeng", "setPageCollectionMode " + mode);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.v("Umeng", "onEventObject " + eventId + " " + map);
    }
}
