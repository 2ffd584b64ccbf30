/*
 * Loads one adaptive MAX banner, pins it to the bottom edge of the screen, and shows or hides it
 * as load events arrive. loadBanner builds the view and starts the first load. onAdLoaded then
 * calls showBanner, which attaches the view to the content view the first time and turns on auto
 * refresh. Failures hide it again through hideBanner. bannerView and bannerShown are the state
 * these methods share, and each method that touches bannerView needs loadBanner to have run.
 */
package com.welnotor.games.ad;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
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

public class BannersAdActivity extends Activity implements MaxAdViewAdListener {

    private static BannersAdActivity instance;

    public static BannersAdActivity getInstance() {
        if (instance == null) {
            instance = new BannersAdActivity();
        }
        return instance;
    }

    /**
     * Set once the view has been added, because adding a view that already has a parent throws
     * IllegalStateException. The view is never removed here, only hidden.
     */
    private boolean bannerShown = false;
    private MaxAdView bannerView;

    public void hideBanner() {
        Log.d("MaxAD Banner1", "HideBanner: 隐藏banner");
        bannerView.setVisibility(View.GONE);
        bannerView.stopAutoRefresh();
    }

    public void showBanner() {
        Log.d("MaxAD Banner1", "ShowBanner: 展示banner");
        if (!bannerShown) {
            bannerShown = true;
            ViewGroup rootView = AppActivity.getActivityClass().findViewById(android.R.id.content);
            rootView.addView(bannerView);
        }
        bannerView.setVisibility(View.VISIBLE);
        bannerView.startAutoRefresh();
    }

    public void loadBanner() {
        bannerView = new MaxAdView("YOUR_BANNER_AD_UNIT_ID_1", AppActivity.getActivityClass());
        bannerView.setListener(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics gives the full display height including system bars, so the margin is
        // measured from the physical top of the screen.
        AppActivity.getActivityClass().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int realScreenHeight = displayMetrics.heightPixels;
        int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(AppActivity.getActivityClass()).getHeight();
        final int heightPx = AppLovinSdkUtils.dpToPx(Cocos2dxActivity.getContext(), heightDp);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
        // Places the banner's top edge one banner height above the screen bottom. For example, a
        // 2400 px display with a 50 dp adaptive height at density 3 gives heightPx 150 and
        // topMargin 2250.
        layoutParams.topMargin = realScreenHeight - heightPx;
        bannerView.setLayoutParams(layoutParams);
        // Requests an adaptive banner, matching the height taken from getAdaptiveSize above.
        bannerView.setExtraParameter("adaptive_banner", "true");
        bannerView.setBackgroundColor(Color.WHITE);
        bannerView.loadAd();
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        Log.d("MaxAD Banner1", "onAdClicked: 点击banner广告");
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        Log.d("MaxAD Banner1", "onAdLoadFailed: banner加载失败");
        // Hidden, with refresh started again so that MAX keeps loading until onAdLoaded shows it.
        hideBanner();
        // Must come after hideBanner, which stops auto refresh.
        bannerView.startAutoRefresh();
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        Log.d("MaxAD Banner1", "onAdDisplayFailed: banner展示失败");
        // hideBanner also stops auto refresh, and nothing here restarts it, so only a later
        // showBanner call turns the banner back on.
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
        Log.d("MaxAD Banner1", "onAdLoaded: banner加载成功");
        showBanner();
    }
}
