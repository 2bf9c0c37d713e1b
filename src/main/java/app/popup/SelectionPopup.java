/*
 * Selection bar popup showing how many files are selected, their total size, a selected/total
 * index and a select-all box. Callers push counts through updateSummary. A tap anywhere on the
 * inflated view flips the all-selected flag, syncs the box, notifies the ToggleListener and logs
 * an event whose name depends on mode.
 */
package app.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.util.RecordUtils;

import app.callback.ToggleListener;

import com.beldarex.screenrecorder.R;

public class SelectionPopup extends BackgroundDimPopup implements View.OnClickListener {

    public Activity hostActivity;

    public TextView countText;

    public TextView indexText;
    public CheckBox selectBox;

    public boolean allSelected;

    /**
     * Picks the logged event name: 0 logs the video selection event, and any other value logs the
     * screenshot one.
     */
    public int mode;
    public ToggleListener listener;

    public SelectionPopup(Activity context) {
        super(context);
        hostActivity = context;
        View view = LayoutInflater.from(hostActivity).inflate(R.layout.selection_popup, null);
        countText = view.findViewById(R.id.file_count);
        indexText = view.findViewById(R.id.current_index);
        selectBox = view.findViewById(R.id.check_box);
        view.setOnClickListener(this);
        setContentView(view);
        // Overrides the base class settings: the popup is not focusable and not outside-touchable,
        // so touches outside it do not dismiss it.
        setFocusable(false);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.OptionPopupWindow);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * For example, selected 3 and total 10 show "3/10" with the box unchecked, and 10 of 10 checks
     * it.
     */
    public void updateSummary(int selected, int total, long size) {
        String countSum = selected + hostActivity.getString(R.string.files_selected)
                + " " + RecordUtils.formatFileSize(size);
        countText.setText(countSum);
        String indexSum = selected + "/" + total;
        indexText.setText(indexSum);
        // With total 0 the box keeps its previous state; otherwise 0 == 0 would mark it
        // all-selected.
        if (total == 0) return;
        allSelected = selected == total;
        selectBox.setChecked(allSelected);
    }

    @Override
    public void onClick(View v) {
        // Flips the flag instead of reading the box, so the flag and the box must stay in step;
        // updateSummary keeps them aligned whenever the total is non-zero.
        allSelected = !allSelected;
        selectBox.setChecked(allSelected);
        if (listener != null) listener.onToggle(allSelected);
        RecordUtils.logEvent(hostActivity, mode == 0 ? "VideoSel_clickAllSel" : "Screenshot_clickSelect", allSelected ? "1" : "0");
    }
}
