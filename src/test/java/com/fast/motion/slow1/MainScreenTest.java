/*
 * Robolectric tests for the launcher, main list, player, share, delete and settings screens, all
 * fed from a media store registered before each test. Two empty files get rows: one inside the app
 * folder, which the main list should show, and one in the cache folder, which it must ignore. Each
 * test builds its screen, clicks controls and checks the activity intents started, the dialogs
 * shown and the files and rows left behind.
 */
package com.fast.motion.slow1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Lives in the app folder under the sequence-numbered name, so it is the only row the main
     * list shows.
     */
    private File savedCopy;
    /**
     * Lives outside the app folder, so deleting the listed copy must leave this file alone.
     */
    private File otherVideo;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.registerMediaStore();
        savedCopy = new File(AppTestSupport.appFolder(), "fsvideotool-000-clip.mp4");
        otherVideo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // The files are created empty so that exists() checks after a delete have something to
        // test; only their media store rows feed the screens.
        new FileOutputStream(savedCopy).close();
        new FileOutputStream(otherVideo).close();
        AppTestSupport.addToMediaStore(RuntimeEnvironment.getApplication(), savedCopy, 2000);
        AppTestSupport.addToMediaStore(RuntimeEnvironment.getApplication(), otherVideo, 1000);
    }

    /**
     * setup() takes the activity through create, start and resume, and awaitRows runs before any
     * test reads child views of the list.
     */
    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.awaitRows(main.videoList);
        return main;
    }

    /**
     * Counts media store rows whose _data column equals the path, so 0 after a delete shows that
     * the row went too and not only the file.
     */
    private static int mediaRows(String path) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "_data = ?", new String[] {path}, null)) {
            return c.getCount();
        }
    }

    @Test
    public void launcherOpensMainScreenAfterDelay() {
        ApplicationLuncher launcher = Robolectric.buildActivity(ApplicationLuncher.class).setup().get();
        assertNull(shadowOf(launcher).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void listsOnlySavedCopies() {
        MainActivity main = startMain();
        ListView list = main.videoList;
        assertEquals(1, list.getAdapter().getCount());
        TextView title = list.getChildAt(0).findViewById(R.id.tv_videoName);
        assertEquals(savedCopy.getName(), title.getText().toString());
    }

    @Test
    public void tapPlaysSavedCopyAndExitClosesPlayer() {
        MainActivity main = startMain();
        main.videoList.getChildAt(0).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(ConvertedVideoViewPlay.class.getName(), play.getComponent().getClassName());
        assertEquals(savedCopy.getAbsolutePath(), play.getStringExtra("song"));

        ConvertedVideoViewPlay player = Robolectric.buildActivity(ConvertedVideoViewPlay.class, play).setup().get();
        assertEquals(savedCopy.getAbsolutePath(), shadowOf(player.videoView).getVideoPath());
        player.findViewById(R.id.btn_exit).performClick();
        assertTrue(player.isFinishing());
        assertNull(shadowOf(player).getNextStartedActivity());
    }

    @Test
    public void playerExitAfterConversionRestartsMainScreen() throws Exception {
        Intent play = new Intent(RuntimeEnvironment.getApplication(), ConvertedVideoViewPlay.class);
        play.putExtra("song", savedCopy.getAbsolutePath());
        play.putExtra("way", 1);
        ConvertedVideoViewPlay player = Robolectric.buildActivity(ConvertedVideoViewPlay.class, play).setup().get();
        new android.os.Handler(Looper.getMainLooper()).post(() -> player.findViewById(R.id.btn_exit).performClick());
        assertTrue(AppTestSupport.idleUntilExit(5000));
        Intent main = shadowOf(player).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void shareSendsTheVideo() {
        MainActivity main = startMain();
        main.videoList.getChildAt(0).findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (Cursor c = main.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[] {"_data"}, "_id = ?", new String[] {stream.getLastPathSegment()}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(savedCopy.getAbsolutePath(), c.getString(0));
        }
    }

    @Test
    public void deleteYesRemovesFileEntryAndRowNoKeepsThem() {
        MainActivity main = startMain();
        main.videoList.getChildAt(0).findViewById(R.id.btn_del).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(savedCopy.exists());
        assertEquals(1, mediaRows(savedCopy.getAbsolutePath()));
        assertEquals(1, main.videoList.getAdapter().getCount());

        main.videoList.getChildAt(0).findViewById(R.id.btn_del).performClick();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(savedCopy.exists());
        assertEquals(0, mediaRows(savedCopy.getAbsolutePath()));
        assertEquals(0, main.videoList.getAdapter().getCount());
        assertTrue(otherVideo.exists());
    }

    @Test
    public void settingsRateUsOpensStorePageAndCancelOnlyCloses() {
        MainActivity main = startMain();
        main.findViewById(R.id.btn_settings).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AppSettings.class.getName(), open.getComponent().getClassName());
        AppSettings settings = Robolectric.buildActivity(AppSettings.class, open).setup().get();

        settings.findViewById(R.id.tv_rate_us).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.tvCancel).performClick();
        assertFalse(rate.isShowing());
        assertNull(shadowOf(settings).getNextStartedActivity());

        settings.findViewById(R.id.tv_rate_us).performClick();
        rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.tvSave).performClick();
        Intent market = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.fast.motion.slow1", market.getDataString());
        assertFalse(rate.isShowing());

        settings.findViewById(R.id.btn_back).performClick();
        assertTrue(settings.isFinishing());
    }
}
