/*
 * Dialog content for permission requests and recording errors. setType picks one of four modes and
 * rewrites the bound dialog's texts, icon and button visibility for it. onClick routes the two
 * buttons by that same mode to PermissionDialogListener callbacks or to a silent-record
 * notification, logs some clicks, and ends every click by dismissing dialogs through RecordUtils.
 * setData supplies the permission list handed on by the first button's default case. Texts and
 * routing both follow mode, and setType is the only place that sets them together.
 */
package app.ui.panel;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.binding.RecordEventNotifier;
import app.callback.PermissionDialogListener;
import app.databinding.DialogBinding;
import app.util.RecordUtils;

import com.beldarex.screenrecorder.R;

import java.util.List;

public class GrantPopupView extends BaseView implements View.OnClickListener {
    /**
     * Created in initView during construction, so it is non-null in every later method.
     */
    public DialogBinding binding;
    public PermissionDialogListener listener;
    public List<String> permissions;
    /**
     * 0 until setType is called; in that state the first button hands permissions to
     * onGrantPermissions.
     */
    public int mode;

    public GrantPopupView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog, this, true);
        binding.setClickListener(this);
    }

    public void setOnContentClickListener(PermissionDialogListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> data) {
        permissions = data;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first_button: {
                if (listener != null) {
                    switch (mode) {
                        // Mode 1, the storage text with the second button hidden, calls
                        // onAllowNotifications and logs nothing.
                        case 1:
                            listener.onAllowNotifications();
                            break;
                        case 2:
                            listener.onAllowOverlay();
                            // Inside case 2 the condition is always true, so this logs
                            // "Popup_clickFunc" with the cancel string as its value.
                            RecordUtils.logEvent(getContext(), mode == 2 ? "Popup_clickFunc"
                                    : "GrantPop_clickFunc", getContext().getString(R.string.cancel));
                            break;
                        case 4:
                            // Mode 4 skips the listener, yet is reached only when a listener is
                            // set.
                            RecordEventNotifier.getInstance().notifyRecordSilent();
                            break;
                        // Covers mode 3 and any mode never set. permissions is null if setData
                        // was never called.
                        default:
                            listener.onGrantPermissions(permissions);
                            // Here mode is never 2, so the event name is always
                            // "GrantPop_clickFunc".
                            RecordUtils.logEvent(getContext(), mode == 2 ? "Popup_clickFunc"
                                    : "GrantPop_clickFunc", getContext().getString(R.string.cancel));
                            break;
                    }
                }
                break;
            }
            case R.id.second_button: {
                // In mode 3 the second button does not call onRetry, but it still logs and
                // dismisses; logging also happens when no listener is set.
                if (listener != null && mode != 3) {
                    listener.onRetry();
                }
                // Logs the button's current label, so the value follows the mode's text, for
                // example the retry string in mode 3.
                RecordUtils.logEvent(getContext(), mode == 2 ? "Popup_clickFunc" : "GrantPop_clickFunc",
                        binding.secondButton.getText().toString());
                break;
            }
        }
        // Runs for every click, after any callback, including when no listener is set.
        RecordUtils.dismissDialogs();
    }

    /**
     * Each case only sets what it needs, so calling this again with another mode keeps earlier
     * changes such as a hidden second button or a visible close icon. A value outside 1 to 4 only
     * sets mode, and the first button then takes the default case.
     */
    public void setType(int value) {
        mode = value;
        switch (value) {
            case 1: {
                binding.messageText.setText(getContext().getString(R.string.storage_permission_text));
                binding.titleText.setText(getContext().getString(R.string.need_storage_permission));
                binding.secondButton.setVisibility(View.GONE);
                break;
            }
            case 2: {
                binding.messageText.setText(getContext().getString(R.string.permission_tips));
                binding.iconView.setImageResource(R.drawable.permission_btn);
                binding.titleText.setText(getContext().getString(R.string.enable_permission));
                break;
            }
            case 3: {
                binding.closeIcon.setVisibility(View.VISIBLE);
                binding.closeIcon.setBackgroundResource(R.drawable.close_filter);
                binding.messageText.setText(getContext().getString(R.string.mp4_message));
                binding.titleText.setGravity(Gravity.CENTER);
                binding.titleText.setText(getContext().getString(R.string.synthesizing));
                binding.firstButton.setText(getContext().getString(R.string.hide_info));
                binding.secondButton.setText(getContext().getString(R.string.retry));
                binding.secondButton.setTextColor(getResources().getColor(R.color.blue));
                binding.secondButton.setBackground(null);
                break;
            }
            case 4: {
                binding.closeIcon.setVisibility(View.VISIBLE);
                binding.closeIcon.setBackgroundResource(R.drawable.close_filter);
                binding.messageText.setText(getContext().getString(R.string.silent_message));
                binding.titleText.setText(getContext().getString(R.string.recording_failed));
                binding.firstButton.setText(getContext().getString(R.string.convert));
                binding.firstButton.setTextSize(18);
                binding.secondButton.setText(getContext().getString(R.string.record_silent_video));
                break;
            }
        }
    }
}
