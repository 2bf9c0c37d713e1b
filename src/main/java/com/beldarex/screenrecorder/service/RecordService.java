/*
 * Bound service that records the screen to MP4 and takes single screenshots through a
 * MediaProjection, whose VirtualDisplay mirrors the screen onto the MediaRecorder input surface or
 * an ImageReader surface. The grant and the projection are static, so setProjectionParams can
 * install them without an instance; ending a recording or a screenshot releases the projection, so
 * initProjection or setProjectionParams must supply a new one before the next capture.
 * setScreenParams must run first, as it supplies the screenshot size and the display density.
 * startRecording after pauseRecording resumes the same file until stopRecording ends it. Events go
 * out through the RecordEventNotifier singleton.
 */
package com.beldarex.screenrecorder.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import app.binding.RecordEventNotifier;
import app.callback.RotationListener;
import app.model.IntentResult;
import app.timer.RecordTimerTask;

import app.util.RecordUtils;

import com.beldarex.screenrecorder.RecorderApplication;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

public class RecordService extends Service {

    /**
     * Kept after its projection is released, so initProjection can build a new projection from it.
     */
    public static IntentResult projectionParams;

    public MediaRecorder mediaRecorder;
    /**
     * False while paused even though mediaRecorder stays set; startRecording uses that pair to
     * tell a resume from a fresh start.
     */
    public boolean recording;
    public int screenWidth;
    public int screenHeight;
    public int screenDensity;
    public int videoWidth;
    public int videoHeight;
    public String videoPath;
    public String imagePath;
    public static MediaProjection mediaProjection;
    public VirtualDisplay virtualDisplay;
    /**
     * Whole seconds elapsed, as shown to listeners; message 101 clears it.
     */
    public int recordSeconds;
    public Timer timer;
    public RotationListener rotationListener;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // one more second recorded
                case 100:
                    recordSeconds++;
                    // Converted to milliseconds for formatting: 65 seconds gives 65000 ms.
                    long duration = recordSeconds * 1000;
                    RecordEventNotifier.getInstance()
                            .notifyEvent(RecordUtils.formatDuration(duration));
                    break;
                // timer stopped
                case 101:
                    // Sent after a stop or a failed start; it is queued behind any pending 100
                    // messages, so it runs after them and leaves the count at 0.
                    recordSeconds = 0;
                    break;
            }
        }
    };

    /**
     * Encodes the newest frame of the reader as a quality-100 JPEG in the screenshot folder and
     * leaves its path in imagePath for getImagePath, or null when no frame was available or the
     * write failed.
     */
    public void saveImage(ImageReader imageReader) {
        Image image = imageReader.acquireLatestImage();
        // No frame arrived in time: nothing is saved and no path is reported.
        if (image == null) {
            imagePath = null;
            return;
        }

        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        // Only the first plane is read; takeScreenshot's RGBA_8888 reader delivers each frame in
        // this single plane.
        ByteBuffer buffer = planes[0].getBuffer();

        int pixelStride = planes[0].getPixelStride();
        int rowStride = planes[0].getRowStride();
        // Rows can be padded past width * pixelStride. The bitmap is widened by the padding in
        // pixels so copyPixelsFromBuffer reads the buffer row for row, then cut back to width. For
        // example, width 1080, stride 4 and rowStride 4352 give 32 bytes of padding and a 1088 px
        // wide bitmap, saved 1080 px wide.
        int rowPadding = rowStride - pixelStride * width;

        Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        // Crops the padding columns off; with no padding the bitmap already has the target size.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);

        imagePath = RecordUtils.getScreenshotDir(this) + File.separator
                + RecordUtils.getTimestamp() + ".jpg";
        if (!bitmap.isRecycled()) {
            File file = new File(imagePath);
            // The write goes ahead when the parent is an existing directory or when mkdirs has
            // just created it.
            if (file.getParentFile().exists() && !file.getParentFile().isFile()
                    || file.getParentFile().mkdirs()) {
                try (FileOutputStream stream = new FileOutputStream(imagePath)) {
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
                        throw new IOException("JPEG not written");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed write leaves neither a broken file nor its path behind.
                    file.delete();
                    imagePath = null;
                }
            }
        }
        // Returns the image to the reader; the early return above has no image to close.
        image.close();
    }

    /**
     * Below Android M it returns true without checking. From M on, audio needs all three: the
     * user's record-audio setting, a granted RECORD_AUDIO permission and a microphone that
     * canRecordAudio can open.
     */
    public final boolean hasAudioPermission() {
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!RecordUtils.isRecordAudio()
                    || !AndPermission.hasPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO})
                    || !canRecordAudio()) {
                hasPermission = false;
            }
        }

        return hasPermission;
    }

    /**
     * Builds a projection from the stored grant, stopping any current one first; without a grant
     * or a projection manager nothing changes.
     */
    public void initProjection() {
        if (projectionParams != null) {
            MediaProjectionManager projectionManager = (MediaProjectionManager)
                    getSystemService(MEDIA_PROJECTION_SERVICE);
            if (projectionManager != null) {
                releaseProjection();
                mediaProjection = projectionManager.getMediaProjection(projectionParams.resultCode, projectionParams.data);
            }
        }
    }

    public final void prepareRecorder(boolean mute) throws IOException {
        // Drops any previous recorder, so each call starts from a fresh recorder and a new file.
        releaseRecorder();
        mediaRecorder = new MediaRecorder();
        // MediaRecorder needs its sources set before the output format, and the size, encoders and
        // rates after it, with prepare last; the calls below keep that order.
        if (!mute && hasAudioPermission()) {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        }

        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        videoPath = RecordUtils.getRecordDir(this) + File.separator
                + RecordUtils.getTimestamp() + ".mp4";
        mediaRecorder.setOutputFile(videoPath);

        mediaRecorder.setVideoSize(videoWidth, videoHeight);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);

        // Repeats the audio-source test, because an audio encoder is only wanted when an audio
        // source was set.
        if (!mute && hasAudioPermission()) {
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        }
        // 5 Mbit/s
        mediaRecorder.setVideoEncodingBitRate(5242880);
        // The frame rate comes from the "fps" preference, 30 when unset.
        int fps = RecordUtils.getIntPref("fps", 30);
        mediaRecorder.setVideoFrameRate(fps);

        int orientation = RecordUtils.getIntPref("orientation", 0);
        // Preference 1 rotates the output by 90 degrees, 0 and 2 give no rotation, and any other
        // value leaves the hint unset.
        switch (orientation) {
            case 0:
                mediaRecorder.setOrientationHint(0);
                break;
            case 1:
                mediaRecorder.setOrientationHint(90);
                break;
            case 2:
                mediaRecorder.setOrientationHint(0);
                break;
        }

        mediaRecorder.prepare();
    }

    /**
     * Starts a new recording, or resumes a paused one when a recorder still exists. Does nothing
     * without a projection or while already recording. Any failure on the way tears down the
     * recorder, display and projection, deletes the partial file, resets the counter and reports
     * an error.
     */
    public void startRecording(boolean mute) {
        if (mediaProjection == null || recording) {
            return;
        }

        try {
            Point point;
            if (mediaRecorder == null) {
                // Set before setup; the catch block clears it again if setup fails.
                recording = true;
                point = new Point();
                int resolution = RecordUtils.getIntPref("resolution", 2);
                // Resolution preference: 1 gives 1080 x 1920, 2 (the default) gives 720 x 1280, 3
                // gives 480 x 720, and any other value gives 360 x 480.
                switch (resolution) {
                    case 1:
                        point.x = 1080;
                        point.y = 1920;
                        break;
                    case 2:
                        point.x = 720;
                        point.y = 1280;
                        break;
                    case 3:
                        point.x = 480;
                        point.y = 720;
                        break;
                    default:
                        point.x = 360;
                        point.y = 480;
                        break;
                }
                videoWidth = point.x;
                videoHeight = point.y;
                prepareRecorder(mute);

                // The display renders straight into the recorder's input surface, which exists
                // only after prepare(). The host's Android 15 refuses it on a projection without a callback.
                mediaProjection.registerCallback(new MediaProjection.Callback() {}, handler);
                // The display is sized to the video, not to the screen, and uses the density from
                // setScreenParams.
                virtualDisplay = mediaProjection.createVirtualDisplay("ScreenRecord",
                        videoWidth,
                        videoHeight,
                        screenDensity,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                        mediaRecorder.getSurface(),
                        null,
                        null);
                // Started only once the display feeds the recorder's surface.
                mediaRecorder.start();

                timer = new Timer();
                TimerTask task = new RecordTimerTask(RecordService.this);
                // The task first runs at once, then every 1000 ms.
                timer.schedule(task, 0, 1000);
                RecordEventNotifier.getInstance().notifyRecordStarted();
            } else {
                // Below Android N the recorder was never paused, so only the flag changes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mediaRecorder.resume();
                }
                recording = true;
            }
        } catch (Exception e) {
            releaseRecorder();

            if (virtualDisplay != null) {
                virtualDisplay.release();
                virtualDisplay = null;
            }

            releaseProjection();

            // Removes the file named by prepareRecorder, so a failed start leaves no partial
            // video.
            if (videoPath != null) {
                new File(videoPath).delete();
            }

            if (timer != null) {
                timer.cancel();
            }
            handler.sendEmptyMessage(101);

            recording = false;
            RecordEventNotifier.getInstance().notifyRecordError();
        }
    }

    public void stopRecording() {
        // A paused recording keeps its recorder and is stopped too.
        if (!recording && mediaRecorder == null) {
            return;
        }

        // Stopping and releasing the recorder first finishes the MP4 file; the display and the
        // projection are freed after it.
        releaseRecorder();

        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }

        releaseProjection();

        if (timer != null) {
            timer.cancel();
        }
        handler.sendEmptyMessage(101);

        RecordEventNotifier.getInstance().notifyRecordStopped();
        recording = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only portrait and landscape changes are passed on; other orientation values are ignored.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
            case Configuration.ORIENTATION_LANDSCAPE:
                WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                // Falls back to ROTATION_0 when no window manager is available.
                int rotation = Surface.ROTATION_0;
                if (wm != null) {
                    rotation = wm.getDefaultDisplay().getRotation();
                }

                logRotation(rotation);
                if (rotationListener != null) {
                    rotationListener.onRotationChanged(rotation);
                }
                break;
        }
    }

    /**
     * Lets a client in the same process reach the service directly through getService.
     */
    public class RecordBinder extends Binder {
        public RecordService getService() {
            return RecordService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, and every one returns this same service.
        return new RecordBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        recording = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A recording still open ends with the service, so its timer stops posting and the
        // recorder, display and projection are released.
        stopRecording();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Stores a new grant and replaces the current projection with one built from it, using the
     * application context because no service instance is needed. A null grant is ignored and the
     * old one kept.
     */
    public static void setProjectionParams(IntentResult params) {
        if (params == null) {
            return;
        }

        projectionParams = params;

        MediaProjectionManager projectionManager = (MediaProjectionManager)
                RecorderApplication.appContext.getSystemService(MEDIA_PROJECTION_SERVICE);
        if (projectionManager != null) {
            releaseProjection();
            mediaProjection = projectionManager.getMediaProjection(projectionParams.resultCode, projectionParams.data);
        }
    }

    /**
     * Does nothing when no projection is held, so it can be called repeatedly.
     */
    public static void releaseProjection() {
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    /**
     * The path from the last prepareRecorder; stopping or a failed start leaves it set.
     */
    public String getVideoPath() {
        return videoPath;
    }

    public void logRotation(int rotation) {
        Log.d("RecordService", String.valueOf(rotation));
    }

    public void setScreenParams(int screenWidth, int screenHeight, int screenDensity) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.screenDensity = screenDensity;
    }

    public void setRotationListener(RotationListener rotationListener) {
        this.rotationListener = rotationListener;
    }

    /**
     * Null after a screenshot that had no frame or whose write failed.
     */
    public String getImagePath() {
        return imagePath;
    }

    /**
     * True once any grant was stored, even if the projection has since been released.
     */
    public boolean hasProjection() {
        if (projectionParams == null) {
            return false;
        }

        return true;
    }

    /**
     * Probes the microphone by building an AudioRecord at 44100 Hz mono with a 44100-byte buffer;
     * it counts as usable only when initialized and idle, and it is released right after either
     * way.
     */
    public boolean canRecordAudio() {
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_DEFAULT, 44100);
        boolean canRecord = false;

        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED
                && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
            canRecord = true;
        }

        audioRecord.release();
        return canRecord;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Pauses encoding but keeps the recorder, so the next startRecording resumes into the same
     * file. Below Android N there is no pause call and only the flag changes.
     */
    public void pauseRecording() {
        if (!recording) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mediaRecorder.pause();
        }

        recording = false;
    }

    /**
     * stop throws when the recorder was never started or got no data; the catch still resets and
     * releases it and clears the field, so startRecording later sees no recorder.
     */
    public void releaseRecorder() {
        try {
            if (mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
            }
        } catch (Exception e) {
            if (mediaRecorder != null) {
                mediaRecorder.reset();
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }

    /**
     * Captures one screen frame at the size from setScreenParams: it mirrors the screen into a
     * one-image RGBA reader, waits on the calling thread so a frame can arrive, saves it, then
     * frees the display, the reader and the projection. Skipped while recording or without a
     * projection.
     */
    public void takeScreenshot() {
        if (isRecording()) {
            return;
        }

        if (mediaProjection == null) {
            return;
        }

        ImageReader imageReader = ImageReader
                .newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 1);
        if (imageReader == null) {
            return;
        }

        mediaProjection.registerCallback(new MediaProjection.Callback() {}, handler);
        virtualDisplay = mediaProjection.createVirtualDisplay("ScreenShot",
                screenWidth,
                screenHeight,
                screenDensity,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                imageReader.getSurface(),
                null,
                null);
        // Blocks the caller for 1000 ms; the frame is read only afterwards.
        SystemClock.sleep(1000);

        saveImage(imageReader);
        virtualDisplay.release();
        virtualDisplay = null;
        imageReader.close();

        releaseProjection();

        // Only a saved file is reported.
        if (imagePath != null) {
            RecordEventNotifier.getInstance().notifyShotEnd();
        }
    }
}
