/*
 * Asks the system for screen-capture consent and relays the answer. onCreate starts the consent
 * screen with the caller's code. onActivityResult stores any granted result in RecordService
 * before firing the setup event that matches the code.
 */
package com.beldarex.screenrecorder.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import app.binding.RecordEventNotifier;
import app.model.IntentResult;

import com.beldarex.screenrecorder.service.RecordService;

/**
 * Asks for screen-capture consent. With consent the projection is stored and the setup event for
 * the request code follows: 101 record, 102 screenshot. The activity closes with the answer.
 */
public class LaunchActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "code" extra falls back to 101, so a plain launch asks for recording.
        int requestCode = getIntent().getIntExtra("code", 101);
        MediaProjectionManager projectionManager = (MediaProjectionManager)
                getSystemService(MEDIA_PROJECTION_SERVICE);
        startActivityForResult(projectionManager.createScreenCaptureIntent(), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            RecordService.setProjectionParams(new IntentResult(resultCode, data));
            // Any code other than 101 counts as a screenshot request, not only 102.
            if (requestCode == 101) {
                RecordEventNotifier.getInstance().notifyRecordSetup();
            } else {
                RecordEventNotifier.getInstance().notifyShotSetup();
            }
        }
        // Also reached on refusal, when nothing is stored and no event fires.
        finish();
    }
}
