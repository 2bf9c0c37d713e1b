/*
 * Builds the recording list. Files in the record directory that pass VideoFileFilter are read one
 * by one through a reused MediaMetadataRetriever for duration and frame size. Readable files
 * become MediaItem entries, which are then sorted. A file whose metadata can't be read, or that
 * lacks a width or height, is deleted from storage instead of being listed. The result either
 * shows the empty message, creates a VideoListAdapter with all three host listeners in a
 * one-column list, or hands the items to the existing adapter.
 */
package app.settings;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;

import app.callback.FileChangeListener;
import app.callback.SelectionChangeListener;
import app.model.MediaItem;
import app.ui.adapter.SelectableMediaAdapter;
import app.ui.adapter.VideoListAdapter;
import app.util.RecordUtils;
import app.util.VideoFileFilter;

import com.beldarex.screenrecorder.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoListFragment extends BaseListFragment {
    @Override
    public void loadItems() {
        try {
            File[] videoFiles;
            if (getContext() == null) {
                // Without a context the method returns at once and the container keeps whatever it
                // showed.
                return;
            }
            Context context = getContext();
            List<MediaItem> items = new ArrayList<>();
            String mainDir = RecordUtils.getRecordDir(context);
            // An empty path or a null listFiles result both skip scanning, which leaves items
            // empty and leads to the empty message.
            if (!TextUtils.isEmpty(mainDir) && (videoFiles = new File(mainDir).listFiles(VideoFileFilter.FILTER)) != null) {
                // One retriever serves every file, and each setDataSource call replaces the
                // previous source.
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                for (File file : videoFiles) {
                    try {
                        mediaMetadataRetriever.setDataSource(file.getAbsolutePath());
                        MediaItem item = new MediaItem();
                        item.path = file.getAbsolutePath();
                        // replace removes every ".mp4" in the name, not only the extension.
                        item.name = file.getName().replace(".mp4", "");
                        item.size = file.length();
                        item.sizeText = RecordUtils.formatFileSize(item.size);
                        String value = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        // Long.parseLong throws NumberFormatException on a null or non-numeric
                        // duration, and the catch below treats that like an unreadable file.
                        item.setTitle(RecordUtils.formatDuration(Long.parseLong(value)));
                        String height = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        String width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        if (TextUtils.isEmpty(height) || TextUtils.isEmpty(width)) {
                            // A file missing either dimension is deleted from disk, not just
                            // skipped.
                            file.delete();
                        } else {
                            // Width comes first, so a width of 1920 and a height of 1080 give
                            // "1920 × 1080".
                            item.resolution = width + " × " + height;
                            // The last-modified time is stored as decimal text of milliseconds.
                            item.modified = String.valueOf(file.lastModified());
                            items.add(item);
                        }
                    } catch (Exception e) {
                        // Any failure for one file deletes that file and moves on to the next.
                        file.delete();
                    }
                }
                // Released once, after every listed file has been tried.
                mediaMetadataRetriever.release();
            }
            // Sorting relies on MediaItem's own ordering.
            Collections.sort(items);
            if (items.isEmpty()) {
                showEmptyMessage(R.string.no_videos);
            } else if (getContext() != null) {
                SelectableMediaAdapter adapter = getAdapter();
                if (adapter == null) {
                    SelectableMediaAdapter newAdapter = new VideoListAdapter(items);
                    SelectionChangeListener selectionListener = this.selectionListener;
                    if (selectionListener != null) {
                        newAdapter.setSelectionListener(selectionListener);
                    }
                    FileChangeListener fileChangeListener = this.fileChangeListener;
                    if (fileChangeListener != null) {
                        // Unlike the screenshot list, this adapter also receives the file-change
                        // listener.
                        newAdapter.fileChangeListener = fileChangeListener;
                    }
                    View.OnLongClickListener longClickListener = this.longClickListener;
                    if (longClickListener != null) {
                        newAdapter.setOnLongClickListener(longClickListener);
                    }
                    // One column gives a vertical list with dividers.
                    setupRecycler(1);
                    setAdapter(newAdapter);
                    return;
                }
                // With an adapter already present, only its items are swapped and the existing
                // recycler stays.
                adapter.setItems(items);
            }
        } catch (Throwable thrown) {
            // Any throwable from the body, checked or not, is rethrown unwrapped even though
            // loadItems declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
