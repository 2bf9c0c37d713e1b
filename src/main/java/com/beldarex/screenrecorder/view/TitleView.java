package com.beldarex.screenrecorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.util.z;

import app.ui.panel.BaseView;
import com.beldarex.screenrecorder.databinding.TitleViewBinding;
import com.beldarex.screenrecorder.listener.TitleClickListener;

/**
 * Title bar with two modes, default and select. Clicks update the mode, notify itemClickListener
 * when one is set, and report an event through z.a.
 */
public class TitleView extends BaseView implements View.OnClickListener {
    public int page;
    public TitleClickListener itemClickListener;
    public TitleViewBinding binding;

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
        this.binding = (TitleViewBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), 2131427418, this, true);
    }

    public TextView getFunction() {
        return this.binding.function;
    }

    public TextView getTitle() {
        return this.binding.title;
    }

    public void performTitleClick() {
        this.binding.title.performClick();
    }

    // Default mode: title text shown without click handling, function button visible, action buttons hidden.
    public void showDefaultMode() {
        this.binding.title.setVisibility(View.VISIBLE);
        this.binding.title.setText(getContext().getString(2131623965));
        this.binding.title.setOnClickListener(null);
        this.binding.title.setCompoundDrawablesWithIntrinsicBounds(2131165342, 0, 0, 0);
        this.binding.primaryAction.setVisibility(View.GONE);
        // The action buttons get their listeners here while hidden, because showSelectMode only
        // makes them visible and never sets listeners.
        this.binding.primaryAction.setOnClickListener(this);
        this.binding.function.setText(getContext().getString(2131624106));
        this.binding.function.setVisibility(View.VISIBLE);
        this.binding.function.setOnClickListener(this);
        this.binding.secondaryAction.setVisibility(View.GONE);
        this.binding.secondaryAction.setOnClickListener(this);
    }

    // Select mode: clickable title icon, action buttons visible, function button hidden.
    public void showSelectMode() {
        this.binding.title.setText("");
        this.binding.title.setOnClickListener(this);
        this.binding.title.setCompoundDrawablesWithIntrinsicBounds(2131165296, 0, 0, 0);
        this.binding.primaryAction.setVisibility(View.VISIBLE);
        this.binding.function.setVisibility(View.GONE);
        this.binding.secondaryAction.setVisibility(View.VISIBLE);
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
                TitleClickListener lVar = this.itemClickListener;
                if (lVar != null) {
                    lVar.onFuncActionClick();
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
                TitleClickListener lVar2 = this.itemClickListener;
                if (lVar2 != null) {
                    lVar2.onSelectClick();
                }
                context = getContext();
                // This event ignores page and always has an empty label.
                str = "Home_clickSelect";
                string = "";
                break;
            case 2131230975:
                TitleClickListener lVar3 = this.itemClickListener;
                if (lVar3 != null) {
                    lVar3.onShareClick();
                }
                context = getContext();
                if (this.page != 0) {
                    str = "ScrSel_clickFuncBar";
                }
                string = "Share";
                break;
            case 2131231037:
                // Default mode is restored before onCancelClick runs.
                showDefaultMode();
                TitleClickListener lVar4 = this.itemClickListener;
                if (lVar4 != null) {
                    lVar4.onCancelClick();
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
        z.a(context, str, string);
    }

    public void setFunctionVisible(int i) {
        this.binding.function.setVisibility(i);
    }

    public void setOnItemClickListener(TitleClickListener lVar) {
        this.itemClickListener = lVar;
    }

    /**
     * Zero selects the video event names in onClick; any other value selects the screen ones.
     */
    public void setPage(int i) {
        this.page = i;
    }

    public void setTitle(String str) {
        this.binding.title.setText(str);
    }
}
