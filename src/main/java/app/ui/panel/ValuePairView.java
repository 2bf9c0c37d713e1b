/*
 * Inflates a layout with two TextViews and hands them out through getOrigin and getAdd, so callers
 * set their text and style directly.
 */
package app.ui.panel;

import android.content.Context;
import android.widget.TextView;

import com.beldarex.screenrecorder.R;

public class ValuePairView extends BaseView {
    public TextView originText;
    public TextView addText;

    public ValuePairView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // Runs during construction from BaseView's constructor, so both fields are set before any
        // getter can be called.
        inflate(getContext(), R.layout.two_text_view, this);
        originText = findViewById(R.id.origin_text);
        addText = findViewById(R.id.add_text);
    }

    public TextView getAdd() {
        return addText;
    }

    public TextView getOrigin() {
        return originText;
    }
}
