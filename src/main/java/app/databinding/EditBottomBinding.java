/*
 * Holds the edit screen's bottom panel view, edit button, SurfaceView and title view, plus one
 * bindable click listener with an abstract setter. The views are final and set once in the
 * constructor. The implementation attaches the listener to the edit button only; the panel,
 * surface and title get no binding.
 */
package app.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.beldarex.screenrecorder.view.EditBottomView;
import com.beldarex.screenrecorder.view.TitleView;

public abstract class EditBottomBinding extends ViewDataBinding {
    @NonNull
    public final EditBottomView editBottomView;
    @NonNull
    public final ImageView editButton;
    @NonNull
    public final SurfaceView video;
    @NonNull
    public final TitleView title;
    @Bindable
    public View.OnClickListener mClickListener;

    public EditBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, EditBottomView editBottomView, ImageView editButton, SurfaceView video, TitleView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editBottomView = editBottomView;
        this.editButton = editButton;
        this.video = video;
        this.title = title;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
