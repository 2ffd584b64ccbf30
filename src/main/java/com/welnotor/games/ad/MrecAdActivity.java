/*
 * Shows a MAX MREC ad centred on the screen and tells the game's JavaScript, through
 * SdkManager.PlayMrecADCallback, whether one is available. createAd builds the view and starts
 * loading. Each onAdLoaded reports true, and the first also attaches the view to the content view,
 * guarded by the static mrecAdded flag. Load failures, display failures and a collapse report
 * false, which first hides the view and stops its auto refresh. showMrec and hideMrec let the game
 * toggle the view.
 */
package com.welnotor.games.ad;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class MrecAdActivity extends Activity implements MaxAdViewAdListener {

    private static MrecAdActivity instance;

    public static MrecAdActivity getInstance() {
        if (instance == null) {
            instance = new MrecAdActivity();
        }
        return instance;
    }

    /**
     * Hiding runs on the calling thread before the script call is queued for the GL thread, so the
     * view is already gone by the time the script receives false.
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
     * Static and public, so it is shared by the class rather than tied to one instance. It blocks
     * a second addView of mrecView, which would throw because the view already has a parent.
     */
    public static boolean mrecAdded;

    /**
     * Both toggles need createAd to have set mrecView. Hiding also stops auto refresh, and only
     * showMrec restarts it.
     */
    public void hideMrec() {
        mrecView.setVisibility(View.GONE);
        mrecView.stopAutoRefresh();
    }

    public void showMrec() {
        mrecView.setVisibility(View.VISIBLE);
        mrecView.startAutoRefresh();
    }

    /**
     * A 300x250 dp view centred in the content view; the first onAdLoaded attaches it.
     */
    public void createAd() {
        mrecView = new MaxAdView("YOUR_MREC_AD_UNIT_ID", MaxAdFormat.MREC, AppActivity.getActivityClass());
        mrecView.setListener(this);
        // dpToPx scales by screen density; at density 3 the view is 900 by 750 px.
        int width = AppLovinSdkUtils.dpToPx(AppActivity.getActivityClass(), 300);
        int height = AppLovinSdkUtils.dpToPx(AppActivity.getActivityClass(), 250);
        mrecView.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
        mrecView.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d("MRECAdActivity", "onAdLoaded::" + ad);
        if (!mrecAdded) {
            Log.d("MRECAdActivity", "onAdLoaded2::");
            mrecAdded = true;
            ViewGroup rootView = AppActivity.getActivityClass().findViewById(android.R.id.content);
            rootView.addView(mrecView);
        }
        // Runs on every later load too, so the script can receive true repeatedly.
        sendCallback(true);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d("MRECAdActivity", "onAdLoadFailed::adUnitId:" + adUnitId + ",error:" + error);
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

    /**
     * A collapse reports false, and through sendCallback it also hides the view.
     */
    @Override
    public void onAdCollapsed(final MaxAd ad) {
        Log.d("MRECAdActivity", "onAdCollapsed::" + ad);
        sendCallback(false);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.d("MRECAdActivity", "onAdLoadFailed::maxAd:" + ad + ",error:" + error);
        sendCallback(false);
    }
}
