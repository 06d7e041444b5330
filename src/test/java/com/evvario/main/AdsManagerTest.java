/*
 * Tests the static AdsManager after init with a launched activity: the lock type's default and its
 * storage in the "data" preferences, that showReward called off the main thread delivers its
 * success message through the main looper, and that the ad hooks only log under "xNative" while
 * onPause sets isPause.
 */
package com.evvario.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.Context;

import com.brabedex.android.UnityGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    private Activity activity;

    @Before
    public void setUp() {
        // The activity is fully set up before init, so AdsManager gets a resumed activity to hold.
        activity = Robolectric.buildActivity(UnityGameActivity.class).setup().get();
        AdsManager.init(activity);
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void lockTypeIsTwoUntilSaveStoresOne() {
        assertEquals(2, AdsManager.getLockType());
        AdsManager.saveLockType();
        assertEquals(1, AdsManager.getLockType());
        assertEquals(1, activity.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("lock_type", 0));
    }

    @Test
    public void showRewardFromTheGameThreadReportsSuccessOnTheUiThread() throws Exception {
        // The call runs on its own thread and is joined, so it has returned before the main looper
        // runs anything.
        Thread game = new Thread(() -> AdsManager.showReward("any"));
        game.start();
        game.join();
        // No Unity message before idling shows the success report is posted to the main thread,
        // not sent directly.
        assertEquals(Arrays.asList(), logs("Unity"));
        idleMainLooper();
        assertEquals(Arrays.asList("Player.RewardCallBackSeccess()"), logs("Unity"));
    }

    @Test
    public void adHooksLogUnderXNativeAndPauseIsKept() {
        AdsManager.showBanner();
        AdsManager.hideBanner();
        AdsManager.showNativeBanner();
        AdsManager.hideNativeBanner();
        AdsManager.showInterstitial(7);
        AdsManager.onPause();
        // The native banner entries end with a space and the interstitial entry ends with its
        // argument, 7.
        assertEquals(Arrays.asList("-----showBanner", "-----hideBanner", "-----showNativeBanner ",
                "-----hideNativeBanner ", "-----showInterstitial 7"), logs("xNative"));
        assertTrue(AdsManager.isPause);
    }
}
