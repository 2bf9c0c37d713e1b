/*
 * Tests of RecordUtils' lower-level helpers. They cover inflating animators from compiled animator
 * XML, and writing and reading parcel fields in a header-and-length layout guarded by
 * SafeParcelReader errors. They also cover reading image type and orientation through Glide's
 * header parsers, and the argument, state, null, empty and thread checks. The animator test
 * compiles its XML with the external aapt tool through compile, so it needs aapt and the framework
 * resource package on the machine.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.XmlBlock;
import android.content.res.XmlResourceParser;
import android.os.Parcel;
import android.view.View;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class RecordUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // The XML is compiled with aapt, as the build compiles the app's resources, since Android
    // reads animator attributes only from compiled XML.
    private XmlResourceParser compile(String xml) throws Exception {
        // A separate folder per call keeps two compiles from sharing a res tree.
        File dir = tmp.newFolder();
        // aapt reads resources from res/<type>/, so the file goes under res/animator.
        File file = new File(dir, "res/animator/anim.xml");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        File manifest = new File(dir, "AndroidManifest.xml");
        Files.write(manifest.toPath(), "<manifest package=\"test.anim\"/>".getBytes(StandardCharsets.UTF_8));
        File apk = new File(dir, "anim.apk");
        // The -I package supplies the android: attribute ids the XML refers to, and inheritIO
        // shows aapt's messages in the test output.
        Process aapt = new ProcessBuilder("aapt", "package", "--min-sdk-version", "21", "-M", manifest.getPath(), "-S",
                new File(dir, "res").getPath(), "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-F", apk.getPath()).inheritIO().start();
        // A failed compile stops the test here rather than at a missing zip entry.
        assertEquals(0, aapt.waitFor());
        try (ZipFile zip = new ZipFile(apk)) {
            byte[] bytes = zip.getInputStream(zip.getEntry("res/animator/anim.xml")).readAllBytes();
            // XmlBlock wraps the compiled binary XML. The bytes were copied out first, so the
            // returned parser still works after the zip is closed.
            return new XmlBlock(bytes).newParser();
        }
    }

    @Test
    public void inflatesAnimatorSetWithKeyframes() throws Exception {
        XmlResourceParser parser = compile("<set xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " android:ordering=\"sequentially\">"
                + "<objectAnimator android:propertyName=\"alpha\" android:duration=\"400\""
                + " android:valueFrom=\"0\" android:valueTo=\"1\"/>"
                + "<objectAnimator android:duration=\"600\"><propertyValuesHolder android:propertyName=\"scaleX\">"
                + "<keyframe android:fraction=\"0\" android:value=\"1\"/><keyframe android:value=\"3\"/>"
                + "<keyframe android:fraction=\"1\" android:value=\"1\"/></propertyValuesHolder></objectAnimator>"
                + "<animator android:duration=\"200\" android:valueFrom=\"0\" android:valueTo=\"1\"/></set>");
        Context context = RuntimeEnvironment.getApplication();

        // The parser is passed twice because an XmlResourceParser is both a pull parser and an
        // attribute set.
        AnimatorSet set = (AnimatorSet) RecordUtils.inflateAnimator(context, context.getResources(),
                context.getTheme(), parser, parser, null, 0, 1f);

        // Sequential ordering sums the children: 400 + 600 + 200 = 1200 ms.
        assertEquals(1200, set.getTotalDuration());
        ObjectAnimator fade = (ObjectAnimator) set.getChildAnimations().get(0);
        assertEquals("alpha", fade.getPropertyName());
        ObjectAnimator scale = (ObjectAnimator) set.getChildAnimations().get(1);
        View view = new View(context);
        scale.setTarget(view);
        // The middle keyframe has no fraction and is placed halfway.
        scale.setCurrentPlayTime(300);
        // 300 ms is half of the 600 ms duration, where the middle keyframe sits, so scaleX reads
        // its value 3 rather than the 1 of the outer keyframes.
        assertEquals(3f, view.getScaleX(), 0.01f);
    }

    @Test
    public void parcelFieldsReadBackAndLyingHeaderIsRejected() {
        Parcel parcel = Parcel.obtain();
        // The returned start marks where endWrite later fills in the object's length.
        int start = RecordUtils.beginObjectHeader(parcel);
        RecordUtils.writeStringField(parcel, 2, "clip", false);
        // Field ids 2 to 5, each written with its own header.
        RecordUtils.writeIntField(parcel, 3, 42);
        RecordUtils.writeLongField(parcel, 4, 7L);
        RecordUtils.writeBooleanField(parcel, 5, true);
        RecordUtils.endWrite(parcel, start);
        // Rewinds to read from the object header.
        parcel.setDataPosition(0);

        int end = RecordUtils.readObjectEnd(parcel);
        // Each parcel.readInt() takes the next field header, which the typed reader then uses, so
        // reads must follow the write order.
        assertEquals("clip", RecordUtils.readStringField(parcel, parcel.readInt()));
        assertEquals(42, RecordUtils.readIntField(parcel, parcel.readInt()));
        assertEquals(7L, RecordUtils.readLongField(parcel, parcel.readInt()));
        assertTrue(RecordUtils.readBooleanField(parcel, parcel.readInt()));
        // checkEnd compares the current position with the end the header gave.
        RecordUtils.checkEnd(parcel, end);

        // An object header claiming 1000 bytes that the parcel doesn't hold.
        parcel.setDataPosition(4);
        // Overwrites the length that endWrite stored after the header int, so the end
        // readObjectEnd computes lies beyond the parcel's data.
        parcel.writeInt(1000);
        parcel.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> RecordUtils.readObjectEnd(parcel));
        // Returns the parcel to the pool.
        parcel.recycle();
    }

    @Test
    public void readsExifOrientationOfJpeg() throws Exception {
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34,
                'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
                0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0, (byte) 0xFF, (byte) 0xD9};
        // Glide's default parser is the only one tried. Each call gets its own stream, because
        // parsing consumes it, and its own LruArrayPool for buffers.
        List<ImageHeaderParser> parsers = Collections.singletonList(new DefaultImageHeaderParser());

        assertEquals(6, RecordUtils.getImageOrientation(parsers, new ByteArrayInputStream(jpeg), new LruArrayPool()));
        assertEquals(ImageHeaderParser.ImageType.JPEG,
                RecordUtils.getImageType(parsers, new ByteArrayInputStream(jpeg), new LruArrayPool()));
    }

    @Test
    public void checksThrowOnBadInput() throws Exception {
        assertThrows(IllegalArgumentException.class, () -> RecordUtils.checkArgument(false, "bad"));
        assertThrows(IllegalStateException.class, () -> RecordUtils.checkState(false));
        assertThrows(NullPointerException.class, () -> RecordUtils.checkNotNull(null, "missing"));
        assertThrows(IllegalArgumentException.class, () -> RecordUtils.checkNotEmpty("", "empty"));
        // Robolectric runs tests on its main thread, so this check throws.
        assertThrows(IllegalStateException.class, () -> RecordUtils.checkNotMainThread("on main"));
        // checkMainThread runs on a new thread. FutureTask catches the IllegalStateException, and
        // get rethrows it as the cause of an ExecutionException.
        FutureTask<Void> offMain = new FutureTask<>(() -> RecordUtils.checkMainThread("off main"), null);
        new Thread(offMain).start();
        assertTrue(assertThrows(ExecutionException.class, offMain::get).getCause() instanceof IllegalStateException);
        // A non-empty string is returned as given.
        assertEquals("ok", RecordUtils.checkNotEmpty("ok", "empty"));
    }
}
