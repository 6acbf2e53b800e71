// Stand-in: a GDT self-rendered native ad: texts and pictures made from its position id. Binding it to a
// container exposes it once the container is attached, and turns taps on the given views into clicks.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.AdSource;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData {
    private final String title;
    private final int patternType;
    private final String imageUrl;
    private NativeADEventListener eventListener;
    private NativeADMediaListener mediaListener;
    private boolean exposed;

    NativeUnifiedADData(String posId, int index, int patternType, String imageUrl) {
        this.title = "GDT 广告 " + posId + (index > 0 ? " #" + index : "");
        this.patternType = patternType;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return title + " 的描述";
    }

    public String getIconUrl() {
        return imageUrl;
    }

    public String getImgUrl() {
        return patternType == 3 ? null : imageUrl;
    }

    public List<String> getImgList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < (patternType == 3 ? 3 : 1); i++) {
            list.add(imageUrl);
        }
        return list;
    }

    public int getAdPatternType() {
        return patternType;
    }

    /**
     * Fixed here, as are the picture size and app status below; in the GDT SDK these come from
     * each ad, and download ads answer true.
     */
    public boolean isAppAd() {
        return false;
    }

    public int getPictureWidth() {
        return 1280;
    }

    public int getPictureHeight() {
        return 720;
    }

    /** Not an app ad: never downloading or installed. */
    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    /**
     * logoParams is ignored here; the GDT SDK places its ad logo in the container with them.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (eventListener instanceof NativeADEventListenerWithClickInfo) {
                        ((NativeADEventListenerWithClickInfo) eventListener).onADClicked(v);
                    } else if (eventListener != null) {
                        eventListener.onADClicked();
                    }
                });
            }
        }
        AdSource.onAttached(container, () -> {
            if (!exposed && eventListener != null) {
                exposed = true;
                eventListener.onADExposed();
            }
        });
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        mediaListener = listener;
        mediaView.setOnClickListener(v -> listener.onVideoClicked());
        AdSource.post(() -> {
            listener.onVideoInit();
            listener.onVideoReady();
        });
    }

    public void preloadVideo(VideoPreloadListener listener) {
        AdSource.post(listener::onVideoCached);
    }

    public void startVideo() {
        if (mediaListener != null) {
            AdSource.post(mediaListener::onVideoStart);
        }
    }

    public void pauseVideo() {
        if (mediaListener != null) {
            AdSource.post(mediaListener::onVideoPause);
        }
    }
}
