/*
 * VideoView whose start and pause also call an optional VideoStateListener after the platform call
 * returns; with no listener set it behaves as a plain VideoView.
 */
package com.beldarex.screenrecorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import app.callback.VideoStateListener;

/**
 * VideoView that reports playback starting (onVideoStarted) and pausing (onVideoPaused).
 */
public class CustomVideoView extends VideoView {
    /**
     * Public and also settable through setVideoStateListener; null, the default, silences both
     * callbacks.
     */
    public VideoStateListener videoStateListener;

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setVideoStateListener(VideoStateListener listener) {
        this.videoStateListener = listener;
    }

    @Override
    public void start() {
        super.start();
        // Fires on every start() call, even when playback was already running.
        if (videoStateListener != null) {
            videoStateListener.onVideoStarted();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (videoStateListener != null) {
            videoStateListener.onVideoPaused();
        }
    }
}
