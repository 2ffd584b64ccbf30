package com.applovin.mediation;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

/**
 * Stand-in for the AppLovin MAX SDK's ad formats, each with its height in dp.
 */
public enum MaxAdFormat {
    BANNER(50),
    MREC(250);

    private final int heightDp;

    MaxAdFormat(final int heightDp) {
        this.heightDp = heightDp;
    }

    /**
     * The height is in dp; AppLovinSdkUtils.dpToPx converts it to pixels.
     */
    public AppLovinSdkUtils.Size getAdaptiveSize(final Context context) {
        // Fixed height here; the SDK adapts banners to the screen width.
        return new AppLovinSdkUtils.Size(heightDp);
    }
}
