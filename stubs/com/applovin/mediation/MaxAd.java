package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX SDK's ad, handed to the listeners: it names its ad unit.
 */
public class MaxAd {

    /**
     * No getAdUnitId here, unlike the SDK's MaxAd.
     */
    private final String adUnitId;

    public MaxAd(final String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String toString() {
        return "MaxAd{adUnitId=" + adUnitId + "}";
    }
}
