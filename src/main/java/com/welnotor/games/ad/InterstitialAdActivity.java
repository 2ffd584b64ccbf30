/*
 * Keeps one MAX interstitial loaded and reports the outcome of each show to the game's JavaScript.
 * createAd builds the ad and starts loading. isValid and showAd let the game check readiness and
 * show the ad. When the ad closes or fails to display, a true or false result is posted to
 * SdkManager.PlayInterADCallback on the GL thread, and the next ad is loaded. Failed loads retry
 * with a growing delay, and retryCount is reset on each successful load.
 */
package com.welnotor.games.ad;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class InterstitialAdActivity extends Activity implements MaxAdListener {

    private static InterstitialAdActivity instance;

    public static InterstitialAdActivity getInstance() {
        if (instance == null) {
            instance = new InterstitialAdActivity();
        }
        return instance;
    }

    /**
     * runOnGLThread moves the script evaluation onto the Cocos GL thread. The boolean is embedded
     * as the quoted string 'true' or 'false'.
     */
    private void sendCallback(final boolean success) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("SdkManager.PlayInterADCallback('" + success + "')");
            }
        });
    }

    private MaxInterstitialAd interstitialAd;
    /**
     * Counts consecutive load failures, from which the retry delay is derived.
     */
    private int retryCount;

    private void onInterstitialHidden() {
        sendCallback(true);
        Log.d("MaxAD Inter", "广告展示完成，加载新广告");
        interstitialAd.loadAd();
    }

    private void onInterstitialFailed() {
        sendCallback(false);
        Log.d("MaxAD Inter", "广告展示失败， 加载新广告");
        interstitialAd.loadAd();
    }

    /**
     * Returns false before createAd has run. A not-ready answer also starts another load, which
     * finishes later through onAdLoaded, so a later check can succeed.
     */
    public boolean isValid() {
        if (interstitialAd == null) {
            return false;
        }
        Log.d("MaxAD Inter", "JAVA  IsInterstitialValid: 广告是否准备好了" + interstitialAd.isReady());
        if (!interstitialAd.isReady()) {
            Log.d("MaxAD Inter", "load ad again: 广告没准备好，重新加载广告");
            interstitialAd.loadAd();
        }
        return interstitialAd.isReady();
    }

    /**
     * Needs createAd to have run. When no ad is ready, only the log line runs and no callback is
     * sent, so the script hears back only through onAdHidden or onAdDisplayFailed.
     */
    public void showAd() {
        Log.d("MaxAD Inter", "RequestAdInterstitial: 请求广告，广告准备好了吗？" + interstitialAd.isReady());
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }

    public void createAd() {
        interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", AppActivity.getActivityClass());
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        Log.d("MaxAD Inter", "onAdLoaded: 广告加载成功");
        retryCount = 0;
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        Log.d("MaxAD Inter", "onAdDisplayed: 广告显示成功");
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        Log.d("MaxAD Inter", "onAdClicked: 点击广告");
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        Log.d("MaxAD Inter", "onAdHidden: 广告隐藏完成");
        onInterstitialHidden();
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        Log.d("MaxAD Inter", "onAdLoadFailed: 广告加载失败 retry to load ad: " + retryCount);
        // The counter grows before the delay is computed. Failures 1 to 6 wait 2, 4, 8, 16, 32 and
        // 64 seconds, and from the seventh failure on the wait stays at 64 seconds.
        retryCount++;
        // Exponential backoff, capped at 2^6 seconds
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));
        // new Handler() binds to the calling thread's Looper, so the retry runs on the thread that
        // delivered this callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("MaxAD Inter", "run: 加载广告失败，延迟重新加载广告");
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        Log.d("MaxAD Inter", "onAdDisplayFailed:广告显示失败 ");
        onInterstitialFailed();
    }
}
