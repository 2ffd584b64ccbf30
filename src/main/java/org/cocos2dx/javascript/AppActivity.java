package org.cocos2dx.javascript;

import android.os.Bundle;

import com.welnotor.games.ad.AdSdkManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's start. It keeps the running activity for the ad classes, which take their context
 * and views from getActivityClass, and starts the ads once it is created.
 */
public class AppActivity extends Cocos2dxActivity {

    private static AppActivity activityClass;

    public static AppActivity getActivityClass() {
        return activityClass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityClass = this;
        AdSdkManager.getInstance().initSdk();
    }
}
