/*
 * Tests SdkHelper's static JS_ and native methods after Launch.game() has started the game without
 * agreeing to the privacy page. Results are checked through Robolectric shadows: broadcasts,
 * started intents and package settings. They are also checked through logs under the tags "Umeng"
 * and "Cocos2dxJs". The last test swaps in a recording AdInterface through xfxsdk.init, which
 * shows that the ad calls go to whichever interface was given last.
 */
package org.renvora.sdk.Helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.Settings;

import org.cocos2dx.javascript.Ad;
import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvora.sdk.Ads.AdInterface;
import org.renvora.sdk.Launch;
import org.renvora.sdk.xfxsdk;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The JS bridge, after the game's start. */
@RunWith(RobolectricTestRunner.class)
public class SdkHelperTest {
    private Application app;
    private AppActivity game;

    @Before
    public void start() {
        Ad.inst = null;
        app = RuntimeEnvironment.getApplication();
        game = Launch.game();
        // Removes the privacy page intent the start queued, so that later getNextStartedActivity
        // calls return only what the call under test started.
        shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void manifestSettings() {
        assertEquals("renvora", SdkHelper.JS_getPF());
        assertEquals("gromore", SdkHelper.JS_getAdSupport());
        assertEquals("umeng-app-key", SdkHelper.getMetaData("umengid"));
        assertEquals("reward-slot-id", SdkHelper.getMetaDataWithApplication(app, "gromore_rewardvideo_id"));
        // A missing key gives null for both lookups; it does not throw or give an empty string.
        assertNull(SdkHelper.getMetaData("missing"));
        assertNull(SdkHelper.getMetaDataWithApplication(app, "missing"));
    }

    @Test
    public void appVersion() {
        assertEquals("1.2.0", SdkHelper.JS_getVersionName());
        assertEquals(3, SdkHelper.JS_getVersionCode());
    }

    @Test
    public void deviceId() {
        Settings.System.putString(app.getContentResolver(), "android_id", "a1b2c3");

        // Both calls return the android_id setting in this environment.
        assertEquals("a1b2c3", SdkHelper.JS_getUniqueId());
        assertEquals("a1b2c3", SdkHelper.JS_getAndroidId());
    }

    @Test
    public void eventReachesUmengAndMalformedJsonSendsNothing() {
        SdkHelper.JS_postEvent("level_end", "{\"level\":3,\"result\":\"win\"}");
        // Malformed JSON must not throw here, and it must log no event.
        SdkHelper.JS_postEvent("broken", "{level:");

        List<String> events = new ArrayList<>();
        // The "Umeng" tag also holds the start's init line, so only onEventObject lines are kept.
        for (String message : Launch.logs("Umeng")) {
            if (message.startsWith("onEventObject")) {
                events.add(message);
            }
        }
        assertEquals(1, events.size());
        // onEventObject logs the map through its toString, so each entry shows as key=value.
        // Checking with contains means the entry order does not matter.
        assertTrue(events.get(0).startsWith("onEventObject level_end {"));
        assertTrue(events.get(0).contains("level=3"));
        assertTrue(events.get(0).contains("result=win"));
    }

    @Test
    public void saveToAlbumBroadcastsTheScanEvenForAMissingFile() {
        File dir = app.getFilesDir();
        // The file does not exist, yet a scan broadcast is still expected.
        SdkHelper.JS_saveToAlbum(dir.getPath(), "missing.png");

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Takes the last broadcast, since the start may have sent others before it.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(new File(dir, "missing.png")), scan.getData());
    }

    @Test
    public void shareImageUsesTheFileProviderOnlyWhenAnAppHandlesIt() throws Exception {
        String path = new File(app.getFilesDir(), "shot.png").getPath();
        SdkHelper.JS_shareImage(path);
        assertNull(shadowOf(game).getNextStartedActivity());

        ComponentName handler = new ComponentName("com.example.share", "com.example.share.Share");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(handler);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(handler, filter);
        SdkHelper.JS_shareImage(path);

        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share uses the FileProvider content URI with the org.renvora.sdk.fileprovider
        // authority, not the file path.
        assertEquals(Uri.parse("content://org.renvora.sdk.fileprovider/files/shot.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The read grant is what lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void skipOpensTheUrl() {
        SdkHelper.JS_skip("https://example.com/page");

        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/page"), view.getData());
    }

    @Test
    public void nativeCallbacksEvaluateEscapedJs() {
        // The text holds an apostrophe, a backslash and a newline, which come out as \', \\ and \n
        // inside the quoted JS argument: it's a\b, newline, c becomes it\'s a\\b\nc.
        SdkHelper.nativeAdError("it's a\\b\nc");
        SdkHelper.nativeShowNativeAd("ad'1", "info");
        SdkHelper.nativeCloseRewardAd();

        assertEquals(Arrays.asList(
                "mk.Ad.jniAdError('it\\'s a\\\\b\\nc')",
                "xfx.GAd.jniShowNativeAd('ad\\'1', 'info')",
                "mk.Ad.jniRewardAdClose()"), Launch.logs("Cocos2dxJs"));
    }

    @Test
    public void adCallsReachTheAdInterfaceGivenToInit() {
        List<String> calls = new ArrayList<>();
        // The dynamic proxy records the name of each AdInterface method that is invoked on it.
        AdInterface ad = (AdInterface) Proxy.newProxyInstance(AdInterface.class.getClassLoader(),
                new Class<?>[]{AdInterface.class}, (proxy, method, args) -> calls.add(method.getName()));
        // No callback is passed; this init replaces the Ad that AppActivity gave at start.
        xfxsdk.init(game, true, ad, null);

        SdkHelper.JS_showNativeAd();
        SdkHelper.JS_closeNativeAd();
        SdkHelper.JS_createNativeAd("n1");
        SdkHelper.JS_clickNativeAd();
        SdkHelper.JS_showNativeBottomAd();
        SdkHelper.JS_showBannerAd();
        SdkHelper.JS_closeBannerAd();
        SdkHelper.JS_createBannerAd();
        SdkHelper.JS_createRewardAd("r1");
        SdkHelper.JS_showRewardAd();
        // JS_loadRewardAd adds no name: eleven calls are made, but the expected list has ten
        // entries and ends with showRewardAd.
        SdkHelper.JS_loadRewardAd();

        assertEquals(Arrays.asList("showNativeAd", "closeNativeAd", "createNativeAd", "clickNativeAd",
                "showNativeBottomAd", "showBannerAd", "closeBannerAd", "createBannerAd",
                "createRewardAd", "showRewardAd"), calls);
    }
}
