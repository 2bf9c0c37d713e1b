/*
 * Declares the detail screen's views and two bindable values, a click listener and a MediaItem,
 * with an abstract setter for each. The implementation rebinds the four text views from the item.
 * It hands the one listener to button, content and title, so a single handler receives clicks from
 * all three.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.MediaItem;

import com.beldarex.screenrecorder.view.TitleView;

/**
 * Shows one MediaItem: resolution goes to resolutionText, name to nameText, title to titleText
 * and sizeText to sizeText. The image gets no binding.
 */
public abstract class DetailBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView resolutionText;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TitleView title;
    @Bindable
    public View.OnClickListener mClickListener;
    @Bindable
    public MediaItem mMediaItem;

    /**
     * The parameter order differs from the implementation's slot numbering, so each view must be
     * passed in the position of the field it fills.
     */
    public DetailBinding(Object _bindingComponent, View _root, int _localFieldCount, Button button, LinearLayout content, TextView titleText, TextView nameText, TextView sizeText, TextView resolutionText, ImageView image, TitleView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.content = content;
        this.titleText = titleText;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.resolutionText = resolutionText;
        this.image = image;
        this.title = title;
    }

    public abstract void setMediaItem(@Nullable MediaItem mediaItem);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
