package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Five navigation buttons share one click listener, so the handler must branch on which view was
 * clicked.
 */
public abstract class ImageButtonBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton forwardButton;
    @NonNull
    public final ImageButton homeButton;
    @NonNull
    public final ImageButton nextButton;
    @NonNull
    public final ImageButton previousButton;
    @Bindable
    public View.OnClickListener mClickListener;

    public ImageButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton backButton, ImageButton forwardButton, ImageButton homeButton, ImageButton nextButton, ImageButton previousButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.forwardButton = forwardButton;
        this.homeButton = homeButton;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
    }

    /**
     * Use this setter; it pushes the listener to all five buttons on the next rebind.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
