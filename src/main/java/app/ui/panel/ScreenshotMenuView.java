/*
 * Share menu for a saved recording or screenshot. setData remembers the item and loads its image
 * through Glide into a banner as wide as the screen. Each menu button then deletes, shares, edits
 * or opens the remembered path, logs the click and dismisses dialogs. The overload used decides
 * the item type: the MediaItem one marks it as video, while the MediaFile one hides the video icon
 * and edit button. Clicks with no data or an empty path only dismiss.
 */
package app.ui.panel;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.model.MediaFile;
import app.model.MediaItem;
import app.databinding.ShareOptionsBinding;
import app.util.RecordUtils;

import com.bumptech.glide.Glide;

import com.beldarex.screenrecorder.R;
import com.beldarex.screenrecorder.activity.EditActivity;

public class ScreenshotMenuView extends BaseView implements View.OnClickListener {
    public ShareOptionsBinding binding;
    /**
     * Chooses the share and play type numbers and the event name logged for each click.
     */
    public boolean isVideo;
    public MediaFile data;

    public ScreenshotMenuView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.share_options, this, true);
        binding.setClickHandler(this);
    }

    /**
     * A MediaItem argument selects this overload, being the more specific type, since it is
     * assignable to MediaFile; casting it to MediaFile selects the other one.
     */
    public void setData(MediaItem mediaItem) {
        if (mediaItem == null) {
            return;
        }
        this.data = mediaItem;
        // Only this overload sets isVideo. The MediaFile overload leaves isVideo as it is, which
        // is false on a fresh view.
        isVideo = true;
        Point point = RecordUtils.getScreenSize(getContext());
        // The banner height is 0.618 of the screen width: a 1080 px wide screen gives 667.44,
        // truncated to 667 px.
        int height = Double.valueOf(point.x * 0.618).intValue();
        Glide.with(getContext()).load(mediaItem.path).centerCrop().override(point.x, height).into(binding.image);
    }

    public void setData(MediaFile mediaItem) {
        if (mediaItem == null) {
            return;
        }
        this.data = mediaItem;
        // This item type hides iconVideo and editTextButton.
        binding.iconVideo.setVisibility(View.GONE);
        binding.editTextButton.setVisibility(View.GONE);
        Point point = RecordUtils.getScreenSize(getContext());
        int height = Double.valueOf(point.x * 0.618).intValue();
        Glide.with(getContext()).load(mediaItem.path).centerCrop().override(point.x, height).into(binding.image);
    }

    @Override
    public void onClick(View view) {
        if (data != null && !TextUtils.isEmpty(data.path)) {
            switch (view.getId()) {
                case R.id.delete_button:
                    RecordUtils.putBoolPref("need_finish", false);
                    RecordUtils.startDialogActivity(getContext(), 2, isVideo, data.path);
                    RecordUtils.logEvent(getContext(), isVideo ?
                            "VedioPop_clickFunc" : "ScrshootPop_clickFunc", getStringRes(R.string.delete));
                    break;
                case R.id.share_button:
                    // Type 1 means video and 2 screenshot; startPlayActivity below takes the same
                    // numbering.
                    int type = isVideo ? 1 : 2;
                    RecordUtils.shareFile(getContext(), type, data.path);
                    RecordUtils.logEvent(getContext(), isVideo ? "VedioPop_clickFunc" :
                            "ScrshootPop_clickFunc", "Share");
                    break;
                // The MediaFile overload hides this button, and the click is logged under the
                // video event name whatever isVideo holds.
                case R.id.edit_text_button:
                    RecordUtils.startActivityByClass(getContext(), EditActivity.class, data.path);
                    RecordUtils.logEvent(getContext(), "VedioPop_clickFunc", "Edit");
                    break;
                case R.id.file_visible_button:
                    if (isVideo) {
                        RecordUtils.startPlayActivity(getContext(), 1, data.path);
                    } else {
                        RecordUtils.startPlayActivity(getContext(), 2, data.path);
                    }
                    RecordUtils.logEvent(getContext(), isVideo ?
                            "VedioPop_clickFunc" : "ScrshootPop_clickFunc", "Detail");
                    break;
            }
        }
        // Runs for every click, including when no data is set or the path is empty.
        RecordUtils.dismissDialogs();
    }
}
