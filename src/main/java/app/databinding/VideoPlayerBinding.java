/*
 * Holds a video player screen's views and two bindable values, a click listener and the MediaFile
 * being shown, with an abstract setter for each. The implementation stores each value, marks it
 * dirty and rebinds on its next pass. A caller that swaps the shown file calls setItem, and the
 * title text follows.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.MediaFile;

import com.beldarex.screenrecorder.view.CustomVideoView;

/**
 * One click listener serves deleteButton, shareButton, play, title, next and more. The item supplies
 * only the title text, and the thumbnail, panel and video get no bindings.
 */
public abstract class VideoPlayerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final LinearLayout panel;
    @NonNull
    public final ImageView play;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ImageView next;
    @NonNull
    public final ImageView more;
    @NonNull
    public final CustomVideoView video;
    @Bindable
    public View.OnClickListener mClickListener;
    @Bindable
    public MediaFile mItem;

    /**
     * The nine views are given once in parameter order, which differs from the implementation's
     * slot numbering, so each argument must match the field it fills.
     */
    public VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView deleteButton, ImageView shareButton, LinearLayout panel, ImageView play, TextView title, ImageView thumbnail, ImageView next, ImageView more, CustomVideoView video) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
        this.shareButton = shareButton;
        this.panel = panel;
        this.play = play;
        this.title = title;
        this.thumbnail = thumbnail;
        this.next = next;
        this.more = more;
        this.video = video;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * A null item leaves the title text null on the next rebind.
     */
    public abstract void setItem(@Nullable MediaFile item);
}
