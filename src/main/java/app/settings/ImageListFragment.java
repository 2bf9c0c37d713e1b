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
        File[] screenShotDir;
        if (getContext() == null) {
            return;
        }
        Context activity = getContext();
        List<MediaFile> items = new ArrayList<>();
        String mainDir = RecordUtils.getScreenshotDir(activity);
        if (!TextUtils.isEmpty(mainDir)) {
            screenShotDir = new File(mainDir).listFiles(ImageFileFilter.FILTER);
            if (screenShotDir != null) {
                for (File file : screenShotDir) {
                    MediaFile item2 = new MediaFile();
                    item2.path = file.getAbsolutePath();
                    // replace drops every ".jpg" in the name.
                    item2.name = file.getName().replace(".jpg", "");
                    item2.size = file.length();
                    item2.sizeText = RecordUtils.formatFileSize(item2.size);
                    // The whole image is decoded only to read its size, then recycled at once to
                    // free its pixels. A file that doesn't decode is listed without a resolution.
                    Bitmap screenShotObj = BitmapFactory.decodeFile(file.getAbsolutePath());
                    if (screenShotObj != null) {
                        int width = screenShotObj.getWidth();
                        int height = screenShotObj.getHeight();
                        item2.resolution = width + " × " + height;
                        screenShotObj.recycle();
                    }
                    items.add(item2);
                }
            }
            // Sorting uses MediaFile's own comparison and runs only when a directory path exists.
            Collections.sort(items);
        }
        if (items.isEmpty()) {
            showEmptyMessage(2131624040);
        } else if (getContext() != null) {
            SelectableMediaAdapter adapter = getAdapter();
            if (adapter == null) {
                // Only the selection and long-click listeners are attached; fileChangeListener is not
                // passed to this adapter.
                SelectableMediaAdapter adapter2 = new ScreenshotListAdapter(items);
                SelectionChangeListener selectionListener = this.selectionListener;
                if (selectionListener != null) {
                    adapter2.setSelectionListener(selectionListener);
                }
                View.OnLongClickListener longClickListener = this.longClickListener;
                if (longClickListener != null) {
                    adapter2.setOnLongClickListener(longClickListener);
                }
                setupRecycler(2);
                setAdapter(adapter2);
                return;
            }
            // An existing adapter keeps its grid and listeners and only gets the new items.
            adapter.setItems(items);
        }
    }
}
