/*
 * Holds the check box, image and title of a checkable row showing one MediaFile, plus bindable
 * fields for a click listener, a long-click listener and the item. The views are final and set
 * once through the constructor. The three setters are abstract; the implementing class stores each
 * value, marks it dirty and schedules a rebind that pushes it into the views.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.MediaFile;

import com.beldarex.screenrecorder.view.CustomImageView;

public abstract class CheckableItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final CustomImageView image;
    @Bindable
    public View.OnClickListener mClickListener;
    @Bindable
    public View.OnLongClickListener mLongClickListener;
    @Bindable
    public MediaFile mItem;
    @NonNull
    public final TextView title;

    public CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, CustomImageView image, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.image = image;
        this.title = title;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setLongClickListener(@Nullable View.OnLongClickListener longClickListener);

    public abstract void setItem(@Nullable MediaFile item);

}
