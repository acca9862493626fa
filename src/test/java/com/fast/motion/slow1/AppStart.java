/*
 * Robolectric test that walks the app's start path. It registers the test media store, inserts a
 * row for each video file found in the videos system property, then runs the launcher and the main
 * and select screens from the intents each one starts. For each list it prints the adapter's total
 * and the names of the rows actually laid out, and it asserts only through
 * AppTestSupport.awaitRows.
 */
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
 * starts the launcher, then opens the select screen from the main screen as a user would, and
 * prints for each screen the rows that its list shows at a phone's size (360 x 640 dp).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        AppTestSupport.registerMediaStore();
        // -Dvideos defaults to the working directory; listFiles gives null for a path that is not
        // a directory, which the loop treats as no files.
        File[] files = new File(System.getProperty("videos", ".")).listFiles();
        for (File file : files == null ? new File[0] : files) {
            // The whole name must end in one of these extensions in any case: clip.MP4 matches,
            // clip.mp4.part does not.
            if (file.getName().matches("(?i).*\\.(mp4|3gp|mkv|webm|mov|avi)")) {
                // Each file's modification time becomes its datetaken, so the lists sort newest
                // file first.
                AppTestSupport.addToMediaStore(RuntimeEnvironment.getApplication(), file, file.lastModified());
                System.out.println("Media store: " + file.getAbsolutePath());
            }
        }
        Activity launcher = Robolectric.buildActivity(ApplicationLuncher.class).setup().get();
        // Three virtual seconds pass the launcher's 2000 ms delay, so the main screen's intent has
        // been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        print(main, main.videoList, "saved copies");
        main.findViewById(R.id.btn_select).performClick();
        Intent select = shadowOf(main).getNextStartedActivity();
        SelectActivity selectScreen = Robolectric.buildActivity(SelectActivity.class, select).setup().get();
        print(selectScreen, selectScreen.listView, "videos to pick");
    }

    private static void print(Activity screen, ListView list, String rows) {
        AppTestSupport.awaitRows(list);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + ", "
                + list.getAdapter().getCount() + " " + rows);
        // getChildCount counts only the rows laid out in the window, so fewer names than the
        // adapter count can print.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.tv_videoName)).getText());
        }
    }
}
