package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/**
 * Stand-in for the AppLovin MAX SDK's interstitial, loaded and shown as MaxFullscreenAd says.
 * Showing it reports it displayed, then hidden, as when the viewer closes it.
 */
public class MaxInterstitialAd extends MaxFullscreenAd<MaxAdListener> {

    public MaxInterstitialAd(final String adUnitId, final Activity activity) {
        // The activity is ignored here, unlike in the SDK.
        super(adUnitId);
    }

    @Override
    void play(final MaxAd ad) {
        listener.onAdDisplayed(ad);
        listener.onAdHidden(ad);
    }
}
