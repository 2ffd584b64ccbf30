/*
 * Loads a third adaptive MAX banner at the top of the content view and shows or hides it as load
 * events arrive. loadBanner builds the view and starts loading. onAdLoaded calls showBanner, which
 * attaches the view on the first call only and starts auto refresh. Load and display failures go
 * through hideBanner. bannerView and bannerShown hold the shared state, and every method that
 * dereferences bannerView needs loadBanner to have run.
 */
package com.welnotor.games.ad;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;

public class BannersAdActivity_3 extends Activity implements MaxAdViewAdListener {

    private static BannersAdActivity_3 instance;

    public static BannersAdActivity_3 getInstance() {
        if (instance == null) {
            instance = new BannersAdActivity_3();
        }
        return instance;
    }

    /**
     * Prevents a second addView, which would throw IllegalStateException because the view would
     * already have a parent. Hiding never detaches the view.
     */
    private boolean bannerShown = false;
    private MaxAdView bannerView;

    public void hideBanner() {
        Log.d("MaxAD Banner3", "HideBanner: 隐藏banner");
        bannerView.setVisibility(View.GONE);
        bannerView.stopAutoRefresh();
    }

    public void showBanner() {
        Log.d("MaxAD Banner3", "ShowBanner: 展示banner");
        if (!bannerShown) {
            bannerShown = true;
            ViewGroup rootView = AppActivity.getActivityClass().findViewById(android.R.id.content);
            rootView.addView(bannerView);
        }
        bannerView.setVisibility(View.VISIBLE);
        bannerView.startAutoRefresh();
    }

    public void loadBanner() {
        bannerView = new MaxAdView("YOUR_BANNER_AD_UNIT_ID_3", AppActivity.getActivityClass());
        bannerView.setListener(this);
        // The adaptive height is converted from dp to pixels for the layout.
        int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(AppActivity.getActivityClass()).getHeight();
        final int heightPx = AppLovinSdkUtils.dpToPx(Cocos2dxActivity.getContext(), heightDp);
        // No margin is set, so with full width the banner sits at the top of the content view.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
        bannerView.setLayoutParams(layoutParams);
        // Requests an adaptive banner, matching the height computed above.
        bannerView.setExtraParameter("adaptive_banner", "true");
        bannerView.setBackgroundColor(Color.WHITE);
        bannerView.loadAd();
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        Log.d("MaxAD Banner3", "onAdClicked: 点击banner广告");
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        Log.d("MaxAD Banner3", "onAdLoadFailed: banner加载失败");
        // Hidden, with refresh started again so that MAX keeps loading until onAdLoaded shows it.
        hideBanner();
        // Restarts the refresh that hideBanner just stopped, so it must stay after that call.
        bannerView.startAutoRefresh();
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        Log.d("MaxAD Banner3", "onAdDisplayFailed: banner展示失败");
        // Auto refresh remains off afterwards, so the banner reappears only when showBanner is
        // called again.
        hideBanner();
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {}
    @Override
    public void onAdHidden(final MaxAd ad) {}
    @Override
    public void onAdExpanded(final MaxAd ad) {}
    @Override
    public void onAdCollapsed(final MaxAd ad) {}

    @Override
    public void onAdLoaded(final MaxAd ad) {
        Log.d("MaxAD Banner3", "onAdLoaded: banner加载成功");
        showBanner();
    }
}
