package app.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import app.callback.SelectionChangeListener;
import app.model.MediaFile;
import app.ui.adapter.ScreenshotListAdapter;
import app.ui.adapter.SelectableMediaAdapter;
import app.util.ImageFileFilter;
import app.util.RecordUtils;

import com.beldarex.screenrecorder.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists screenshots from the screenshot directory in a three-column grid.
 */
public class ImageListFragment extends BaseListFragment {
    @Override
    public void loadItems() {
        File[] screenshotFiles;
        if (getContext() == null) {
            return;
        }
        Context context = getContext();
        List<MediaFile> items = new ArrayList<>();
        String mainDir = RecordUtils.getScreenshotDir(context);
        if (!TextUtils.isEmpty(mainDir)) {
            screenshotFiles = new File(mainDir).listFiles(ImageFileFilter.FILTER);
            if (screenshotFiles != null) {
                for (File file : screenshotFiles) {
                    MediaFile item = new MediaFile();
                    item.path = file.getAbsolutePath();
                    // replace drops every ".jpg" in the name.
                    item.name = file.getName().replace(".jpg", "");
                    item.size = file.length();
                    item.sizeText = RecordUtils.formatFileSize(item.size);
                    // The whole image is decoded only to read its size, then recycled at once to
                    // free its pixels. A file that doesn't decode is listed without a resolution.
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    if (bitmap != null) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        item.resolution = width + " × " + height;
                        bitmap.recycle();
                    }
                    items.add(item);
                }
            }
            // Sorting uses MediaFile's own comparison and runs only when a directory path exists.
            Collections.sort(items);
        }
        if (items.isEmpty()) {
            showEmptyMessage(R.string.no_screenshots);
        } else if (getContext() != null) {
            SelectableMediaAdapter adapter = getAdapter();
            if (adapter == null) {
                // Only the selection and long-click listeners are attached; fileChangeListener is
                // not passed to this adapter.
                SelectableMediaAdapter newAdapter = new ScreenshotListAdapter(items);
                SelectionChangeListener selectionListener = this.selectionListener;
                if (selectionListener != null) {
                    newAdapter.setSelectionListener(selectionListener);
                }
                View.OnLongClickListener longClickListener = this.longClickListener;
                if (longClickListener != null) {
                    newAdapter.setOnLongClickListener(longClickListener);
                }
                setupRecycler(2);
                setAdapter(newAdapter);
                return;
            }
            // An existing adapter keeps its grid and listeners and only gets the new items.
            adapter.setItems(items);
        }
    }
}
