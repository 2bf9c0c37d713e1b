/*
 * Activity that only inflates the privacy_text layout on top of BaseContainerActivity's setup; it
 * reads no extras and keeps no state.
 */
package com.beldarex.screenrecorder.activity;

import android.os.Bundle;

import app.ui.base.BaseContainerActivity;

import com.beldarex.screenrecorder.R;

/**
 * Shows the privacy text. The settings page opens it from its privacy row.
 */
public class PrivacyActivity extends BaseContainerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_text);
    }
}
