package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

/**
 * Stand-in for the AppLovin MAX SDK's ad view (a banner, or an MREC). No ad server is asked: each
 * load is filled, answered later on the main looper. It shows no creative, only its own
 * background, and keeps its auto-refresh state, which is on until stopped.
 */
public class MaxAdView extends FrameLayout {

    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private boolean autoRefreshStarted = true;

    public MaxAdView(final String adUnitId, final Context context) {
        this(adUnitId, MaxAdFormat.BANNER, context);
    }

    public MaxAdView(final String adUnitId, final MaxAdFormat adFormat, final Context context) {
        super(context);
        // adFormat is ignored in this stub, while the SDK's view takes its format from it.
        this.adUnitId = adUnitId;
    }

    public void setListener(final MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Extra parameters go to the ad server, and there is none here.
     */
    public void setExtraParameter(final String key, final String value) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(new MaxAd(adUnitId));
            }
        });
    }

    public void startAutoRefresh() {
        autoRefreshStarted = true;
    }

    public void stopAutoRefresh() {
        autoRefreshStarted = false;
    }

    public boolean isAutoRefreshStarted() {
        return autoRefreshStarted;
    }
}
