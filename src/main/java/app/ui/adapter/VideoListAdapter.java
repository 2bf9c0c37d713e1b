/*
 * Lists recorded videos as wide thumbnail cards with edit, share and more-options controls, plus a
 * selection mode for bulk actions. Clicks from the bound controls arrive at one onClick and are
 * told apart by view id. Taps on the card body either toggle selection or start playback. The
 * more-options popup leads to delete, rename or a details view. fileChangeListener is told when a
 * delete or rename succeeds. Button and menu actions are logged by name; selection toggles are
 * not.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.util.RecordUtils;

import com.bumptech.glide.Glide;

import com.beldarex.screenrecorder.R;
import com.beldarex.screenrecorder.activity.EditActivity;
import app.databinding.EditorItemBinding;
import app.model.MediaItem;
import app.model.SelectionInfo;
import app.ui.panel.InfoView;
import app.ui.panel.SafeInputView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

public class VideoListAdapter extends SelectableMediaAdapter {

    public VideoListAdapter(List items) {
        super(items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The base class is used raw, so items is a plain List and each element is cast to
        // MediaItem when read.
        List<MediaItem> list = this.items;
        MediaItem video = list.get(position);
        ((VideoViewHolder) viewHolder).bind(video);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EditorItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.video_item_view_layout, parent, false);
        return new VideoViewHolder(binding);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

        public Context context;
        public EditorItemBinding binding;
        public MediaItem video;

        public VideoViewHolder(EditorItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = binding.getRoot().getContext();

            binding.setClickHandler(this);
            // Read only at construction, so a long-click listener set after a holder exists never
            // reaches it.
            if (longClickListener != null) {
                binding.setLongClickHandler(longClickListener);
            }
        }

        public void bind(MediaItem item) {
            if (item == null) {
                return;
            }

            video = item;
            binding.setRecordingItem(item);
            int width = RecordUtils.getScreenSize(context).x;
            // The height is 0.618 of the screen width, truncated: a 1080-pixel width gives 667.44,
            // so 667.
            int height = Double.valueOf(width * 0.618).intValue();
            Glide.with(context).load(item.path).centerCrop().override(width, height).into(binding.thumbnail);


            // Selection mode hides the three controls with INVISIBLE, so they keep their space.
            // Outside selection mode the check box uses GONE and takes no space.
            if (item.selectionMode) {
                binding.actionIcon.setVisibility(View.INVISIBLE);
                binding.iconLeft.setVisibility(View.INVISIBLE);
                binding.iconCenter.setVisibility(View.INVISIBLE);
                binding.enabledCheck.setVisibility(View.VISIBLE);
            } else {
                binding.actionIcon.setVisibility(View.VISIBLE);
                binding.iconLeft.setVisibility(View.VISIBLE);
                binding.iconCenter.setVisibility(View.VISIBLE);
                binding.enabledCheck.setVisibility(View.GONE);
            }
        }

        @SuppressLint("RestrictedApi")
        @Override
        public void onClick(View v) {
            String event = null;
            // Ids other than edit, function and share, including the card itself, fall to the
            // default branch.
            switch (v.getId()) {
                case R.id.edit:
                    RecordUtils.startActivityByClass(context, EditActivity.class, video.path);
                    event = "Edit";
                    break;
                case R.id.function:
                    PopupMenu popupMenu = new PopupMenu(context, v);
                    popupMenu.getMenuInflater().inflate(R.menu.video_more, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(this);

                    // reflective access to the popup's private helper; failures are ignored
                    try {
                        // mPopup is read as PopupMenu's private MenuPopupHelper so the menu items
                        // can be forced to show their icons. If the field is missing or of another
                        // type, the menu shows without them.
                        Field field = popupMenu.getClass().getDeclaredField("mPopup");
                        field.setAccessible(true);
                        MenuPopupHelper popup = (MenuPopupHelper) field.get(popupMenu);
                        popup.setForceShowIcon(true);
                    } catch (Exception ignore) {
                    }
                    popupMenu.show();
                    event = "More";
                    break;
                case R.id.share:
                    RecordUtils.shareFile(context, 1, video.path);
                    event = "Share";
                    break;
                default:
                    // Flips the flag stored on the item, mirrors it on the check box and rescans
                    // all items for the summary. event stays null, so a toggle is not logged.
                    if (video.selectionMode) {
                        video.selected = !video.selected;
                        binding.enabledCheck.setChecked(video.selected);
                        if (selectionListener != null) {
                            SelectionInfo info = getSelectionInfo();
                            // Arguments are selected count, total item count and summed file size,
                            // as filled by getSelectionInfo.
                            selectionListener.onSelectionChanged(info.selectedCount, info.totalCount, info.selectedSize);
                        }
                    } else {
                        RecordUtils.startPlayActivity(context, 1, video.path);
                        event = "OpenVideo";
                    }
                    break;
            }

            // Only the edit, more, share and open-video paths set event. Each is logged under one
            // event name, with the action as the value.
            if (null != event)
                RecordUtils.logEvent(context, "Home_clickVideoOpera", event);
        }


        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // The action is chosen by comparing the item title with localized strings, ignoring
            // case. A title matching neither delete nor rename opens the details view.
            String title = menuItem.getTitle().toString();
            RecordUtils.logEvent(context, "Home_clickMoreBar", title);
            if (title.equalsIgnoreCase(context.getString(R.string.delete))) {
                RecordUtils.showDialog(context, R.drawable.dialog_icon, context.getString(R.string.delete_confirmation),
                        context.getString(R.string.delete_warning), context.getString(android.R.string.no), null,
                        context.getString(android.R.string.yes), clicked -> {
                            // The listener runs only when deleteFile returns true.
                            if (RecordUtils.deleteFile(video.path))
                                if (null != fileChangeListener)
                                    fileChangeListener.onFileChanged();
                        });
            } else if (title.equalsIgnoreCase(context.getString(R.string.rename))) {
                SafeInputView view = new SafeInputView(context);
                // replace removes every ".mp4" in the name, not only the suffix: "a.mp4.mp4"
                // becomes "a".
                view.setText(video.name.replace(".mp4", ""));
                RecordUtils.showCustomDialog(context, R.drawable.rename_icon, context.getString(R.string.rename),
                        view, context.getString(android.R.string.cancel), null,
                        context.getString(android.R.string.ok), clicked -> {
                            Editable editable = view.getText();
                            // A missing text object ends the handler with no effect; an empty
                            // string is skipped by the check below.
                            if (null == editable)
                                return;
                            String name = editable.toString();
                            // The new name always gets ".mp4" appended, and the listener runs only
                            // when renameTo returns true.
                            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(video.path)) {
                                // The target directory comes from getRecordDir(context), not from the
                                // video's current path.
                                if (new File(video.path).renameTo(new File(RecordUtils.getRecordDir(context) + File.separator + name + ".mp4")))
                                    if(null != fileChangeListener)
                                        fileChangeListener.onFileChanged();
                            }
                        });
            } else {
                // Shows InfoView filled from this video in a dialog that has only an OK button.
                InfoView infoView = new InfoView(context);
                infoView.setData(video);
                RecordUtils.showCustomDialog(context, R.drawable.detail_icon, context.getString(R.string.detail_title),
                        infoView, null, null,
                        context.getString(android.R.string.ok), null);
            }
            // Returns false for every item once the handling above is done.
            return false;
        }
    }


}
