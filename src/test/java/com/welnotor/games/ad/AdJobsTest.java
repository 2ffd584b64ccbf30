/*
 * Runs the ad classes as the game does, under Robolectric. launch clears every singleton by
 * reflection, builds AppActivity and idles the main looper so that the posted SDK start and the
 * first loads finish. Each test then calls listener methods directly and reads the outcome three
 * ways: bridge scripts and onAdLoaded counts from ShadowLog, the delay of the newest posted retry
 * from the looper, and the views under android.R.id.content. Log reads are relative or matched by
 * prefix, because launch has already logged loads and scripts before a test begins.
 */
package com.welnotor.games.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The ad jobs as the game runs them: AppActivity starts, the SDK initializes, the ads load. The
 * display is 360x640 dp at density 3.0 (robolectric.properties), 1080x1920 px.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    private static final MaxError ERROR = new MaxError("no fill");

    /**
     * Posted work runs only when a test idles this, so a retry's delay can be read while the retry
     * is still pending.
     */
    private ShadowLooper looper;
    /**
     * The MREC is child 0 and the three banners are children 1 to 3, and every test indexes into
     * that order.
     */
    private ViewGroup content;

    /**
     * The singletons outlive a test in the sandbox, so each test starts from fresh ones.
     */
    @Before
    public void launch() throws Exception {
        // Each class must keep a static field named instance, or getDeclaredField throws here.
        for (Class<?> type : new Class<?>[] {AdSdkManager.class, InterstitialAdActivity.class,
                RewardedAdActivity.class, MrecAdActivity.class, BannersAdActivity.class,
                BannersAdActivity_2.class, BannersAdActivity_3.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        MrecAdActivity.mrecAdded = false;
        // Checked before the launch, so validity asserted later comes from this launch and not
        // from a singleton left over.
        assertFalse(InterstitialAdActivity.getInstance().isValid());
        assertFalse(RewardedAdActivity.getInstance().isValid());
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        looper = shadowOf(Looper.getMainLooper());
        // Drains the posted SDK initialization and the loads it starts; before this, no ad is
        // valid.
        looper.idle();
        content = activity.findViewById(android.R.id.content);
    }

    /**
     * The scripts that the bridge received for one callback.
     */
    private static List<String> scripts(String callback) {
        List<String> scripts = new ArrayList<>();
        // Prefix matching keeps every argument and the logged order, for example callback('true')
        // then callback('false').
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            if (item.msg.startsWith(callback)) {
                scripts.add(item.msg);
            }
        }
        return scripts;
    }

    private static int loads(String tag) {
        int loads = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only messages starting with onAdLoaded count, so this measures answered loads, not
            // requests.
            loads += item.msg.startsWith("onAdLoaded") ? 1 : 0;
        }
        return loads;
    }

    private long delayOfLastTask() {
        // Due time of the newest posted task minus now: a retry posted 2000 ms ahead gives 2000.
        return looper.getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    }

    private static void assertShown(MaxAdView view, boolean shown) {
        // Shown means VISIBLE with auto-refresh running, hidden means GONE with it stopped, and
        // both checks must agree.
        assertEquals(shown ? View.VISIBLE : View.GONE, view.getVisibility());
        assertEquals(shown, view.isAutoRefreshStarted());
    }

    @Test
    public void launchLoadsEveryAdAndStacksTheBanners() {
        assertTrue(InterstitialAdActivity.getInstance().isValid());
        assertTrue(RewardedAdActivity.getInstance().isValid());
        assertEquals(4, content.getChildCount());
        // 50 dp at density 3.0 is 150 px, so the banners sit at the bottom (1920 - 150), just
        // above it (1920 - 300), then at the top (0).
        int[] topMargins = {1920 - 150, 1920 - 300, 0};
        for (int i = 0; i < 3; i++) {
            MaxAdView banner = (MaxAdView) content.getChildAt(1 + i);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
            assertEquals(150, params.height);
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
            assertEquals(topMargins[i], params.topMargin);
            assertShown(banner, true);
        }
    }

    /**
     * Shared by the interstitial and the rewarded ad, which follow the same rules.
     */
    private void checkFullScreenAd(MaxAdListener listener, BooleanSupplier isValid, Runnable showAd,
                                   String tag, String callback) {
        int loads = loads(tag);
        // Only the first of two shows is ready, so one callback is sent, then the ad loads again.
        showAd.run();
        showAd.run();
        // One idle plays the show and also runs the reload it starts, since both are posted to
        // this looper.
        looper.idle();
        assertEquals(List.of(callback + "('true')"), scripts(callback));
        assertEquals(loads + 1, loads(tag));
        assertTrue(isValid.getAsBoolean());

        // A display failure must send 'false' and start another load.
        listener.onAdDisplayFailed(null, ERROR);
        looper.idle();
        assertEquals(List.of(callback + "('true')", callback + "('false')"), scripts(callback));
        assertEquals(loads + 2, loads(tag));

        // Failed loads back off from 2 s, doubling up to 64 s.
        long[] delays = {2000, 4000, 8000, 16000, 32000, 64000, 64000};
        for (long delay : delays) {
            listener.onAdLoadFailed("unit", ERROR);
            // Read after each failure, so only the newest retry is measured; the seventh stays
            // capped at 64000.
            assertEquals(delay, delayOfLastTask());
        }
        // All seven retries are pending, and the 2000 ms one fires only once the full 2000 ms have
        // passed, adding exactly one load.
        looper.idleFor(Duration.ofMillis(1999));
        assertEquals(loads + 2, loads(tag));
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(loads + 3, loads(tag));
        // The retries that follow load too, and a load starts the backoff from 2 s again.
        looper.idleFor(Duration.ofSeconds(64));
        listener.onAdLoadFailed("unit", ERROR);
        assertEquals(2000, delayOfLastTask());
    }

    @Test
    public void interstitialReportsEachShowAndReloads() {
        InterstitialAdActivity ad = InterstitialAdActivity.getInstance();
        checkFullScreenAd(ad, ad::isValid, ad::showAd, "MaxAD Inter", "SdkManager.PlayInterADCallback");
    }

    @Test
    public void rewardedReportsEachShowAndReloads() {
        RewardedAdActivity ad = RewardedAdActivity.getInstance();
        checkFullScreenAd(ad, ad::isValid, ad::showAd, "MaxAD Rewarded", "SdkManager.PlayRewardADCallback");
    }

    @Test
    public void bannersHideOnFailureAndRefreshUntilALoadShowsThem() {
        MaxAdViewAdListener[] listeners = {BannersAdActivity.getInstance(),
                BannersAdActivity_2.getInstance(), BannersAdActivity_3.getInstance()};
        for (int i = 0; i < 3; i++) {
            MaxAdView banner = (MaxAdView) content.getChildAt(1 + i);
            // A failed load hides the banner, and its refresh goes on so that a later load shows it.
            listeners[i].onAdLoadFailed("unit", ERROR);
            assertEquals(View.GONE, banner.getVisibility());
            assertTrue(banner.isAutoRefreshStarted());
            listeners[i].onAdLoaded(null);
            assertShown(banner, true);
            listeners[i].onAdDisplayFailed(null, ERROR);
            assertShown(banner, false);
        }
        BannersAdActivity banners = BannersAdActivity.getInstance();
        // On the first banner, showBanner and hideBanner only toggle the shown state; the child
        // count afterwards proves that no view is added or removed.
        banners.showBanner();
        assertShown((MaxAdView) content.getChildAt(1), true);
        banners.hideBanner();
        assertShown((MaxAdView) content.getChildAt(1), false);
        assertEquals(4, content.getChildCount());
    }

    @Test
    public void mrecIsAttachedOnceAndHiddenOnFailure() {
        MrecAdActivity mrec = MrecAdActivity.getInstance();
        MaxAdView view = (MaxAdView) content.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // 300x250 dp at density 3.0 is 900x750 px.
        assertEquals(900, params.width);
        assertEquals(750, params.height);
        assertEquals(Gravity.CENTER, params.gravity);
        assertEquals(List.of("SdkManager.PlayMrecADCallback('true')"), scripts("SdkManager.PlayMrecADCallback"));

        // A load failure, a display failure and a collapse each hide the MREC, and showMrec shows
        // it again.
        mrec.onAdLoadFailed("unit", ERROR);
        assertShown(view, false);
        mrec.showMrec();
        assertShown(view, true);
        mrec.onAdDisplayFailed(null, ERROR);
        assertShown(view, false);
        mrec.showMrec();
        mrec.onAdCollapsed(null);
        assertShown(view, false);
        // One 'false' per hide: the load failure, the display failure and the collapse.
        assertEquals(3, scripts("SdkManager.PlayMrecADCallback").stream().filter(s -> s.endsWith("('false')")).count());

        // A later load keeps the attached view: there are still four children, with the same
        // object at index 0.
        mrec.onAdLoaded(null);
        assertEquals(4, content.getChildCount());
        assertSame(view, content.getChildAt(0));
    }
}
