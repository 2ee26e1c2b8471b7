/*
 * Runs the reward video path under Robolectric, starting from Launch.agreed. GMMediationAdSdk and
 * GMRewardAd log their calls under "GroMore", and evalString logs JS under "Cocos2dxJs", so the
 * tests check those logs. The tests also read the fields of Ad.inst. The first load comes about 3
 * s after init, so the tests poll with await instead of checking at once.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvora.sdk.Helper.SdkHelper;
import org.renvora.sdk.Launch;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.function.BooleanSupplier;

/** The reward video, from the game's start, through the GroMore stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {

    @Before
    public void fresh() {
        // Clears the instance an earlier test left behind, so that the conditions reading Ad.inst
        // see only this test's start.
        Ad.inst = null;
    }

    private static int loads(String slot) {
        // Counts exact log lines; a null slot id is concatenated as "null", so loads("null")
        // counts the loads made without a slot.
        return Collections.frequency(Launch.logs("GroMore"), "loadAd " + slot);
    }

    /**
     * Waits up to 6 s for the condition; gives the milliseconds it took. Conditions read Ad.inst,
     * so loads that earlier tests' Ad instances still make are not counted.
     */
    private static long await(BooleanSupplier condition) throws InterruptedException {
        long start = System.currentTimeMillis();
        // The condition is polled every 20 ms for at most 6000 ms, so the returned time can
        // overshoot the real moment by about one poll.
        while (!condition.getAsBoolean() && System.currentTimeMillis() - start < 6000) {
            Thread.sleep(20);
        }
        // If the condition is still false after 6 s, the test fails here instead of returning a
        // time.
        assertTrue(condition.getAsBoolean());
        return System.currentTimeMillis() - start;
    }

    @Test
    public void firstLoadComes3sAfterInitThenShowRewardsAndReloads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The android_id set here is what appears as publisherDid in the initialise log line
        // below.
        Settings.System.putString(app.getContentResolver(), "android_id", "device-1");
        Launch.agreed();

        assertTrue(Launch.logs("GroMore").contains(
                "initialize appId=gromore-app-id appName=renvora-game publisherDid=device-1 canUsePhoneState=true"));
        // Over 2500 ms shows that the load waits about 3 s after init instead of starting at once.
        assertTrue(await(() -> Ad.inst.loadSuccess) > 2500);
        GMRewardAd first = Ad.inst.mttRewardAd;
        assertTrue(first.isReady());

        SdkHelper.JS_showRewardAd();

        assertTrue(Launch.logs("GroMore").contains("showRewardAd reward-slot-id"));
        // GMRewardAd.showRewardAd fires show, verify, complete and close, but only the reward
        // verify reaches JS here.
        assertEquals(Collections.singletonList("xfx.GAd.jniRewardAdVerify()"), Launch.logs("Cocos2dxJs"));
        assertFalse(first.isReady());
        // The reload is checked right after the show with no wait, so a replacement GMRewardAd
        // must be created and cached straight away.
        assertTrue(Ad.inst.mttRewardAd != first && Ad.inst.mttRewardAd.isReady());
    }

    @Test
    public void showWithNothingReadyLoadsAndTellsJsToWait() {
        Launch.agreed();

        // Nothing is ready yet because the first load is still delayed, so the show asks for an
        // immediate load and tells JS to wait instead of showing.
        SdkHelper.JS_showRewardAd();

        assertTrue(Ad.inst.mttRewardAd.isReady());
        assertFalse(Launch.logs("GroMore").contains("showRewardAd reward-slot-id"));
        assertEquals(Collections.singletonList("mk.Ad.jniAdError('广告加载中，请稍等')"), Launch.logs("Cocos2dxJs"));
    }

    @Test
    public void failedLoadsAreRetried3sApartThreeTimesAtMost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the meta-data key removed the slot id is null, so every GMRewardAd.loadAd fails.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("gromore_rewardvideo_id");
        Launch.agreed();

        // Each await starts once the previous count is reached, so each further failure must come
        // more than 2.5 s after the one before it.
        for (int n = 1; n <= 4; n++) {
            final int failures = n;
            assertTrue(await(() -> Ad.inst.retry == failures) > 2500);
        }
        // Waits longer than the 3 s spacing to show that no fifth load follows.
        Thread.sleep(3500);
        assertEquals(4, Ad.inst.retry);
        // Four loads: the first one plus three retries.
        assertEquals(4, loads("null"));
        assertFalse(Ad.inst.loadSuccess);
    }
}
