/*
 * Hosts each screen's content in a full-size FrameLayout created in onCreate. setContentView, view
 * additions and binding inflation all go into that frame instead of the window. Pause and resume
 * are reported to MobclickAgent. Subclasses must call super.onCreate before using any helper,
 * because the frame does not exist until then.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.umeng.analytics.MobclickAgent;

public class BaseContainerActivity extends AppCompatActivity {
    /**
     * Null until onCreate runs, and most helpers below dereference it.
     */
    public FrameLayout contentFrame;

    public void addView(View view) {
        contentFrame.addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public <T extends ViewDataBinding> T inflateBinding(int layoutId) {
        return DataBindingUtil.inflate(LayoutInflater.from(this), layoutId, contentFrame, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentFrame = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        contentFrame.setLayoutParams(params);

        // Calls the superclass version because this class's own setContentView(View) would try to
        // add the frame into itself.
        super.setContentView(contentFrame);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void removeView(View view) {
        contentFrame.removeView(view);
    }

    @Override
    public void setContentView(int layoutId) {
        // Adds the inflated layout on top of what the frame already holds, unlike the View
        // overload below, which clears the frame first.
        LayoutInflater.from(this).inflate(layoutId, contentFrame);
    }

    @Override
    public void setContentView(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view);
    }
}
