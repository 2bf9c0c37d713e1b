/*
 * Tests of a video row's more-menu, driven through VideoViewHolder.onMenuItemClick. Details opens
 * a dialog whose InfoView is bound to the row's video, and delete removes the file only after the
 * dialog's right button. Rename fills a SafeInputView with the name without .mp4, ignores an empty
 * name, clears text that contains a comma, and keeps the .mp4 extension on the renamed file.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.Menu;

import androidx.appcompat.widget.PopupMenu;

import app.model.MediaFile;
import app.settings.VideoListFragmentTest;
import app.ui.panel.InfoView;
import app.ui.panel.SafeInputView;
import app.util.RecordUtils;

import com.beldarex.screenrecorder.R;
import com.beldarex.screenrecorder.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

/** A video row's more-menu: delete, rename and details. */
@RunWith(RobolectricTestRunner.class)
public class VideoListAdapterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshFolders() throws ReflectiveOperationException {
        VideoListFragmentTest.resetFolders();
    }

    /** Opens the row's more-menu, then picks the item at index (0 delete, 1 rename, 2 details). */
    private static void choose(VideoListAdapter.VideoViewHolder row, int index) {
        // Clicking the icon runs the holder's own menu setup. The MenuItem passed on comes from a
        // separate PopupMenu inflated from the same resource, so it carries the same ids a tap on
        // the shown menu would give.
        row.binding.actionIcon.performClick();
        PopupMenu popup = new PopupMenu(row.context, row.binding.actionIcon);
        popup.inflate(R.menu.video_more);
        Menu menu = popup.getMenu();
        row.onMenuItemClick(menu.getItem(index));
        VideoListFragmentTest.settle();
    }

    private static VideoListAdapter.VideoViewHolder row(MainActivity activity) {
        // Position 0 is the newest video.
        return (VideoListAdapter.VideoViewHolder) activity.recordFragment.recyclerView.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void moreMenuDeletesAfterConfirmationAndShowsDetails() throws IOException {
        File video = VideoListFragmentTest.writeVideo(app, "20240101_100000.mp4", 1000, 1_700_000_000_000L, "65000");
        VideoListFragmentTest.writeVideo(app, "20240102_100000.mp4", 1000, 1_700_000_100_000L, "65000");
        MainActivity activity = VideoListFragmentTest.openMain(app);

        choose(row(activity), 2);
        // The dialog's first child is the details view, and its bound field is the very MediaFile
        // of the row.
        InfoView details = (InfoView) RecordUtils.sCurrentDialog.binding.frameContainer.getChildAt(0);
        assertEquals(row(activity).video, details.binding.settingField);

        // video has the older time, so it sits at position 1.
        VideoListAdapter.VideoViewHolder older = (VideoListAdapter.VideoViewHolder)
                activity.recordFragment.recyclerView.findViewHolderForAdapterPosition(1);
        choose(older, 0);
        // Choosing delete only asks; the file stays until the right button confirms.
        assertTrue(video.exists());
        RecordUtils.sCurrentDialog.binding.buttonRight.performClick();
        VideoListFragmentTest.settle();
        assertFalse(video.exists());
        assertEquals(1, activity.recordFragment.adapter.getItemCount());
    }

    @Test
    public void renameKeepsMp4AndFailsOnAnEmptyName() throws IOException {
        File video = VideoListFragmentTest.writeVideo(app, "20240101_100000.mp4", 1000, 1_700_000_000_000L, "65000");
        MainActivity activity = VideoListFragmentTest.openMain(app);

        choose(row(activity), 1);
        SafeInputView input = (SafeInputView) RecordUtils.sCurrentDialog.binding.frameContainer.getChildAt(0);
        assertEquals("20240101_100000", input.getText().toString());
        input.setText("");
        RecordUtils.sCurrentDialog.binding.buttonRight.performClick();
        // Confirming an empty name leaves the file under its old name.
        assertTrue(video.exists());

        choose(row(activity), 1);
        input = (SafeInputView) RecordUtils.sCurrentDialog.binding.frameContainer.getChildAt(0);
        input.setText("my,clip");
        // A name with a comma is not taken: the field ends up empty.
        assertEquals("", input.getText().toString());
        input.setText("holiday");
        File renamed = new File(video.getParentFile(), "holiday.mp4");
        // The new path gets metadata before the confirm, because the list deletes videos it can
        // read no metadata for, as VideoListFragmentTest shows.
        VideoListFragmentTest.giveMetadata(renamed, "65000");
        RecordUtils.sCurrentDialog.binding.buttonRight.performClick();
        VideoListFragmentTest.settle();

        assertFalse(video.exists());
        assertTrue(renamed.exists());
        // The item's name drops the .mp4 that the file keeps.
        assertEquals("holiday", ((MediaFile) activity.recordFragment.adapter.items.get(0)).name);
    }
}
