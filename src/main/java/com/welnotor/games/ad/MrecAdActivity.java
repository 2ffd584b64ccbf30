package com.welnotor.games.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Wraps one MAX MREC view and reports its state to the script side through
 * SdkManager.PlayMrecADCallback.
 */
public class MrecAdActivity extends Activity implements MaxAdViewAdListener {

    private static MrecAdActivity instance;

    public static MrecAdActivity getInstance() {
        if (instance == null) {
            instance = new MrecAdActivity();
        }
        return instance;
    }

    /**
     * On failure, hides the view first, then notifies the script on the GL thread. The flag
     * arrives there as the string 'true' or 'false'.
     */
    private void sendCallback(final boolean success) {
        if (!success) {
            hideMrec();
        }
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("SdkManager.PlayMrecADCallback('" + success + "')");
            }
        });
    }

    private MaxAdView mrecView;

    /**
     * Static, so the attached state is shared by every instance. It stops the same view from being
     * added to the content view twice, which Android rejects.
     */
    public static boolean mrecAdded;

    public void hideMrec() {
    }

    public void showMrec() {
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d("MRECAdActivity", "onAdLoaded::" + ad);
        // Only the first load attaches the view; later loads just report success.
        if (!mrecAdded) {
            Log.d("MRECAdActivity", "onAdLoaded2::");
            mrecAdded = true;
            ViewGroup rootView = (ViewGroup) AppActivity.getActivityClass().findViewById(android.R.id.content);
            rootView.addView(mrecView);
        }
        sendCallback(true);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d("MRECAdActivity", "onAdLoadFailed::adUnitId:" + adUnitId + ",error:" + error);
        // No retry is scheduled here; the script side receives false and decides what to do.
        sendCallback(false);
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        Log.d("MRECAdActivity", "onAdClicked::" + ad);
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        // MREC ad is displayed.
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        // MREC ad is hidden.
    }

    @Override
    public void onAdExpanded(final MaxAd ad) {
        Log.d("MRECAdActivity", "onAdExpanded::" + ad);
    }

    @Override
    public void onAdCollapsed(final MaxAd ad) {
        Log.d("MRECAdActivity", "onAdCollapsed::" + ad);
        // A collapse is treated like a failure: the view is hidden and false is sent.
        sendCallback(false);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.d("MRECAdActivity", "onAdLoadFailed::maxAd:" + ad + ",error:" + error);
        sendCallback(false);
    }
}
