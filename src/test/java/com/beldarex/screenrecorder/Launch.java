/*
 * Starts MainActivity once under Robolectric with native graphics on a 360 by 640 dp screen and
 * saves what its window draws as a PNG. Permissions, overlay rights, the Firebase provider and the
 * RecordService binding are all set before the activity starts. The looper is idled around a click
 * that dismisses the banner, so the drawing shows the settled main window.
 */
package com.beldarex.screenrecorder;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.beldarex.screenrecorder.activity.MainActivity;
import com.beldarex.screenrecorder.service.RecordService;
import com.google.firebase.provider.FirebaseInitProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/**
 * Starts the app on its host, Robolectric, and writes a PNG of the main window to target/. The
 * host does only its own part: the manifest's provider and the bound RecordService, as Android
 * would; the user grants the permissions and taps away the first-start banner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launch {

    public static void main(String[] args) {
        // JUnitCore runs the class with its own Robolectric runner, so main can start the test
        // without a build tool. The exit status is 0 only when the test passed.
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        // The authority is given explicitly as the package name plus .firebaseinitprovider.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, app.getPackageName() + ".firebaseinitprovider");
        RecordService service = Robolectric.setupService(RecordService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecordService.class), service.onBind(null));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper();
        // The last child of contentFrame is drawn on top, so it is the view that gets clicked
        // away.
        activity.contentFrame.getChildAt(activity.contentFrame.getChildCount() - 1).performClick();
        ShadowLooper.idleMainLooper();

        View window = activity.getWindow().getDecorView();
        // Sized to the laid-out decor view; ARGB_8888 keeps full colour and alpha.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File png = new File("target", "main-window.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(png);
    }
}
