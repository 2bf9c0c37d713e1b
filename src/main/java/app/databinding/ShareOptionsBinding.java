/*
 * Declares six view handles for a share options strip and one click-listener variable.
 * ShareOptionsBindingImpl applies the listener to shareButton, editTextButton, containerFrame and
 * deleteButton, while image and iconVideo receive no binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ShareOptionsBinding extends ViewDataBinding  {

    public abstract void setClickHandler(android.view.View.OnClickListener clickHandler);


    /**
     * Stores the views in the same-named fields in argument order. ShareOptionsBindingImpl passes
     * slot 4 as shareButton and slot 2 as deleteButton.
     */
    public ShareOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView shareButton
        , ImageView editTextButton
        , ImageView image
        , FrameLayout containerFrame
        , ImageView iconVideo
        , ImageView deleteButton
        ){
        super(_bindingComponent, _root, _localFieldCount);
            this.shareButton = shareButton;
            this.editTextButton = editTextButton;
            this.image = image;
            this.containerFrame = containerFrame;
            this.iconVideo = iconVideo;
            this.deleteButton = deleteButton;
    }

    public final ImageView shareButton;
    public final ImageView editTextButton;
    public final ImageView image;
    public final FrameLayout containerFrame;
    public final ImageView iconVideo;
    public final ImageView deleteButton;

    // variables
    public View.OnClickListener clickHandler;
}
