package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the AppLovin MAX SDK's utilities: the unit conversion and the size type that the
 * banners use.
 */
public class AppLovinSdkUtils {

    /**
     * Height only here; the SDK's Size also has a width.
     */
    public static class Size {

        private final int height;

        public Size(final int height) {
            this.height = height;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * Converts with the display density of the context: 50 dp at density 3.0 gives 150 px.
     */
    public static int dpToPx(final Context context, final int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
