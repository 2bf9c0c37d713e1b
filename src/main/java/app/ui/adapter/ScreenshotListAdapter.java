/*
 * Lists screenshot files as square, center-cropped images and lets the user either open one or, in
 * selection mode, tick it. Rows are inflated through data binding from picture_item_view_layout.
 * Each holder keeps its last bound MediaFile, and a click acts on that item. Selection state lives
 * on the MediaFile objects themselves. After each toggle the base class recounts the whole list
 * for the selection listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.util.RecordUtils;

import com.beldarex.screenrecorder.R;

import com.bumptech.glide.Glide;

import app.databinding.CheckableItemBinding;
import app.model.MediaFile;
import app.model.SelectionInfo;

import java.util.List;

public class ScreenshotListAdapter extends SelectableMediaAdapter {
    public ScreenshotListAdapter(List items) {
        super(items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The base class is used raw, so items is a plain List here and each element is cast to
        // MediaFile when read.
        List<MediaFile> list = this.items;
        MediaFile screenshot = list.get(position);
        ((ScreenshotViewHolder) viewHolder).bind(screenshot);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckableItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.picture_item_view_layout, parent, false);
        return new ScreenshotViewHolder(binding);
    }


    public class ScreenshotViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Context context;
        public CheckableItemBinding binding;
        public MediaFile screenshot;

        public ScreenshotViewHolder(CheckableItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = binding.getRoot().getContext();

            binding.setClickListener(this);
            // The listener is read once, when the holder is created, so setting it later leaves
            // existing holders without it.
            if (longClickListener != null) {
                binding.setLongClickListener(longClickListener);
            }
        }

        public void bind(MediaFile item) {
            if (item == null) {
                return;
            }

            screenshot = item;
            binding.setItem(item);
            int size = RecordUtils.getScreenSize(context).x;
            // Square: both sides are getScreenSize(context).x.
            Glide.with(context).load(item.path).centerCrop().override(size, size).into(binding.image);

            // The checkbox is shown only while the item is in selection mode and is removed from
            // layout otherwise.
            if (item.selectionMode) {
                binding.checkBox.setVisibility(View.VISIBLE);
            } else {
                binding.checkBox.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            if (null != screenshot) {
                if (screenshot.selectionMode) {
                    screenshot.selected = !screenshot.selected;
                    binding.checkBox.setChecked(screenshot.selected);
                    // Reports selected count, total count and summed file size after each toggle.
                    if(selectionListener != null){
                        SelectionInfo info = getSelectionInfo();
                        selectionListener.onSelectionChanged(info.selectedCount, info.totalCount, info.selectedSize);
                    }
                } else {
                    // Outside selection mode a click opens the file for viewing and logs the
                    // click; it passes 2 where the video list passes 1.
                    RecordUtils.startPlayActivity(context, 2, screenshot.path);
                    RecordUtils.logEvent(context, "Screenshot_clickDetail", "");
                }
            }
        }

    }
}
