// Stand-in: the ad-union SDK's video view. It plays no media: it keeps a play position that runs
// on the main looper over the video's length (read from the file when the platform can, else a
// fixed length), draws a plain frame with the progress, and tells MediaView of start, pause and end.
package com.qapp.appunion.sdk.newapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class IJKVideoView extends View {
    /** The length of a video whose file tells none, in ms. */
    public static int defaultLengthMs = 15000;
    private static final int TICK_MS = 100;

    interface Listener {
        void onStart();

        void onPause();

        void onCompletion();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint();
    private Listener listener;
    private int length = defaultLengthMs;
    private int position;
    private boolean playing;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position = Math.min(length, position + TICK_MS);
            invalidate();
            if (position >= length) {
                playing = false;
                if (listener != null) {
                    listener.onCompletion();
                }
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public IJKVideoView(Context context) {
        super(context);
    }

    public IJKVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setVideo(String path, Listener listener) {
        this.listener = listener;
        length = defaultLengthMs;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            if (duration != null && Integer.parseInt(duration) > 0) {
                length = Integer.parseInt(duration);
            }
        } catch (RuntimeException | java.io.IOException ignored) {
        }
    }

    public void start() {
        if (!playing && position < length) {
            playing = true;
            handler.postDelayed(tick, TICK_MS);
            if (listener != null) {
                listener.onStart();
            }
        }
    }

    public void pause() {
        if (playing) {
            playing = false;
            handler.removeCallbacks(tick);
            if (listener != null) {
                listener.onPause();
            }
        }
    }

    public void stop() {
        playing = false;
        position = 0;
        handler.removeCallbacks(tick);
    }

    public void seekTo(int ms) {
        position = Math.max(0, Math.min(length, ms));
        invalidate();
    }

    public int getCurrentProgress() {
        return position;
    }

    /** Whether the video can be paused now, i.e. it plays. */
    public boolean isPause() {
        return playing;
    }

    /** Whether the video can be started again, i.e. it was paused before its end. */
    public boolean isStart() {
        return !playing && position > 0 && position < length;
    }

    /** The frame shown now. */
    public Bitmap decodeFrame() {
        Bitmap frame = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(frame));
        return frame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(30, 30, 40));
        paint.setColor(Color.rgb(80, 170, 255));
        canvas.drawRect(0, getHeight() - 8, getWidth() * (float) position / length, getHeight(), paint);
    }
}
