/*
 * Robolectric tests of the launcher activity: the splash image over the Unity view and its timed
 * removal, the background music's MediaPlayer lifecycle, and that asset files get closed. Every
 * MediaPlayer the code creates is captured in creation order, so tests pick them by index, and
 * every media source reports a 1000 ms length so completion can be reached by idling the clock.
 * tearDown resets the activity's static flag and music, which outlive a single test.
 */
package com.brabedex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.widget.ImageView;

import com.garnelia.ndjx.aligames.R;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UnityGameActivityTest {
    /**
     * Filled by the create listener in construction order; index 0 is the first player made in the
     * current test.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<UnityGameActivity> controller;

    @Before
    public void setUp() {
        // aa.mp3 lasts about a second, as a device would read from the file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void tearDown() {
        // Static state on the activity class survives between tests; stopMusic is handed null
        // since no activity is kept.
        UnityGameActivity.first = false;
        UnityGameActivity.stopMusic(null);
    }

    private UnityGameActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.garnelia.ndjx.aligames");
        // Guards that the manifest's launcher is this activity, so the tests exercise what a
        // device would start.
        assertEquals(UnityGameActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(UnityGameActivity.class, intent).setup();
        return controller.get();
    }

    private static void idle(long millis) {
        idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Turns an absolute uptime into a relative idle: with now at 150 and a target of 3099, it
     * idles 2949 ms.
     */
    private static void idleUntil(long uptimeMillis) {
        idle(uptimeMillis - SystemClock.uptimeMillis());
    }

    private static void assertAssetFilesClosed() {
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            assertFalse(open.getMessage(), open.getMessage().contains("'close'"));
        }
    }

    @Test
    public void splashShowsOverUnityViewFor3sAndWaitsWhilePaused() {
        // Starting takes a few frames of the clock; onCreate posts the removal before them.
        long created = SystemClock.uptimeMillis();
        ImageView portrait = launch().imageView;
        long started = SystemClock.uptimeMillis();
        assertEquals(R.drawable.homh, shadowOf(portrait.getDrawable()).getCreatedFromResId());
        assertEquals(ImageView.ScaleType.CENTER_CROP, portrait.getScaleType());
        assertTrue(portrait.getParent() instanceof UnityPlayer);
        // The removal was posted at creation with a 3000 ms delay, so one millisecond before that
        // it has not run yet.
        idleUntil(created + 2999);
        assertNotNull(portrait.getParent());
        // started is at or after created, so started + 3000 is past the posted removal time.
        idleUntil(started + 3000);
        assertNull(portrait.getParent());

        // A second launch in landscape expects the home drawable rather than homh.
        RuntimeEnvironment.setQualifiers("land");
        ImageView landscape = launch().imageView;
        assertEquals(R.drawable.home, shadowOf(landscape.getDrawable()).getCreatedFromResId());
        idle(1000);
        // While paused for 5000 ms the splash stays attached, so the countdown does not run in the
        // background.
        controller.pause();
        idle(5000);
        assertNotNull(landscape.getParent());
        controller.resume();
        // After resume the full 3000 ms is needed again (2999 still attached, 3000 removed): the
        // wait restarts instead of keeping the 2000 ms left before pausing.
        idle(2999);
        assertNotNull(landscape.getParent());
        idle(1);
        assertNull(landscape.getParent());
    }

    @Test
    public void musicRestartsLoopsAfterFirstCompletionAndIsReleasedWithTheActivity() {
        UnityGameActivity activity = launch();
        UnityGameActivity.startMusic(activity);
        MediaPlayer player = players.get(0);
        assertTrue(player.isPlaying());
        player.pause();
        // Starting again while the existing player is paused resumes that same player rather than
        // making a new one.
        UnityGameActivity.startMusic(activity);
        assertTrue(player.isPlaying());
        // After 1000 ms the one-second source has finished once; the player is expected to still
        // play and now loop.
        idle(1000);
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        UnityGameActivity.stopMusic(activity);
        // END is the state after release().
        assertEquals(State.END, shadowOf(player).getState());

        UnityGameActivity.startMusic(activity);
        controller.pause();
        assertEquals(State.END, shadowOf(players.get(1)).getState());
        controller.resume();
        // Resume alone makes no new player while first is false, so only two exist.
        assertEquals(2, players.size());
        UnityGameActivity.first = true;
        // With first set, a pause and resume creates and starts a third player.
        controller.pause().resume();
        assertTrue(players.get(2).isPlaying());
        controller.pause();
        UnityGameActivity.startMusic(activity);
        controller.stop();
        assertEquals(State.END, shadowOf(players.get(3)).getState());
        // Close-guard errors naming 'close' mark a file descriptor that was never closed.
        assertAssetFilesClosed();
    }

    @Test
    public void prepareMusicPlaysOnceWithoutLooping() {
        launch().prepareMusic();
        MediaPlayer player = players.get(0);
        assertTrue(player.isPlaying());
        idle(1000);
        // With no looping, the one-second source ends in PLAYBACK_COMPLETED after 1000 ms.
        assertEquals(State.PLAYBACK_COMPLETED, shadowOf(player).getState());
        assertFalse(player.isLooping());
        assertAssetFilesClosed();
    }
}
