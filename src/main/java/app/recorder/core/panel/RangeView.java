/*
 * Builds the trim panel's views in initView, and in setVideo sizes the slider to the video and
 * fills the frame strip. setVideo attaches a fresh adapter at once, then a background thread
 * decodes the frames and posts them to the view's thread, where the adapter is refreshed. initView
 * must run before setVideo, and the getters return the fields it fills, which are null before it.
 * The panel holds no video state beyond its views.
 */
package app.recorder.core.panel;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.BitmapListAdapter;
import app.ui.panel.BaseView;
import app.util.RecordUtils;

import com.beldarex.screenrecorder.R;
import com.beldarex.screenrecorder.view.VideoSeekBar;
import com.waynell.videorangeslider.RangeSlider;

import java.util.ArrayList;
import java.util.List;

/**
 * Trim panel: a strip of frames of the video under a RangeSlider, and below them a VideoSeekBar that
 * follows the preview. setVideo gives the slider one tick per millisecond, so its pin indices are
 * times in ms.
 */
public class RangeView extends BaseView {
    // The strip shows this many frames, spread evenly over the video.
    public static final int FRAME_COUNT = 10;

    public RecyclerView frameList;
    public RangeSlider rangeSlider;
    public VideoSeekBar videoSeekBar;

    public RangeView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.range_view, this);
        frameList = findViewById(R.id.frame_list);
        rangeSlider = findViewById(R.id.range_slider);
        videoSeekBar = findViewById(R.id.video_progress);
        // Horizontal, so the frames sit side by side across the panel.
        frameList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    }

    public void setVideo(final String path, final int duration) {
        rangeSlider.setTickCount(duration);
        // Example: a 1080 px screen with dpToPx(24) at 72 gives (1080 - 72) / 10 = 100 px per
        // frame, so ten frames fill the width less that margin.
        int width = (RecordUtils.getScreenSize(getContext()).x - dpToPx(24)) / FRAME_COUNT;
        final int height = dpToPx(48);
        // A new adapter on every call; frames from an earlier call's thread land in that call's
        // adapter, which is no longer attached.
        final BitmapListAdapter adapter = new BitmapListAdapter(width, height);
        frameList.setAdapter(adapter);
        // Frames are decoded off the main thread; a frame the retriever cannot give is left out.
        new Thread(() -> {
            List<Bitmap> frames = new ArrayList<>();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                for (int i = 0; i < FRAME_COUNT; i++) {
                    // Times in µs, from 0 up to 9/10 of the length; 1000L keeps the product in
                    // long. Example: duration 20000 ms and i = 3 give 20000 * 1000 * 3 / 10 =
                    // 6000000 µs. OPTION_CLOSEST_SYNC takes the nearest key frame, which is fast
                    // but not exact.
                    Bitmap frame = retriever.getFrameAtTime(duration * 1000L * i / FRAME_COUNT,
                            MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (frame != null) {
                        // Scaled with filtering to the cell size the adapter was built with.
                        frames.add(Bitmap.createScaledBitmap(frame, width, height, true));
                    }
                }
                retriever.release();
            } catch (Exception ignored) {
            }
            // Whatever was decoded, possibly nothing after a failure, is handed over on the view's
            // thread, since the adapter may only change there.
            post(() -> {
                adapter.bitmaps = frames;
                adapter.notifyDataSetChanged();
            });
        }).start();
    }

    public RangeSlider getRangeSlider() {
        return rangeSlider;
    }

    public VideoSeekBar getVideoSeekBar() {
        return videoSeekBar;
    }
}
