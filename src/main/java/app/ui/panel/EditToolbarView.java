/*
 * Inflates the three-label layout through data binding with this view as click handler, and maps
 * each label id to one EditPanelListener callback.
 */
package app.ui.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.callback.EditPanelListener;
import app.databinding.ThreeLabelBinding;

import com.beldarex.screenrecorder.R;

/**
 * Three-label bar that forwards the Music, Trim and Speed clicks to an EditPanelListener. Clicks
 * are ignored while no listener is set.
 */
public class EditToolbarView extends BaseView implements View.OnClickListener {
    public EditPanelListener listener;

    public EditToolbarView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // Passing true attaches the inflated layout to this view, which happens during
        // construction because BaseView calls initView.
        ThreeLabelBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.three_label, this, true);
        binding.setClickHandler(this);
    }

    @Override
    public void onClick(View v) {
        // play_label goes to onMusicClick, pause_label to onTrimClick and stop_label to
        // onSpeedClick; any other id does nothing.
        switch (v.getId()) {
            case R.id.play_label:
                if (listener != null) {
                    listener.onMusicClick();
                }
                break;
            case R.id.pause_label:
                if (listener != null) {
                    listener.onTrimClick();
                }
                break;
            case R.id.stop_label:
                if (listener != null) {
                    listener.onSpeedClick();
                }
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null makes every click a no-op.
     */
    public void setOnEditFunctionClickListener(EditPanelListener listener) {
        this.listener = listener;
    }
}
