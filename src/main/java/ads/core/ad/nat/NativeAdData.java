/*
 * Holds a self-rendered ad's texts, urls, logo and source object, along with the listeners set by
 * the ad source and by the view. A view builder reads the getters and sets the download or video
 * listener. When the view is done, it calls registerView, which passes the binding to the parent's
 * bindView. onBindView forwards whatever it receives to the interaction listener and then to the
 * render callback.
 */
package ads.core.ad.nat;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vimedia.ad.nat.NativeData;

import java.util.ArrayList;
import java.util.List;

import ad.model.AdInstance;

/**
 * A self-rendered ad's content (texts, icon, pictures, the source SDK's ad) for the app's ad views. When a
 * view registers itself, the source's listener hands it to the source SDK for show and click tracking.
 */
public class NativeAdData extends NativeData {
    /** Video playback of the ad, for the view that plays it. */
    public interface VideoListener {
        void onProgressUpdate(long position, long duration);

        void onVideoAdComplete();

        void onVideoAdContinuePlay();

        void onVideoAdPaused();

        void onVideoAdStartPlay();

        void onVideoError(int code, String msg);

        void onVideoLoad();
    }

    /** Download progress of the ad's app, for the view's button. */
    public interface DownloadListener {
        void onDownloadProgress(int percent);

        void onDownloadFailed(int code, String msg);

        void onDownloadFinished();

        void onInstalled();

        void onStatusChanged();
    }

    private final Context context;
    private final AdInstance instance;
    /**
     * Untyped; callers cast it to the class they expect, as the splash helper casts it to
     * TTNativeAd.
     */
    private Object sourceAd;
    private Bitmap logo;
    /**
     * Texts start empty rather than null, though a setter can still store null.
     */
    private String title = "";
    private String description = "";
    private String buttonText = "";
    /**
     * Starts null; a null icon url leaves the icon view empty.
     */
    private String iconUrl;
    /**
     * Starts as an empty list, and views read index 0 only when the list is not empty.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Empty until set; only "video" changes how views pick the media.
     */
    private String renderType = "";
    /**
     * For video ads, views move this view into their card, taking it from any earlier parent.
     */
    private View adView;
    /**
     * Each listener field holds one value; setting a new one replaces the old.
     */
    private VideoListener videoListener;
    private DownloadListener downloadListener;
    private RegisterViewListener interactionListener;
    private RenderCallback renderCallback;

    public NativeAdData(Context context, AdInstance instance) {
        this.context = context;
        this.instance = instance;
    }

    public void setSourceAd(Object sourceAd) {
        this.sourceAd = sourceAd;
    }

    /**
     * Returns the object given to setSourceAd, whatever its class.
     */
    public Object getTtAd() {
        return sourceAd;
    }

    public void setLogo(Bitmap logo) {
        this.logo = logo;
    }

    public Bitmap getLogo() {
        return logo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    /** "SignleImg", "GroupImgs" or "video". */
    public void setRenderType(String renderType) {
        this.renderType = renderType;
    }

    public String getRenderType() {
        return renderType;
    }

    /** The source SDK's own view (a video ad's player). */
    public void setAdView(View adView) {
        this.adView = adView;
    }

    public View getAdView() {
        return adView;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public VideoListener getVideoListener() {
        return videoListener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void setInteractionListener(RegisterViewListener listener) {
        this.interactionListener = listener;
    }

    public void setRenderCallback(RenderCallback renderCallback) {
        this.renderCallback = renderCallback;
    }

    /** The view that shows this ad, and the views in it that count as its clicks. */
    public void registerView(ViewGroup container, List<View> clickViews, ViewGroup.LayoutParams params) {
        // Hands the container, its click views and the params to the parent's bindView.
        bindView(container, clickViews, params);
    }

    @Override
    protected void onBindView(ViewGroup container, List<View> clickViews, FrameLayout.LayoutParams params) {
        if (interactionListener != null) {
            interactionListener.onRegisterView(container, clickViews, params);
        }
        if (renderCallback != null) {
            renderCallback.onRender(container, clickViews, params);
        }
    }
}
