/*
 * Shows the privacy_policy layout in the orientation held in _xfxsdk.SCREEN_ORIENTATION, which is
 * read each time the page is created.
 */
package org.renvora.sdk.privacy;

import android.app.Activity;
import android.os.Bundle;

import org.renvora.sdk.R;
import org.renvora.sdk._xfxsdk;

/**
 * 完整的隐私政策
 */
public class PrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(_xfxsdk.SCREEN_ORIENTATION);
        setContentView(R.layout.privacy_policy);
    }
}
