/*
 * Stand-in for the Cocos2d-x JavaScript bridge (the engine is not served): there is no JS
 * engine, so evalString logs the JS text it is given under the tag "Cocos2dxJs".
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static int evalString(String value) {
        Log.v("Cocos2dxJs", value);
        return 0;
    }
}
