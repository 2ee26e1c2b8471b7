/*
 * Tests the game's start through the privacy pages. It checks the Umeng init at launch, the page
 * that opens, and what agree and disagree do. It also checks the page turned off, the permission
 * request and its "power" switch, and the policy link with the orientation it applies.
 * initialised() counts as done only when both the GroMore initialise line and the callback's own
 * log line are present.
 */
package org.renvora.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import org.cocos2dx.javascript.Ad;
import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvora.sdk.privacy.PrivacyMainActivity;
import org.renvora.sdk.privacy.PrivacyPolicyActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The start through the privacy pages, the full policy and the orientation they apply. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void fresh() {
        Ad.inst = null;
        // Each test starts in portrait because the orientation is shared static state and one test
        // sets it to landscape.
        xfxsdk.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private static boolean initialised() {
        boolean adInit = false;
        for (String message : Launch.logs("GroMore")) {
            // Any matching line is enough; the prefix check ignores the publisherDid and
            // phone-state parts.
            adInit |= message.startsWith("initialize appId=gromore-app-id appName=renvora-game");
        }
        // The ad init alone does not prove the init callback ran, so both logs are needed.
        return adInit && Launch.logs("AppActivity").contains("SDK初始化完成");
    }

    @Test
    public void startInitialisesUmengAndOpensThePrivacyPage() {
        AppActivity game = Launch.game();

        assertTrue(Launch.logs("Umeng").contains("init appkey=umeng-app-key channel=renvora deviceType=1"));
        Intent opened = shadowOf(game).getNextStartedActivity();
        assertEquals(PrivacyMainActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void agreeInitialisesTheAdThenRunsTheCallback() {
        Launch.agreed();

        assertTrue(initialised());
    }

    @Test
    public void disagreeClosesThePageAndTheGameWithoutInitialising() {
        AppActivity game = Launch.game();
        PrivacyMainActivity page = Launch.privacyPage(game);

        page.findViewById(R.id.privacy_disagree).performClick();

        // Disagreeing finishes both activities and never reports success.
        assertTrue(page.isFinishing());
        assertTrue(game.isFinishing());
        assertFalse(initialised());
    }

    @Test
    public void withoutPrivacyThePageGoesOnAtOnce() {
        AppActivity game = Launch.game();
        // Both switches are set after the game has started but before the page is built, so the
        // page's onCreate goes on at once.
        xfxsdk.disablePermission(game);
        _xfxsdk.showPrivacy = false;

        PrivacyMainActivity page = Launch.privacyPage(game);

        // The page finishes during its own creation because no permission is left to ask for.
        assertTrue(page.isFinishing());
        assertTrue(initialised());
    }

    @Test
    public void permissionsAreAskedUnlessDisabledAndAnyAnswerGoesOn() {
        AppActivity game = Launch.game();
        PrivacyMainActivity page = Launch.privacyPage(game);
        page.findViewById(R.id.privacy_agree).performClick();

        // No permissions were granted, so agreeing asks for both, in the order PERMISSIONS lists
        // them.
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(asked, request.requestedPermissions);
        // Nothing is initialised until the permission answer arrives.
        assertFalse(initialised());

        // Both answers are denials (-1), yet the page still initialises the SDK and finishes.
        page.onRequestPermissionsResult(request.requestCode, asked, new int[]{-1, -1});
        assertTrue(page.isFinishing());
        assertTrue(initialised());

        xfxsdk.disablePermission(game);
        // The page is built with no intent. After disablePermission it skips the request even
        // though the permissions are still not granted.
        PrivacyMainActivity again = Robolectric.buildActivity(PrivacyMainActivity.class).setup().get();
        again.findViewById(R.id.privacy_agree).performClick();
        assertNull(shadowOf(again).getLastRequestedPermission());
        assertTrue(again.isFinishing());
    }

    @Test
    public void policyLinkOpensThePolicyInTheSetOrientation() {
        xfxsdk.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppActivity game = Launch.game();
        PrivacyMainActivity page = Launch.privacyPage(game);
        page.findViewById(R.id.privacy_link).performClick();

        // The policy link's intent is queued on the game activity, not on the privacy page.
        Intent opened = shadowOf(game).getNextStartedActivity();
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, opened).setup().get();

        TextView text = policy.findViewById(R.id.privacy_policy_text);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.privacy_policy), text.getText().toString());
        // Both pages read the landscape value that was set before the start.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, policy.getRequestedOrientation());
    }
}
