package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX SDK's listener of an ad view, such as a banner or an MREC.
 */
public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
