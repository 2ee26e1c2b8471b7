/*
 * Public entry point. init stores the context, ad implementation, callback and privacy flag in
 * _xfxsdk, configures analytics from manifest meta-data, then opens the privacy screen. The other
 * two methods only store a value.
 */
package org.renvora.sdk;

import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.renvora.sdk.Ads.AdInterface;
import org.renvora.sdk.Helper.SdkHelper;
import org.renvora.sdk.privacy.PrivacyMainActivity;

public class xfxsdk {

    /**
     * 清除权限
     */
    public static void disablePermission(Context activity) {
        // commit writes synchronously, so the value is stored before the method returns.
        activity.getSharedPreferences("cache", Context.MODE_PRIVATE).edit().putString("power", "1").commit();
    }

    /**
     * 初始化SDK
     *
     * @param activity    主界面
     * @param showPrivacy 是否显示隐私条款
     * @param ad          广告接口
     * @param callback    回调
     */
    public static void init(final Context activity, boolean showPrivacy, AdInterface ad, XfxCallback callback) {
        // These fields must be set before UMConfigure.init, because getMetaData and JS_getPF read
        // _xfxsdk.getActivity() and would throw NullPointerException while it is null.
        _xfxsdk.main_activity = activity;
        _xfxsdk.initCallback = callback;
        _xfxsdk.showPrivacy = showPrivacy;
        _xfxsdk.ad = ad;

        // 开始初始化统计

        // init umeng -----start
        UMConfigure.init(activity, SdkHelper.getMetaData("umengid"), SdkHelper.JS_getPF(), UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(false); // 关闭日志输出
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // init umeng -----end

        // 打开隐私页面
        activity.startActivity(new Intent(activity, PrivacyMainActivity.class));
    }

    /**
     * 锁定横竖屏
     */
    public static void setOrientation(int ori) {
        _xfxsdk.SCREEN_ORIENTATION = ori;
    }


}
