package com.beldarex.screenrecorder.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.callback.ContentSelectListener;
import app.callback.Marker;
import app.databinding.SettingsSwitchBinding;
import app.ui.panel.BaseView;
import app.settings.SettingsFragment;

import androidx.databinding.DataBindingUtil;

import com.beldarex.screenrecorder.R;

/**
 * A settings row. A click on the row toggles its switch. Once a menu is set, a click on the
 * subtitle opens a popup instead.
 */
public class TitleContentView extends BaseView implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    public SettingsSwitchBinding binding;
    public ContentSelectListener selectListener;
    public Marker checkListener;
    public boolean checked;
    public int menuRes;

    public TitleContentView(Context context) {
        super(context);
    }

    public TitleContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_title_content_view, this, true);
        setOnClickListener(this);
    }

    @Override
    public void setViewsFromAttrs(AttributeSet attrs) {
        // Indices follow the attribute order in R.styleable.view: 0 content, 1 image, 2 checked, 3
        // menu, 4 end icon, 5 check icon, 6 text, 7 title. They must match that declaration.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.view);
        int image = array.getResourceId(1, 0);
        if (image != 0) {
            setImage(image);
        } else {
            // With no image, the arrow is hidden.
            binding.arrow.setVisibility(GONE);
        }

        String title = array.getString(7);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        String content = array.getString(0);
        if (!TextUtils.isEmpty(content)) {
            setContent(content);
        }

        String text = array.getString(6);
        if (!TextUtils.isEmpty(text)) {
            setText(text);
        }

        boolean showCheck = array.getBoolean(5, false);
        if (showCheck) {
            showCheckIcon();
        }

        // Always applied, defaulting to unchecked.
        setChecked(array.getBoolean(2, false));

        boolean showEnd = array.getBoolean(4, false);
        if (showEnd) {
            showEndIcon();
        }

        int menu = array.getResourceId(3, 0);
        if (menu != 0) {
            setTextMenu(menu);
        }

        array.recycle();
    }

    public void setImage(int imageRes) {
        binding.arrow.setBackgroundResource(imageRes);
    }

    public void setTitle(String string) {
        binding.value.setText(string);
    }

    public void setContent(String string) {
        binding.title.setVisibility(VISIBLE);
        binding.title.setText(string);
    }

    public void setText(String string) {
        binding.subtitle.setVisibility(VISIBLE);
        binding.subtitle.setText(string);
    }

    public void showCheckIcon() {
        binding.switchToggle.setVisibility(VISIBLE);
    }

    public void showEndIcon() {
        binding.thumbnail.setVisibility(VISIBLE);
    }

    public void setOnCheckChangedListener(Marker listener) {
        checkListener = listener;
    }

    @Override
    public void onClick(View view) {
        // The subtitle reaches this handler only after setTextMenu, so a subtitle click with
        // menuRes 0 does nothing.
        if (view.getId() != R.id.subtitle) {
            // any click outside the text toggles the switch
            checked = !checked;
            binding.switchToggle.setChecked(checked);
            if (checkListener != null) {
                ((SettingsFragment) checkListener).onSwitchChanged(getId(), checked);
            }
        } else if (menuRes != 0) {
            PopupMenu popupMenu = new PopupMenu(getContext(), view);
            popupMenu.getMenuInflater().inflate(menuRes, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(this);
            popupMenu.show();
        }
    }

    public void setTextMenu(int menu) {
        this.menuRes = menu;
        binding.subtitle.setOnClickListener(this);
    }

    public void setOnContentSelectListener(ContentSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        String value = menuItem.getTitle().toString();
        // Items with empty titles leave the subtitle and the listener untouched.
        if (!TextUtils.isEmpty(value)) {
            binding.subtitle.setText(value);
            if (selectListener != null) {
                ((SettingsFragment) selectListener).onOptionSelected(getId(), value);
            }
        }

        return false;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        binding.switchToggle.setChecked(checked);
    }
}
