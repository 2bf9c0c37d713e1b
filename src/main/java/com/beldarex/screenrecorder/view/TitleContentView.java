/*
 * A settings row whose image, title, content, subtitle, switch, end arrow and subtitle menu are
 * set from XML attributes or from the setters. A click on the row flips checked, updates the
 * switch and reports the view id and the new state to the SwitchChangeListener. Once a menu is
 * set, a click on the subtitle opens it instead, and the picked item's title replaces the subtitle
 * and goes to the ContentSelectListener with the view id.
 */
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
import app.callback.SwitchChangeListener;
import app.databinding.SettingsSwitchBinding;
import app.ui.panel.BaseView;

import androidx.databinding.DataBindingUtil;

import com.beldarex.screenrecorder.R;

public class TitleContentView extends BaseView implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    public SettingsSwitchBinding binding;
    public ContentSelectListener selectListener;
    public SwitchChangeListener checkListener;
    /**
     * Mirrors the switch; clicks and setChecked update both together.
     */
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
        // The whole row is the click target for toggling.
        setOnClickListener(this);
    }

    @Override
    public void setViewsFromAttrs(AttributeSet attrs) {
        // Every attribute is optional; each setter runs only when its attribute is present, except
        // the checked state.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.view);
        int image = array.getResourceId(R.styleable.view_rowImage, 0);
        if (image != 0) {
            setImage(image);
        } else {
            // With no image, the image view is hidden.
            binding.image.setVisibility(GONE);
        }

        String title = array.getString(R.styleable.view_rowTitle);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        String content = array.getString(R.styleable.view_rowContent);
        if (!TextUtils.isEmpty(content)) {
            setContent(content);
        }

        String text = array.getString(R.styleable.view_rowText);
        if (!TextUtils.isEmpty(text)) {
            setText(text);
        }

        boolean showCheck = array.getBoolean(R.styleable.view_showCheckIcon, false);
        if (showCheck) {
            showCheckIcon();
        }

        // Applied even when the attribute is absent, so the switch starts unchecked by default.
        setChecked(array.getBoolean(R.styleable.view_rowChecked, false));

        boolean showEnd = array.getBoolean(R.styleable.view_showEndIcon, false);
        if (showEnd) {
            showEndIcon();
        }

        int menu = array.getResourceId(R.styleable.view_rowMenu, 0);
        if (menu != 0) {
            setTextMenu(menu);
        }

        // Releases the TypedArray once read; it must not be used after this.
        array.recycle();
    }

    /**
     * Set as the view's background, not its image content.
     */
    public void setImage(int imageRes) {
        binding.image.setBackgroundResource(imageRes);
    }

    public void setTitle(String title) {
        binding.text.setText(title);
    }

    public void setContent(String content) {
        binding.content.setVisibility(VISIBLE);
        binding.content.setText(content);
    }

    public void setText(String text) {
        binding.subtitle.setVisibility(VISIBLE);
        binding.subtitle.setText(text);
    }

    public void showCheckIcon() {
        binding.switchToggle.setVisibility(VISIBLE);
    }

    public void showEndIcon() {
        binding.arrow.setVisibility(VISIBLE);
    }

    public void setOnCheckChangedListener(SwitchChangeListener listener) {
        checkListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.subtitle) {
            // any click outside the text toggles the switch
            checked = !checked;
            binding.switchToggle.setChecked(checked);
            if (checkListener != null) {
                checkListener.onSwitchChanged(getId(), checked);
            }
        } else if (menuRes != 0) {
            // Anchored to the subtitle; the menu is rebuilt from menuRes on every click.
            PopupMenu popupMenu = new PopupMenu(getContext(), view);
            popupMenu.getMenuInflater().inflate(menuRes, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(this);
            popupMenu.show();
        }
    }

    public void setTextMenu(int menu) {
        this.menuRes = menu;
        // A subtitle click reaches onClick's menu branch only after this registration.
        binding.subtitle.setOnClickListener(this);
    }

    public void setOnContentSelectListener(ContentSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        String value = menuItem.getTitle().toString();
        // Items with empty titles change nothing.
        if (!TextUtils.isEmpty(value)) {
            binding.subtitle.setText(value);
            if (selectListener != null) {
                selectListener.onOptionSelected(getId(), value);
            }
        }

        // False tells PopupMenu the click was not consumed here.
        return false;
    }

    /**
     * Sets the state without calling the listener; only clicks report changes.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        binding.switchToggle.setChecked(checked);
    }
}
