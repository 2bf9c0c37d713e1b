/*
 * Robolectric tests of the video list in MainActivity's record fragment, plus static helpers that
 * the other test classes reuse. Before each test the cached folders are cleared. The test then
 * writes MP4 files with writeVideo, whose size, modification time and registered metadata supply
 * each row's content, and starts the app with openMain. After any click that posts work it calls
 * settle so the list can rebind. The tests check row order and text, the intents each row control
 * starts, the empty-folder message, and that a file with no readable metadata is deleted.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.ui.adapter.VideoListAdapter;
import app.util.RecordUtils;

import com.beldarex.screenrecorder.activity.EditActivity;
import com.beldarex.screenrecorder.activity.MainActivity;
import com.beldarex.screenrecorder.activity.PlayActivity;
import com.beldarex.screenrecorder.service.RecordService;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** The video list, the first tab of MainActivity, on MP4 files in the ScreenRecord folder. */
@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {
    /**
     * The application whose record folder writeVideo fills and whose MainActivity openMain starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshFolders() throws ReflectiveOperationException {
        resetFolders();
    }

    /** Each test has its own files folder, while RecordUtils and FileProvider keep the first they saw. */
    public static void resetFolders() throws ReflectiveOperationException {
        RecordUtils.sRecordDir = null;
        RecordUtils.sScreenshotDir = null;
        // FileProvider keeps a private static sCache from authority to path strategy. Reading it
        // by reflection and clearing it makes the next content Uri resolve against this test's
        // folders. If the field is renamed, this throws and every test fails at setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs what is due and the next frames, where data binding and RecyclerView apply changes. */
    public static void settle() {
        // idleFor advances the paused main-looper clock by 100 ms and runs every task due by then,
        // including posts delayed by less than that. A bare idle would leave those delayed tasks
        // pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Writes a video of the given byte size; a null duration leaves it without metadata. */
    public static File writeVideo(Application app, String name, int bytes, long modified, String durationMs) throws IOException {
        // getRecordDir yields a path string. mkdirs creates the folder on first use in a fresh
        // test, and its false result when the folder already exists is ignored.
        File dir = new File(RecordUtils.getRecordDir(app));
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes zero bytes of the requested length, so the file's length equals bytes, which
            // the row shows through formatFileSize.
            out.write(new byte[bytes]);
        }
        // Each file gets a distinct time. In the first test, 1_700_000_500_000 is 500 s after
        // 1_700_000_000_000, so the second file is the newer one and heads the list.
        file.setLastModified(modified);
        if (durationMs != null) {
            // Without this call the shadow retriever has nothing for the path, which is how a
            // broken recording is modelled in videoWithoutMetadataIsDeletedFromTheFolder.
            giveMetadata(file, durationMs);
        }
        return file;
    }

    /** What the device would read from a 720 × 1280 video of the given duration. */
    public static void giveMetadata(File file, String durationMs) {
        String path = file.getAbsolutePath();
        // The shadow keys metadata by data-source path, so the code under test must open the file
        // by this same absolute path. Values are strings because extractMetadata returns strings.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
    }

    public static MainActivity openMain(Application app) {
        // The platform creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        // setupService creates the service and runs onCreate. Registering its binder makes a
        // bindService call for RecordService connect to this instance.
        RecordService service = Robolectric.setupService(RecordService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RecordService.class), service.onBind(new Intent()));
        // setup drives create, start, post-create, resume and visible, so the fragments are
        // attached before settle lets their loading finish.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    static VideoListAdapter.VideoViewHolder row(MainActivity activity, int position) {
        // Returns null when the position has no laid-out holder, so callers settle first.
        return (VideoListAdapter.VideoViewHolder) activity.recordFragment.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listsVideosNewestFirstAndOpensViewerEditorAndShare() throws IOException {
        // 65000 ms would read 01:05; only the newer row's 5000 ms, shown as 00:05, is asserted.
        File older = writeVideo(app, "20240101_100000.mp4", 1000, 1_700_000_000_000L, "65000");
        File newer = writeVideo(app, "20240102_100000.mp4", 3000, 1_700_000_500_000L, "5000");

        MainActivity activity = openMain(app);

        assertEquals(2, activity.recordFragment.adapter.getItemCount());
        VideoListAdapter.VideoViewHolder first = row(activity, 0);
        assertEquals("20240102_100000", first.binding.titleText.getText().toString());
        assertEquals("00:05", first.binding.subtitleText.getText().toString());
        // Compared with formatFileSize itself, so the test does not pin down the size wording.
        assertEquals(RecordUtils.formatFileSize(3000), first.binding.statusText.getText().toString());
        assertEquals("720 × 1280", first.binding.detailText.getText().toString());
        assertEquals(older.getAbsolutePath(), row(activity, 1).video.path);

        first.itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // before the next click.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), play.getStringExtra("path"));
        assertTrue(play.getBooleanExtra("isVideo", false));

        first.binding.iconLeft.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), edit.getStringExtra("path"));

        first.binding.iconCenter.performClick();
        // Share starts a chooser. The ACTION_SEND intent rides in its EXTRA_INTENT, and its stream
        // is a FileProvider content Uri ending in the file name.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("20240102_100000.mp4"));
    }

    @Test
    public void emptyFolderShowsNoVideosMessage() {
        MainActivity activity = openMain(app);

        // With no videos, the fragment's container holds a message TextView as its first child.
        TextView message = (TextView) activity.recordFragment.binding.container.getChildAt(0);
        assertEquals("No videos yet", message.getText().toString());
    }

    @Test
    public void videoWithoutMetadataIsDeletedFromTheFolder() throws IOException {
        File good = writeVideo(app, "20240101_100000.mp4", 1000, 1_700_000_000_000L, "65000");
        File broken = writeVideo(app, "20240103_100000.mp4", 1000, 1_700_000_900_000L, null);

        MainActivity activity = openMain(app);

        // The broken file is the newer one, yet it is gone from disk and the list holds only the
        // good file.
        assertFalse(broken.exists());
        assertTrue(good.exists());
        assertEquals(1, activity.recordFragment.adapter.getItemCount());
    }
}
