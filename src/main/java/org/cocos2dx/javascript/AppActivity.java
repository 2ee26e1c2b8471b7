package org.cocos2dx.javascript;

import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.renvora.sdk.XfxCallback;
import org.renvora.sdk.xfxsdk;

/**
 * The game's launcher activity. It starts the SDK, which opens the privacy page.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xfxsdk.init(this, true, Ad.getInst(), new XfxCallback() {
            @Override
            public void run() {
                Log.v("AppActivity", "SDK初始化完成");
            }
        });
    }
}
