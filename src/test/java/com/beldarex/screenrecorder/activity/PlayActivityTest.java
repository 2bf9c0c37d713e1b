/*
 * Opens PlayActivity from an intent carrying isVideo and path, on files written by the
 * VideoListFragmentTest and ImageListFragmentTest helpers. The video test drives the play toggle
 * and the completion listener held by the VideoView shadow, then the next button hands the path to
 * EditActivity. The image test first opens MainActivity on the screenshot page so a live list
 * exists, then shares, shows details and deletes from the viewer, checking that the list drops to
 * one item. settle is called after each tap that opens or answers a dialog, before sCurrentDialog
 * is read.
 */
package com.beldarex.screenrecorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.settings.ImageListFragmentTest;
import app.settings.VideoListFragmentTest;
import app.ui.panel.InfoView;
import app.util.RecordUtils;

import com.beldarex.screenrecorder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

/** The viewer: a video or a screenshot from the "path" extra. */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshFolders() throws ReflectiveOperationException {
        // Runs before each test so the counts below start from the files the test itself writes.
        VideoListFragmentTest.resetFolders();
    }

    private PlayActivity open(File file, boolean isVideo) {
        Intent intent = new Intent(app, PlayActivity.class)
                .putExtra("isVideo", isVideo).putExtra("path", file.getAbsolutePath());
        return Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
    }

    @Test
    public void videoPlaysAndPausesWithItsControls() throws IOException {
        File video = VideoListFragmentTest.writeVideo(app, "20240101_100000.mp4", 1000, 1_700_000_000_000L, "65000");
        PlayActivity activity = open(video, true);
        assertEquals(video.getAbsolutePath(), shadowOf(activity.binding.video).getVideoPath());
        assertEquals("20240101_100000", activity.binding.title.getText().toString());

        // play toggles: the first tap starts the video and hides the thumbnail and panel, the
        // second pauses it and shows the play button again.
        activity.binding.play.performClick();
        assertTrue(activity.binding.video.isPlaying());
        assertEquals(View.VISIBLE, activity.binding.video.getVisibility());
        assertEquals(View.GONE, activity.binding.thumbnail.getVisibility());
        assertEquals(View.GONE, activity.binding.panel.getVisibility());

        activity.binding.play.performClick();
        assertFalse(activity.binding.video.isPlaying());
        assertEquals(View.VISIBLE, activity.binding.play.getVisibility());

        // Fires the listener PlayActivity registered, as at the end of playback; the panel must
        // come back.
        shadowOf(activity.binding.video).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, activity.binding.panel.getVisibility());

        // next opens EditActivity with the same path and finishes the viewer.
        activity.binding.next.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), edit.getStringExtra("path"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imageSharesShowsDetailsAndDeletesWithTheListReloaded() throws IOException {
        File kept = ImageListFragmentTest.writeScreenshot(app, "20240101_100000.jpg");
        File shown = ImageListFragmentTest.writeScreenshot(app, "20240102_100000.jpg");
        MainActivity main = VideoListFragmentTest.openMain(app);
        // Page 1 holds the screenshot list; both files must be listed before the viewer opens, so
        // the later count of one proves a reload.
        main.binding.viewPager.setCurrentItem(1);
        VideoListFragmentTest.settle();
        assertEquals(2, main.screenshotFragment.adapter.getItemCount());

        PlayActivity activity = open(shown, false);
        // Images hide the play button.
        assertEquals(View.GONE, activity.binding.play.getVisibility());

        activity.findViewById(R.id.share_button).performClick();
        // Share goes through a chooser, so the send intent sits in the chooser's EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());

        activity.findViewById(R.id.detail_button).performClick();
        VideoListFragmentTest.settle();
        InfoView details = (InfoView) RecordUtils.sCurrentDialog.binding.frameContainer.getChildAt(0);
        assertTrue(details.binding.time.getText().toString().startsWith("Date: "));

        // Delete asks first; the right button confirms, removing only the shown file, finishing
        // the viewer and reloading the still-open main list.
        activity.findViewById(R.id.delete_button).performClick();
        VideoListFragmentTest.settle();
        RecordUtils.sCurrentDialog.binding.buttonRight.performClick();
        VideoListFragmentTest.settle();
        assertFalse(shown.exists());
        assertTrue(kept.exists());
        assertTrue(activity.isFinishing());
        assertEquals(1, main.screenshotFragment.adapter.getItemCount());
    }
}
