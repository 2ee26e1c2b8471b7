/*
 * Drives the game's start for the tests. It builds AppActivity through Robolectric, which runs its
 * onCreate and so xfxsdk.init. It then turns the intent the start queued into a
 * PrivacyMainActivity. logs gives the messages ShadowLog recorded for a tag; the tests use it to
 * read what the SDK classes logged.
 */
package org.renvora.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import org.cocos2dx.javascript.AppActivity;
import org.renvora.sdk.privacy.PrivacyMainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the game as Android does and opens the privacy page that the start asks for. */
public class Launch {

    public static AppActivity game() {
        // setup() takes the activity through create, start and resume, so xfxsdk.init has run by
        // the time this returns.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    public static PrivacyMainActivity privacyPage(AppActivity game) {
        // Takes the queued intent off the game's list, so a second call for the same game gets the
        // next started intent instead.
        Intent opened = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(PrivacyMainActivity.class, opened).setup().get();
    }

    /** Starts the game, grants the permissions and agrees on the privacy page. */
    public static AppActivity agreed() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting both permissions first leaves goOn nothing to request, so agreeing goes
        // straight to done.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppActivity game = game();
        // The click runs goOn and done synchronously, so the ad is initialised by the time this
        // returns.
        privacyPage(game).findViewById(R.id.privacy_agree).performClick();
        return game;
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only the message text is kept; the log level and any throwable are dropped.
            messages.add(item.msg);
        }
        return messages;
    }
}
