package com.fast.motion.slow1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the host's part (the media scanner's rows for the video files of -Dvideos),
 * starts the launcher and prints the screen it reaches and the rows that its list shows at a
 * phone's size (360 x 640 dp).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        AppTestSupport.registerMediaStore();
        File[] files = new File(System.getProperty("videos", ".")).listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.getName().matches("(?i).*\\.(mp4|3gp|mkv|webm|mov|avi)")) {
                AppTestSupport.addToMediaStore(RuntimeEnvironment.getApplication(), file, file.lastModified());
                System.out.println("Media store: " + file.getAbsolutePath());
            }
        }
        Activity launcher = Robolectric.buildActivity(ApplicationLuncher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView list = AppTestSupport.awaitRows(main.videoList);
        System.out.println("Screen: " + main.getClass().getSimpleName() + ", "
                + list.getAdapter().getCount() + " saved copies");
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_videoName)).getText());
        }
    }
}
