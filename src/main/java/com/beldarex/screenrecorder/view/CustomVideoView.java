package com.beldarex.screenrecorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import app.callback.SelectionListener;

/**
 * VideoView that reports playback starting (onSelect) and pausing (onClear).
 */
public class CustomVideoView extends VideoView {
    public SelectionListener videoStateListener;

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setVideoStateListener(SelectionListener listener) {
        this.videoStateListener = listener;
    }

    @Override
    public void start() {
        super.start();
        if (videoStateListener != null) {
            videoStateListener.onSelect();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (videoStateListener != null) {
            videoStateListener.onClear();
        }
    }
}
