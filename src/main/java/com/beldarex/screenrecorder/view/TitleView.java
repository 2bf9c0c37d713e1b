package com.beldarex.screenrecorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.util.RecordUtils;

import app.ui.panel.BaseView;
import app.callback.NavigationListener;
import app.databinding.ToolbarItemBinding;

/**
 * Title bar with two modes, default and select. Clicks update the mode, notify itemClickListener
 * when one is set, and report an event through RecordUtils.logEvent.
 */
public class TitleView extends BaseView implements View.OnClickListener {
    public int page;
    public NavigationListener itemClickListener;
    public ToolbarItemBinding binding;

    public TitleView(Context context) {
        super(context);
    }

    public TitleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TitleView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override // app.ui.panel.BaseView
    public void initView() {
        // The layout is attached to this view. Every other method dereferences binding, so calling
        // them before this runs throws NullPointerException.
        this.binding = (ToolbarItemBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), 2131427418, this, true);
    }

    public TextView getFunction() {
        return this.binding.titleText;
    }

    public TextView getTitle() {
        return this.binding.subtitleText;
    }

    public void performTitleClick() {
        this.binding.subtitleText.performClick();
    }

    // Default mode: title text shown without click handling, function button visible, action buttons hidden.
    public void showDefaultMode() {
        this.binding.subtitleText.setVisibility(View.VISIBLE);
        this.binding.subtitleText.setText(getContext().getString(2131623965));
        this.binding.subtitleText.setOnClickListener(null);
        this.binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(2131165342, 0, 0, 0);
        this.binding.iconStart.setVisibility(View.GONE);
        // The action buttons get their listeners here while hidden, because showSelectMode only
        // makes them visible and never sets listeners.
        this.binding.iconStart.setOnClickListener(this);
        this.binding.titleText.setText(getContext().getString(2131624106));
        this.binding.titleText.setVisibility(View.VISIBLE);
        this.binding.titleText.setOnClickListener(this);
        this.binding.iconEnd.setVisibility(View.GONE);
        this.binding.iconEnd.setOnClickListener(this);
    }

    // Select mode: clickable title icon, action buttons visible, function button hidden.
    public void showSelectMode() {
        this.binding.subtitleText.setText("");
        this.binding.subtitleText.setOnClickListener(this);
        this.binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(2131165296, 0, 0, 0);
        this.binding.iconStart.setVisibility(View.VISIBLE);
        this.binding.titleText.setVisibility(View.GONE);
        this.binding.iconEnd.setVisibility(View.VISIBLE);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Page 0 keeps this event name; any other page switches to the "ScrSel" name.
        String str = "VideoSel_clickFuncBar";
        Context context;
        String string;
        // Unmatched ids return before logging. Mode changes and logging still happen when no
        // listener is set.
        switch (view.getId()) {
            case 2131230834:
                NavigationListener lVar = this.itemClickListener;
                if (lVar != null) {
                    lVar.onHome();
                }
                context = getContext();
                if (this.page != 0) {
                    str = "ScrSel_clickFuncBar";
                }
                string = getContext().getString(2131624003);
                break;
            case 2131230869:
                // The view enters select mode before the listener is told, so the listener sees
                // the new layout.
                showSelectMode();
                NavigationListener lVar2 = this.itemClickListener;
                if (lVar2 != null) {
                    lVar2.onBack();
                }
                context = getContext();
                // This event ignores page and always has an empty label.
                str = "Home_clickSelect";
                string = "";
                break;
            case 2131230975:
                NavigationListener lVar3 = this.itemClickListener;
                if (lVar3 != null) {
                    lVar3.onNext();
                }
                context = getContext();
                if (this.page != 0) {
                    str = "ScrSel_clickFuncBar";
                }
                string = "Share";
                break;
            case 2131231037:
                // Default mode is restored before onPrevious runs.
                showDefaultMode();
                NavigationListener lVar4 = this.itemClickListener;
                if (lVar4 != null) {
                    lVar4.onPrevious();
                }
                context = getContext();
                if (this.page != 0) {
                    str = "ScrSel_clickFuncBar";
                }
                string = getContext().getString(android.R.string.cancel);
                break;
            default:
                return;
        }
        RecordUtils.logEvent(context, str, string);
    }

    public void setFunctionVisible(int i) {
        this.binding.titleText.setVisibility(i);
    }

    public void setOnItemClickListener(NavigationListener lVar) {
        this.itemClickListener = lVar;
    }

    /**
     * Zero selects the video event names in onClick; any other value selects the screen ones.
     */
    public void setPage(int i) {
        this.page = i;
    }

    public void setTitle(String str) {
        this.binding.subtitleText.setText(str);
    }
}
