/*
 * Five-star picker: each star is tagged with its rank, and a click stores that rank in star,
 * filling every star up to it and outlining the rest. getStar returns 0 until a star is tapped.
 */
package app.ui.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingUtil;

import app.databinding.ImageButtonBarBinding;

import com.beldarex.screenrecorder.R;

public class RatingView extends BaseView implements View.OnClickListener {
    public ImageButton[] starButtons;
    public int star;

    public RatingView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        ImageButtonBarBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.image_button_bar, this, true);
        binding.setClickListener(this);
        // Tags follow array order: star1 gets 1 and star5 gets 5.
        starButtons = new ImageButton[]{binding.star1, binding.star2, binding.star3,
                binding.star4, binding.star5};
        for (int i = 0; i < starButtons.length; i++) {
            // Tags are boxed Integers that onClick unboxes with an int cast, so they must stay
            // Integer.
            starButtons[i].setTag(i + 1);
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // A click on a view without a tag changes neither star nor the icons.
        if (tag != null) {
            star = (int) tag;
            for (ImageButton button : starButtons) {
                // Tapping star3 sets star to 3, so stars 1 to 3 get ic_star_ and stars 4 and 5 get
                // ic_star_border.
                int id = (int) button.getTag() <= star ? R.drawable.ic_star_ : R.drawable.ic_star_border;
                button.setBackgroundResource(id);
            }
        }
    }

    public int getStar() {
        return star;
    }
}
