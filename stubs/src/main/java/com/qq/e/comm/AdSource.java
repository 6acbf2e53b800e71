// Stand-in: where the GDT SDK stand-in's ads come from. No network: each request is filled with an ad made from
// its position id, unless a no-fill error code or a render failure is set. Callbacks run later on the main looper.
// Also builds the plain views the stand-in's ads show (a labelled block, an overlay with a close control).
package com.qq.e.comm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public final class AdSource {
    /** Error code every request gets instead of an ad; 0 fills requests. */
    public static int noAdCode = 0;
    /** The pattern type of native ads: 1/4 single image, 2 video, 3 three images. */
    public static int patternType = 1;
    /** Template (express) ads fail to render. */
    public static boolean renderFail = false;
    /** How long a splash counts down and a video plays, in ms. */
    public static long playMillis = 5000;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private AdSource() {
    }

    public static void reset() {
        noAdCode = 0;
        patternType = 1;
        renderFail = false;
        playMillis = 5000;
    }

    public static AdError noAdError() {
        return noAdCode == 0 ? null : new AdError(noAdCode, "no ad for this position, code " + noAdCode);
    }

    public static void post(Runnable r) {
        HANDLER.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        HANDLER.postDelayed(r, delayMillis);
    }

    public static void cancel(Runnable r) {
        HANDLER.removeCallbacks(r);
    }

    /** The picture of an ad, an image of the app's resources (com.qq.e.R shares the app's ids). */
    public static String imageUrl(Context context) {
        return "android.resource://" + context.getPackageName() + "/" + com.qq.e.R.drawable.gdt_ad_picture;
    }

    /** The creative of an ad: a coloured block that names the ad's position. */
    public static TextView creative(Context context, String posId) {
        TextView view = new TextView(context);
        view.setText("GDT 广告 " + posId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1E, 0x6F, 0xD9));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** A small close control with a word on it. */
    public static TextView closeButton(Context context, View.OnClickListener onClick) {
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.argb(0xAA, 0, 0, 0));
        close.setPadding(16, 8, 16, 8);
        close.setOnClickListener(onClick);
        return close;
    }

    /** Puts a creative over the activity (full screen, or centred at 80 %) with a close control at the top right. */
    public static FrameLayout overlay(Activity activity, View creative, boolean fullScreen, View.OnClickListener onClose) {
        FrameLayout layer = new FrameLayout(activity);
        layer.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        layer.setClickable(true);
        int width = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT
                : activity.getResources().getDisplayMetrics().widthPixels * 8 / 10;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : width);
        lp.gravity = Gravity.CENTER;
        layer.addView(creative, lp);
        FrameLayout.LayoutParams closeLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeLp.gravity = Gravity.TOP | Gravity.END;
        layer.addView(closeButton(activity, onClose), closeLp);
        activity.addContentView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layer;
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Runs once the view is attached to a window (now, if it already is). */
    public static void onAttached(View view, Runnable action) {
        if (view.isAttachedToWindow()) {
            post(action);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
