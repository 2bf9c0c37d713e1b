/*
 * Activity with no layout of its own: onCreate reads the extras, shows one dialog through
 * RecordUtils and ties the activity's life to it, finishing when the dialog is dismissed. Missing
 * extras fall back to the action sheet for a video. The action sheet's contents come from
 * RecordUtils.readVideoInfo or readImageInfo for the path.
 */
package com.beldarex.screenrecorder.activity;

import android.app.Activity;
import android.os.Bundle;

import app.binding.RecordEventNotifier;
import app.ui.panel.ScreenshotMenuView;
import app.util.RecordUtils;

import com.beldarex.screenrecorder.R;

/**
 * Shows one dialog for a saved file and closes with it. Extras: type 1 the new file's action
 * sheet, type 2 the delete confirmation; isVideo; path.
 */
public class DialogActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 1, the action sheet; any value other than 1, not only 2, leads to the delete
        // confirmation. isVideo defaults to true.
        int type = getIntent().getIntExtra("type", 1);
        boolean isVideo = getIntent().getBooleanExtra("isVideo", true);
        String path = getIntent().getStringExtra("path");
        if (type == 1) {
            ScreenshotMenuView menuView = new ScreenshotMenuView(this);
            if (isVideo) {
                menuView.setData(RecordUtils.readVideoInfo(path));
            } else {
                menuView.setData(RecordUtils.readImageInfo(path));
            }
            // ScreenDialog's close button recognises these two headings.
            RecordUtils.showCustomDialog(this, R.drawable.dialog_icon,
                    getString(isVideo ? R.string.video_saved : R.string.screenshot_saved), menuView,
                    null, null, null, null);
            // Reads sCurrentDialog straight after showCustomDialog, so it must still be the dialog
            // just shown; dismissing it finishes this activity.
            RecordUtils.sCurrentDialog.setOnDismissListener(dialog -> finish());
        } else {
            // No has no action; the dismiss callback, the last argument, finishes the activity.
            RecordUtils.showDialog(this, R.drawable.dialog_icon,
                    getString(isVideo ? R.string.video_delete_confirmation : R.string.image_delete_confirmation),
                    getString(isVideo ? R.string.video_delete_warning : R.string.image_delete_warning),
                    getString(android.R.string.no), null, getString(android.R.string.yes), v -> {
                        // No event is posted when deletion fails, so listeners only hear about a
                        // file that is gone.
                        if (RecordUtils.deleteFile(path)) {
                            if (isVideo) {
                                RecordEventNotifier.getInstance().notifyVideoDeleted();
                            } else {
                                RecordEventNotifier.getInstance().notifyPictureDeleted();
                            }
                        }
                    }, dialog -> finish());
        }
    }
}
