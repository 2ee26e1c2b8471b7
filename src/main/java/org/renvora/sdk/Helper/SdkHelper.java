/*
 * Static bridge between the game's JavaScript layer and Android. In one direction it reads
 * manifest meta-data and package info, forwards ad requests to the AdInterface in _xfxsdk.ad,
 * records analytics events, and hands album saving, image sharing and URL viewing to the system.
 * The native* methods go the other way: each posts a Runnable to the Cocos2d-x GL thread that
 * evaluates one JavaScript call, with string arguments embedded through escapeJs. Methods that
 * read _xfxsdk.main_activity need xfxsdk.init to have run first.
 */
package org.renvora.sdk.Helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.renvora.sdk._xfxsdk;
import org.renvora.sdk.privacy.PrivacyPolicyActivity;

public class SdkHelper {
    public static String TAG = "xfxsdk";

    /**
     * Reads the meta-data entry pf from the app's own ApplicationInfo. Bundle.getString returns
     * null when the stored value is not a String, so a manifest value parsed as a number, such as
     * 100, comes back null rather than "100".
     */
    public static String JS_getPF() {
        String pf = "";
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            //context：任意上下文，获取PackageManager的值
            packageManager = _xfxsdk.getActivity().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(_xfxsdk.getActivity().getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            // A missing key returns null, not "". If the manifest declares no meta-data at all,
            // metaData is null and pf stays "".
            if (bundle != null) {
                pf = bundle.getString("pf");
            }
            Log.v(TAG, "PF = " + pf);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pf;
    }

    /**
     * 获取广告支持id
     */
    public static String JS_getAdSupport() {
        // Same lookup as JS_getPF with the key adsupport, but nothing is logged.
        String adsupport = "";
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            //context：任意上下文，获取PackageManager的值
            packageManager = _xfxsdk.getActivity().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(_xfxsdk.getActivity().getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            if (bundle != null) {
                adsupport = bundle.getString("adsupport");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return adsupport;
    }
    /**
     * 获取 META DATA值
     */
    public static String getMetaData(String key) {
        // Generic form of the two lookups above. Because it goes through _xfxsdk.getActivity(),
        // calling it before xfxsdk.init sets main_activity throws NullPointerException.
        String value = "";
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            //context：任意上下文，获取PackageManager的值
            packageManager = _xfxsdk.getActivity().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(_xfxsdk.getActivity().getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            if (bundle != null) {
                value = bundle.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 通过指定 context 获取 META DATA值
     */
    public static String getMetaDataWithApplication(Context activity, String key) {
        // Same as getMetaData, but it uses the given context, so it works without any _xfxsdk
        // state.
        String value = "";
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            //context：任意上下文，获取PackageManager的值
            packageManager = activity.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            if (bundle != null) {
                value = bundle.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 打开隐私协议
     */
    public static void JS_openPrivacy() {
        Intent i = new Intent(_xfxsdk.getActivity(), PrivacyPolicyActivity.class);
        _xfxsdk.getActivity().startActivity(i);
    }

    /**
     * 事件统计
     *
     * @param eventName 事件名称
     * @param jsonValue JSON事件
     */
    public static void JS_postEvent(String eventName, String jsonValue) {
        Log.v("XFXGame_MKHelper", "JS_postEvent");
        try {
            JSONObject dataInfo = new JSONObject(jsonValue);
            // Copies each top-level key into a map for MobclickAgent.onEventObject. Values keep
            // the types org.json parsed, so a nested object stays a JSONObject.
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> iterator = dataInfo.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                map.put(key, dataInfo.get(key));
            }
            MobclickAgent.onEventObject(_xfxsdk.getActivity(), eventName, map);
        } catch (JSONException e) {
            // With malformed JSON no event is sent, and the caller is not told.
            e.printStackTrace();
        }
    }

    /**
     * 异常捕获
     */
    public static void postException(String exMessage, String debug) {
        Log.v(TAG, exMessage);
    }

    /**
     * 获取应用版本名
     */
    public static String JS_getVersionName() {
        String versionName = "";
        try {
            // Flags 0 are enough to read the version fields. versionName can itself be null when
            // the manifest sets none.
            PackageInfo packageInfo = _xfxsdk.main_activity.getApplicationContext().getPackageManager().getPackageInfo(_xfxsdk.main_activity.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return versionName;
    }

    public static int JS_getVersionCode() {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = _xfxsdk.main_activity.getApplicationContext().getPackageManager().getPackageInfo(_xfxsdk.main_activity.getPackageName(), 0);
            // From API 28 the long code holds versionCodeMajor in its upper 32 bits and
            // versionCode in the lower 32. The int cast keeps only the lower half, so major 1 with
            // code 42 yields 42. A failed lookup returns 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = (int) packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return versionCode;
    }


    /**
     * 获取移动设备标识ID
     */
    public static String JS_getUniqueId() {
        // The same lookup as JS_getAndroidId, but with no try block, so any exception reaches the
        // caller.
        return Settings.System.getString(_xfxsdk.main_activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String JS_getAndroidId() {
        String AndroidID = "";
        try {
            //获取Android_ID
            AndroidID = Settings.System.getString(_xfxsdk.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // On any exception this returns null, not the empty string it starts with, so callers
            // see either value.
            AndroidID = null;
            e.printStackTrace();
        }
        return AndroidID;
    }

    /**
     * 显示激励广告
     */
    public static void JS_showRewardAd() {
        Log.v(TAG, "显示激励广告");
        // This and the wrappers below that call _xfxsdk.ad throw NullPointerException when
        // xfxsdk.init was given no AdInterface.
        _xfxsdk.ad.showRewardAd();
    }

    public static void JS_createRewardAd(String adId) {
        Log.v(TAG, "创建激励广告, " + adId);
        _xfxsdk.ad.createRewardAd();
    }

    public static void JS_loadRewardAd() {
        Log.v(TAG, "加载激励广告");
    }

    public static void JS_showNativeAd() {
        Log.v(TAG, "显示原生广告");
        _xfxsdk.ad.showNativeAd();
    }

    public static void JS_closeNativeAd() {
        Log.v(TAG, "关闭原生广告");
        _xfxsdk.ad.closeNativeAd();
    }

    public static void JS_createNativeAd(String adId) {
        Log.v(TAG, "创建原生广告" + adId);
        _xfxsdk.ad.createNativeAd();
    }

    public static void JS_clickNativeAd() {
        Log.v(TAG, "点击原生广告");
        _xfxsdk.ad.clickNativeAd();
    }

    public static void JS_showNativeBottomAd() {
        Log.v(TAG, "显示原生广告");
        _xfxsdk.ad.showNativeBottomAd();
    }

    public static void JS_showBannerAd() {
        Log.v(TAG, "显示banner");
        _xfxsdk.ad.showBannerAd();
    }

    public static void JS_closeBannerAd() {
        Log.v(TAG, "关闭banner");
        _xfxsdk.ad.closeBannerAd();
    }

    public static void JS_createBannerAd() {
        Log.v(TAG, "创建banner");
        _xfxsdk.ad.createBannerAd();
    }

    /**
     * 保存图片到相册
     */
    public static void JS_saveToAlbum(String videoPath, String name) {
        Log.v(TAG, videoPath);
        Log.v(TAG, name);
        // File(parent, child) joins the two parts, so /tmp/shots and a.png give /tmp/shots/a.png.
        File mediaFile = new File(videoPath, name);
        String mediaFilePath = mediaFile.getAbsolutePath();
        try {
            // insertImage copies the file into the image collection with name as its title and no
            // description. A missing file is caught, and the scan broadcast below is still sent.
            MediaStore.Images.Media.insertImage(_xfxsdk.main_activity.getContentResolver(), mediaFilePath, name, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Also asks the media scanner to index the source file through a file URI.
        Intent mediaScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(mediaFile);
        mediaScan.setData(uri);
        _xfxsdk.main_activity.sendBroadcast(mediaScan);
    }

    /**
     * 分享图片
     */
    public static void JS_shareImage(String imgPath) {
        File imgFile = new File(imgPath);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // For apps targeting API 24 or higher, handing a file URI to another app throws
        // FileUriExposedException, so a FileProvider content URI is used instead. The authority
        // packageName.fileprovider must match a provider declared in the manifest, or
        // getUriForFile throws IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(_xfxsdk.main_activity, _xfxsdk.main_activity.getPackageName() + ".fileprovider", imgFile);
            //展开权限给第三方应用
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imgFile));
        }
        intent.setType("image/*");
        Intent chooser = Intent.createChooser(intent, "分享到");
        // 确保有一个处理组件
        if (intent.resolveActivity(_xfxsdk.main_activity.getPackageManager()) != null) {
            _xfxsdk.main_activity.startActivity(chooser);
        }
    }

    public static void JS_login(String plugin) {
        Log.v(TAG, "Login === plugin " + plugin);
    }

    public static void JS_skip(String url) {
        Log.v(TAG, url);
        // Uri.parse does not validate the string. If no app can view it, startActivity throws
        // ActivityNotFoundException on the UI thread, where it is not caught. The cast requires
        // main_activity to be an Activity.
        final Intent uriIntent = new Intent(Intent.ACTION_VIEW);
        uriIntent.setData(Uri.parse(url));
        Activity curActivity = (Activity) _xfxsdk.main_activity;
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _xfxsdk.main_activity.startActivity(uriIntent);
            }
        });
    }

    // 转义后放入 JS 单引号字符串
    private static String escapeJs(String value) {
        // Backslashes are doubled first, so the backslashes added by the later replacements are
        // not doubled again. For example, it's becomes it\'s and a line break becomes the two
        // characters \n. String.valueOf turns null into the text null. Double quotes are left
        // alone, which fits only single-quoted literals.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * evalString has to run on the Cocos2d-x GL thread where the JavaScript engine lives, so this
     * method and every native* method below queue it with runOnGLThread. The cast throws
     * ClassCastException if main_activity is not a Cocos2dxActivity.
     */
    public static void nativeRewardVideoAdError(final String data) {
        Log.v("XFXGame_MKHelper", data);
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // With data ab'c the evaluated code is mk.Ad.jniRewardVideoAdError('ab\'c').
                Cocos2dxJavascriptJavaBridge.evalString("mk.Ad.jniRewardVideoAdError('" + escapeJs(data) + "')");
            }
        });
    }

    public static void nativeLoadRewardAdError(String data, final String error) {
        // Only error is passed to JavaScript; data appears only in the log.
        Log.v("XFXGame_MKHelper", "广告加载失败 = " + data);
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("mk.Ad.jniLoadRewardVideoAdError('" + escapeJs(error) + "')");
            }
        });
    }

    public static void nativeCloseRewardAd() {
        Log.v("XFXGame_MKHelper", "关闭广告");
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("mk.Ad.jniRewardAdClose()");
            }
        });
    }

    public static void nativeAdError(final String data) {
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("mk.Ad.jniAdError('" + escapeJs(data) + "')");
            }
        });
    }

    public static void nativeVerifyRewardAd() {
        Log.v("XFXGame_MK", "奖励广告");
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The reward verification and the two native-ad display calls go to xfx.GAd, while
                // the other callbacks go to mk.Ad or mk.Sdk.
                Cocos2dxJavascriptJavaBridge.evalString("xfx.GAd.jniRewardAdVerify()");
            }
        });
    }

    public static void nativeLoadRewardAdSuccess() {
        Log.v("XFXGame_MKHelper", "广告加载成功");
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("mk.Ad.jniLoadRewardVideoAdSuccess()");
            }

        });
    }


    public static void nativeCreateRewardAdSuccess() {
        Log.v("XFXGame_MKHelper", "广告创建成功");
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("mk.Ad.jniCreateRewardAdSuccess()");
            }
        });
    }

    public static void nativeShowNativeAd(final String adId, final String otherInfo) {
        Log.v("XFXGame_MK", "显示原生广告");
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The two arguments are escaped separately and passed as two string literals, adId
                // first.
                Cocos2dxJavascriptJavaBridge.evalString("xfx.GAd.jniShowNativeAd('" + escapeJs(adId) + "', '" + escapeJs(otherInfo) + "')");
            }
        });
    }

    public static void nativeShowNativeBottomAd(final String adId, final String otherInfo) {
        Log.v("XFXGame_Mk", "显示原生广告");
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("xfx.GAd.jniShowNativeBottomAd('" + escapeJs(adId) + "', '" + escapeJs(otherInfo) + "')");
            }
        });
    }

    public static void nativeLoginCallback(final String data) {
        Log.v("XFXGame_MKHelper", "登录" + data);
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("mk.Sdk.loginCallback('" + escapeJs(data) + "')");
            }
        });
    }
}
