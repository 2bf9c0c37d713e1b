/*
 * Tests of selection mode in MainActivity's video and screenshot lists, reusing
 * VideoListFragmentTest's folder, file and start helpers and ImageListFragmentTest's screenshot
 * writer. The title bar's function button enters the mode and creates dropdownPopup. Its indexText
 * shows checked over total, its countText adds up the checked sizes, and a click on its content
 * view checks or clears every row. The title's end icon shares the selection, and its start icon
 * deletes it after a confirm dialog. A title click or a finished delete ends the mode and sets
 * dropdownPopup to null.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.MediaFile;
import app.settings.ImageListFragmentTest;
import app.settings.VideoListFragmentTest;
import app.util.RecordUtils;

import com.beldarex.screenrecorder.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Selection mode, entered from the title bar's select button on either list. */
@RunWith(RobolectricTestRunner.class)
public class SelectableMediaAdapterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshFolders() throws ReflectiveOperationException {
        VideoListFragmentTest.resetFolders();
    }

    private static VideoListAdapter.VideoViewHolder row(MainActivity activity, int position) {
        return (VideoListAdapter.VideoViewHolder) activity.recordFragment.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /**
     * Sizes 1000, 2000 and 4000 with rising times, so the middle position 1 holds the 2000-byte
     * file, as the count text below confirms.
     */
    private MainActivity selectVideos() throws IOException {
        VideoListFragmentTest.writeVideo(app, "20240101_100000.mp4", 1000, 1_700_000_000_000L, "65000");
        VideoListFragmentTest.writeVideo(app, "20240102_100000.mp4", 2000, 1_700_000_100_000L, "5000");
        VideoListFragmentTest.writeVideo(app, "20240103_100000.mp4", 4000, 1_700_000_200_000L, "7000");
        MainActivity activity = VideoListFragmentTest.openMain(app);
        activity.binding.title.getFunction().performClick();
        // Entering the mode rebinds the rows to show their checks, which needs the posted frames
        // run.
        VideoListFragmentTest.settle();
        return activity;
    }

    @Test
    public void checksRowsCountsThemAndCancelClearsTheChecks() throws IOException {
        MainActivity activity = selectVideos();
        assertEquals(View.VISIBLE, row(activity, 0).binding.enabledCheck.getVisibility());
        assertEquals("0/3", activity.dropdownPopup.indexText.getText().toString());

        row(activity, 1).itemView.performClick();
        assertTrue(row(activity, 1).binding.enabledCheck.isChecked());
        assertEquals("1/3", activity.dropdownPopup.indexText.getText().toString());
        // One file is checked, so the text shows 1 selected and that file's 2000 bytes.
        assertEquals("1 selected " + RecordUtils.formatFileSize(2000), activity.dropdownPopup.countText.getText().toString());

        // With one row checked, this click checks all three: 1000 + 2000 + 4000 = 7000 bytes. The
        // next click, with all checked, clears them.
        activity.dropdownPopup.getContentView().performClick();
        assertEquals("3/3", activity.dropdownPopup.indexText.getText().toString());
        assertEquals("3 selected " + RecordUtils.formatFileSize(7000), activity.dropdownPopup.countText.getText().toString());
        activity.dropdownPopup.getContentView().performClick();
        assertEquals("0/3", activity.dropdownPopup.indexText.getText().toString());
        // Lets the cleared rows rebind before row 0 is clicked again.
        VideoListFragmentTest.settle();

        row(activity, 0).itemView.performClick();
        // Cancelling with one row checked must clear that check as well as the mode flag on every
        // item.
        activity.binding.title.performTitleClick();
        VideoListFragmentTest.settle();
        assertNull(activity.dropdownPopup);
        for (Object item : activity.recordFragment.adapter.items) {
            assertFalse(((MediaFile) item).selected);
            assertFalse(((MediaFile) item).selectionMode);
        }
        assertEquals(View.GONE, row(activity, 0).binding.enabledCheck.getVisibility());
    }

    @Test
    public void selectAllThenShareSendsEveryPathAtOnce() throws IOException {
        MainActivity activity = selectVideos();
        // Selects all three before sharing.
        activity.dropdownPopup.getContentView().performClick();

        activity.binding.title.binding.iconEnd.performClick();

        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // All files go out in one ACTION_SEND_MULTIPLE inside the chooser, not one share per file.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        List<String> names = new ArrayList<>();
        for (Uri uri : share.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
            names.add(uri.getLastPathSegment());
        }
        assertEquals(3, names.size());
        // containsAll is used because this test does not fix the order of the Uris.
        assertTrue(names.containsAll(List.of("20240101_100000.mp4", "20240102_100000.mp4", "20240103_100000.mp4")));
    }

    @Test
    public void deleteOfASelectionRemovesExactlyTheCheckedFiles() throws IOException {
        File first = ImageListFragmentTest.writeScreenshot(app, "20240101_100000.jpg");
        File second = ImageListFragmentTest.writeScreenshot(app, "20240102_100000.jpg");
        File third = ImageListFragmentTest.writeScreenshot(app, "20240103_100000.jpg");
        MainActivity activity = VideoListFragmentTest.openMain(app);
        // Switches to the screenshot tab, whose fragment must settle before its cells exist.
        activity.binding.viewPager.setCurrentItem(1);
        VideoListFragmentTest.settle();
        activity.binding.title.getFunction().performClick();
        VideoListFragmentTest.settle();
        // Checks the outer cells; the assertions after the delete show that position 1 holds the
        // second file.
        for (int position : new int[]{0, 2}) {
            ScreenshotListAdapter.ScreenshotViewHolder cell = (ScreenshotListAdapter.ScreenshotViewHolder)
                    activity.screenshotFragment.recyclerView.findViewHolderForAdapterPosition(position);
            assertEquals(View.VISIBLE, cell.binding.checkBox.getVisibility());
            cell.itemView.performClick();
        }

        // The start icon only opens the confirm dialog held in RecordUtils.sCurrentDialog; its
        // right button performs the delete.
        activity.binding.title.binding.iconStart.performClick();
        VideoListFragmentTest.settle();
        RecordUtils.sCurrentDialog.binding.buttonRight.performClick();
        VideoListFragmentTest.settle();

        assertFalse(first.exists());
        assertTrue(second.exists());
        assertFalse(third.exists());
        // One cell remains, and the finished delete has left selection mode.
        assertEquals(1, activity.screenshotFragment.adapter.getItemCount());
        assertNull(activity.dropdownPopup);
    }
}
