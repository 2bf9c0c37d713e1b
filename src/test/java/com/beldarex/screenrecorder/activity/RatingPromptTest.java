/*
 * Drives MainActivity through pause and resume after marking a function used, and watches
 * RecordUtils.sCurrentDialog, the static slot the app's dialogs land in, for a new showing dialog
 * that carries the rating texts. openMain builds the activity with a real RecordService bound
 * through Robolectric. Every lifecycle step is followed by idling the main looper, so posted work
 * has run before the slot is read. The tests follow the prompt through a four-star rating to a
 * feedback dialog that starts a mail intent, and through five stars to a store link after which no
 * prompt returns. They also check that resumes without use show nothing and that prompts stop
 * after three.
 */
package com.beldarex.screenrecorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.core.graphics.ColorUtils;

import app.ui.dialog.ScreenDialog;
import app.ui.panel.RatingView;
import app.util.RecordUtils;

import com.beldarex.screenrecorder.R;
import com.beldarex.screenrecorder.service.RecordService;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The rating prompt MainActivity.onResume shows after a function was used. */
@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;

    @Before
    public void openMain() {
        // A new process starts with no dialog in RecordUtils' static slot.
        RecordUtils.sCurrentDialog = null;
        // The platform creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        // A real RecordService is created and its binder registered for that component, so a
        // bindService call from MainActivity for it receives this service's binder.
        RecordService service = Robolectric.setupService(RecordService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RecordService.class), service.onBind(new Intent()));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // setup() runs create, start and resume; idling then runs the work they posted to the main
        // thread, so each test starts from a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Returns to the main screen after using a function until the prompt shows; null if it never does. */
    private ScreenDialog promptAfterUse(int tries) {
        for (int i = 0; i < tries; i++) {
            RecordUtils.setFunctionUsed();
            // Only a different object in the slot that is also showing counts, so a dialog left
            // from setup or an earlier round is not taken for a new prompt.
            ScreenDialog before = RecordUtils.sCurrentDialog;
            main.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            if (RecordUtils.sCurrentDialog != before && RecordUtils.sCurrentDialog.isShowing()) {
                // The subtitle and content texts tell the rating prompt apart from any other
                // dialog a resume might show.
                assertEquals(app.getString(R.string.rate), RecordUtils.sCurrentDialog.binding.subtitle.getText().toString());
                assertEquals(app.getString(R.string.how_likes), RecordUtils.sCurrentDialog.binding.content.getText().toString());
                return RecordUtils.sCurrentDialog;
            }
        }
        return null;
    }

    /** Taps the given star and sends the rating. */
    private static void rate(ScreenDialog prompt, int star) {
        // Stars are numbered from 1: rating 4 taps starButtons[3] of the RatingView that is the
        // first child of the frame container.
        RatingView stars = (RatingView) prompt.binding.frameContainer.getChildAt(0);
        stars.starButtons[star - 1].performClick();
        prompt.binding.buttonRight.performClick();
        // Idling lets the dialog or activity the send leads to appear before the caller inspects
        // the slot or the started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Both buttons' words stand out (contrast 4.5:1 or more) from the bar behind them. */
    private static void assertButtonsReadable(ScreenDialog dialog) {
        // The cast requires the button bar's background to be a plain ColorDrawable; any other
        // drawable fails with ClassCastException.
        int bar = ((ColorDrawable) ((View) dialog.binding.buttonLeft.getParent()).getBackground()).getColor();
        for (Button button : new Button[] {dialog.binding.buttonLeft, dialog.binding.buttonRight}) {
            // calculateContrast gives the WCAG ratio, from 1 to 21, and throws if the bar colour
            // is translucent; 4.5 is the WCAG AA level for normal text.
            assertTrue(ColorUtils.calculateContrast(button.getCurrentTextColor(), bar) >= 4.5);
        }
    }

    /** The prompt's right button is red, the feedback dialog's white; the left ones keep the default. */
    @Test
    public void ratingUnderFiveOffersFeedbackByMail() {
        // If 60 rounds bring no prompt, prompt is null and the next line fails with
        // NullPointerException.
        ScreenDialog prompt = promptAfterUse(60);
        assertButtonsReadable(prompt);
        rate(prompt, 4);
        // A rating below five replaces the prompt in the slot with the feedback dialog.
        ScreenDialog feedback = RecordUtils.sCurrentDialog;
        assertFalse(prompt.isShowing());
        assertTrue(feedback.isShowing());
        assertEquals(app.getString(R.string.rate_message_3), feedback.binding.subtitle.getText().toString());
        assertButtonsReadable(feedback);

        feedback.binding.buttonRight.performClick();
        // The started activity's intent wraps the mail intent in EXTRA_INTENT, as a chooser does,
        // so the SENDTO action is read from the inner intent.
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The rate preference, read with default false, is still false after a four-star rating
        // and its mail.
        assertFalse(RecordUtils.getBoolPref("rate", false));
    }

    @Test
    public void fiveStarsOpenTheStoreAndStopThePrompts() {
        rate(promptAfterUse(60), 5);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link must point at the details page for this app's package id.
        assertTrue(store.getDataString().endsWith("details?id=com.beldarex.screenrecorder"));
        // 30 further rounds of use and resume must bring no new prompt.
        assertNull(promptAfterUse(30));
    }

    @Test
    public void noPromptWithoutUseAndAtMostThreeADay() {
        ScreenDialog before = RecordUtils.sCurrentDialog;
        for (int i = 0; i < 30; i++) {
            // Resumes without setFunctionUsed must leave the slot holding the same object it held
            // before.
            main.pause().resume();
        }
        assertSame(before, RecordUtils.sCurrentDialog);
        int prompts = 0;
        // Each prompt found is cancelled before the next search. The loop ends at the first search
        // of 60 rounds that finds none, and exactly three prompts must have been found.
        for (ScreenDialog prompt; (prompt = promptAfterUse(60)) != null; prompts++) {
            prompt.cancel();
        }
        assertEquals(3, prompts);
    }
}
