package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/**
 * Part of the stand-in for the AppLovin MAX SDK: what its interstitial and rewarded ad share. No
 * ad server is asked: each load is filled, answered later on the main looper, and the ad is ready
 * from then until it is shown; a show is played later on the main looper.
 */
abstract class MaxFullscreenAd<L extends MaxAdListener> {

    private final String adUnitId;
    private boolean ready;
    L listener;

    MaxFullscreenAd(final String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Reports the show of a ready ad to the listener, up to its close.
     */
    abstract void play(MaxAd ad);

    public void setListener(final L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onAdLoaded(new MaxAd(adUnitId));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        final MaxAd ad = new MaxAd(adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                play(ad);
            }
        });
    }
}
