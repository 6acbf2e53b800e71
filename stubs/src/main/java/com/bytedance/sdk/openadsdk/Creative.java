// Stand-in: the ad the TT stand-in serves for a request, made from the request alone: a title naming the
// code id, a picture of the accepted size (a solid PNG written to the cache, with a small icon beside it),
// and the real views that show it. It also holds the stand-in's shared plumbing: callbacks are posted to
// the main looper, "show" fires once the ad's view is attached to a window, and full-screen ads play in a
// dialog on the given activity that ends on its timer and closes from its close control.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class Creative {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** How long a video ad plays, and a splash shows, before it ends by itself. */
    static final long PLAY_MS = 5000;
    private static final int DEFAULT_WIDTH = 690;
    private static final int DEFAULT_HEIGHT = 388;

    final Context context;
    final AdSlot slot;
    final String title;
    final int width;
    final int height;
    final int color;
    final TTImage image;
    final TTImage icon;

    Creative(Context context, AdSlot slot, int index) {
        this.context = context;
        this.slot = slot;
        this.title = "Ad " + slot.getCodeId() + (index > 0 ? " #" + (index + 1) : "");
        int w = slot.getImgAcceptedWidth();
        int h = slot.getImgAcceptedHeight();
        if (w <= 0 || h <= 0) {
            float ew = slot.getExpressViewAcceptedWidth();
            float eh = slot.getExpressViewAcceptedHeight();
            w = ew > 0 ? Math.round(ew) : DEFAULT_WIDTH;
            h = eh > 0 ? Math.round(eh) : w * DEFAULT_HEIGHT / DEFAULT_WIDTH;
        }
        this.width = w;
        this.height = h;
        this.color = 0xFF000000 | ((slot.getCodeId().hashCode() + index * 0x303030) & 0x7F7F7F);
        this.image = new TTImage(w, h, write("img_" + w + "x" + h, Math.max(1, w * 64 / Math.max(w, h)),
                Math.max(1, h * 64 / Math.max(w, h))));
        this.icon = new TTImage(64, 64, write("icon", 16, 16));
    }

    String description() {
        return width + "x" + height;
    }

    Bitmap bitmap(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    // A small solid picture in the cache, proportional to the ad's size; its file: address (null if unwritable).
    private String write(String name, int w, int h) {
        File dir = new File(context.getCacheDir(), "tt_ads");
        File file = new File(dir, Integer.toHexString(slot.getCodeId().hashCode()) + "_" + Integer.toHexString(color)
                + "_" + name + ".png");
        if (!file.exists()) {
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap(w, h).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                return null;
            }
        }
        return "file://" + file.getAbsolutePath();
    }

    /** The ad's picture with its title over it, sized by its parent. */
    View view(Context ctx) {
        FrameLayout frame = new FrameLayout(ctx);
        ImageView picture = new ImageView(ctx);
        picture.setScaleType(ImageView.ScaleType.FIT_XY);
        picture.setImageBitmap(bitmap(Math.max(1, width / 8), Math.max(1, height / 8)));
        frame.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView text = new TextView(ctx);
        text.setText(title);
        text.setTextColor(Color.WHITE);
        frame.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    /** A control with a word on it, placed at a corner of a frame. */
    static TextView control(ViewGroup parent, String word, int gravity) {
        TextView control = new TextView(parent.getContext());
        control.setText(word);
        control.setTextColor(Color.WHITE);
        control.setBackgroundColor(0xCC333333);
        control.setPadding(16, 8, 16, 8);
        parent.addView(control, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return control;
    }

    /** Runs once, posted, when the view is (or already was) attached to a window. */
    static void onAttach(View view, Runnable shown) {
        if (view.isAttachedToWindow()) {
            MAIN.post(shown);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                MAIN.post(shown);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** What a full-screen video ad tells while it plays. */
    interface Playback {
        void onShow();

        void onBarClick();

        void onComplete();

        void onSkip();

        void onClose();
    }

    /**
     * Plays the ad full screen in a dialog on the activity: shown when attached, complete after PLAY_MS;
     * "Skip" before that ends it early, "Close" after it; the bar under the picture is the click.
     */
    Dialog play(Activity activity, Playback playback) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(view(activity), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView bar = control(frame, "Open", Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        bar.setOnClickListener(v -> playback.onBarClick());
        TextView close = control(frame, "Skip", Gravity.TOP | Gravity.END);
        boolean[] complete = {false};
        Runnable end = () -> {
            if (dialog.isShowing() && !complete[0]) {
                complete[0] = true;
                close.setText("Close");
                playback.onComplete();
            }
        };
        close.setOnClickListener(v -> {
            MAIN.removeCallbacks(end);
            if (!complete[0]) {
                playback.onSkip();
            }
            dialog.dismiss();
        });
        dialog.setOnDismissListener(d -> {
            MAIN.removeCallbacks(end);
            playback.onClose();
        });
        dialog.setCancelable(false);
        dialog.setContentView(frame);
        onAttach(frame, () -> {
            playback.onShow();
            MAIN.postDelayed(end, PLAY_MS);
        });
        dialog.show();
        return dialog;
    }
}
