/*
 * The preview runs on one MediaPlayer: onPrepared records the duration, starts playback and a 100
 * ms handler loop that keeps the position inside rangeStart to rangeEnd and feeds the bottom
 * view's progress. EditBottomView's callbacks and the music dialog only update fields; nothing is
 * written until the edit button. Saving runs on a worker thread: writeVideo copies compressed
 * video samples straight into a MediaMuxer and, for music, chains decode, convert, mix and encode,
 * all in memory, before the muxer starts. The player is released only after the handler loop is
 * stopped, an order onDestroy keeps.
 */
package com.beldarex.screenrecorder.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.View;

import app.callback.EditorListener;
import app.databinding.EditBottomBinding;
import app.notify.ToastHelper;
import app.ui.base.BaseContainerActivity;
import app.ui.panel.VideoTrimView;
import app.util.RecordUtils;

import com.beldarex.screenrecorder.R;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Edits the video in the "path" extra: previews it on the SurfaceView, takes a range, a speed and
 * music from EditBottomView, and the edit button writes the result as a new MP4 in the record
 * folder, re-encoding only the sound when music is picked, then opens ShareActivity on it. All times
 * are milliseconds.
 */
public class EditActivity extends BaseContainerActivity implements View.OnClickListener,
        SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, OnRangeChangedListener {
    /**
     * Request code for the audio picker; onActivityResult ignores results carrying any other code.
     */
    public static final int REQUEST_MUSIC = 1;

    public EditBottomBinding binding;
    /**
     * Created in onCreate and released in onDestroy; the handler loop, the callbacks and onClick
     * all call it in between.
     */
    public MediaPlayer mediaPlayer;
    public String path;
    /**
     * Zero until onPrepared stores the player's length in ms; onResume treats zero as not yet
     * prepared.
     */
    public int duration;
    // The chosen range; the whole video until the range panel reports one.
    public int rangeStart;
    public int rangeEnd;
    /**
     * 1 leaves times unchanged; writeVideo compares it to exactly 1f to decide whether the video's
     * own sound can be copied.
     */
    public float speed = 1f;
    // The picked music, its chosen part and its level in percent; musicPath stays null while none is picked.
    public String musicPath;
    public int musicStart;
    public int musicEnd;
    /**
     * Applied as percent / 100 to each music sample in mix; 100 leaves the music at its decoded
     * level.
     */
    public int musicPercent = 100;
    // The music panel's switch: whether the original sound stays.
    public boolean keepOriginal = true;

    @SuppressLint("HandlerLeak")
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int position = mediaPlayer.getCurrentPosition();
            // The preview loops over the chosen range.
            if (position >= rangeEnd || position < rangeStart) {
                // Example: with a range of 2000 to 5000 ms, a tick at 5040 seeks back to 2000, and
                // so does a tick at 1500 after a drag left of the range.
                mediaPlayer.seekTo(rangeStart);
            }
            binding.editBottomView.setProgress(position);
            progressHandler.sendEmptyMessageDelayed(0, 100);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(R.layout.activity_edit);
        binding.setClickListener(this);
        path = getIntent().getStringExtra("path");

        binding.title.setTitle(getString(R.string.txt_edit));
        binding.title.setFunctionVisible(View.GONE);
        binding.title.getTitle().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_back, 0, 0, 0);
        binding.title.getTitle().setOnClickListener(v -> finish());
        binding.editBottomView.setPath(path);
        // editorListener is a field initialised at construction, so it is already set when
        // onCreate passes it here.
        binding.editBottomView.setOnBottomFunctionClickListener(editorListener);
        binding.editBottomView.getSeekBar().setOnRangeChangedListener(this);
        // The display is attached in surfaceCreated, which may come before or after preparation
        // finishes.
        binding.video.getHolder().addCallback(this);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        // Looping covers the end of the file; the handler loop covers the end of the range.
        mediaPlayer.setLooping(true);
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            finish();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        duration = mp.getDuration();
        // rangeStart stays 0, so until the range panel reports, the preview and the saved file
        // cover the whole video.
        rangeEnd = duration;
        binding.editBottomView.setMax(duration);
        mp.start();
        // This single send starts the handler chain, and it waits for preparation because
        // getCurrentPosition needs a prepared player.
        progressHandler.sendEmptyMessage(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guarded because pause is only valid on a playing player; onResume restarts it once
        // prepared.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (duration > 0) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onDestroy() {
        // Messages are removed first so no pending tick calls getCurrentPosition on the released
        // player.
        progressHandler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back leaves an open panel first, then the editor.
        if (binding.editBottomView.getStatus() != 1) {
            binding.editBottomView.showSeekBar();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * EditBottomView's callbacks: the range, the speed and "Add".
     */
    public final EditorListener editorListener = new EditorListener() {
        // Opening the music, range and speed panels needs nothing here.
        @Override
        public void onMusicClick() {
        }

        @Override
        public void onTrimClick() {
        }

        @Override
        public void onSpeedClick() {
        }

        @Override
        public void onSelectRange(int from, int to, boolean startChanged) {
            rangeStart = from;
            rangeEnd = to;
            // Only a moved start seeks, so dragging the end handle leaves playback where it is; if
            // the position then lies past the new end, the next tick loops it.
            if (startChanged) {
                mediaPlayer.seekTo(from);
            }
        }

        @Override
        public void onSpeedChanged(float scale) {
            speed = scale;
            // PlaybackParams needs API 23; below it the preview keeps normal speed while speed
            // still scales the saved file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(scale));
            }
        }

        // "Add": pick an audio file, then its part in the music panel.
        @Override
        public void onAddClick(String title) {
            // The title is not used; the picked track comes back to onActivityResult with
            // REQUEST_MUSIC.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI),
                    REQUEST_MUSIC);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, a cancelled picker and a result without a URI end here with no change.
        if (requestCode != REQUEST_MUSIC || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // A file URI already holds the path; any other URI goes through RecordUtils.queryDataPath,
        // and a null result ends without a dialog.
        String music = "file".equals(uri.getScheme()) ? uri.getPath()
                : RecordUtils.queryDataPath(this, uri, null, null);
        if (music != null) {
            showMusicDialog(music);
        }
    }

    public void showMusicDialog(final String music) {
        final VideoTrimView trimView = new VideoTrimView(this);
        trimView.setPath(music);
        RecordUtils.showCustomDialog(this, R.drawable.music_icon, getString(R.string.txt_music), trimView,
                getString(android.R.string.ok), v -> {
                    musicPath = music;
                    musicStart = trimView.getTrimStart();
                    musicEnd = trimView.getTrimEnd();
                    musicPercent = trimView.getPercent();
                    binding.editBottomView.setMusicName(new File(music).getName());
                }, getString(android.R.string.cancel), null);
        // However the dialog closes, the switch's choice is kept and the panel's player is freed.
        RecordUtils.sCurrentDialog.setOnDismissListener(dialog -> {
            keepOriginal = trimView.isAudioEnabled();
            trimView.release();
        });
    }

    // The main seek bar: a drag moves the preview.
    @Override
    public void onRangeChanged(RangeSeekBar view, float left, float right, boolean isFromUser) {
        // Values set by code come with isFromUser false and do not seek; the float millisecond
        // value is truncated.
        if (isFromUser) {
            mediaPlayer.seekTo((int) left);
        }
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }

    // The edit button: write the result off the main thread, then show it.
    @Override
    public void onClick(View v) {
        // Pausing stops the preview during the save; the handler chain keeps polling the paused
        // player.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        RecordUtils.showProgress(this, getString(R.string.txt_saving));
        final String out = RecordUtils.getRecordDir(this) + File.separator + RecordUtils.getTimestamp() + ".mp4";
        // Codec and muxer work blocks for about the clip's length, so it stays off the main
        // thread; the UI is touched only through runOnUiThread.
        new Thread(() -> {
            boolean saved;
            try {
                writeVideo(out);
                saved = true;
            } catch (Exception e) {
                // Any failure deletes the partial output, so a failed save leaves no broken MP4
                // behind.
                new File(out).delete();
                saved = false;
            }
            // Copied into a final local because the lambda cannot capture saved, which is assigned
            // twice.
            final boolean done = saved;
            runOnUiThread(() -> {
                RecordUtils.dismissDialogs();
                if (done) {
                    // Sets the refresh flag before ShareActivity opens; finishing here lets
                    // onDestroy release the player.
                    RecordUtils.setNeedRefresh(true);
                    RecordUtils.startActivityByClass(this, ShareActivity.class, out);
                    finish();
                } else {
                    ToastHelper.showToast(getString(R.string.txt_save_failed));
                }
            });
        }).start();
    }

    /**
     * Writes the video samples of the range, their times scaled by the speed, and as sound the
     * mix of mixMusic when music is picked, else the range's own sound when the switch keeps it and
     * the speed is 1 (sound cannot change speed without re-encoding).
     */
    public void writeVideo(String out) throws IOException {
        MediaMuxer muxer = new MediaMuxer(out, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        MediaExtractor video = new MediaExtractor();
        video.setDataSource(path);
        int videoTrack = findTrack(video, "video/");
        MediaFormat videoFormat = video.getTrackFormat(videoTrack);
        // The video track keeps its source format because its samples are copied without
        // re-encoding.
        int videoOut = muxer.addTrack(videoFormat);
        if (videoFormat.containsKey(MediaFormat.KEY_ROTATION)) {
            // MediaMuxer accepts the orientation hint only before start, so it is set here from
            // the source's rotation key.
            muxer.setOrientationHint(videoFormat.getInteger(MediaFormat.KEY_ROTATION));
        }
        // The clip opens on the key frame at or before the range start, and its sound starts there too.
        video.selectTrack(videoTrack);
        // Example: rangeStart 3500 with key frames at 0, 2000 and 4000 ms lands on 2000000 µs, so
        // clipStart is 2000. The track is unselected again so copySamples can select and seek it
        // afresh.
        video.seekTo(rangeStart * 1000L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        long clipStart = video.getSampleTime() / 1000;
        video.unselectTrack(videoTrack);

        MediaExtractor sound = new MediaExtractor();
        int soundTrack = -1;
        // The mixed sound is encoded before the muxer starts: its frames and their times in µs.
        List<byte[]> frames = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        // The source's sound is copied only with no music, the switch on and speed exactly 1; a
        // video without an audio track leaves soundTrack at -1.
        if (musicPath == null && keepOriginal && speed == 1f) {
            sound.setDataSource(path);
            soundTrack = findTrack(sound, "audio/");
        }
        // -1 means no sound track; then neither the copy nor the frame loop writes sound.
        int soundOut = soundTrack < 0 ? -1 : muxer.addTrack(sound.getTrackFormat(soundTrack));
        if (musicPath != null) {
            // mixMusic encodes the whole mix here because MediaMuxer takes no new tracks once
            // started; the AAC format it returns carries the codec config.
            soundOut = muxer.addTrack(mixMusic(clipStart, frames, times));
        }

        muxer.start();
        // From the range start, like clipStart: clipStart's whole milliseconds may lie before the key frame.
        copySamples(video, videoTrack, muxer, videoOut, rangeStart, rangeEnd, speed);
        if (soundTrack >= 0) {
            // Sound is copied at speed 1, the only speed that reaches this branch.
            copySamples(sound, soundTrack, muxer, soundOut, clipStart, rangeEnd, 1f);
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        for (int i = 0; i < frames.size(); i++) {
            // Every AAC frame is marked as a key frame; the times come from the encoder, counted
            // from 0 like the copied video's.
            info.set(0, frames.get(i).length, times.get(i), MediaCodec.BUFFER_FLAG_KEY_FRAME);
            muxer.writeSampleData(soundOut, ByteBuffer.wrap(frames.get(i)), info);
        }
        // stop finishes the MP4; the extractors are released only after it.
        muxer.stop();
        muxer.release();
        video.release();
        sound.release();
    }

    /**
     * The chosen part of the music at musicPercent, over the clip's own sound while the switch keeps
     * it and the speed is 1, as long as the video from clipStart: decoded, mixed and encoded as AAC
     * into frames and times. Returns the AAC track's format.
     */
    public MediaFormat mixMusic(long clipStart, List<byte[]> frames, List<Long> times) throws IOException {
        // The music stops where the video stops.
        long length = (long) ((rangeEnd - clipStart) / speed);
        // format receives the sample rate and channel count from decode. Example for length:
        // rangeEnd 8000, clipStart 2000 and speed 2 give 3000 ms; speed 0.5 gives 12000.
        int[] format = new int[2];
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(musicPath);
        // The music part starts at musicStart and is capped at length. Example: musicStart 10000,
        // musicEnd 60000 and length 3000 decode 10000 to 13000 ms.
        short[] song = decode(extractor, findTrack(extractor, "audio/"), musicStart,
                Math.min(musicEnd, musicStart + length), format);
        extractor.release();
        // The mix takes the music's rate and channel count as decode left them in format.
        int rate = format[0];
        int channels = format[1];
        short[] original = null;
        extractor = new MediaExtractor();
        extractor.setDataSource(path);
        int track = findTrack(extractor, "audio/");
        // The source's sound joins only under the same rule as in writeVideo; a video without
        // audio gets the music alone.
        if (keepOriginal && speed == 1f && track >= 0) {
            original = decode(extractor, track, clipStart, rangeEnd, format);
            // Converted to the music's rate and channels so both arrays line up sample by sample
            // in mix.
            original = convert(original, format[0], format[1], rate, channels);
        }
        extractor.release();
        // Example: 3000 ms at 44100 Hz stereo gives 3000 * 44100 / 1000 = 132300 frames, times 2 =
        // 264600 samples; length being long keeps the product from overflowing int.
        short[] mix = mix(song, original, musicPercent, (int) (length * rate / 1000) * channels);
        return encode(mix, rate, channels, frames, times);
    }

    /**
     * 16-bit samples of the given length: the song at percent / 100 of its level plus the original
     * sound, if any, each clipped to 16 bits; where either ends, silence stands in for it.
     */
    public static short[] mix(short[] song, short[] original, int percent, int length) {
        short[] mix = new short[length];
        for (int i = 0; i < length; i++) {
            // Example at 50%: song 10000 and original 30000 sum to 5000 + 30000 = 35000, which is
            // clipped to 32767.
            int sum = (i < song.length ? song[i] * percent / 100 : 0)
                    + (original != null && i < original.length ? original[i] : 0);
            mix[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sum));
        }
        return mix;
    }

    /**
     * Interleaved 16-bit samples at another rate and channel count, each taken from the nearest
     * earlier frame; channels beyond the source's repeat its last one.
     */
    public static short[] convert(short[] pcm, int rate, int channels, int toRate, int toChannels) {
        // Output length is the source frame count times toRate / rate, times toChannels; the long
        // cast keeps the product from overflowing.
        short[] out = new short[(int) ((long) pcm.length / channels * toRate / rate) * toChannels];
        for (int i = 0; i < out.length; i++) {
            // Example, 48000 Hz mono to 44100 Hz stereo: i = 5 is frame 2, source frame 2 * 48000
            // / 44100 = 2, channel min(1, 0) = 0, so both output channels repeat the mono sample;
            // stereo to mono keeps only channel 0.
            out[i] = pcm[(int) ((long) (i / toChannels) * rate / toRate) * channels
                    + Math.min(i % toChannels, channels - 1)];
        }
        return out;
    }

    /**
     * Decodes the track's samples from its sync sample at or before `from` up to `to` to interleaved
     * 16-bit samples; format gets their rate and channel count.
     */
    public static short[] decode(MediaExtractor extractor, int track, long from, long to, int[] format)
            throws IOException {
        MediaFormat trackFormat = extractor.getTrackFormat(track);
        // Buffer sized by the track's largest sample when the format states it, else 1 MiB.
        ByteBuffer buffer = ByteBuffer.allocate(trackFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                ? trackFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1 << 20);
        List<byte[]> samples = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        extractor.selectTrack(track);
        extractor.seekTo(from * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        // All compressed samples up to `to` are gathered in memory first, then decoded in one
        // codec run; the loop also stops at the end of the track, where readSampleData returns a
        // negative size.
        for (int size; (size = extractor.readSampleData(buffer, 0)) >= 0
                && extractor.getSampleTime() < to * 1000; extractor.advance()) {
            byte[] sample = new byte[size];
            // clear sets position to 0 so get copies the sample from its first byte.
            buffer.clear();
            buffer.get(sample);
            samples.add(sample);
            times.add(extractor.getSampleTime());
        }
        extractor.unselectTrack(track);
        MediaCodec decoder = MediaCodec.createDecoderByType(trackFormat.getString(MediaFormat.KEY_MIME));
        decoder.configure(trackFormat, null, null, 0);
        List<byte[]> out = new ArrayList<>();
        // Decoder output times are discarded; only the order of the PCM matters. Rate and channels
        // are read from the output format, which can differ from the track's.
        MediaFormat pcmFormat = runCodec(decoder, samples, times, out, new ArrayList<>());
        format[0] = pcmFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        format[1] = pcmFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (byte[] part : out) {
            bytes.write(part, 0, part.length);
        }
        // Two bytes per 16-bit sample; raw PCM from MediaCodec is in native byte order, hence
        // nativeOrder.
        short[] pcm = new short[bytes.size() / 2];
        ByteBuffer.wrap(bytes.toByteArray()).order(ByteOrder.nativeOrder()).asShortBuffer().get(pcm);
        return pcm;
    }

    /**
     * Encodes interleaved 16-bit samples as AAC, 1024 frames per input buffer, into frames and their
     * times in µs. Returns the AAC track's format.
     */
    public static MediaFormat encode(short[] pcm, int rate, int channels, List<byte[]> frames, List<Long> times)
            throws IOException {
        ByteBuffer bytes = ByteBuffer.allocate(pcm.length * 2).order(ByteOrder.nativeOrder());
        // The short view has its own position, so bytes stays at position 0 for the chunk reads
        // below.
        bytes.asShortBuffer().put(pcm);
        List<byte[]> chunks = new ArrayList<>();
        List<Long> chunkTimes = new ArrayList<>();
        // 2048 * channels bytes is 1024 frames of 16-bit samples, the AAC frame size; the last
        // chunk may be shorter.
        for (int i = 0; i < bytes.capacity(); i += 2048 * channels) {
            byte[] chunk = new byte[Math.min(2048 * channels, bytes.capacity() - i)];
            bytes.get(chunk);
            chunks.add(chunk);
            // Time in µs of the chunk's first frame. Example at 44100 Hz stereo: i = 4096 is 4096
            // / 2 / 2 = 1024 frames, and 1024 * 1000000 / 44100 = 23219 µs.
            chunkTimes.add(i / 2 / channels * 1000000L / rate);
        }
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, rate, channels);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
        MediaCodec encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        return runCodec(encoder, chunks, chunkTimes, frames, times);
    }

    /**
     * Starts the configured codec, feeds it the buffers with their times in µs and then the end of
     * the stream, and collects what it gives out, but the codec config the muxer takes from the
     * format. Releases the codec and returns its output format.
     */
    public static MediaFormat runCodec(MediaCodec codec, List<byte[]> in, List<Long> inTimes, List<byte[]> out,
                                       List<Long> outTimes) {
        codec.start();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // fed counts queued input buffers including the end-of-stream one, so once it passes
        // in.size() no more input buffers are taken.
        int fed = 0;
        boolean done = false;
        while (!done) {
            // Each pass offers at most one input buffer and takes at most one output buffer, each
            // waiting up to 10 ms, so output is drained while input is still being fed.
            int index = fed <= in.size() ? codec.dequeueInputBuffer(10000) : -1;
            if (index >= 0 && fed < in.size()) {
                codec.getInputBuffer(index).put(in.get(fed));
                codec.queueInputBuffer(index, 0, in.get(fed).length, inTimes.get(fed), 0);
                fed++;
            } else if (index >= 0) {
                // An empty buffer flagged end of stream; the codec then flushes its remaining
                // output and marks its last output buffer with the same flag.
                codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                fed++;
            }
            index = codec.dequeueOutputBuffer(info, 10000);
            // Negative indices, such as a format change or a timeout, are passed over; the final
            // format is read after the loop.
            if (index >= 0) {
                // Codec config buffers are skipped because the muxer takes them from the output
                // format; empty buffers, such as a bare end-of-stream one, are skipped too.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                    byte[] bytes = new byte[info.size];
                    ByteBuffer buffer = codec.getOutputBuffer(index);
                    buffer.position(info.offset);
                    buffer.get(bytes);
                    out.add(bytes);
                    outTimes.add(info.presentationTimeUs);
                }
                // The loop ends only when the end-of-stream flag comes out, so every queued input
                // has been processed.
                done = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                codec.releaseOutputBuffer(index, false);
            }
        }
        // Read before stop: for AAC it holds the codec config, for a decoder the PCM rate and
        // channel count.
        MediaFormat format = codec.getOutputFormat();
        codec.stop();
        codec.release();
        return format;
    }

    /**
     * Returns the first track whose MIME type starts with the prefix, for example
     * "audio/mp4a-latm" for "audio/", or -1 when none does; tracks with no MIME are passed over.
     */
    public static int findTrack(MediaExtractor extractor, String mimePrefix) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(mimePrefix)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Copies the samples of one track from its sync sample at or before `from` up to `to` to the muxer,
     * their times counted from that sync sample and divided by speed, so the copy opens on a key frame.
     */
    public static void copySamples(MediaExtractor extractor, int track, MediaMuxer muxer, int muxerTrack,
                                   long from, long to, float speed) {
        MediaFormat format = extractor.getTrackFormat(track);
        ByteBuffer buffer = ByteBuffer.allocate(format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1 << 20);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        extractor.selectTrack(track);
        extractor.seekTo(from * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        // start is the time of the sync sample the seek landed on; subtracting it makes the copy
        // begin at 0.
        long start = extractor.getSampleTime();
        while (true) {
            int size = extractor.readSampleData(buffer, 0);
            long time = extractor.getSampleTime();
            // Stops at the track's end, where size is negative, or at the first sample at or after
            // `to`.
            if (size < 0 || time >= to * 1000) {
                break;
            }
            // The extractor's sync flag is the codec's key-frame flag; its other flags mean
            // other things to the muxer.
            int flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                    ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
            // Example: a sample at 5000000 µs with start 2000000 and speed 2 is written at 1500000
            // µs; at speed 0.5, at 6000000.
            info.set(0, size, (long) ((time - start) / (double) speed), flags);
            muxer.writeSampleData(muxerTrack, buffer, info);
            extractor.advance();
        }
        extractor.unselectTrack(track);
    }
}
