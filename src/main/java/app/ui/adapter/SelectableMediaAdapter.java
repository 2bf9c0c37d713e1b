package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.RecordUtils;

import app.callback.FileChangeListener;
import app.callback.SelectionChangeListener;
import app.model.MediaFile;
import app.model.SelectionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for the media lists: holds the items and computes the selection summary passed to
 * SelectionChangeListener.
 */
public abstract class SelectableMediaAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    public View.OnLongClickListener longClickListener;
    public FileChangeListener fileChangeListener;

    public SelectionChangeListener selectionListener;
    public List<? extends MediaFile> items;


    public void setItems(List<? extends MediaFile> items) {
        // The list is kept by reference; later edits to it need another notify call to show.
        this.items = items;
        this.notifyDataSetChanged();
    }

    // Deletes the files of all selected items; false if none is selected or one fails.
    public boolean deleteSelected() {
        List<MediaFile> list = new ArrayList<>();
        for (MediaFile mediaItem : items) {
            if (mediaItem.selected) {
                list.add(mediaItem);
            }
        }
        // Starts false, so an empty selection returns false; the loop stops at the first item for
        // which deleteFile gives false.
        boolean deleted = false;
        for (MediaFile item : list) {
            deleted = RecordUtils.deleteFile(item.path);
            if (!deleted)
                break;
        }
        return deleted;
    }

    /**
     * Example: 5 items with 2 selected of 3000 and 4500 bytes give totalCount 5, selectedCount 2,
     * selectedSize 7500 and the two paths.
     */
    public SelectionInfo getSelectionInfo() {
        SelectionInfo info = new SelectionInfo();
        info.totalCount = getItemCount();

        int count = 0;
        long size = 0L;
        List<String> paths = new ArrayList<>();
        for (MediaFile mediaItem : items) {
            if (mediaItem.selected) {
                count++;
                size += mediaItem.size;
                paths.add(mediaItem.path);
            }
        }

        info.selectedCount = count;
        info.selectedSize = size;
        info.paths = paths;
        return info;
    }

    public SelectableMediaAdapter(List<? extends MediaFile> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here.
        return null == items ? 0 : items.size();
    }

    public void setOnLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setSelectionListener(SelectionChangeListener listener) {
        this.selectionListener = listener;
    }


}
