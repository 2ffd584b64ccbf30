/*
 * Resolves the start activity from the manifest's launcher intent instead of naming AppActivity,
 * builds it with that intent and drains the main looper so that the startup work posted there is
 * printed.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Not a test: starts the game as Android does from the manifest's launcher activity, lets the
 * main looper run and prints the log, where the SDK's start, the loads and the banners being
 * shown can be read. The README runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityExample {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        // Set before the launch so that log lines from the very start reach standard output.
        ShadowLog.stream = System.out;
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.welnotor.games");
        Class<? extends Activity> start =
                (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(start, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + activity + ", action bar: " + activity.getActionBar());
    }
}
