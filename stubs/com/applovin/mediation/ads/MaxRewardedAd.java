package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AppLovin MAX SDK's rewarded ad, one per ad unit, loaded and shown as
 * MaxFullscreenAd says. Showing it plays the video to its end, rewards the viewer, then reports it
 * hidden.
 */
public class MaxRewardedAd extends MaxFullscreenAd<MaxRewardedAdListener> {

    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    /**
     * The activity is ignored here, unlike in the SDK.
     */
    public static MaxRewardedAd getInstance(final String adUnitId, final Activity activity) {
        if (!instances.containsKey(adUnitId)) {
            instances.put(adUnitId, new MaxRewardedAd(adUnitId));
        }
        return instances.get(adUnitId);
    }

    private MaxRewardedAd(final String adUnitId) {
        super(adUnitId);
    }

    @Override
    void play(final MaxAd ad) {
        listener.onRewardedVideoStarted(ad);
        listener.onRewardedVideoCompleted(ad);
        listener.onUserRewarded(ad, new MaxReward());
        listener.onAdHidden(ad);
    }
}
