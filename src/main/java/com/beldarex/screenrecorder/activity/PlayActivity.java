/*
 * Shows one saved file named by the intent's path and isVideo extras. A thumbnail and the file's
 * info are shown in both modes, and videos also get a player with a MediaController and a play
 * overlay. The buttons open the editor, go back, play or pause, share, delete after confirmation,
 * or show details. A successful delete sends a deleted event so the list screens reload. Playback
 * callbacks switch between the thumbnail with its overlay and the running video with its
 * controller.
 */
package com.beldarex.screenrecorder.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;

import app.util.RecordUtils;

import app.ui.base.BaseContainerActivity;
import app.model.MediaFile;
import app.callback.VideoStateListener;
import app.databinding.VideoPlayerBinding;
import app.ui.panel.InfoView;
import app.binding.RecordEventNotifier;

import com.beldarex.screenrecorder.R;
import com.bumptech.glide.Glide;

public class PlayActivity extends BaseContainerActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener, VideoStateListener {
    public VideoPlayerBinding binding;
    public String filePath;
    public MediaController mediaController;
    /**
     * Defaults to false when the extra is absent, which opens image mode.
     */
    public boolean isVideo;
    /**
     * May be null; the binding item is set only when it is not.
     */
    public MediaFile fileInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(R.layout.video_player);
        binding.setClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            isVideo = intent.getBooleanExtra("isVideo", false);
            filePath = intent.getStringExtra("path");
            // mediaController is created only in video mode. onVideoStarted and onCompletion use it
            // without a check, so they assume a video.
            if (isVideo) {
                fileInfo = RecordUtils.readVideoInfo(filePath);
                binding.play.setBackgroundResource(R.drawable.play_video);
                binding.play.setVisibility(View.VISIBLE);
                mediaController = new MediaController(this);
                binding.video.setMediaController(mediaController);
                mediaController.setMediaPlayer(binding.video);
                binding.video.setVideoPath(filePath);
                binding.video.setVideoStateListener(this);
                binding.video.setOnCompletionListener(this);
            } else {
                fileInfo = RecordUtils.readImageInfo(filePath);
                binding.play.setVisibility(View.GONE);
                binding.next.setVisibility(View.INVISIBLE);
            }
            // The thumbnail is loaded in both modes; onVideoStarted hides it once playback begins.
            if (!TextUtils.isEmpty(filePath)) {
                Glide.with(this).load(filePath).into(binding.thumbnail);
            }
            if (fileInfo != null) {
                binding.setItem(fileInfo);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nextButton:
                // Opens the editor with the same path.
                RecordUtils.startActivityByClass(this, EditActivity.class, filePath);
                RecordUtils.logEvent(this, "VideoDetail_clickFunc", "Edit");
                // Falls through: the player closes once the editor is opened
            case R.id.back_button:
                finish();
                break;
            case R.id.muteButton:
                // The same button pauses a playing video and starts a stopped one, and the logged
                // name follows the action taken.
                boolean playing = binding.video.isPlaying();
                String eventName = playing ? "Pause" : "Play";
                if (playing) {
                    binding.video.pause();
                } else {
                    binding.video.start();
                }
                RecordUtils.logEvent(this, "VideoDetail_clickFunc", eventName);
                break;
            case R.id.share_button:
                RecordUtils.shareFile(this, isVideo ? 1 : 2, filePath);
                RecordUtils.logEvent(this, isVideo ? "VideoDetail_clickFunc" : "ImageDetail_clickFunc", "Share");
                break;
            case R.id.delete_button:
                RecordUtils.showDialog(PlayActivity.this, R.drawable.dialog_icon, getString(isVideo ? R.string.video_delete_confirmation : R.string.image_delete_confirmation), getString(isVideo ? R.string.video_delete_warning : R.string.image_delete_warning),
                        getString(android.R.string.no), null, getString(android.R.string.yes), v -> {
                            // The deleted event is sent only when deleteFile returns true. After
                            // confirming, the screen closes either way.
                            if (RecordUtils.deleteFile(filePath)) {
                                if (isVideo) {
                                    RecordEventNotifier.getInstance().notifyVideoDeleted();
                                } else {
                                    RecordEventNotifier.getInstance().notifyPictureDeleted();
                                }
                            }
                            finish();
                        });
                // Logged when the confirmation opens, before the user answers.
                RecordUtils.logEvent(this, isVideo ? "VideoDetail_clickFunc" : "ImageDetail_clickFunc", "Delete");
                break;
            case R.id.detail_button:
                InfoView infoView = new InfoView(this);
                infoView.setData(fileInfo);
                RecordUtils.showCustomDialog(this, R.drawable.detail_icon,
                        getString(R.string.detail_title), infoView,
                        null, null, getString(android.R.string.ok), null);
        }
    }

    @Override
    public void onVideoStarted() {
        binding.video.setVisibility(View.VISIBLE);
        binding.thumbnail.setVisibility(View.GONE);
        binding.play.setVisibility(View.GONE);
        // A timeout of Integer.MAX_VALUE milliseconds keeps the controller up until onCompletion
        // hides it.
        mediaController.show(Integer.MAX_VALUE);
        // The info panel is hidden during playback and shown again at completion.
        binding.panel.setVisibility(View.GONE);
    }

    @Override
    public void onVideoPaused() {
        // Pausing brings back the play overlay.
        binding.play.setVisibility(View.VISIBLE);
        binding.play.setBackgroundResource(R.drawable.play_video);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mediaController.hide();
        binding.panel.setVisibility(View.VISIBLE);
        binding.play.setBackgroundResource(R.drawable.play_video);
    }
}
