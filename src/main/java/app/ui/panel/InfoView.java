/*
 * Binds one media file's fields into a single-field layout and, when the file has a modification
 * time, shows a "formatted" label followed by that time in the device's default date-time format.
 */
package app.ui.panel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.databinding.SingleFieldBinding;
import app.model.MediaFile;

import com.beldarex.screenrecorder.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InfoView extends BaseView {
    public SingleFieldBinding binding;

    public InfoView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.single_field, this, true);
    }

    public void setData(MediaFile data) {
        // Null input leaves the previous content untouched.
        if (data == null) {
            return;
        }
        binding.setSettingField(data);
        String timestamp = data.modified;
        // modified must hold epoch milliseconds as decimal digits; any other text makes
        // Long.parseLong throw NumberFormatException. An empty or null value skips the time line
        // and keeps the old time text.
        if (!TextUtils.isEmpty(timestamp)) {
            String title = String.format("%s%s", getContext().getString(R.string.formatted),
                    SimpleDateFormat.getDateTimeInstance().format(new Date(Long.parseLong(timestamp))));
            binding.time.setText(title);
        }
    }
}
