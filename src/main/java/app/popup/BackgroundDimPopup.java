/*
 * Base popup that fills the width, sizes its height to the content, takes focus, closes on outside
 * touches and has a transparent background. It registers itself as its own dismiss listener, so
 * closing it resets the host window's alpha to fully opaque and undoes any dimming applied while
 * it was shown.
 */
package app.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BackgroundDimPopup extends PopupWindow implements PopupWindow.OnDismissListener {

    public Activity activity;

    public BackgroundDimPopup(Activity context) {
        super(context);
        activity = context;
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(this);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDismiss() {
        final Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        window.setAttributes(lp);
    }
}
