/*
 * Robolectric tests of the settings tab. openMain binds a real RecordService, starts MainActivity,
 * drains the main looper and moves the pager to index 2, and settingsPage then finds the fragment.
 * The tests drive rows the way a user would, through label clicks, popup choices and switch taps.
 * They check the preferences stored in RecordUtils, the views, the started intents and, in one
 * case, the MediaRecorder settings a recording picks up. Permission answers go through
 * AndPermission's bridge activity and service, which the test starts and binds itself.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import app.util.RecordUtils;

import com.beldarex.screenrecorder.R;
import com.beldarex.screenrecorder.activity.MainActivity;
import com.beldarex.screenrecorder.activity.PrivacyActivity;
import com.beldarex.screenrecorder.service.RecordService;
import com.beldarex.screenrecorder.view.TitleContentView;
import com.google.firebase.provider.FirebaseInitProvider;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

/** The settings page, the third tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void installFirebase() {
        // The platform creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    private MainActivity openMain() {
        // A service built by Robolectric, whose binder is registered below so that MainActivity's
        // bindService connects to this instance.
        RecordService service = Robolectric.setupService(RecordService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RecordService.class), service.onBind(new Intent()));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains work posted during start, such as the service connection, before switching tabs.
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static SettingsFragment settingsPage(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingsFragment) {
                return (SettingsFragment) fragment;
            }
        }
        // Fails the test rather than returning null, so callers use the result directly.
        throw new AssertionError("no settings page");
    }

    /** Opens the row's popup from its label and picks the option with the given title. */
    private void choose(TitleContentView row, int option) {
        // The popup opens from the subtitle label, not from the row itself.
        row.binding.subtitle.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(app.getString(option))) {
                // Calls the popup's registered listener directly, in place of a tap on the item.
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
                return;
            }
        }
        // Reached when no item title matches, for example an option the row's menu does not offer.
        throw new AssertionError("no option " + app.getString(option));
    }

    private static String label(TitleContentView row) {
        return row.binding.subtitle.getText().toString();
    }

    @Test
    public void menuChoiceIsStoredShownAfterReloadAndRecorded() throws Exception {
        MainActivity activity = openMain();
        SettingsFragment page = settingsPage(activity);
        // countryRow, emailRow and phoneRow are the resolution, frame rate and orientation rows,
        // as the stored values below show.
        choose(page.formBinding.countryRow, R.string.resolution_480);
        choose(page.formBinding.emailRow, R.string.fps_15);
        choose(page.formBinding.phoneRow, R.string.orientation_1);
        // The 480 option is stored as index 3, while the frame rate is stored as the number
        // itself.
        assertEquals(3, RecordUtils.getResolution());
        assertEquals(15, RecordUtils.getFps());
        assertEquals(1, RecordUtils.getOrientation());

        // A second openMain builds a new activity and page, so these labels come from the stored
        // values, not from the first page's views.
        SettingsFragment reloaded = settingsPage(openMain());
        assertEquals(app.getString(R.string.resolution_480), label(reloaded.formBinding.countryRow));
        assertEquals(app.getString(R.string.fps_15), label(reloaded.formBinding.emailRow));
        assertEquals(app.getString(R.string.orientation_1), label(reloaded.formBinding.phoneRow));

        // Dynamic proxy for the projection interface: every boolean method returns false, every
        // int method 0 and all others null, so a MediaProjection can be built without the system
        // service.
        IMediaProjection impl = (IMediaProjection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) ->
                        method.getReturnType() == boolean.class ? (Object) false : method.getReturnType() == int.class ? (Object) 0 : null);
        RecordService.mediaProjection = new MediaProjection(app, impl);
        RecordService service = activity.recordService;
        service.startRecording(true);
        ShadowMediaRecorder recorder = shadowOf(service.mediaRecorder);
        // Worked example: resolution index 3 with orientation 1 gives a 480 by 720 video at 15
        // frames per second.
        assertEquals(480, recorder.getVideoWidth());
        assertEquals(720, recorder.getVideoHeight());
        assertEquals(15, recorder.getVideoFrameRate());
        service.stopRecording();
    }

    /** Answers AndPermission's microphone request the way the user would in its bridge activity. */
    private void answerMicrophone(boolean grant) throws InterruptedException {
        // A one-element array lets the lambda hand the matching intent back out.
        Intent[] request = new Intent[1];
        // Each poll takes the next started activity off the queue, so unrelated starts are
        // consumed and skipped until the bridge request appears.
        idleUntil(() -> (request[0] = shadowOf(app).getNextStartedActivity()) != null
                && new ComponentName(app, BridgeActivity.class).equals(request[0].getComponent()));
        // idleUntil returns silently on timeout, so this assertion reports a request that never
        // came.
        assertNotNull("no permission request", request[0]);
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, request[0]).setup().get();
        if (grant) {
            // Granting in the shadow app makes later permission checks agree with the answer
            // below.
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        // Result 0 or -1 are the platform's PERMISSION_GRANTED and PERMISSION_DENIED values.
        bridge.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{grant ? 0 : -1});
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls for at most 10 seconds, idling the main looper each round; the 10 ms sleep gives
        // other threads time to post their results back.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void audioSwitchFollowsTheMicrophoneAnswer() throws Exception {
        BridgeService bridge = Robolectric.setupService(BridgeService.class);
        // Registers the bridge service under the intent AndPermission binds, its action plus this
        // package, so the request reaches this instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(AndPermission.bridgeAction(app, null)).setPackage(app.getPackageName()),
                new ComponentName(app, BridgeService.class), bridge.onBind(new Intent()));
        SettingsFragment page = settingsPage(openMain());
        TitleContentView audio = page.formBinding.zipRow;

        audio.performClick();
        answerMicrophone(false);
        // The switch changes only after the answer comes back asynchronously, so the test waits
        // before asserting.
        idleUntil(() -> !audio.binding.switchToggle.isChecked());
        assertFalse(audio.binding.switchToggle.isChecked());
        assertFalse(RecordUtils.isRecordAudio());

        audio.performClick();
        answerMicrophone(true);
        idleUntil(RecordUtils::isRecordAudio);
        assertTrue(audio.binding.switchToggle.isChecked());
        assertTrue(RecordUtils.isRecordAudio());
    }

    private static boolean shows(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole tree under the given view for views showing the text.
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void sixthTapOnTheVersionShowsTheBuildStamp() {
        MainActivity activity = openMain();
        TitleContentView version = settingsPage(activity).formBinding.newName;
        View window = activity.getWindow().getDecorView();
        // Five taps must not yet show the build stamp; the sixth must.
        for (int i = 0; i < 5; i++) version.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shows(window, "2019-10-21 15:06:32_16"));
        version.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(window, "2019-10-21 15:06:32_16"));
    }

    @Test
    public void countdownSwitchIsStoredAndStorageShown() {
        SettingsFragment page = settingsPage(openMain());
        assertTrue(page.formBinding.nameRow.binding.switchToggle.isChecked());
        page.formBinding.nameRow.performClick();
        // The read defaults to true, so false proves the tap stored false.
        assertFalse(RecordUtils.getBoolPref("countDown", true));
        // The storage row's text begins with the record folder followed by a line break; what
        // follows is not checked.
        assertTrue(page.formBinding.savePath.binding.content.getText().toString()
                .startsWith(RecordUtils.getRecordDir(app) + "\n"));
    }

    @Test
    public void linkRowsOpenPrivacyStoreAndShare() {
        SettingsFragment page = settingsPage(openMain());
        page.formBinding.imgPrivacy.performClick();
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        // Starts PrivacyActivity with the captured intent to check that its layout shows the
        // privacy text.
        View text = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get().getWindow().getDecorView();
        assertTrue(shows(text, app.getString(R.string.privacy_text)));

        page.formBinding.layoutFeedback.performClick();
        // The feedback row opens a link ending in the details query for this app's package id.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().endsWith("details?id=com.beldarex.screenrecorder"));
        page.formBinding.layoutRate.performClick();
        // The rate row starts an intent that wraps another in EXTRA_INTENT, as a chooser does, and
        // the inner one carries the share text.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
