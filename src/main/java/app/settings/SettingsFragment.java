/*
 * Settings screen that builds a form of toggles, choice rows and link rows inside the base list
 * container and writes each change to RecordUtils preferences. loadItems inflates the form and
 * fills the resolution, frame-rate and orientation rows from stored numbers. onResume refreshes
 * the toggles and the save-path row. The fragment itself is the click, switch and option listener.
 * Choice rows convert between stored codes and display strings in both directions, so the switch
 * blocks in loadItems and the matching branches in onOptionSelected must use the same strings.
 */
package app.settings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.util.RecordUtils;

import app.callback.ContentSelectListener;
import app.callback.SwitchChangeListener;
import app.databinding.ScrollFormBinding;
import com.yanzhenjie.permission.AndPermission;

import com.beldarex.screenrecorder.R;
import com.beldarex.screenrecorder.activity.PrivacyActivity;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;

public class SettingsFragment extends BaseListFragment implements SwitchChangeListener, ContentSelectListener,
        View.OnClickListener {

    public ScrollFormBinding formBinding;

    /**
     * Counts taps on the new_name row. onResume never resets it, so taps accumulate for the life
     * of the fragment until the sixth.
     */
    public int clickCount;

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so the toggles match the stored values each time the screen
        // returns; the countdown toggle defaults to on.
        formBinding.nameRow.setChecked(RecordUtils.getBoolPref("countDown", true));
        formBinding.zipRow.setChecked(RecordUtils.isRecordAudio());
        String dirPath = RecordUtils.getRecordDir(getContext());
        // Stays null when no record directory is known, and the save-path row then gets null
        // content.
        String dirSize = null;
        if (!TextUtils.isEmpty(dirPath)) {
            File dir = new File(dirPath);
            // Shows the path and, on a second line, the usable free space of the volume holding it
            // rather than the folder's size. File.getUsableSpace gives 0 when the path does not
            // name an existing location.
            dirSize = RecordUtils.getRecordDir(getContext()) + "\n" + RecordUtils.formatFileSize(dir.getUsableSpace());
        }
        formBinding.savePath.setContent(dirSize);
    }

    @Override
    public void loadItems() {

        binding.container.removeAllViews();
        // onResume() and the listeners read formBinding, so loadItems must run before they do.
        formBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.scroll_form, binding.container, true);
        formBinding.setClickHandler(this);

        formBinding.nameRow.setOnCheckChangedListener(this);
        formBinding.zipRow.setOnCheckChangedListener(this);

        // Stored codes 1 to 4 map to the 1280, 720, 480 and 360 labels; any other code leaves the
        // row text as inflated.
        int resolution = RecordUtils.getResolution();
        switch (resolution) {
            case 1:
                formBinding.countryRow.setText(getString(R.string.resolution_1280));
                break;
            case 2:
                formBinding.countryRow.setText(getString(R.string.resolution_720));
                break;
            case 3:
                formBinding.countryRow.setText(getString(R.string.resolution_480));
                break;
            case 4:
                formBinding.countryRow.setText(getString(R.string.resolution_360));
                break;
            default:
                break;
        }
        formBinding.countryRow.setOnContentSelectListener(this);

        // Only 15, 30 and 60 have labels; any other stored frame rate leaves the row text
        // unchanged.
        int fps = RecordUtils.getFps();
        switch (fps) {
            case 15:
                formBinding.emailRow.setText(getString(R.string.fps_15));
                break;
            case 30:
                formBinding.emailRow.setText(getString(R.string.fps_30));
                break;
            case 60:
                formBinding.emailRow.setText(getString(R.string.fps_60));
                break;
            default:
                break;
        }
        formBinding.emailRow.setOnContentSelectListener(this);

        // Orientation codes 0 to 2 each have a label; other values are left unlabelled.
        int orientation = RecordUtils.getOrientation();
        switch (orientation) {
            case 0:
                formBinding.phoneRow.setText(getString(R.string.orientation_0));
                break;
            case 1:
                formBinding.phoneRow.setText(getString(R.string.orientation_1));
                break;
            case 2:
                formBinding.phoneRow.setText(getString(R.string.orientation_2));
                break;
            default:
                break;
        }
        formBinding.phoneRow.setOnContentSelectListener(this);

        // set version name
        formBinding.newName.setContent("1.0.3");
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        if (context == null) return;

        switch (v.getId()) {
            case R.id.img_privacy:
                startActivity(new Intent(context, PrivacyActivity.class));
                break;
            case R.id.layout_feedback:
                RecordUtils.openAppStore(context);
                break;
            case R.id.layout_rate: {
                // share the app through a chooser
                String shareText = getString(R.string.share_text);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_title)));
                break;
            }
            case R.id.new_name:
                // shows the build stamp after repeated taps
                clickCount++;
                // Greater than 5 means the sixth tap shows the snackbar. The counter then returns
                // to 0, so another six taps are needed.
                if (clickCount > 5) {
                    Snackbar.make(v, "2019-10-21 15:06:32_16", Snackbar.LENGTH_SHORT).show();
                    clickCount = 0;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSwitchChanged(int resId, boolean isChecked) {
        switch (resId) {
            case R.id.name_row:
                RecordUtils.putBoolPref("countDown", isChecked);
                RecordUtils.logEvent(getContext(), "Set_clickCount", isChecked ? "1" : "0");
                break;
            case R.id.zip_row:
                // If the permission is already held, the switch value is saved as given. Without
                // it, turning the switch on starts a runtime request, and the stored value is
                // decided by the outcome of that request instead of by the switch.
                if (AndPermission.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
                    RecordUtils.putBoolPref("recordAudio", isChecked);
                    RecordUtils.logEvent(getContext(), "Set_clickAudio", isChecked ? "1" : "0");
                } else if (isChecked) {
                    AndPermission.with(this).runtime()
                            .permission(Manifest.permission.RECORD_AUDIO)
                            .onGranted(data -> {
                                // The outcome arrives after the switch event, so the row is
                                // checked again here to match the saved true.
                                formBinding.zipRow.setChecked(true);
                                RecordUtils.putBoolPref("recordAudio", true);
                                RecordUtils.logEvent(getContext(), "Set_clickAudio", "1");
                                RecordUtils.logEvent(getContext(), "GrantMicrophone", "1");
                            })
                            .onDenied(data -> {
                                // On denial the row is unchecked again, so it does not show audio
                                // as on without the permission.
                                formBinding.zipRow.setChecked(false);
                                RecordUtils.putBoolPref("recordAudio", false);
                                RecordUtils.logEvent(getContext(), "Set_clickAudio", "0");
                                // -1 is recorded when the refusal is permanent, otherwise 0.
                                RecordUtils.logEvent(getContext(), "GrantMicrophone",
                                        AndPermission.hasAlwaysDeniedPermission(getContext(), data) ? "-1" : "0");
                            })
                            .start();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onOptionSelected(int resId, String content) {
        switch (resId) {
            case R.id.country_row:
                // Defaults to 1, so the 1280 label and any unmatched string save resolution 1. For
                // example, content equal to the 480 label saves 3.
                int resolution = 1;
                if (content.equalsIgnoreCase(getString(R.string.resolution_720)))
                    resolution = 2;
                else if (content.equalsIgnoreCase(getString(R.string.resolution_480)))
                    resolution = 3;
                else if (content.equalsIgnoreCase(getString(R.string.resolution_360)))
                    resolution = 4;
                RecordUtils.putIntPref("resolution", resolution);
                RecordUtils.logEvent(getContext(), "Set_clickResol", content);
                break;
            case R.id.email_row:
                // Unmatched content falls back to 60, so the fps_60 label needs no branch; the 30
                // label saves 30.
                int fps = 60;
                if (content.equalsIgnoreCase(getString(R.string.fps_30)))
                    fps = 30;
                else if (content.equalsIgnoreCase(getString(R.string.fps_15)))
                    fps = 15;
                RecordUtils.putIntPref("fps", fps);
                RecordUtils.logEvent(getContext(), "Set_clickFPS", content);
                break;
            case R.id.phone_row:
                // Falls back to 0 for the orientation_0 label or anything unmatched. Unlike the
                // other two rows, this one logs the number instead of the label.
                int orientation = 0;
                if (content.equalsIgnoreCase(getString(R.string.orientation_1)))
                    orientation = 1;
                else if (content.equalsIgnoreCase(getString(R.string.orientation_2)))
                    orientation = 2;
                RecordUtils.putIntPref("orientation", orientation);
                RecordUtils.logEvent(getContext(), "Set_clickScreen", String.valueOf(orientation));
                break;
            default:
                break;
        }
    }
}
