/*
 * Runs RecordService under Robolectric against a faked capture path. ShadowHintRecorder keeps the
 * orientation hint, and ShadowScreenMirror paints one blue frame onto the surface of every virtual
 * display the projection makes. ShadowMirroredImage, enabled only for the screenshot test, gives
 * images from an ImageReader padded rows of blue RGBA pixels. consentData builds the result the
 * consent screen would return, carrying a proxy IMediaProjection binder, and freshProcess clears
 * the app's static singletons and folders before each test. The tests check that saved settings
 * reach MediaRecorder, that a screenshot is saved at screen size, and that a reader without a
 * frame saves nothing.
 */
package com.beldarex.screenrecorder.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.os.Binder;
import android.os.Handler;
import android.view.Surface;

import app.binding.RecordEventNotifier;
import app.model.IntentResult;
import app.notify.RecordNotifier;
import app.notify.ToastHelper;
import app.util.RecordUtils;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordServiceTest.ShadowHintRecorder.class, RecordServiceTest.ShadowScreenMirror.class})
public class RecordServiceTest {

    /** Keeps the rotation hint, which MediaRecorder hands to native code only. */
    @Implements(MediaRecorder.class)
    public static class ShadowHintRecorder extends ShadowMediaRecorder {
        /**
         * Degrees from the last setOrientationHint call; 0 if the recorder never got one.
         */
        public int hint;

        @Implementation
        protected void setOrientationHint(int degrees) {
            hint = degrees;
        }
    }

    /** The capture device: a new virtual display gets one frame of the screen on its surface. */
    @Implements(MediaProjection.class)
    public static class ShadowScreenMirror {
        /**
         * The MediaProjection this shadow is attached to, needed to reach its own
         * createVirtualDisplay.
         */
        @RealObject
        MediaProjection real;

        @Implementation
        protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
                Surface surface, VirtualDisplay.Callback callback, Handler handler) {
            // A released or never-set-up surface gets no frame, but the display is still created.
            if (surface.isValid()) {
                // lockCanvas(null) covers the whole surface, and unlockCanvasAndPost queues the
                // frame to whatever consumes the surface, such as an ImageReader.
                Canvas canvas = surface.lockCanvas(null);
                canvas.drawColor(Color.BLUE);
                surface.unlockCanvasAndPost(canvas);
            }
            // The @Direct call runs MediaProjection's own method, skipping this shadow so it does
            // not call itself again, and the service still gets a real VirtualDisplay.
            return reflector(Real.class, real).createVirtualDisplay(name, width, height, dpi, flags, surface, callback, handler);
        }

        @ForType(MediaProjection.class)
        interface Real {
            @Direct
            VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
                    Surface surface, VirtualDisplay.Callback callback, Handler handler);
        }
    }

    /**
     * The pixels of that frame: the legacy graphics mode posts it without content, so an image taken
     * from the reader gets one plane of blue RGBA pixels, as large as the reader was made, each row
     * padded to a multiple of 64 bytes as on many devices.
     */
    @Implements(className = "android.media.ImageReader$SurfaceImage")
    public static class ShadowMirroredImage extends ShadowImageReader.ShadowSurfaceImage {
        @Implementation
        protected Image.Plane[] getPlanes() {
            // Bytes per row, rounded up to a multiple of 64. Width 1080 gives 1080 * 4 = 4320,
            // then (4320 + 63) / 64 = 68 and 68 * 64 = 4352, so each row carries 32 bytes, or 8
            // pixels, of padding.
            int rowStride = (getWidth() * 4 + 63) / 64 * 64;
            // Height full rows, padding included: 4352 * 1920 = 8,355,840 bytes for a 1080 by 1920
            // reader.
            ByteBuffer pixels = ByteBuffer.allocate(rowStride * getHeight());
            for (int i = 0; i < pixels.capacity(); i += 4) {
                // ByteBuffer writes big-endian, so each int lays down the bytes 00 00 FF FF,
                // opaque blue in RGBA order. Absolute puts leave the position at 0 for whoever
                // reads the buffer.
                pixels.putInt(i, 0x0000FFFF);
            }
            return new Image.Plane[]{new Image.Plane() {
                public int getRowStride() {
                    return rowStride;
                }

                public int getPixelStride() {
                    return 4;
                }

                public ByteBuffer getBuffer() {
                    return pixels;
                }
            }};
        }
    }

    /** The answer of the system's capture-consent screen: a projection token. */
    public static Intent consentData() {
        // Every call on the token answers true for boolean methods, 0 for int methods and null
        // otherwise. A method returning any other primitive type would throw NullPointerException
        // when that null is unboxed.
        IMediaProjection token = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) ->
                        method.getReturnType() == boolean.class ? (Object) true : method.getReturnType() == int.class ? (Object) 0 : null);
        Binder binder = new Binder();
        // attachInterface makes queryLocalInterface return the proxy, so the standard AIDL
        // asInterface hands it back without any cross-process call.
        binder.attachInterface(token, IMediaProjection.class.getName());
        return new Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
    }

    /** Each test runs as a new process would: the app's static state starts empty. */
    @Before
    public void freshProcess() {
        // Robolectric gives each test a new application but leaves the app's own static fields
        // alone. Without this reset, singletons, dialogs and folders from an earlier test would
        // carry over, still tied to that test's objects.
        RecordEventNotifier.instance = null;
        RecordNotifier.instance = null;
        ToastHelper.toast = null;
        RecordService.projectionParams = null;
        RecordService.mediaProjection = null;
        RecordUtils.sCurrentDialog = null;
        RecordUtils.sFloatingViews = null;
        RecordUtils.sRecordDir = null;
        RecordUtils.sScreenshotDir = null;
    }

    @Test
    public void settingsReachTheRecorder() {
        // The assertions below tie these values to the recorder. Resolution 1 on a 1080 by 1920
        // screen gives 1080 by 1920 video, fps 60 gives 60 frames per second, orientation 1 gives
        // a 90 degree hint, and recordAudio with the microphone permission gives the MIC source.
        RecordUtils.putIntPref("resolution", 1);
        RecordUtils.putIntPref("fps", 60);
        RecordUtils.putIntPref("orientation", 1);
        RecordUtils.putBoolPref("recordAudio", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordService service = Robolectric.setupService(RecordService.class);
        // Screen width, height and dpi; both tests set them before any capture.
        service.setScreenParams(1080, 1920, 420);
        // RESULT_OK with the consent data, as the consent activity would return it.
        RecordService.setProjectionParams(new IntentResult(Activity.RESULT_OK, consentData()));

        service.startRecording(false);

        // Shadow.extract returns a ShadowHintRecorder because the class-level Config installs it
        // for MediaRecorder.
        ShadowHintRecorder recorder = Shadow.extract(service.mediaRecorder);
        assertEquals(1080, recorder.getVideoWidth());
        assertEquals(1920, recorder.getVideoHeight());
        assertEquals(60, recorder.getVideoFrameRate());
        assertEquals(90, recorder.hint);
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        // The path itself is the failure message; the file name must be eight digits, an
        // underscore and six digits, in a ScreenRecord folder.
        assertTrue(recorder.getOutputPath(), recorder.getOutputPath().matches(".*/ScreenRecord/\\d{8}_\\d{6}\\.mp4"));
        service.stopRecording();
    }

    @Test
    @Config(shadows = ShadowMirroredImage.class)
    public void screenshotIsTheScreenSizeAndNeedsAFrame() {
        RecordService service = Robolectric.setupService(RecordService.class);
        service.setScreenParams(1080, 1920, 420);
        RecordService.setProjectionParams(new IntentResult(Activity.RESULT_OK, consentData()));

        service.takeScreenshot();

        Bitmap jpeg = BitmapFactory.decodeFile(service.getImagePath());
        // Width 1080, not 4352 / 4 = 1088, shows that the 8 padding pixels of every row were left
        // out of the saved image.
        assertEquals(1080, jpeg.getWidth());
        assertEquals(1920, jpeg.getHeight());
        // A reader that got no frame in time saves nothing.
        service.saveImage(ImageReader.newInstance(1080, 1920, PixelFormat.RGBA_8888, 1));
        // The path of the screenshot saved above is not kept either.
        assertNull(service.getImagePath());
    }
}
