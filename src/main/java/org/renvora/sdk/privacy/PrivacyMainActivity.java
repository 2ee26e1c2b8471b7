/*
 * Shows the privacy consent page and, once the user agrees, asks for whichever of the two
 * permissions are not yet granted before reporting success to _xfxsdk and closing itself. If
 * _xfxsdk.showPrivacy is false, that path runs during onCreate with no layout shown. Disagreeing
 * closes both this page and the activity that _xfxsdk.getActivity() returns, without reporting
 * success. A SharedPreferences "cache" entry "power" equal to "1" skips the permission check. Any
 * permission answer, granted or denied, leads to the same done step.
 */
package org.renvora.sdk.privacy;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.renvora.sdk.Helper.SdkHelper;
import org.renvora.sdk.R;
import org.renvora.sdk._xfxsdk;

/**
 * 隐私条款页面。同意后申请权限并初始化SDK，不同意则关闭游戏。
 */
public class PrivacyMainActivity extends Activity {

    // READ_PHONE_STATE: the ad config lets the ad SDK use the phone state.
    // WRITE_EXTERNAL_STORAGE: JS_saveToAlbum.
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is read from the shared static on every create, so a value set through
        // xfxsdk.setOrientation before the page opens applies here.
        setRequestedOrientation(_xfxsdk.SCREEN_ORIENTATION);

        // With the page turned off, goOn runs inside onCreate, so the activity may finish before
        // it is ever shown.
        if (!_xfxsdk.showPrivacy) {
            goOn();
            return;
        }

        setContentView(R.layout.privacy_main);
        findViewById(R.id.privacy_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goOn();
            }
        });
        findViewById(R.id.privacy_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The success call is never made on this path, so the init callback given to
                // xfxsdk.init does not run.
                finish();
                ((Activity) _xfxsdk.getActivity()).finish();
            }
        });
        findViewById(R.id.privacy_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkHelper.JS_openPrivacy();
            }
        });
    }

    /**
     * 申请未授予的权限；xfxsdk.disablePermission 写入 power = "1" 后不再申请
     */
    private void goOn() {
        List<String> missing = new ArrayList<>();
        // An absent key gives "", which does not match "1", so the permissions are checked.
        String power = getSharedPreferences("cache", Context.MODE_PRIVATE).getString("power", "");
        if (!"1".equals(power)) {
            for (String permission : PERMISSIONS) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        // When power is "1" or both permissions are already granted, missing stays empty and the
        // SDK is initialised at once, with no dialog.
        if (missing.isEmpty()) {
            done();
        } else {
            requestPermissions(missing.toArray(new String[0]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code and grantResults are not read, so a denial such as {-1, -1} still goes
        // on to done.
        done();
    }

    private void done() {
        // Success is reported before the page finishes, so the init callback runs while this
        // activity is still alive.
        _xfxsdk.initSuccess();
        finish();
    }
}
