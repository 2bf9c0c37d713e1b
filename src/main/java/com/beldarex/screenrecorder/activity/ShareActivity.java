package com.beldarex.screenrecorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.ui.base.BaseContainerActivity;
import app.databinding.DetailBinding;
import app.model.MediaItem;

import app.util.z;

import com.beldarex.screenrecorder.R;

/**
 * Shows a saved recording. Expects the file path in the "path" intent extra.
 */
public class ShareActivity extends BaseContainerActivity implements View.OnClickListener {

    public DetailBinding binding;
    public String path;

    @Override
    public void onClick(View v) {
        String logId;
        // Every branch except share logs its own label, then closes the screen.
        switch (v.getId()) {
            case R.id.share:
                // sharing keeps the screen open
                z.c(this, 1, path);
                z.a(this, "Saved_clickFunc", "Share");
                return;
            case R.id.root:
                z.a(this, 1, path);
                logId = "Detail";
                break;
            default:
                logId = "Return";
                break;
        }

        z.a(this, "Saved_clickFunc", logId);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (DetailBinding) inflateBinding(R.layout.acivity_share);
        binding.setClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            path = intent.getStringExtra("path");
        }

        // With no path, nothing is bound and the title and cover stay as inflated.
        if (!TextUtils.isEmpty(path)) {
            MediaItem mediaItem = z.f(path);

            // set app bar
            TextView back = binding.titleView.getTitle();
            back.setText(getString(R.string.txt_save_success));
            back.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_back, 0, 0, 0);

            binding.setMediaItem(mediaItem);

            int screenWidth = z.b(this).x;
            // The cover height is the screen width times 0.618, so a 1080 px wide screen gives a
            // 667 px tall cover.
            int height = Double.valueOf(screenWidth * 0.618).intValue();
            c.b.a.g requestOptions = (c.b.a.g) c.b.a.b_2.a(this)
                    .a(mediaItem.path)
                    .a();
            ((c.b.a.g) requestOptions.a(screenWidth, height))
                    .a(binding.cover);
        }
    }
}
