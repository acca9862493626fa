/*
 * Robolectric tests for SelectActivity, which lists videos from the media store that lie outside
 * the app folder and opens the fast or slow screen for a tapped video. Setup registers one
 * cache-folder clip and one saved copy in the app folder, so exactly one row should show. Tests
 * tap that row, pick from the dialog and check the started intent's extras, then check both ways
 * back to the main screen.
 */
package com.fast.motion.slow1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectScreenTest {

    /**
     * The only video the list should show, and the one whose path and name every opened screen
     * must receive.
     */
    private File clip;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.registerMediaStore();
        clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        File savedCopy = new File(AppTestSupport.appFolder(), "fsvideotool-000-clip.mp4");
        new FileOutputStream(clip).close();
        new FileOutputStream(savedCopy).close();
        AppTestSupport.addToMediaStore(RuntimeEnvironment.getApplication(), clip, 1000);
        AppTestSupport.addToMediaStore(RuntimeEnvironment.getApplication(), savedCopy, 2000);
    }

    /**
     * The child-count check makes sure later getChildAt(0) calls find a laid-out row rather than
     * null.
     */
    private SelectActivity startSelect() {
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class).setup().get();
        AppTestSupport.awaitRows(select.listView);
        assertTrue("the screen gives the list room for its rows", select.listView.getChildCount() > 0);
        return select;
    }

    /**
     * Takes the next started intent from the queue, so each call checks one opening: the class,
     * the absolute path under VideoPath and the bare file name under VideoName.
     */
    private static void assertOpened(SelectActivity select, Class<?> screen, File video) {
        Intent intent = shadowOf(select).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), intent.getStringExtra("VideoPath"));
        assertEquals(video.getName(), intent.getStringExtra("VideoName"));
    }

    @Test
    public void mainScreenOpensSelectWhichListsVideosOutsideAppFolder() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_select).performClick();
        assertEquals(SelectActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        SelectActivity select = startSelect();
        assertEquals(1, select.listView.getAdapter().getCount());
        TextView title = select.listView.getChildAt(0).findViewById(R.id.tv_videoName);
        assertEquals("clip.mp4", title.getText().toString());
    }

    @Test
    public void dialogOpensFastAndSlowScreensOrOnlyCloses() {
        SelectActivity select = startSelect();

        select.listView.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.fast).performClick();
        assertFalse(dialog.isShowing());
        assertOpened(select, VideoActivity.class, clip);

        select.listView.getChildAt(0).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.slow).performClick();
        assertFalse(dialog.isShowing());
        assertOpened(select, ConvertActivity.class, clip);

        select.listView.getChildAt(0).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvSave).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(select).getNextStartedActivity());
        assertFalse(select.isFinishing());
    }

    @Test
    public void backControlAndBackKeyReturnToMainScreen() {
        SelectActivity select = startSelect();
        select.findViewById(R.id.btn_back).performClick();
        assertTrue(select.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(select).getNextStartedActivity().getComponent().getClassName());

        select = startSelect();
        select.onBackPressed();
        assertTrue(select.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(select).getNextStartedActivity().getComponent().getClassName());

        // The image loader is shared with the main screen and outlives this one.
        Robolectric.buildActivity(SelectActivity.class).setup().destroy();
        assertTrue(ImageLoader.getInstance().isInited());
    }
}
