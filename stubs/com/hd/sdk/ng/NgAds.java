package com.hd.sdk.ng;

import android.util.Log;

/**
 * Stand-in for the ad service: it has no ads to show. It logs each interstitial asked for, and a
 * reward video fails unless a test has set how the next one closes.
 */
public class NgAds {
    private static final String TAG = "NgAds";
    private static Boolean nextVideoReward;

    /** For tests: the next reward video closes with (true) or without (false) reward. */
    public static void setNextRewardVideo(boolean isReward) {
        nextVideoReward = isReward;
    }

    public static void showInterstitial() {
        Log.i(TAG, "showInterstitial");
    }

    public static void showRewardVideo(NGRewardListener listener) {
        Boolean isReward = nextVideoReward;
        nextVideoReward = null;
        if (isReward == null) {
            listener.onFailed("reward", -1);
        } else {
            listener.onClosed(isReward);
        }
    }
}
