/*
 * Starts the ad SDK as the game's activity is created, after the engine's own creation step has
 * run.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.welnotor.games.ad.AdSdkManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's start. The ad classes take their context and views from getActivityClass, the
 * running activity that the engine keeps, and the ads start once it is created.
 */
public class AppActivity extends Cocos2dxActivity {

    public static AppActivity getActivityClass() {
        // A kept context of any other activity type makes this cast throw.
        return (AppActivity) getContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdSdkManager.getInstance().initSdk();
    }
}
