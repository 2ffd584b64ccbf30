package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the AppLovin MAX SDK, an ad service's client that is not rebuilt here: no ad
 * server is asked. Initialization always succeeds and is answered later on the main looper.
 */
public class AppLovinSdk {

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private static AppLovinSdk instance;

    private String mediationProvider;

    /**
     * The context is ignored here; the SDK builds its instance from it.
     */
    public static AppLovinSdk getInstance(final Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(final String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public static void initializeSdk(final Context context, final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.d("AppLovinSdk", "initialized, mediation provider: " + getInstance(context).mediationProvider);
                listener.onSdkInitialized(new AppLovinSdkConfiguration());
            }
        });
    }
}
