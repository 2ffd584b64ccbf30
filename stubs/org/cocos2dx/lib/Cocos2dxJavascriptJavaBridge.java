package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's JavaScript bridge. There is no script engine here, so the
 * script that the game's script side would run is written to the log.
 */
public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(final String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", value);
    }
}
