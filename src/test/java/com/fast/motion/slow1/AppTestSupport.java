/*
 * Static helpers that do the device's and host's part for the Robolectric tests. Media rows go
 * through MediaStoreProvider once registerMediaStore binds it to the media authority, and clips
 * and durations come from the ffmpeg and ffprobe commands through run. startScreen and next drive
 * the fast or slow screen from a prepared 6 s clip to the player intent it starts, and
 * idleUntilExit turns the app's System.exit into an exception so the test keeps running.
 */
package com.fast.motion.slow1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.VideoView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.Duration;

import mediastore.MediaStoreProvider;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The host's part for tests: the media store, test clips, ffprobe and a guarded System.exit. */
final class AppTestSupport {

    /**
     * Thrown by the guard's checkExit, which is declared to throw SecurityException.
     */
    static class ExitCalled extends SecurityException {
    }

    static void registerMediaStore() {
        // Must run before any media query, or the content resolver has nothing to answer media
        // uris.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Records a file in the media store, as the device's media scanner would. */
    static Uri addToMediaStore(Context context, File file, long takenAt) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.SIZE, file.length());
        // DATE_ADDED is in seconds and datetaken in ms: takenAt 5000 stores 5 and 5000. The app
        // sorts by datetaken.
        values.put(MediaStore.Video.Media.DATE_ADDED, takenAt / 1000);
        values.put("datetaken", takenAt);
        return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    static File appFolder() {
        // The mkdirs result is ignored, so an existing folder is fine.
        File folder = new File(Environment.getExternalStorageDirectory(), "SpeedVideos");
        folder.mkdirs();
        return folder;
    }

    static String run(String... command) throws IOException, InterruptedException {
        // stderr is merged into stdout so a failing command's message shows in the assertion; all
        // output is read before waitFor, so the command can't block on a full pipe.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Any nonzero exit fails the test with the command's output as the message.
        assertTrue(output, process.waitFor() == 0);
        return output.trim();
    }

    /** A clip of the given length with picture and sound. */
    static File makeClip(File file, int seconds) throws IOException, InterruptedException {
        // A lavfi test pattern at 160x120 and 25 fps plus a sine tone, both of the given length,
        // encoded with libx264 and aac; -y overwrites and -shortest ends at the shorter stream.
        run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=size=160x120:rate=25:duration=" + seconds, "-f", "lavfi", "-i",
                "sine=duration=" + seconds, "-c:v", "libx264", "-c:a", "aac", "-shortest",
                file.getAbsolutePath());
        return file;
    }

    static double durationOf(File file) throws IOException, InterruptedException {
        // ffprobe prints only the container duration in seconds, such as 6.000000, which parses to
        // 6.0.
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries",
                "format=duration", "-of", "csv=p=0", file.getAbsolutePath()));
    }

    static double soundDurationOf(File file) throws IOException, InterruptedException {
        // Reads the audio stream's own duration, which can differ from the container's.
        return Double.parseDouble(run("ffprobe", "-v", "error", "-select_streams", "a", "-show_entries",
                "stream=duration", "-of", "csv=p=0", file.getAbsolutePath()));
    }

    /** Starts the fast or slow screen on a 6 s test clip and lets the clip report as prepared. */
    static <T extends Activity> T startScreen(Class<T> screenClass) throws IOException, InterruptedException {
        // Called only to create the folder.
        appFolder();
        // Written into the app's cache dir each call, overwriting the previous clip.
        File clip = makeClip(new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4"), 6);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screenClass);
        intent.putExtra("VideoPath", clip.getAbsolutePath());
        intent.putExtra("VideoName", clip.getName());
        T screen = Robolectric.buildActivity(screenClass, intent).setup().get();
        // The shadow VideoView does not read the file, so the 6000 ms length is given by hand to
        // match the 6 s clip.
        prepare((VideoView) screen.findViewById(R.id.videoView), 6000);
        return screen;
    }

    /** Taps next, lets the conversion run to the app's exit and returns the copy the player opens. */
    static File next(Activity screen) throws InterruptedException {
        screen.findViewById(R.id.ivBtnNext).performClick();
        // Allows up to 60 s for the conversion to reach System.exit.
        assertTrue(idleUntilExit(60000));
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConvertedVideoViewPlay.class.getName(), player.getComponent().getClassName());
        // The player is expected with way 1, unlike the 0 that MainActivity sends.
        assertEquals(1, player.getIntExtra("way", 0));
        return new File(player.getStringExtra("song"));
    }

    /**
     * Lets the main looper run until the app calls System.exit, which is stopped, or the time is
     * up. Returns whether the exit was reached.
     */
    static boolean idleUntilExit(long timeoutMillis) throws InterruptedException {
        // The guard allows every permission check so nothing else in the test is refused; only
        // checkExit throws.
        SecurityManager guard = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled();
            }
        };
        System.setSecurityManager(guard);
        try {
            long end = System.currentTimeMillis() + timeoutMillis;
            while (System.currentTimeMillis() < end) {
                try {
                    // idle runs all due main-looper work, and ExitCalled comes out of whichever
                    // callback called System.exit.
                    shadowOf(Looper.getMainLooper()).idle();
                } catch (ExitCalled e) {
                    return true;
                }
                // Sleeping in real time lets background threads post their results before the next
                // idle.
                Thread.sleep(100);
            }
            return false;
        } finally {
            // Always removed, so later code runs without the guard.
            System.setSecurityManager(null);
        }
    }

    /**
     * Lets the loading task fill the list (a list it never fills fails here, not as missing room),
     * then lays out the screen's whole window at a phone's size (360 x 640 dp), so that rows
     * exist only where the screen gives the list room. Each turn also waits in real time, as the
     * task's query runs on its own thread.
     */
    static ListView awaitRows(ListView list) {
        // Up to 50 turns of 100 ms looper time plus 100 ms of real sleep, about 5 s, stopping as
        // soon as an adapter is set.
        for (int i = 0; i < 50 && list.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("the loading task fills the list", list.getAdapter());
        View window = list.getRootView();
        float density = list.getResources().getDisplayMetrics().density;
        // Example: at density 2 the window becomes 720 x 1280 px.
        int width = Math.round(360 * density);
        int height = Math.round(640 * density);
        window.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Laying out the root rather than the list gives the list only the room the screen's
        // layout leaves it.
        window.layout(0, 0, width, height);
        return list;
    }

    /** Lets the VideoView report the clip as prepared with the given length. */
    static void prepare(VideoView videoView, final int durationMs) {
        // The length is set on the shadow and also returned by the stub player, as the listener
        // reads it from the player.
        shadowOf(videoView).setDuration(durationMs);
        // The registered listener is called directly with a MediaPlayer subclass whose getDuration
        // is fixed.
        shadowOf(videoView).getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override
            public int getDuration() {
                return durationMs;
            }
        });
    }

    /** Drags the bar's thumb that sits at value from to value to, by touch. */
    static void drag(VideoSliceSeekBar bar, int max, int from, int to) {
        // Laid out 1012 px wide so the x values below use the bar's own scale: radius + (1012 - 2
        // * radius) * value / max.
        bar.layout(0, 0, 1012, 48);
        float radius = 12 * bar.getResources().getDisplayMetrics().density;
        float width = 1012 - 2 * radius;
        long time = SystemClock.uptimeMillis();
        // Example at density 1 with max 6000: from 0 is x 12 and to 3000 is x 506; DOWN picks the
        // thumb at from, MOVE sets it and UP releases it.
        bar.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, radius + width * from / max, 24, 0));
        bar.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, radius + width * to / max, 24, 0));
        bar.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, radius + width * to / max, 24, 0));
    }

    private AppTestSupport() {
    }
}
