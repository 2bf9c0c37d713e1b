/*
 * Robolectric tests of the screenshot tab. Each test writes JPEG files into the folder RecordUtils
 * names, then opens MainActivity through VideoListFragmentTest's helpers. It switches the pager to
 * index 1 and lets it settle before reading the fragment's grid and adapter.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.util.RecordUtils;

import com.beldarex.screenrecorder.activity.MainActivity;
import com.beldarex.screenrecorder.activity.PlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The screenshot grid, the second tab of MainActivity, on JPEG files in the ScreenShot folder. */
@RunWith(RobolectricTestRunner.class)
public class ImageListFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshFolders() throws ReflectiveOperationException {
        // Runs the shared folder reset before each test, since writeScreenshot writes into the
        // folder the tab lists.
        VideoListFragmentTest.resetFolders();
    }

    /**
     * Public and static so other suites can add screenshots; mkdirs is harmless when the folder
     * exists, and a file with the same name is overwritten.
     */
    public static File writeScreenshot(Application app, String name) throws IOException {
        File dir = new File(RecordUtils.getScreenshotDir(app));
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 90 by 160 bitmap at quality 90 gives a JPEG that decodes to a known size.
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void gridShowsEachScreenshotInSquareCellsAndOpensTheViewer() throws IOException {
        writeScreenshot(app, "20240101_100000.jpg");
        // Written second and expected at adapter position 0, so the grid lists this file first.
        File newest = writeScreenshot(app, "20240102_100000.jpg");
        MainActivity activity = VideoListFragmentTest.openMain(app);
        activity.binding.viewPager.setCurrentItem(1);
        VideoListFragmentTest.settle();

        ImageListFragment grid = activity.screenshotFragment;
        assertEquals(3, ((GridLayoutManager) grid.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.adapter.getItemCount());
        View cell = grid.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        View image = cell.findViewById(com.beldarex.screenrecorder.R.id.image);
        // A width above zero proves layout ran, so the equal-height check cannot pass as zero
        // equals zero.
        assertTrue(image.getWidth() > 0);
        assertEquals(image.getWidth(), image.getHeight());

        cell.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(newest.getAbsolutePath(), play.getStringExtra("path"));
        // The extra defaults to true here, so reading false means the click set it explicitly.
        assertFalse(play.getBooleanExtra("isVideo", true));
    }

    @Test
    public void screenshotThatDoesNotDecodeIsListedWithoutResolution() throws IOException {
        writeScreenshot(app, "20240101_100000.jpg");
        File broken = new File(RecordUtils.getScreenshotDir(app), "20240102_100000.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            // Sixteen bytes that are not an image, named like a real screenshot.
            out.write(new byte[16]);
        }
        // As a device's decoder does, the host's gives no image for bytes that aren't one.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        MainActivity activity = VideoListFragmentTest.openMain(app);
        activity.binding.viewPager.setCurrentItem(1);
        VideoListFragmentTest.settle();

        // The undecodable file still gets a cell; only its resolution is missing.
        assertEquals(2, activity.screenshotFragment.adapter.getItemCount());
        assertNull(RecordUtils.readImageInfo(broken.getAbsolutePath()).resolution);
    }
}
