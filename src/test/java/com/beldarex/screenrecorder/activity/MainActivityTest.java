/*
 * Drives MainActivity end to end under Robolectric against a real RecordService whose binder is
 * handed to bindService, with recorder and capture replaced by RecordServiceTest's shadows. Each
 * test first runs freshProcess, then launch to set the prefs, permissions and bound service before
 * the activity exists. Recording is reached through record, which chains the add button, consent
 * in LaunchActivity and the countdown. The main looper only moves when idle advances it, so every
 * click that posts work is followed by idle before its effects are asserted.
 */
package com.beldarex.screenrecorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioRecord;

import app.databinding.ToolbarBinding;
import app.notify.RecordNotifier;
import app.ui.panel.GrantPopupView;
import app.util.RecordUtils;

import com.beldarex.screenrecorder.R;
import com.beldarex.screenrecorder.service.NotificationService;
import com.beldarex.screenrecorder.service.RecordService;
import com.beldarex.screenrecorder.service.RecordServiceTest;
import com.google.firebase.provider.FirebaseInitProvider;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordServiceTest.ShadowHintRecorder.class, RecordServiceTest.ShadowScreenMirror.class})
public class MainActivityTest {
    // Set by launch; service and activity stay null until a test calls it, and every test sets
    // them anew.
    Application app;
    RecordService service;
    MainActivity activity;

    /** A microphone that another app holds: the probe finds it busy. */
    @Implements(AudioRecord.class)
    public static class ShadowBusyMic {
        @Implementation
        protected int getRecordingState() {
            // Reporting RECORDSTATE_RECORDING is what makes the mic read as taken; only tests that
            // name this shadow in their Config get it.
            return AudioRecord.RECORDSTATE_RECORDING;
        }
    }

    @Before
    public void freshProcess() {
        // Runs RecordServiceTest's own per-test setup so both classes start from the same process
        // state.
        new RecordServiceTest().freshProcess();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The host's part of a start: the manifest's Firebase provider runs, RecordService is created
     * and its binder handed to bindService, and the user grants every permission.
     */
    void launch(boolean firstStart) {
        // Writing a version pref before the activity starts marks this as a later start; without
        // it MainActivity shows the first-start banner, which adds a second child to contentFrame.
        if (!firstStart) {
            RecordUtils.getPrefs().edit().putString("version", "1.0.3").apply();
        }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.setupContentProvider(FirebaseInitProvider.class, app.getPackageName() + ".firebaseinitprovider");
        // Order matters: provider, then service, then the bind mapping, then the activity, so the
        // activity's bindService already resolves when it is created.
        service = Robolectric.setupService(RecordService.class);
        // Maps the RecordService component to this service's binder, so MainActivity binds to this
        // very instance and tests can read its state directly.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecordService.class), service.onBind(null));
        activity = Robolectric.setupActivity(MainActivity.class);
        idle(0);
    }

    // Advances the paused main looper's clock by the given seconds and runs every task due by
    // then; zero runs only what is already due.
    static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** LaunchActivity asks for capture consent and the user allows it. */
    void consent() {
        // LaunchActivity is built from the intent the tap just started; the consent request it
        // started for result is then answered with RESULT_OK and RecordServiceTest's capture data.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(launch).receiveResult(shadowOf(launch).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                RecordServiceTest.consentData());
        idle(0);
    }

    /** Starts a recording from the add button: consent, then the 3-2-1 countdown. */
    void record() {
        activity.binding.addButton.performClick();
        consent();
        // Right after consent only the countdown is running; idling four seconds carries the
        // three-step countdown past its end.
        assertFalse(service.isRecording());
        idle(4);
        assertTrue(service.isRecording());
    }

    void tapNotification(int buttonId) {
        // The notificationAction action and resourceId extra tell NotificationService which
        // button's view id was tapped.
        Intent intent = new Intent(app, NotificationService.class).setAction("notificationAction").putExtra("resourceId", buttonId);
        // A fresh service is built for each tap and gets one start command with startId 1.
        Robolectric.buildService(NotificationService.class, intent).create().startCommand(0, 1);
        idle(0);
    }

    @Test
    public void startBuildsThePagesThenTheBannerLeadsToThePermissionChain() {
        launch(true);
        assertEquals(3, activity.binding.viewPager.getAdapter().getCount());
        assertEquals(3, activity.binding.tabLayout.getTabCount());
        // Untinted, so the tabs' and the record button's art shows its own colours and words.
        assertNull(activity.binding.tabLayout.getTabIconTint());
        assertNull(activity.binding.addButton.getSupportImageTintList());
        assertNull(activity.recordFloatView);

        // Child 1 is the first-start banner; tapping it walks the permission chain, which, with
        // everything granted in launch, ends with the banner gone, one notification posted, the
        // floating view made and drawOver set.
        activity.contentFrame.getChildAt(1).performClick();
        idle(0);

        assertEquals(1, activity.contentFrame.getChildCount());
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
        assertNotNull(activity.recordFloatView);
        assertTrue(RecordUtils.getBoolPref("drawOver", false));
    }

    @Test
    public void bannerOnlyOnTheFirstStart() {
        launch(true);
        assertEquals(2, activity.contentFrame.getChildCount());
        // A second MainActivity in the same process finds the first start already recorded, so it
        // shows no banner and builds its floating view at once.
        MainActivity second = Robolectric.setupActivity(MainActivity.class);
        idle(0);
        assertEquals(1, second.contentFrame.getChildCount());
        assertNotNull(second.recordFloatView);
    }

    @Test
    public void recordsAnMp4FromTheAddButton() throws InterruptedException {
        launch(false);
        record();
        String path = service.getVideoPath();
        // Recordings are named with eight digits, an underscore and six digits, under a
        // ScreenRecord folder.
        assertTrue(path, path.matches(".*/ScreenRecord/\\d{8}_\\d{6}\\.mp4"));
        assertEquals(720, shadowOf(service.mediaRecorder).getVideoWidth());
        // The timer label follows real elapsed time, so the loop sleeps in 50 ms steps, idling
        // each time, until it leaves 00:00 or about five seconds pass; it must then read 00:01.
        for (int i = 0; i < 100 && activity.recordFloatView.binding.labelCenter.getText().toString().equals("00:00"); i++) {
            Thread.sleep(50);
            idle(0);
        }
        assertEquals("00:01", activity.recordFloatView.binding.labelCenter.getText().toString());

        // A second tap on the add button stops: the recorder is released and DialogActivity opens
        // with the saved file's path.
        activity.binding.addButton.performClick();
        idle(0);

        assertNull(service.mediaRecorder);
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals(path, dialog.getStringExtra("path"));
    }

    @Test
    public void floatingControlsPauseResumeAndStop() {
        launch(false);
        record();
        ToolbarBinding controls = activity.recordFloatView.binding;

        // Pausing keeps the recorder alive; the next tap resumes.
        controls.pauseButton.performClick();
        assertFalse(service.isRecording());
        assertNotNull(service.mediaRecorder);
        controls.pauseButton.performClick();
        assertTrue(service.isRecording());
        // Paused again, it stops as well.
        controls.pauseButton.performClick();
        controls.stopButton.performClick();

        assertNull(service.mediaRecorder);
        assertFalse(service.isRecording());
    }

    @Test
    @Config(shadows = ShadowBusyMic.class)
    public void busyMicrophoneOffersToRecordSilent() {
        // With recordAudio on, the busy-mic shadow decides how the start goes.
        RecordUtils.putBoolPref("recordAudio", true);
        launch(false);
        activity.binding.addButton.performClick();
        // Instead of going to consent, the tap opens a GrantPopupView in the shared current
        // dialog; its first button carries on to consent and a recording with audio source 0.
        GrantPopupView page = (GrantPopupView) RecordUtils.sCurrentDialog.binding.frameContainer.getChildAt(0);
        assertEquals(4, page.mode);

        page.binding.firstButton.performClick();
        consent();
        idle(4);

        assertTrue(service.isRecording());
        assertEquals(0, shadowOf(service.mediaRecorder).getAudioSource());
    }

    @Test
    @Config(shadows = RecordServiceTest.ShadowMirroredImage.class)
    public void screenshotSavesAJpegWhoseDialogCanDeleteIt() {
        launch(false);
        // The floating share button takes a screenshot; it too needs capture consent, and
        // ShadowMirroredImage supplies the frame saved as the jpeg.
        activity.recordFloatView.binding.shareButton.performClick();
        consent();

        File jpg = new File(service.getImagePath());
        assertTrue(jpg.getPath(), jpg.getPath().matches(".*/ScreenShot/\\d{8}_\\d{6}\\.jpg") && jpg.length() > 0);
        assertEquals(1, activity.screenshotFragment.adapter.getItemCount());
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The default true means false can only come from the extra being set.
        assertFalse(intent.getBooleanExtra("isVideo", true));
        DialogActivity sheet = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.screenshot_saved), RecordUtils.sCurrentDialog.binding.subtitle.getText().toString());

        // Delete finishes the saved sheet and starts a second DialogActivity to confirm; that one
        // is built from the next started intent and its right button removes the file.
        RecordUtils.sCurrentDialog.findViewById(R.id.delete_button).performClick();
        idle(0);
        assertTrue(sheet.isFinishing());
        Robolectric.buildActivity(DialogActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        RecordUtils.sCurrentDialog.binding.buttonRight.performClick();
        idle(0);
        assertFalse(jpg.exists());
        // With its only screenshot gone the fragment's adapter is null, not merely empty.
        assertNull(activity.screenshotFragment.adapter);
    }

    @Test
    public void screenshotRefusedWhileRecording() {
        launch(false);
        record();
        // Drops the starts left over from record so the null check below sees only what the share
        // tap started.
        shadowOf(app).clearNextStartedActivities();
        activity.recordFloatView.binding.shareButton.performClick();
        assertEquals(app.getString(R.string.screen_taker_tooltip), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void notificationButtons() {
        launch(false);
        tapNotification(R.id.record_button);
        consent();
        idle(4);
        assertTrue(service.isRecording());
        assertEquals(2, RecordNotifier.getInstance().controlView.state);
        // resume_button toggles, so while recording it pauses.
        tapNotification(R.id.resume_button);
        assertFalse(service.isRecording());
        tapNotification(R.id.media_button);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Cancel removes every notification the app posted.
        tapNotification(R.id.cancel_button);
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() throws InterruptedException {
        launch(false);
        // The first press opens a two-second window; after 2.1 s of real time it has lapsed, so
        // the second press only shows the back_pressed toast and opens a new window, which the
        // third press falls inside and closes.
        activity.onBackPressed();
        Thread.sleep(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(app.getString(R.string.back_pressed), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeKeyClosesOpenDialogs() {
        launch(false);
        activity.showDialogPage(4);
        // Any reason other than homekey leaves the current dialog showing; homekey closes it and
        // clears RecordUtils.sCurrentDialog to null.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "other"));
        idle(0);
        assertTrue(RecordUtils.sCurrentDialog.isShowing());
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle(0);
        assertNull(RecordUtils.sCurrentDialog);
    }
}
