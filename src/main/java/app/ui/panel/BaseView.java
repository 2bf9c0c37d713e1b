/*
 * Base for the panel views: every constructor builds the content through the subclass's initView,
 * and the two constructors that take attributes then pass them to setViewsFromAttrs, which does
 * nothing unless overridden.
 */
package app.ui.panel;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

public abstract class BaseView extends LinearLayout {

    /**
     * initView runs inside this constructor, before the subclass's own field initializers, so a
     * subclass field declared with an initializer is reset to it after initView returns.
     */
    public BaseView(Context context) {
        super(context);
        initView();
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        setViewsFromAttrs(attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        setViewsFromAttrs(attrs);
    }

    public void setViewsFromAttrs(AttributeSet attrs) {
    }

    public abstract void initView();

    public int dpToPx(int dp) {
        Resources resources = getContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28.0, so 28 px.
        float px = dp * metrics.density + 0.5f;
        return Float.valueOf(px).intValue();
    }

    public String getStringRes(int resId) {
        return getContext().getString(resId);
    }
}
