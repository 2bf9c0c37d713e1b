/*
 * Provides a two-mode title bar whose child views come from a data-binding layout inflated in
 * initView. showDefaultMode shows the app name, the logo and the function button, and attaches
 * this view as click listener to the function button and both icons. showSelectMode swaps in a
 * close icon, shows the icons and makes the title clickable. onClick switches modes, tells the
 * optional listener, then logs one event whose name depends on page. Every method that reads
 * binding needs initView to have run first.
 */
package com.beldarex.screenrecorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.util.RecordUtils;

import app.ui.panel.BaseView;
import app.callback.TitleActionListener;
import app.databinding.ToolbarItemBinding;

import com.beldarex.screenrecorder.R;

/**
 * Title bar with two modes, default and select. Clicks update the mode, notify itemClickListener
 * when one is set, and report an event through RecordUtils.logEvent.
 */
public class TitleView extends BaseView implements View.OnClickListener {
    /**
     * Picks the logged event name: 0 keeps the default name for delete, share and cancel clicks,
     * and any other value switches them to ScrSel_clickFuncBar.
     */
    public int page;
    public TitleActionListener itemClickListener;
    public ToolbarItemBinding binding;

    public TitleView(Context context) {
        super(context);
    }

    public TitleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TitleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override // app.ui.panel.BaseView
    public void initView() {
        // The layout is attached to this view (attachToRoot is true), and binding stays null until
        // this runs.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.title_view_layout, this, true);
    }

    public TextView getFunction() {
        return this.binding.function;
    }

    public TextView getTitle() {
        return this.binding.subtitleText;
    }

    /**
     * Only showSelectMode makes this view the title's click listener, so this reaches onClick only
     * in select mode; in default mode the listener is null and nothing is forwarded or logged.
     */
    public void performTitleClick() {
        this.binding.subtitleText.performClick();
    }

    // Default mode: title text shown without click handling, function button visible, action buttons hidden.
    public void showDefaultMode() {
        this.binding.subtitleText.setVisibility(View.VISIBLE);
        this.binding.subtitleText.setText(getContext().getString(R.string.app_name));
        // Clearing the listener keeps taps on the title from running cancel handling while no
        // selection is active.
        this.binding.subtitleText.setOnClickListener(null);
        this.binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.logo, 0, 0, 0);
        this.binding.iconStart.setVisibility(View.GONE);
        // These listeners persist through showSelectMode, which changes only visibility, so
        // default mode must be shown once before select mode for the icons to respond.
        this.binding.iconStart.setOnClickListener(this);
        this.binding.function.setText(getContext().getString(R.string.select));
        this.binding.function.setVisibility(View.VISIBLE);
        this.binding.function.setOnClickListener(this);
        this.binding.iconEnd.setVisibility(View.GONE);
        this.binding.iconEnd.setOnClickListener(this);
    }

    // Select mode: clickable title icon, action buttons visible, function button hidden.
    public void showSelectMode() {
        // With empty text, only the close drawable remains as the cancel target.
        this.binding.subtitleText.setText("");
        this.binding.subtitleText.setOnClickListener(this);
        this.binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_close, 0, 0, 0);
        this.binding.iconStart.setVisibility(View.VISIBLE);
        this.binding.function.setVisibility(View.GONE);
        this.binding.iconEnd.setVisibility(View.VISIBLE);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The default name is kept for delete, share and cancel only when page is 0. Example: with
        // page 1, a share click logs ScrSel_clickFuncBar with tag Share.
        String event = "VideoSel_clickFuncBar";
        Context context;
        String tag;
        switch (view.getId()) {
            case R.id.delete:
                if (itemClickListener != null) {
                    itemClickListener.onDelete();
                }
                context = getContext();
                if (this.page != 0) {
                    event = "ScrSel_clickFuncBar";
                }
                tag = getContext().getString(R.string.delete);
                break;
            case R.id.function:
                // The mode switches before the listener is told, so the listener already sees the
                // select-mode layout.
                showSelectMode();
                if (itemClickListener != null) {
                    itemClickListener.onStartSelection();
                }
                context = getContext();
                // This name and an empty tag are used whatever page is.
                event = "Home_clickSelect";
                tag = "";
                break;
            case R.id.share:
                if (itemClickListener != null) {
                    itemClickListener.onShare();
                }
                context = getContext();
                if (this.page != 0) {
                    event = "ScrSel_clickFuncBar";
                }
                tag = "Share";
                break;
            case R.id.subtitle:
                // Default mode is restored before onCancelSelection runs.
                showDefaultMode();
                if (itemClickListener != null) {
                    itemClickListener.onCancelSelection();
                }
                context = getContext();
                if (this.page != 0) {
                    event = "ScrSel_clickFuncBar";
                }
                tag = getContext().getString(android.R.string.cancel);
                break;
            // Clicks from any other view id return here, so nothing is forwarded or logged.
            default:
                return;
        }
        RecordUtils.logEvent(context, event, tag);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE, and the next showDefaultMode or showSelectMode call
     * overwrites it.
     */
    public void setFunctionVisible(int visibility) {
        this.binding.function.setVisibility(visibility);
    }

    public void setOnItemClickListener(TitleActionListener listener) {
        this.itemClickListener = listener;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * The next showDefaultMode replaces this with the app name, and showSelectMode clears it.
     */
    public void setTitle(String title) {
        this.binding.subtitleText.setText(title);
    }
}
