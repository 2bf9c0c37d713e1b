/*
 * Abstract binding for a toolbar layout that keeps five image buttons, a text label and a
 * container, all set once in the constructor, while a subclass routes one shared click listener to
 * them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    public View.OnClickListener clickListener;
    public final ImageButton backButton;
    public final LinearLayout container;
    public final ImageButton deleteButton;
    public final TextView labelCenter;
    public final ImageButton pauseButton;
    public final ImageButton shareButton;
    public final ImageButton stopButton;

    /**
     * ToolbarControlsBinding casts its binding slots into this order. With five ImageButton
     * parameters in a row, a swap compiles silently and wires the wrong button.
     */
    public ToolbarBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton, ImageButton pauseButton, ImageButton stopButton, ImageButton shareButton, ImageButton deleteButton, TextView labelCenter, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.pauseButton = pauseButton;
        this.stopButton = stopButton;
        this.shareButton = shareButton;
        this.deleteButton = deleteButton;
        this.labelCenter = labelCenter;
        this.container = container;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
}
