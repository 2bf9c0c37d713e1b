/*
 * Tests of the video editor EditActivity on synthetic media. ShadowSampleExtractor serves the
 * tracks in SOURCES, where every sample is two bytes: a kind letter and its index.
 * ShadowTimedMuxer notes each presentation time in TIMES while Robolectric's muxer writes the
 * bytes out, so a saved file reads back as text such as V3 V4 and its timing as microseconds.
 * Mixed audio passes through fake decoders that turn each sample into a known level, then a
 * pass-through encoder. Tests set range, speed and music through the panels or the editor
 * listener, then write with writeVideo or save with the edit button.
 */
package com.beldarex.screenrecorder.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.Switch;

import app.ui.panel.SpeedSeekView;
import app.util.RecordUtils;

import com.beldarex.screenrecorder.R;
import com.beldarex.screenrecorder.view.EditBottomView;
import com.beldarex.screenrecorder.view.TimeProgressView;
import com.jaygoo.widget.RangeSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaMuxer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Both shadows replace MediaExtractor and MediaMuxer for every test in the class, so the editor's
 * own extract-and-mux code runs against SOURCES.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EditActivityTest.ShadowSampleExtractor.class, EditActivityTest.ShadowTimedMuxer.class})
public class EditActivityTest {
    // The media the extractor serves, by path; sample i of a track lies at i seconds and holds the
    // two bytes (kind, i).
    static final Map<String, Track[]> SOURCES = new HashMap<>();
    // The presentation times the muxer was given, in µs.
    static final List<Long> TIMES = Collections.synchronizedList(new ArrayList<>());

    // Paths only: setUp writes no file there, because the extractor and player shadows serve both
    // paths by name.
    private String source;
    private String music;

    @Before
    public void setUp() {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        source = new File(dir, "source.mp4").getPath();
        music = new File(dir, "song.mp3").getPath();
        // A 10 s recording with a key frame every 3 s, and a 3 s song.
        SOURCES.put(source, new Track[]{new Track("video/avc", 'V', 10, 3), new Track("audio/mp4a-latm", 'A', 10, 1)});
        // The song has three one-second samples, all of them key frames.
        SOURCES.put(music, new Track[]{new Track("audio/mpeg", 'M', 3, 1)});
        // MediaInfo gives the players of these paths durations of 10000 and 3000 ms and no
        // preparation delay, so they prepare as soon as the looper runs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Sound decodes to two mono frames a second, each sample i of the song to 1000 * (i + 1), of
        // the recording to 100 * (i + 1); the encoder passes its input on.
        for (Track track : new Track[]{SOURCES.get(source)[1], SOURCES.get(music)[0]}) {
            // At a rate of two mono frames a second, each one-second sample decodes to two 16-bit
            // frames of half a second each.
            track.format.setInteger(MediaFormat.KEY_SAMPLE_RATE, 2);
            track.format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
        }
        // Reads the kind byte, then the index, and writes the level twice; an empty buffer yields
        // nothing. For example, song sample 1 becomes 2000, 2000, and recording sample 0 becomes
        // 100, 100.
        ShadowMediaCodec.CodecConfig.Codec decoder = (in, out) -> {
            if (in.hasRemaining()) {
                short level = (short) ((in.get() == 'M' ? 1000 : 100) * (in.get() + 1));
                out.putShort(level).putShort(level);
            }
        };
        // The 16-byte buffers hold one two-byte sample in and its four output bytes.
        ShadowMediaCodec.addDecoder("audio/mpeg", new ShadowMediaCodec.CodecConfig(16, 16, decoder));
        ShadowMediaCodec.addDecoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(16, 16, decoder));
        // The encoder copies its input, so the output file holds the mixed levels exactly as
        // produced.
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
        // TIMES is shared with the muxer shadow, so it must start empty for each test.
        TIMES.clear();
        // RecordUtils caches the record folder, which each test gets anew.
        RecordUtils.sRecordDir = null;
    }

    @Test
    public void rangeAndSpeedFromThePanelsGiveTheRangesSamplesAtScaledTimes_andTheSavedScreenShowsTheFile()
            throws Exception {
        EditActivity activity = openEditor();
        EditBottomView bottom = activity.binding.editBottomView;
        // pause_label opens the range panel, where 3500 to 6000 ms is set. Back closes it, and
        // stop_label opens the speed panel.
        activity.findViewById(R.id.pause_label).performClick();
        bottom.onRangeChange(bottom.rangeView.getRangeSlider(), 3500, 6000);
        activity.onBackPressed();
        activity.findViewById(R.id.stop_label).performClick();
        SpeedSeekView speedView = (SpeedSeekView) bottom.container.getChildAt(0);
        RangeSeekBar speedBar = speedView.findViewById(R.id.min_seek_bar);
        // Progress 15 means speed 2, as reopenedPanelsShowTheRangeAndSpeedTheSaveUses shows.
        speedBar.setProgress(15f);
        speedView.onStopTrackingTouch(speedBar, true);

        activity.binding.editButton.performClick();
        // Polls for up to about 5 s until an activity start appears. The sleep gives work off the
        // main thread time to run, and idle runs whatever it posted.
        for (int i = 0; i < 500 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent saved = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), saved.getComponent().getClassName());
        File out = new File(saved.getStringExtra("path"));
        // The saved file lands in the record folder.
        assertEquals(RecordUtils.getRecordDir(activity), out.getParent());
        // From the key frame at 3 s, before the range's start, to 6 s at double speed, without the sound
        assertEquals("V3 V4 V5", samples(out));
        // V3, V4 and V5 lie at 3, 4 and 5 s. Counted from the key frame at 3 s and halved at
        // double speed, they become 0, 0.5 and 1 s, and no audio time appears.
        assertEquals(List.of(0L, 500000L, 1000000L), TIMES);
        // Saving sets the need_refresh preference.
        assertTrue(RecordUtils.getBoolPref("need_refresh", false));

        // Gives the saved path a duration before ShareActivity opens it from the same intent.
        ShadowMediaMetadataRetriever.addMetadata(out.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, saved).setup().get();
        assertEquals("Saved", share.binding.title.getTitle().getText().toString());
        // The share screen's function text is empty.
        assertEquals("", share.binding.title.getFunction().getText().toString());
        assertEquals(out.getPath(), share.binding.mMediaItem.path);
    }

    @Test
    public void musicFromThePanelIsMixedAtItsLevelOverTheOriginalSoundAndEndsWithTheVideo() throws Exception {
        EditActivity activity = openEditor();
        // Selects the first 2 s.
        activity.editorListener.onSelectRange(0, 2000, false);
        pickMusic(activity);
        // The music dialog opens with its switch on.
        assertTrue(((Switch) RecordUtils.sCurrentDialog.findViewById(R.id.switch_button)).isChecked());
        ((RangeSeekBar) RecordUtils.sCurrentDialog.findViewById(R.id.percent_seek_bar)).setProgress(50f);
        // Level 50 was set just above; after this button the music is in place, as the name and
        // the mix below show.
        RecordUtils.sCurrentDialog.binding.buttonLeft.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("song.mp3", activity.binding.editBottomView.musicView.getOrigin().getText().toString());
        // 2 s like the video: half the song (1000, 2000) over the recording (100, 200), in one frame
        assertEquals("[600, 600, 1200, 1200]", sound(activity));
        // Video samples go in at 0 and 1 s, then the single audio write at 0.
        assertEquals(List.of(0L, 1000000L, 0L), TIMES);

        // At double speed the 1 s video gets 1 s of the song alone.
        activity.editorListener.onSpeedChanged(2f);
        // Song sample 0, level 1000, at 50 gives 500, and the original sound is absent at this
        // speed.
        assertEquals("[500, 500]", sound(activity));

        activity.editorListener.onSpeedChanged(1f);
        activity.onBackPressed();
        pickMusic(activity);
        // Flips the original-sound switch in the new dialog. The song alone then comes out
        // unscaled at 1000 and 2000, so this dialog's level is not the 50 set before.
        RecordUtils.sCurrentDialog.findViewById(R.id.audio_switch_button).performClick();
        RecordUtils.sCurrentDialog.binding.buttonLeft.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[1000, 1000, 2000, 2000]", sound(activity));
    }

    @Test
    public void mixAddsTheSongAtItsLevelToTheOriginalClippedTo16Bits() {
        // Two tones of amplitude 20000: the song over 4 samples, the original sound over 8.
        short[] song = {0, 20000, 0, -20000, 0, 20000, 0, -20000};
        short[] original = {0, 14142, 20000, 14142, 0, -14142, -20000, -14142};
        // The arguments are song, original, level and length. At level 100, 20000 + 14142 = 34142
        // clips to 32767 and -20000 - 14142 clips to -32768, while 14142 - 20000 gives -5858.
        assertArrayEquals(new short[]{0, 32767, 20000, -5858, 0, 5858, -20000, -32768},
                EditActivity.mix(song, original, 100, 8));
        // At level 50 the song is halved, so 10000 + 14142 = 24142; the ninth value, asked for by
        // length 9, is 0.
        assertArrayEquals(new short[]{0, 24142, 20000, 4142, 0, -4142, -20000, -24142, 0},
                EditActivity.mix(song, original, 50, 9));
        // With no original, only the scaled song remains.
        assertArrayEquals(new short[]{0, 10000, 0, -10000}, EditActivity.mix(song, null, 50, 4));
    }

    @Test
    public void originalSoundStaysOnlyWithTheSwitchOnAndSpeedOne() throws Exception {
        // A recorder's frames lie between whole milliseconds.
        SOURCES.get(source)[0].offset = 500;
        EditActivity activity = openEditor();
        // The sound starts with the video, on the key frame at 3 s.
        activity.editorListener.onSelectRange(3500, 5000, false);
        // The video runs from the key frame at 3.0005 s through V4; V5 at 5.0005 s lies past the 5
        // s end. The original audio, copied without decoding, reads back as A3 A4.
        assertEquals("V3 V4 A3 A4", write(activity));

        activity.editorListener.onSpeedChanged(1.5f);
        // At 1.5 times speed the original sound is dropped.
        assertEquals("V3 V4", write(activity));

        activity.editorListener.onSpeedChanged(1f);
        pickMusic(activity);
        RecordUtils.sCurrentDialog.findViewById(R.id.audio_switch_button).performClick();
        RecordUtils.sCurrentDialog.binding.buttonRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the original switch off, the output has video samples only.
        assertEquals("V3 V4", write(activity));
    }

    @Test
    public void reopenedPanelsShowTheRangeAndSpeedTheSaveUses() {
        EditActivity activity = openEditor();
        EditBottomView bottom = activity.binding.editBottomView;
        activity.findViewById(R.id.pause_label).performClick();
        // Sets the range to 1045 to 7200 ms.
        bottom.onRangeChange(bottom.rangeView.getRangeSlider(), 1045, 7200);
        activity.onBackPressed();
        activity.findViewById(R.id.pause_label).performClick();
        TimeProgressView labels = bottom.timeProgressView;
        // Current is the start, 1045 ms shown as 01.04. Content is the length, 7200 - 1045 = 6155
        // ms shown as 06.15. Total shows the end, 07.20.
        assertEquals("00:01.04 00:06.15 00:07.20", labels.getCurrent().getText() + " " + labels.getContent().getText()
                + " " + labels.getTotal().getText());
        // Dragging the left pin to the start keeps the end.
        shadowOf(Looper.getMainLooper()).idle();
        // A press at x 0 grabs the left pin at the left edge and moves it to the start. The idle
        // above makes sure the slider is laid out first.
        bottom.rangeView.getRangeSlider().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        assertEquals(0, activity.rangeStart);
        assertEquals(7200, activity.rangeEnd);

        activity.onBackPressed();
        activity.findViewById(R.id.stop_label).performClick();
        RangeSeekBar speedBar = bottom.container.getChildAt(0).findViewById(R.id.min_seek_bar);
        speedBar.setProgress(15f);
        ((SpeedSeekView) bottom.container.getChildAt(0)).onStopTrackingTouch(speedBar, true);
        activity.onBackPressed();
        activity.findViewById(R.id.stop_label).performClick();
        speedBar = bottom.container.getChildAt(0).findViewById(R.id.min_seek_bar);
        // Reopened, the panel shows the saved speed.
        assertEquals("2.0X", speedBar.getLeftSeekBar().userText2Draw);
        assertEquals(2f, activity.speed, 0f);
    }

    @Test
    public void rangeLabelsAndSpeedDoNotDependOnTheTimeZoneOrLocale() {
        TimeZone zone = TimeZone.getDefault();
        Locale locale = Locale.getDefault();
        // A zone half an hour off a whole hour would shift any millisecond count formatted as a
        // clock time.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // A device whose numbers use a decimal comma
        Locale.setDefault(Locale.GERMANY);
        try {
            EditActivity activity = openEditor();
            activity.findViewById(R.id.pause_label).performClick();
            TimeProgressView labels = activity.binding.editBottomView.timeProgressView;
            assertEquals("00:00.00", labels.getCurrent().getText().toString());
            assertEquals("00:10.00", labels.getTotal().getText().toString());

            activity.onBackPressed();
            activity.findViewById(R.id.stop_label).performClick();
            SpeedSeekView speedView = (SpeedSeekView) activity.binding.editBottomView.container.getChildAt(0);
            RangeSeekBar speedBar = speedView.findViewById(R.id.min_seek_bar);
            speedBar.setProgress(10f);
            speedView.onStopTrackingTouch(speedBar, true);
            // Progress 10 still gives 1.5 under a decimal-comma locale.
            assertEquals(1.5f, activity.speed, 0f);
        } finally {
            // Restored so later tests in the same JVM see the defaults.
            TimeZone.setDefault(zone);
            Locale.setDefault(locale);
        }
    }

    private EditActivity openEditor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("path", source);
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // Runs the work the activity posted during setup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // "Add" in the music panel, the song picked, its part chosen once its player is prepared.
    private void pickMusic(EditActivity activity) {
        activity.findViewById(R.id.play_label).performClick();
        activity.findViewById(R.id.add_text).performClick();
        // The picker intent is taken and answered with RESULT_OK and the song's file Uri.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(music))));
        // Lets the song's player prepare so that its part can be chosen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String write(EditActivity activity) throws IOException {
        File out = File.createTempFile("edit", ".mp4");
        // writeVideo runs on the test thread here, so the file is complete when it returns.
        activity.writeVideo(out.getPath());
        return samples(out);
    }

    // The 16-bit samples of the sound, which the test encoder wrote after the two samples of the 0..2 s video.
    private static String sound(EditActivity activity) throws IOException {
        File out = File.createTempFile("edit", ".mp4");
        activity.writeVideo(out.getPath());
        ShortBuffer sound = ByteBuffer.wrap(Files.readAllBytes(out.toPath())).order(ByteOrder.LITTLE_ENDIAN)
                .position(4).asShortBuffer();
        short[] samples = new short[sound.remaining()];
        sound.get(samples);
        return Arrays.toString(samples);
    }

    private static String samples(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < bytes.length; i += 2) {
            // Each pair prints as the kind letter followed by the index. The index byte is signed,
            // which is fine for the small counts used here.
            text.append(i == 0 ? "" : " ").append((char) bytes[i]).append(bytes[i + 1]);
        }
        return text.toString();
    }

    static class Track {
        /**
         * Each format names its mime type and a maximum input size of 16 bytes.
         */
        final MediaFormat format = new MediaFormat();
        final char kind;
        /**
         * Number of samples, one per second.
         */
        final int count;
        /**
         * Every syncEvery-th sample, counting from 0, is a key frame.
         */
        final int syncEvery;
        // How far past each whole second its samples lie, in µs.
        long offset;

        Track(String mime, char kind, int count, int syncEvery) {
            format.setString(MediaFormat.KEY_MIME, mime);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16);
            this.kind = kind;
            this.count = count;
            this.syncEvery = syncEvery;
        }
    }

    /** MediaExtractor as a device gives it: the tracks of SOURCES, seeking to the previous key frame. */
    @Implements(MediaExtractor.class)
    public static class ShadowSampleExtractor {
        private Track[] tracks;
        private Track track;
        private int sample;

        @Implementation
        protected void setDataSource(String path) throws IOException {
            // An unknown path throws IOException.
            tracks = SOURCES.get(path);
            if (tracks == null) {
                throw new IOException("no media at " + path);
            }
        }

        @Implementation
        protected int getTrackCount() {
            return tracks.length;
        }

        @Implementation
        protected MediaFormat getTrackFormat(int index) {
            return tracks[index].format;
        }

        @Implementation
        protected void selectTrack(int index) {
            // Only one selected track is modelled: selecting another replaces it and starts again
            // at sample 0.
            track = tracks[index];
            sample = 0;
        }

        @Implementation
        protected void unselectTrack(int index) {
            track = null;
        }

        @Implementation
        protected void seekTo(long timeUs, int mode) {
            // Picks the last key frame at or before timeUs, whatever the mode, or sample 0 if
            // there is none. For example, with syncEvery 3 and offset 500 µs, a seek to 3_500_000
            // passes 500 and 3_000_500 and stops before 6_000_500, landing on 3.
            sample = 0;
            for (int i = 0; i < track.count && i * 1000000L + track.offset <= timeUs; i += track.syncEvery) {
                sample = i;
            }
        }

        @Implementation
        protected int readSampleData(ByteBuffer buffer, int offset) {
            // -1 marks the end of the track.
            if (sample >= track.count) {
                return -1;
            }
            // Absolute puts leave the buffer's position alone; the return value is the sample
            // size.
            buffer.put(offset, (byte) track.kind);
            buffer.put(offset + 1, (byte) sample);
            return 2;
        }

        @Implementation
        protected long getSampleTime() {
            return sample < track.count ? sample * 1000000L + track.offset : -1;
        }

        @Implementation
        protected int getSampleFlags() {
            // Audio tracks have syncEvery 1, so every one of their samples is a sync sample.
            return sample % track.syncEvery == 0 ? MediaExtractor.SAMPLE_FLAG_SYNC : 0;
        }

        @Implementation
        protected boolean advance() {
            // Returns false once the index passes the last sample.
            return ++sample < track.count;
        }

        @Implementation
        protected void release() {
        }
    }

    /** Robolectric's MediaMuxer (it writes the sample bytes to the file), also noting the times. */
    @Implements(MediaMuxer.class)
    public static class ShadowTimedMuxer extends ShadowMediaMuxer {
        /**
         * The muxer's native write is static, so the shadow records the time and then calls the
         * parent shadow's static method, which writes the bytes. TIMES is synchronized because a
         * save may mux off the main thread.
         */
        @Implementation
        protected static void nativeWriteSampleData(long muxer, int trackIndex, ByteBuffer buffer, int offset,
                                                    int size, long presentationTimeUs, int flags) {
            TIMES.add(presentationTimeUs);
            ShadowMediaMuxer.nativeWriteSampleData(muxer, trackIndex, buffer, offset, size, presentationTimeUs, flags);
        }
    }
}
