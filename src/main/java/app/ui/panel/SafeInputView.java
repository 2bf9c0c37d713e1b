/*
 * Single-line text field that refuses any typed or pasted chunk containing one of a fixed set of
 * ASCII and full-width punctuation symbols; getText and setText pass straight through to the inner
 * field.
 */
package app.ui.panel;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;

import androidx.appcompat.widget.AppCompatEditText;

import com.beldarex.screenrecorder.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SafeInputView extends BaseView {
    public AppCompatEditText inputField;

    public SafeInputView(Context context) {
        super(context);
    }

    private InputFilter getInputFilter() {
        // Returning "" drops the whole inserted chunk, not just the symbol, so pasting "ab#c"
        // inserts nothing; returning null keeps the input as typed. TextView runs filters on
        // setText too, so setText with a listed symbol leaves the field empty.
        return (source, start, end, dest, dstart, dend) -> {
            String speChat = "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？]";
            Pattern pattern = Pattern.compile(speChat);
            Matcher matcher = pattern.matcher(source.toString());
            return matcher.find() ? "" : null;
        };
    }

    @Override
    public void initView() {
        inflate(getContext(), R.layout.single_input_view, this);
        inputField = findViewById(R.id.input_field);
        inputField.setInputType(InputType.TYPE_CLASS_TEXT);
        // setFilters replaces any filters declared in the layout, such as a maximum length.
        inputField.setFilters(new InputFilter[]{getInputFilter()});
    }

    public Editable getText() {
        return inputField.getText();
    }

    public void setText(String value) {
        inputField.setText(value);
    }
}
