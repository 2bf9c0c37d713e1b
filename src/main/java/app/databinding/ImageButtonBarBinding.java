/*
 * Holds five star image buttons and one bindable click listener with an abstract setter. The
 * fields are declared star5, star4, star1, star3, star2, and the constructor takes them in that
 * same order. Callers must therefore pass each button in its named position rather than in numeric
 * order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton star5;
    @NonNull
    public final ImageButton star4;
    @NonNull
    public final ImageButton star1;
    @NonNull
    public final ImageButton star3;
    @NonNull
    public final ImageButton star2;
    @Bindable
    public View.OnClickListener mClickListener;

    public ImageButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton star5, ImageButton star4, ImageButton star1, ImageButton star3, ImageButton star2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.star5 = star5;
        this.star4 = star4;
        this.star1 = star1;
        this.star3 = star3;
        this.star2 = star2;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
