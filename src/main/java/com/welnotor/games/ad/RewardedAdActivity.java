/*
 * Keeps one MAX rewarded ad loaded and reports each show's outcome to the game's JavaScript
 * through SdkManager.PlayRewardADCallback. createAd obtains the ad and starts loading. isValid and
 * showAd let the game check readiness and play the ad. Closing the ad reports true and a display
 * failure reports false, and each then loads the next ad. Failed loads retry after a delay that
 * doubles up to a cap, and retryCount resets to zero on success. The reward, video start and video
 * completion callbacks only log.
 */
package com.welnotor.games.ad;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class RewardedAdActivity extends Activity implements MaxRewardedAdListener {

    private static RewardedAdActivity instance;

    public static RewardedAdActivity getInstance() {
        if (instance == null) {
            instance = new RewardedAdActivity();
        }
        return instance;
    }

    /**
     * The script call is queued onto the Cocos GL thread. success is embedded as the quoted string
     * 'true' or 'false'.
     */
    private void sendCallback(final boolean success) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("SdkManager.PlayRewardADCallback('" + success + "')");
            }
        });
    }

    private MaxRewardedAd rewardedAd;
    /**
     * Number of consecutive load failures, which sets the next retry delay.
     */
    private int retryCount;

    /**
     * Reloads right after a close so that an ad is prepared for the next showAd.
     */
    private void onRewardedHidden() {
        sendCallback(true);
        Log.d("MaxAD Rewarded", "广告展示完成，加载新广告");
        rewardedAd.loadAd();
    }

    private void onRewardedFailed() {
        sendCallback(false);
        Log.d("MaxAD Rewarded", "广告展示失败， 加载新广告");
        rewardedAd.loadAd();
    }

    /**
     * Returns false until createAd has run. A not-ready answer also starts a fresh load, which
     * completes later through onAdLoaded, so a later call may return true.
     */
    public boolean isValid() {
        if (rewardedAd == null) {
            return false;
        }
        Log.d("MaxAD Rewarded", "IsRewardedValid: 广告是否准备好了" + rewardedAd.isReady());
        if (!rewardedAd.isReady()) {
            Log.d("MaxAD Rewarded", "load ad again: 广告没准备好，重新加载广告");
            rewardedAd.loadAd();
        }
        return rewardedAd.isReady();
    }

    /**
     * Requires createAd first, because rewardedAd is dereferenced without a null check. If no ad
     * is ready, nothing is shown and no callback is sent.
     */
    public void showAd() {
        Log.d("MaxAD Rewarded", "RequestAdRewarded: 请求广告，广告准备好了吗？" + rewardedAd.isReady());
        if (rewardedAd.isReady()) {
            rewardedAd.showAd();
        }
    }

    /**
     * Uses MaxRewardedAd.getInstance for the ad unit instead of a constructor. The listener set
     * here receives the load, display and reward events.
     */
    public void createAd() {
        rewardedAd = MaxRewardedAd.getInstance("YOUR_REWARDED_AD_UNIT_ID", AppActivity.getActivityClass());
        rewardedAd.setListener(this);
        rewardedAd.loadAd();
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        Log.d("MaxAD Rewarded", "onAdLoaded: 广告加载成功");
        retryCount = 0;
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        Log.d("MaxAD Rewarded", "onAdDisplayed: 广告显示成功");
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        Log.d("MaxAD Rewarded", "onAdClicked: 点击广告");
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        Log.d("MaxAD Rewarded", "onAdHidden: 广告隐藏完成");
        onRewardedHidden();
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        Log.d("MaxAD Rewarded", "onAdLoadFailed: 广告加载失败 retry to load ad: " + retryCount);
        // Incremented before the delay is computed. Failures 1 to 6 wait 2, 4, 8, 16, 32 and 64
        // seconds, and any later failure waits 64 seconds.
        retryCount++;
        // Exponential backoff, capped at 2^6 seconds
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));
        // The no-argument Handler posts to the calling thread's Looper, so the retry runs on the
        // thread that reported the failure.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("MaxAD Rewarded", "run: 加载广告失败，延迟重新加载广告");
                rewardedAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        Log.d("MaxAD Rewarded", "onAdDisplayFailed:广告显示失败 ");
        onRewardedFailed();
    }

    /**
     * Only logs. The game's result comes from onAdHidden, which sends true whenever the ad closes,
     * whether or not this method ran.
     */
    @Override
    public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
        Log.d("MaxAD Rewarded", "onUserRewarded: 激励广告！！！");
    }

    @Override
    public void onRewardedVideoStarted(final MaxAd ad) {
        Log.d("MaxAD Rewarded", "onRewardedVideoStarted: 激励广告开始");
    }

    @Override
    public void onRewardedVideoCompleted(final MaxAd ad) {
        Log.d("MaxAD Rewarded", "onRewardedVideoCompleted: 激励广告完成");
    }
}
