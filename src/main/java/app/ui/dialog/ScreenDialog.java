/*
 * Custom dialog built on an ActionPanelBinding layout and sized to nine tenths of the display
 * width. It registers itself as the binding's click handler. onClick forwards confirm and cancel
 * clicks to the listeners stored by setConfirmButton and setCancelButton, logs an analytics event
 * for the close button under the saved-video or saved-screenshot heading, and then dismisses the
 * dialog. Setters change heading, message, button text, colours and margins in place, and
 * setContentView shows a custom view in the frame container in place of the message text.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.ActionPanelBinding;
import app.util.RecordUtils;

import com.beldarex.screenrecorder.R;
import com.beldarex.screenrecorder.RecorderApplication;

public class ScreenDialog extends Dialog implements View.OnClickListener {
    /**
     * Stored by setConfirmButton and may be null, in which case a confirm click only dismisses the
     * dialog.
     */
    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;
    public ActionPanelBinding binding;

    public ScreenDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The layout is inflated without a parent and set through super.setContentView, because
        // this class's override would put the view inside the frame container instead.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_custom, null, false);
        super.setContentView(this.binding.getRoot());
        this.binding.setClickHandler(this);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            // Ninety percent of the display width, truncated; a 1081-pixel-wide display gives
            // 972.9 and so 972.
            int dialogWidth = Double.valueOf(point.x * 0.9d).intValue();
            Window window = getWindow();
            if (window != null) {
                // The height wraps the content, and the size is applied only if the window exists.
                window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    public void setConfirmButton(String text, View.OnClickListener onClickListener) {
        // Null or empty text hides the left button together with its divider, leaving one button.
        // The listener is still stored, but a hidden button can't be clicked.
        if (TextUtils.isEmpty(text)) {
            this.binding.dividerView.setVisibility(View.GONE);
            this.binding.buttonLeft.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(text)) {
            this.binding.buttonLeft.setText(text);
        }
        this.confirmListener = onClickListener;
    }

    public void setCancelButton(String text, View.OnClickListener onClickListener) {
        if (!TextUtils.isEmpty(text)) {
            // Empty text keeps the button's current text; unlike the confirm button, this one is
            // never hidden.
            this.binding.buttonRight.setText(text);
        }
        this.cancelListener = onClickListener;
    }

    public void hideIcon() {
        // Hides binding.titleBar with GONE, so it also gives up its space in the layout.
        this.binding.titleBar.setVisibility(View.GONE);
    }

    public void setHeadingSize(float size) {
        // The one-argument setTextSize takes the size in scaled pixels (sp).
        this.binding.subtitle.setTextSize(size);
    }

    public void setCancelButtonColor(int color) {
        // color is a colour resource id resolved through getColor, not a colour value.
        this.binding.buttonRight.setTextColor(getContext().getResources().getColor(color));
    }

    public void setMessageMargins(int left, int top, int right, int bottom) {
        // New LinearLayout params are copied from the content view's current ones, and each margin
        // goes through RecordUtils.dpToPx before setMargins.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(this.binding.content.getLayoutParams());
        lp.setMargins(RecordUtils.dpToPx(getContext(), left), RecordUtils.dpToPx(getContext(), top), RecordUtils.dpToPx(getContext(), right), RecordUtils.dpToPx(getContext(), bottom));
        this.binding.content.setLayoutParams(lp);
    }

    public void setMessage(String text) {
        // Null or empty text leaves the current message unchanged rather than clearing it.
        if (!TextUtils.isEmpty(text)) {
            this.binding.content.setText(text);
        }
    }

    // Shows the dialog as a system overlay when the app is allowed to draw over other apps.
    public void setOverlayWindow() {
        Window window = getWindow();
        if (window != null && RecorderApplication.hasOverlayPermission()) {
            // Android O and later use TYPE_APPLICATION_OVERLAY and older versions TYPE_TOAST;
            // without the permission the window type is left unchanged.
            window.setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_TOAST);
        }
    }

    @Override
    public void setTitle(int title) {
        // The resource string goes through setHeading, so it lands in binding.subtitle rather than
        // in the Dialog's own title.
        setHeading(getContext().getString(title));
    }

    public void setHeadingColor(int color) {
        this.binding.subtitle.setTextColor(getContext().getResources().getColor(color));
    }

    public void setFooterText(String text) {
        // Writes to the same content view as setMessage.
        if (!TextUtils.isEmpty(text)) {
            this.binding.content.setText(text);
        }
    }

    public void setHeadingTopMargin(int marginTop) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(this.binding.subtitle.getLayoutParams());
        // Left, right and bottom margins become 0, and only the top is set after conversion
        // through dpToPx.
        lp.setMargins(0, RecordUtils.dpToPx(getContext(), marginTop), 0, 0);
        this.binding.subtitle.setLayoutParams(lp);
    }

    public void setHeading(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.binding.subtitle.setText(text);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_button:
                if (this.confirmListener != null) {
                    this.confirmListener.onClick(view);
                    break;
                }
                break;
            case R.id.cancel_button:
                if (this.cancelListener != null) {
                    this.cancelListener.onClick(view);
                    break;
                }
                break;
            case R.id.close_button:
                // The heading text decides which analytics event to log; it is compared, ignoring
                // case, with the saved-video and saved-screenshot strings.
                String heading = this.binding.subtitle.getText().toString();
                if (!TextUtils.isEmpty(heading)) {
                    if (heading.equalsIgnoreCase(getContext().getString(R.string.video_saved))) {
                        // The event value is the platform's cancel label in the current language.
                        RecordUtils.logEvent(getContext(), "VedioPop_clickFunc", getContext().getString(android.R.string.cancel));
                    } else if (heading.equalsIgnoreCase(getContext().getString(R.string.screenshot_saved))) {
                        RecordUtils.logEvent(getContext(), "ScrshootPop_clickFunc", getContext().getString(android.R.string.cancel));
                    }
                    break;
                }
                break;
        }
        // Every branch, including ids not listed, ends here, so each click this handler receives
        // closes the dialog after any listener has run.
        dismiss();
    }

    @Override
    public void setContentView(View view) {
        // The message text is hidden and the frame emptied first, so repeated calls show only the
        // last view, which fills the width and wraps its height.
        this.binding.content.setVisibility(View.GONE);
        this.binding.frameContainer.setVisibility(View.VISIBLE);
        this.binding.frameContainer.removeAllViews();
        this.binding.frameContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }
}
