/*
 * Tests Docking's static game hooks by reading back logs: reward outcomes appear under "Unity"
 * through UnityPlayer.UnitySendMessage, interstitial requests under "NgAds", and the time gate is
 * checked against Robolectric's settable clock.
 */
package com.google.android.gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.hd.sdk.ng.NgAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DockingTest {
    @Test
    public void rewardVideoGivesExactlyOneOutcomeEach() {
        // Each setNextRewardVideo value is used by one video only, so the third call, with nothing
        // set, fails like the second.
        NgAds.setNextRewardVideo(true);
        Docking.ShowRewardVideo();
        NgAds.setNextRewardVideo(false);
        Docking.ShowRewardVideo();
        Docking.ShowRewardVideo();
        assertEquals(Arrays.asList("Player.RewardCallBackSeccess()", "Player.RewardCallBackFail()",
                        "Player.RewardCallBackFail()"),
                ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg).collect(Collectors.toList()));
    }

    @Test
    public void eachGameEventAsksForAnInterstitial() {
        Docking.AppManagerC_Start();
        Docking.GoBackGUIC_SetLand();
        Docking.NewLandGUIC_Close();
        Docking.NewLandGUIC_OnOpened();
        Docking.PlayGUIC_OnClickMapButton();
        Docking.PlayGUIC_OnClickPauseButton();
        Docking.PlayGUIC_OnClickShopButton();
        Docking.SettingGUIC_RestartGame();
        // Eight hooks are called but seven requests are expected, so exactly one of them asks for
        // no interstitial.
        assertEquals(7, ShadowLog.getLogsForTag("NgAds").size());
    }

    @Test
    @Config(instrumentedPackages = "com.google.android.gms")
    public void timeGateOpensOnItsDateIn2022() {
        // The two times lie 2000 ms apart on either side of the gate: closed at the first, open at
        // the second.
        SystemClock.setCurrentTimeMillis(1644890454000L);
        assertFalse(Docking.isTimeReady());
        SystemClock.setCurrentTimeMillis(1644890456000L);
        assertTrue(Docking.isTimeReady());
    }
}
