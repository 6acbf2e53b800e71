/*
 * Loads one native ad for a placement and, when its type is plaqueVideo, builds a full-screen
 * layout around its media view and opens PlaqueAdActivity to display it. loadAd keeps the first
 * returned ad in material and attaches video callbacks that drive the countdown, the close button
 * and the last-frame swap. showAd must run after loadAd has set material, because it dereferences
 * material without a check. Playback state lives in fields such as videoView, countDownView and
 * closeView, which showAd fills and release clears. A screen-state receiver reacts to screen-off,
 * unlock and a custom restart broadcast, and the mute choice is a static flag shared by every
 * instance.
 */
package app.ad.interstitial.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qapp.appunion.sdk.newapi.IJKVideoView;
import com.qapp.appunion.sdk.newapi.VigameCountDownView;

import java.util.List;

import app.ad.sdk.core.AdLauncher;
import app.ad.sdk.core.AdResources;
import app.ad.sdk.core.BitmapLoader;
import app.ad.sdk.core.LayoutResources;
import app.ad.sdk.core.ResourceIds;
import app.nativead.AdLoader;
import app.nativead.NativeAd;
import app.ad.sdk.core.nativead.player.callback.VideoPlayListener;

import host.plaque.view.PlaqueAdActivity;

public class InterstitialVideoAd {

    /**
     * release sets this to null, so any log call made after release passes a null tag.
     */
    public String TAG = "InterstitialVideo";
    public String placementId;

    public Context context;
    /**
     * The first ad from loadAd; showAd, the video callbacks and release all read it.
     */
    public NativeAd material;
    public FrameLayout rootView;
    public FrameLayout mediaContainer;
    /**
     * Five-second countdown shown before the close button; it is hidden and closeView revealed
     * when it runs out, when the video finishes, or when the video fails to load.
     */
    public VigameCountDownView countDownView;
    public VideoPlayListener videoListener;
    public ImageView closeView;
    public IJKVideoView videoView;
    public ImageView iconView;
    public ImageView logView;
    public TextView titleView;
    public TextView descView;
    public TextView buttonView;
    public ImageView voiceView;
    /**
     * Tracks whether screenReceiver is registered, so registration and release unregister it at
     * most once per registration.
     */
    public boolean receiverRegistered;
    public ScreenStateReceiver screenReceiver;

    /**
     * Static, so a mute choice made on one ad carries over to later ads in the same process.
     */
    public static boolean voiceOn = true;
    /**
     * A custom action that the receiver handles the same way as an unlock.
     */
    public String restartAction = "action_restart";

    /**
     * Leaves context and placementId null; they must be assigned through the public fields before
     * loadAd or showAd is called.
     */
    public InterstitialVideoAd() {
    }

    public InterstitialVideoAd(Context context, String slotId) {
        this.context = context;
        this.placementId = slotId;
    }

    /** Loads the ad and tells the listener. */
    public void setLoadListener(AdLoadListener listener) {
        loadAd(listener);
    }

    /** Shows the loaded ad and tells the listener what happens. */
    public void setEventListener(InterstitialEventListener listener) {
        // Builds and displays the ad immediately, so it must be called only after the load
        // listener has reported success.
        showAd(listener);
    }

    public void loadAd(final AdLoadListener listener) {
        Log.e(TAG, "--loadAd--");
        AdLoader adLoader = new AdLoader(context, placementId);
        // Requests exactly one ad from a new loader created for this call.
        adLoader.loadAds(1, new AdLoader.LoadCallback() {
            @Override
            public void onLoad(List<NativeAd> nativeAds) {
                // Only the first ad is used; a null list, an empty list or a null first entry all
                // end in onAdError.
                if (nativeAds != null && nativeAds.size() > 0 && nativeAds.get(0) != null) {
                    material = nativeAds.get(0);
                    // material is assigned before this type check, so an ad of another type is
                    // still stored even though an error is reported.
                    if (material.getAdType().equals("plaqueVideo")) {
                        material.setAdStateListener(new AdLoader.VideoListener() {
                            @Override
                            public void onVideoPlayStart() {
                                if (videoListener != null) {
                                    videoListener.onVideoStart();
                                }
                                if (countDownView != null && videoView != null) {
                                    // Passes the video's current progress as the countdown's
                                    // starting point rather than zero.
                                    countDownView.start(videoView.getCurrentProgress());
                                }
                            }

                            @Override
                            public void onVideoPlayFinish() {
                                if (countDownView != null) {
                                    countDownView.stop();
                                    // Ending the video ends the countdown as well, so the close
                                    // button appears at once instead of waiting out the five
                                    // seconds.
                                    countDownView.setEndText("0");
                                    countDownView.setVisibility(View.GONE);
                                    closeView.setVisibility(View.VISIBLE);
                                }
                                final Bitmap bitmap = videoView.decodeFrame();
                                if (bitmap != null) {
                                    Log.e(TAG, "--onVideoPlayFinish--");
                                    // Replace the finished video with its last frame
                                    ImageView imageView = new ImageView(context);
                                    imageView.setImageBitmap(bitmap);
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    // The image is added before the video view is removed, so the
                                    // container is never left empty in between.
                                    videoView.pause();
                                    mediaContainer.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                                    mediaContainer.removeView(videoView);
                                }
                            }

                            @Override
                            public void onVideoPause() {
                                if (countDownView != null) {
                                    countDownView.stop();
                                }
                                if (videoListener != null) {
                                    videoListener.onVideoPause();
                                }
                            }

                            @Override
                            public void onVideoLoadFailed(String errMessage) {
                                // Besides reporting the error, the close button is revealed so
                                // that a layout already on screen can still be dismissed.
                                listener.onAdError(errMessage);
                                if (countDownView != null) {
                                    countDownView.stop();
                                    countDownView.setEndText("0");
                                    countDownView.setVisibility(View.GONE);
                                    closeView.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onVideoPlayError(String errMessage) {

                            }

                            @Override
                            public void onVideoLoaded() {
                                // Success is reported only once the video itself has loaded, not
                                // when the ad list arrives.
                                listener.onAdLoaded();
                            }
                        });
                    } else {
                        listener.onAdError("PlacementId is not plaque type");
                    }
                } else {
                    listener.onAdError("InterstitialVideo return empty");
                }
            }

            @Override
            public void onError(String msg) {
                listener.onAdError(msg);
            }
        });
    }

    /**
     * Does nothing until showAd has created screenReceiver and set videoView. Any earlier
     * registration is removed first, so the same receiver is never registered twice. The video
     * view's context is used here and in unregisterScreenReceiver, and the two must match for the
     * unregister call to work.
     */
    public void registerScreenReceiver() {
        if (screenReceiver != null && videoView != null) {
            if (receiverRegistered) {
                unregisterScreenReceiver();
                receiverRegistered = false;
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            intentFilter.addAction(restartAction);
            // RECEIVER_NOT_EXPORTED still lets system screen broadcasts through, but the restart
            // action is delivered only when it is sent from within this app.
            ContextCompat.registerReceiver(videoView.getContext(), screenReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    /**
     * Does not reset receiverRegistered; both callers clear it themselves.
     */
    public void unregisterScreenReceiver() {
        if (screenReceiver != null && videoView != null) {
            videoView.getContext().unregisterReceiver(screenReceiver);
        }
    }

    public class ScreenStateReceiver extends BroadcastReceiver {

        public String lastAction = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Keeps the most recent action so it can be read after the broadcast has been handled.
            lastAction = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(lastAction)) {
                Log.e(TAG, "--开屏--");
            } else if (Intent.ACTION_SCREEN_OFF.equals(lastAction)) {
                Log.e(TAG, "--锁屏--");
                // The countdown is stopped together with the video so that it does not keep
                // running while the screen is off.
                if (videoView != null && videoView.isPause()) {
                    videoView.pause();
                    if (countDownView != null) {
                        countDownView.stop();
                    }
                }
            } else if (Intent.ACTION_USER_PRESENT.equals(lastAction) || restartAction.equals(lastAction)) {
                Log.e(TAG, "--解锁--");
                if (videoView != null && videoView.isStart()) {
                    videoView.start();
                    if (countDownView != null) {
                        countDownView.start(videoView.getCurrentProgress());
                    }
                }
            }
        }
    }

    /**
     * Teardown run by the close button. It releases the ad, unregisters the receiver, stops
     * playback and drops the view references. closeView, voiceView and screenReceiver are not
     * cleared here.
     */
    public final void release() {
        TAG = null;
        if (material != null) {
            material.release();
        }
        // This must run before videoView is set to null, because unregisterScreenReceiver reads
        // the context from videoView.
        if (receiverRegistered) {
            unregisterScreenReceiver();
            receiverRegistered = false;
        }
        if (videoView != null) {
            videoView.stop();
        }
        material = null;
        rootView = null;
        mediaContainer = null;
        videoListener = null;
        iconView = null;
        titleView = null;
        descView = null;
        buttonView = null;
        logView = null;
        videoView = null;
        countDownView = null;
    }

    public void showAd(final InterstitialEventListener listener) {
        Log.e(TAG, "--showInterstitial--");
        // Inflated with no parent; the root view is handed to AdLauncher.launch further down.
        rootView = (FrameLayout) LayoutInflater.from(context).inflate(LayoutResources.vigame_native_plaque_video_layout, null);
        mediaContainer = (FrameLayout) rootView.findViewById(ResourceIds.media_container);
        countDownView = (VigameCountDownView) rootView.findViewById(ResourceIds.countDownView);
        closeView = (ImageView) rootView.findViewById(ResourceIds.img_close);
        iconView = (ImageView) rootView.findViewById(ResourceIds.img_icon);
        logView = (ImageView) rootView.findViewById(ResourceIds.img_log);
        titleView = (TextView) rootView.findViewById(ResourceIds.tv_tittle);
        descView = (TextView) rootView.findViewById(ResourceIds.tv_desc);
        buttonView = (TextView) rootView.findViewById(ResourceIds.tv_btn);
        voiceView = (ImageView) rootView.findViewById(ResourceIds.voice_selector);
        mediaContainer.addView(material.getMediaView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Applies the shared mute flag to this ad's media view before playback.
        if (voiceOn) {
            voiceView.setImageResource(AdResources.vigame_volume_on);
            material.getMediaView().setVoiceOpen(true);
        } else {
            voiceView.setImageResource(AdResources.vigame_volume_off);
            material.getMediaView().setVoiceOpen(false);
        }
        voiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the static flag also changes the starting mute state of the next ad
                // shown.
                voiceOn = !voiceOn;
                if (voiceOn) {
                    voiceView.setImageResource(AdResources.vigame_volume_on);
                    material.getMediaView().setVoiceOpen(true);
                } else {
                    voiceView.setImageResource(AdResources.vigame_volume_off);
                    material.getMediaView().setVoiceOpen(false);
                }
            }
        });
        // Expects the media view's first child to be an IJKVideoView; any other child type makes
        // this cast throw ClassCastException.
        videoView = (IJKVideoView) material.getMediaView().getChildAt(0);
        // Created and registered once per instance; a later showAd on the same instance reuses the
        // existing receiver.
        if (screenReceiver == null) {
            screenReceiver = new ScreenStateReceiver();
            registerScreenReceiver();
        }

        // The close click handler is attached up front; the view stays hidden until it is revealed.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is: close the launched view, notify the listener, then release, which
                // clears material and the views.
                AdLauncher.close(context);
                listener.onAdClose();
                release();
            }
        });
        // Counts 5000 ms from zero; when the countdown finishes, the oooo0 callback hides it and
        // reveals the close button.
        countDownView.setTimeLength(5000);
        countDownView.start(0);
        countDownView.setCountDownTimerListener(new VigameCountDownView.oooo0() {
            @Override
            public void oooo0() {
                // Null-checked because release may clear countDownView before the timer callback
                // fires.
                if (countDownView != null) {
                    countDownView.setVisibility(View.GONE);
                    closeView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void O00O() {

            }
        });
        // Rewinds to the start, so the video always plays from the beginning whenever it is shown.
        videoView.seekTo(0);
        // Click and show events from the bound layout are forwarded to the event listener.
        material.bindView(rootView, new AdLoader.InteractionListener() {
            @Override
            public void onClick() {
                listener.onAdClicked();
            }

            @Override
            public void onShow() {
                listener.onAdShow();
            }
        });
        AdLauncher.launch(rootView);
        Intent intent = new Intent(context, PlaqueAdActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

        // The icon is loaded from its URL when there is one, and falls back to the bitmap from
        // material.getIcon() when there is no URL or the load fails.
        if (material.getIconUrl() != null) {
            new BitmapLoader(context).load(material.getIconUrl(), new BitmapLoader.BitmapLoadCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    iconView.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadFailed() {
                    iconView.setImageBitmap(material.getIcon());
                }
            });
        } else {
            iconView.setImageBitmap(material.getIcon());
        }
        // logView always receives the same icon bitmap, whatever happens with the URL load.
        logView.setImageBitmap(material.getIcon());
        if (material.getTitle() != null) {
            titleView.setText(material.getTitle());
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (material.getDesc() != null) {
            descView.setText(material.getDesc());
        } else {
            descView.setVisibility(View.GONE);
        }
        // Only the last two characters of the button text are shown
        buttonView.setText(material.getButtonText() != null ? material.getButtonText().substring(Math.max(0, material.getButtonText().length() - 2)) : "下载");
        // The size of 20 is converted by AdLauncher.toPx and then applied in pixel units.
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdLauncher.toPx(context, 20));
        material.setStatusListener(new AdLoader.DownloadListener() {

            @Override
            public void onDownloadStart() {

            }

            @Override
            public void onProgress(int progress) {
                // Download progress replaces the label text, so a progress of 42 shows as "42%".
                buttonView.setText(progress + "%");
            }

            @Override
            public void onDownloadFinish() {
                buttonView.setText("安装");
            }

            @Override
            public void onDownloadPause(String pkgName) {
                buttonView.setText("打开");
            }

            @Override
            public void onDownloadFailed(String pkgName) {
                buttonView.setText("下载");
            }

        });
    }

    public static boolean isVoiceOn() {
        return voiceOn;
    }

    /**
     * Returns the value just stored. It does not touch a media view that is already playing; the
     * new value takes effect at the next showAd.
     */
    public static boolean setVoiceOn(boolean voiceOn) {
        InterstitialVideoAd.voiceOn = voiceOn;
        return InterstitialVideoAd.voiceOn;
    }

    /**
     * showAd reports to this listener through the ad's bind callbacks and through the close
     * button.
     */
    public interface InterstitialEventListener {
        /**
         * 插播广告点击回调
         */
        void onAdClicked();

        /**
         * 插播广告被关闭
         */
        void onAdClose();

        /**
         * 插播广告展示回调
         */
        void onAdShow();
    }

    /**
     * For plaqueVideo ads, onAdLoaded comes from the video-loaded callback; every other outcome of
     * loadAd ends in onAdError with a message.
     */
    public interface AdLoadListener {
        /**
         * 插播广告加载失败回调
         *
         * @param error 错误信息
         */
        void onAdError(String error);

        /**
         * 插播广告加载成功回调
         */
        void onAdLoaded();
    }
}
