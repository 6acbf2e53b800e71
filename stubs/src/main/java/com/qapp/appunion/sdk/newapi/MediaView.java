// Stand-in: the ad-union SDK's media view, a frame around its IJKVideoView (child 0). It plays the
// prepared file once it is on screen, and tells the VideoPlayCallback what the video does.
package com.qapp.appunion.sdk.newapi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.nativead.VideoPlayCallback;

public class MediaView extends FrameLayout {
    private final IJKVideoView video;
    private VideoPlayCallback callback;
    private boolean prepared;
    private boolean voiceOpen = true;

    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new IJKVideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void prepare(String path, VideoPlayCallback callback, String adType) {
        this.callback = callback;
        if (path == null || !new java.io.File(path).isFile()) {
            post(() -> {
                if (this.callback != null) {
                    this.callback.onError("no video file");
                }
            });
            return;
        }
        video.setVideo(path, new IJKVideoView.Listener() {
            @Override
            public void onStart() {
                if (MediaView.this.callback != null) {
                    MediaView.this.callback.onStart();
                }
            }

            @Override
            public void onPause() {
                if (MediaView.this.callback != null) {
                    MediaView.this.callback.onVideoPause();
                }
            }

            @Override
            public void onCompletion() {
                if (MediaView.this.callback != null) {
                    MediaView.this.callback.onReady();
                }
            }
        });
        prepared = true;
        this.callback.onPrepared();
        if (isAttachedToWindow()) {
            startVideo();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (prepared) {
            startVideo();
        }
    }

    public void startVideo() {
        if (prepared) {
            if (video.getCurrentProgress() > 0 && !video.isStart() && !video.isPause()) {
                video.seekTo(0);
            }
            video.start();
        }
    }

    public void destroy() {
        video.stop();
        prepared = false;
        callback = null;
    }

    public void setVoiceOpen(boolean open) {
        voiceOpen = open;
    }

    public boolean isVoiceOpen() {
        return voiceOpen;
    }
}
