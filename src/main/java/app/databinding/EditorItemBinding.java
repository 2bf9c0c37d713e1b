/*
 * Declares the nine view handles of a media item row and three variables: a click listener, a
 * long-click listener and the MediaItem whose fields are shown. EditorItemBindingImpl implements
 * the three setters; each stores its value, marks its own dirty bit and schedules a rebind. The
 * next binding pass copies item fields into the text views and check box and attaches the
 * listeners.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditorItemBinding extends ViewDataBinding  {

    public abstract void setClickHandler(android.view.View.OnClickListener clickHandler);

    public abstract void setLongClickHandler(android.view.View.OnLongClickListener longClickHandler);

    /**
     * EditorItemBindingImpl accepts a null item: it then sets the four texts to null and leaves
     * the check box unchecked.
     */
    public abstract void setRecordingItem(app.model.MediaItem recordingItem);


    /**
     * Stores each view in the same-named field. The argument order must match the casts in
     * EditorItemBindingImpl, where, for example, titleText is slot 2 and statusText is slot 4.
     */
    public EditorItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox enabledCheck
        , TextView titleText
        , ImageView iconLeft
        , ImageView iconCenter
        , TextView subtitleText
        , TextView detailText
        , ImageView actionIcon
        , TextView statusText
        , ImageView thumbnail
        ){
        super(_bindingComponent, _root, _localFieldCount);
            this.enabledCheck = enabledCheck;
            this.titleText = titleText;
            this.iconLeft = iconLeft;
            this.iconCenter = iconCenter;
            this.subtitleText = subtitleText;
            this.detailText = detailText;
            this.actionIcon = actionIcon;
            this.statusText = statusText;
            this.thumbnail = thumbnail;
    }

    public final CheckBox enabledCheck;
    public final TextView titleText;
    public final ImageView iconLeft;
    public final ImageView iconCenter;
    public final TextView subtitleText;
    public final TextView detailText;
    public final ImageView actionIcon;
    public final TextView statusText;
    public final ImageView thumbnail;

    // variables
    public View.OnClickListener clickHandler;
    public View.OnLongClickListener longClickHandler;
    public app.model.MediaItem recordingItem;
}
