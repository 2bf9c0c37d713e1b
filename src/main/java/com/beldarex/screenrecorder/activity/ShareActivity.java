/*
 * Shows the screen that follows a saved recording: onCreate reads the video path from the "path"
 * intent extra, binds that file's info to the layout, titles the app bar and loads a cropped
 * thumbnail. The activity handles every click in the layout through onClick. Sharing leaves the
 * screen open, while opening the player or any other click logs an event and finishes the
 * activity. When the extra is missing or empty, only the layout and the click listener are set up.
 */
package com.beldarex.screenrecorder.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.ui.base.BaseContainerActivity;
import app.databinding.DetailBinding;
import app.model.MediaItem;

import app.util.RecordUtils;

import com.beldarex.screenrecorder.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ShareActivity extends BaseContainerActivity implements View.OnClickListener {

    public DetailBinding binding;
    public String path;

    @Override
    public void onClick(View v) {
        String logId;
        // Each branch logs under the same "Saved_clickFunc" event, with a label naming what was
        // pressed.
        switch (v.getId()) {
            case R.id.share:
                // sharing keeps the screen open
                RecordUtils.shareFile(this, 1, path);
                RecordUtils.logEvent(this, "Saved_clickFunc", "Share");
                return;
            case R.id.root:
                RecordUtils.startPlayActivity(this, 1, path);
                logId = "Detail";
                break;
            default:
                logId = "Return";
                break;
        }

        // Reached by the play branch and by every other id, so both log and then close the screen.
        RecordUtils.logEvent(this, "Saved_clickFunc", logId);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(R.layout.acivity_share);
        binding.setClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            path = intent.getStringExtra("path");
        }

        if (!TextUtils.isEmpty(path)) {
            MediaItem mediaItem = RecordUtils.readVideoInfo(path);

            // set app bar
            TextView title = binding.title.getTitle();
            title.setText(getString(R.string.txt_save_success));
            title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_back, 0, 0, 0);

            binding.setMediaItem(mediaItem);

            int screenWidth = RecordUtils.getScreenSize(this).x;
            // The thumbnail height is 0.618 of the screen width: a 1080 px wide screen gives (int)
            // 667.44, so the image is loaded at 1080 x 667.
            int height = (int) (screenWidth * 0.618);
            RequestBuilder<Drawable> request = Glide.with(this)
                    .load(mediaItem.path)
                    .centerCrop();
            request.override(screenWidth, height)
                    .into(binding.image);
        }
    }
}
