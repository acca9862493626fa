/*
 * Robolectric tests for VideoActivity, the speed-up screen, each started through
 * AppTestSupport.startScreen with a clip the asserts treat as six seconds long: the bar runs to
 * 6000 ms and the right label starts at 00:00:06. Tests drag the range thumbs, toggle playback and
 * run next, then measure the written copy's length against the expected speed arithmetic. The
 * screen field is rebuilt before every test, so no state carries over between them.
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
public class FastScreenTest {

    private VideoActivity screen;

    @Before
    public void setUp() throws Exception {
        screen = AppTestSupport.startScreen(VideoActivity.class);
    }

    @Test
    public void rangeChangeMovesLabelsConverterAndPreview() {
        assertEquals("00:00:00", screen.leftPointer.getText().toString());
        assertEquals("00:00:06", screen.rightPointer.getText().toString());

        AppTestSupport.drag(screen.seekBar, 6000, 0, 2500);
        assertEquals("00:00:02", screen.leftPointer.getText().toString());
        assertEquals(2500, screen.section.getStart());
        assertEquals(2500, screen.videoView.getCurrentPosition());

        AppTestSupport.drag(screen.seekBar, 6000, 6000, 4500);
        assertEquals("00:00:04", screen.rightPointer.getText().toString());
        assertEquals(4500, screen.section.getEnd());
        assertEquals(2500, screen.videoView.getCurrentPosition());
    }

    @Test
    public void playAndPauseFlipStateAndIcon() {
        screen.playButton.performClick();
        assertTrue(screen.resumed);
        assertTrue(screen.videoView.isPlaying());
        assertEquals(R.mipmap.r_pause, shadowOf(screen.playButton.getBackground()).getCreatedFromResId());
        AppTestSupport.drag(screen.seekBar, 6000, 0, 2500);
        assertEquals(0, screen.seekBar.getLeftProgress());

        screen.playButton.performClick();
        assertFalse(screen.resumed);
        assertFalse(screen.videoView.isPlaying());
        assertEquals(R.mipmap.r_play, shadowOf(screen.playButton.getBackground()).getCreatedFromResId());
        AppTestSupport.drag(screen.seekBar, 6000, 0, 2500);
        assertEquals(2500, screen.seekBar.getLeftProgress());

        screen.playButton.performClick();
        assertEquals(2500, screen.videoView.getCurrentPosition());
        screen.videoView.seekTo(6000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(screen.videoView.isPlaying());
        assertFalse(screen.resumed);
        AppTestSupport.drag(screen.seekBar, 6000, 2500, 1000);
        assertEquals(1000, screen.seekBar.getLeftProgress());
    }

    /**
     * The first copy written to the app folder takes sequence 000 and keeps the source name, so
     * every test here expects that same file.
     */
    private File next() throws Exception {
        File copy = AppTestSupport.next(screen);
        assertEquals(new File(AppTestSupport.appFolder(), "fsvideotool-000-clip.mp4"), copy);
        return copy;
    }

    @Test
    public void nextWritesSectionFourTimesFasterWithoutSound() throws Exception {
        AppTestSupport.drag(screen.seekBar, 6000, 0, 2000);
        AppTestSupport.drag(screen.seekBar, 6000, 6000, 4000);
        assertEquals(4.5, AppTestSupport.durationOf(next()), 0.3);
    }

    @Test
    public void nextWritesSectionFasterWithSound() throws Exception {
        screen.audioCheckBox.performClick();
        AppTestSupport.drag(screen.seekBar, 6000, 0, 2000);
        assertEquals(2 + 4 / 4.0, AppTestSupport.durationOf(next()), 0.3);
    }

    @Test
    public void nextKeepsSoundInStepWithWholeClipAtThreeTimes() throws Exception {
        screen.audioCheckBox.performClick();
        screen.speedSpinner.setSelection(1);
        File copy = next();
        assertEquals(6 / 3.0, AppTestSupport.durationOf(copy), 0.3);
        assertEquals(6 / 3.0, AppTestSupport.soundDurationOf(copy), 0.3);
    }
}
