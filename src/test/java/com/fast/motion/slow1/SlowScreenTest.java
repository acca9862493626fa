/*
 * Robolectric tests for ConvertActivity, the slow-motion screen, started through
 * AppTestSupport.startScreen with the same six-second clip as the fast screen. They cover range
 * labels and seeking, play and pause through flag, the back control, and the length of the slowed
 * copy for each speed index, with and without sound. The next helper sets sound and speed, then
 * runs the conversion and measures the result.
 */
package com.fast.motion.slow1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlowScreenTest {

    private ConvertActivity screen;

    @Before
    public void setUp() throws Exception {
        screen = AppTestSupport.startScreen(ConvertActivity.class);
    }

    @Test
    public void rangeChangeMovesLabelsAndPrefs() {
        AppTestSupport.drag(screen.seekBar, 6000, 0, 2500);
        AppTestSupport.drag(screen.seekBar, 6000, 6000, 4500);
        assertEquals("00:00:02", screen.leftPointer.getText().toString());
        assertEquals("00:00:04", screen.rightPointer.getText().toString());
        assertEquals(2500, screen.section.getStart());
        assertEquals(4500, screen.section.getEnd());
        assertEquals(2500, screen.videoView.getCurrentPosition());
    }

    @Test
    public void playAndPauseFlipStateAndIcon() {
        screen.playButton.performClick();
        assertTrue(screen.flag);
        assertTrue(screen.videoView.isPlaying());
        assertEquals(R.mipmap.r_pause, shadowOf(screen.playButton.getBackground()).getCreatedFromResId());
        screen.playButton.performClick();
        assertFalse(screen.flag);
        assertFalse(screen.videoView.isPlaying());
        assertEquals(R.mipmap.r_play, shadowOf(screen.playButton.getBackground()).getCreatedFromResId());

        screen.playButton.performClick();
        screen.videoView.seekTo(6000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(screen.videoView.isPlaying());
        assertFalse(screen.flag);
    }

    @Test
    public void backControlClosesScreen() {
        screen.findViewById(R.id.ivBtnBack).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * The sound checkbox toggles on each click, so the helper clicks it once from its starting
     * state and must be called only once per test. It returns the length in seconds of the copy
     * that next writes.
     */
    private double next(boolean sound, int speedIndex) throws Exception {
        if (sound) {
            screen.audioCheckBox.performClick();
        }
        screen.speedSpinner.setSelection(speedIndex);
        return AppTestSupport.durationOf(AppTestSupport.next(screen));
    }

    @Test
    public void nextSlowsPartWithoutSound() throws Exception {
        AppTestSupport.drag(screen.seekBar, 6000, 0, 2000);
        AppTestSupport.drag(screen.seekBar, 6000, 6000, 4000);
        assertEquals(2 + 2 * 2 + 2, next(false, 0), 0.3);
    }

    @Test
    public void nextSlowsPartWithSound() throws Exception {
        AppTestSupport.drag(screen.seekBar, 6000, 6000, 3000);
        assertEquals(3 * 3 + 3, next(true, 1), 0.3);
        assertEquals(3 * 3 + 3, AppTestSupport.soundDurationOf(new File(screen.outputPath)), 0.3);
    }

    @Test
    public void nextSlowsWholeClipWithoutSound() throws Exception {
        assertEquals(12, next(false, 0), 0.3);
    }

    @Test
    public void nextSlowsWholeClipWithSound() throws Exception {
        assertEquals(12, next(true, 0), 0.3);
    }
}
