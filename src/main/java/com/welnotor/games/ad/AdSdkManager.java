/*
 * Starts the AppLovin SDK with MAX as the mediation provider and, only after the SDK reports that
 * initialization has finished, creates and loads the interstitial, rewarded and MREC ads and the
 * three banners. Each ad class is reached through its lazily created static instance, and its ad
 * object is built only from this callback, so the show and hide methods of those classes need this
 * callback to have run first.
 */
package com.welnotor.games.ad;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import org.cocos2dx.javascript.AppActivity;

public class AdSdkManager {

    private static AdSdkManager instance;

    public static AdSdkManager getInstance() {
        if (instance == null) {
            instance = new AdSdkManager();
        }
        return instance;
    }

    public void initSdk() {
        AppLovinSdk.getInstance(AppActivity.getActivityClass()).setMediationProvider("max");
        AppLovinSdk.initializeSdk(AppActivity.getActivityClass(), new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                InterstitialAdActivity.getInstance().createAd();
                RewardedAdActivity.getInstance().createAd();
                MrecAdActivity.getInstance().createAd();
                loadBanners();
            }
        });
    }

    public void loadBanners() {
        BannersAdActivity.getInstance().loadBanner();
        BannersAdActivity_2.getInstance().loadBanner();
        BannersAdActivity_3.getInstance().loadBanner();
    }
}
