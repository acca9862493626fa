/*
 * Unit checks of three plain rules: naming of output copies, formatting of millisecond times, and
 * the limits of the two-thumb range bar.
 */
package com.fast.motion.slow1;

import static org.junit.Assert.assertEquals;

import app.media.util.VideoFileNames;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void copyTakesLowestFreeSequenceNumber() throws Exception {
        File folder = AppTestSupport.appFolder();
        new FileOutputStream(new File(folder, "fsvideotool-000-clip.mp4")).close();
        new FileOutputStream(new File(folder, "fsvideotool-002-clip.mp4")).close();
        assertEquals(new File(folder, "fsvideotool-001-clip.mp4").getPath(),
                VideoFileNames.createUniqueFilePath("/sdcard/Movies/clip.mp4", "SpeedVideos"));
    }

    @Test
    public void formatTimeGivesHoursMinutesSeconds() {
        assertEquals("01:02:05", VideoActivity.formatTime(3725000, true));
        assertEquals("1:2:05", VideoActivity.formatTime(3725000, false));
        assertEquals("00:00:00", VideoActivity.formatTime(-1, true));
    }

    @Test
    public void thumbsKeepMinimumDifferenceAndStayInRange() {
        VideoSliceSeekBar bar = new VideoSliceSeekBar(RuntimeEnvironment.getApplication(), null);
        bar.setMaxValue(6000);
        bar.setLeftProgress(0);
        bar.setRightProgress(6000);
        bar.setProgressMinDiff(1000);
        AppTestSupport.drag(bar, 6000, 0, 5800);
        assertEquals(5000, bar.getLeftProgress());
        AppTestSupport.drag(bar, 6000, 6000, 7000);
        assertEquals(6000, bar.getRightProgress());
        bar.setLeftProgress(-500);
        assertEquals(0, bar.getLeftProgress());
    }
}
