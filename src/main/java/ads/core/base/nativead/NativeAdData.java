/*
 * Carries a self-served ad's material for the host. It is filled through setters: the underlying
 * NativeAd, icon, type, picture URLs, and several URLs and ids. The host registers its video and
 * download callbacks on it, and binding the host's view is forwarded to whatever bind callback was
 * set. Apart from that forwarding, the object holds no logic. Every field starts null and stays
 * null until its setter runs.
 */
package ads.core.base.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vimedia.ad.nat.NativeData;

import java.util.List;

import ad.model.AdInstance;
import app.nativead.NativeAd;

/**
 * The native data of a self-served ad, handed to the host through AdInstance.onNativeLoaded2. The
 * host binds its ad view with bindView, which reaches the ad through the native callback; the
 * host's video and download callbacks hear the material's events.
 */
public class NativeAdData extends NativeData {

    /**
     * Events of a video material. This class only stores the callback, so whatever reads it
     * through getVideoCallback is what fires these.
     */
    public interface VideoCallback {
        void onVideoAdStartPlay();

        void onVideoAdComplete();

        void onError(int code, String error);

        void onVideoLoad();

        void onVideoAdPaused();
    }

    /**
     * Progress, failure and completion of a download. Like the video callback, it is only stored
     * here and handed out through its getter.
     */
    public interface DownloadCallback {
        void onProgress(int progress);

        void onError(int code, String error);

        void onFinish();
    }

    private final Context context;
    private final AdInstance adInstance;
    private NativeAd nativeAd;
    private String reportAdId;
    private Bitmap icon;
    private String clickTrackUrl;
    private String adUrl;
    private String downloadUrl;
    private String type;
    private String videoUrl;
    private List<String> urlList;
    private VideoCallback videoCallback;
    private DownloadCallback downloadCallback;
    /**
     * The target of onBindView. It is set by setNativeCallback and is null until then.
     */
    private NativeData.BindCallback nativeCallback;

    public NativeAdData(Context context, AdInstance adInstance) {
        this.context = context;
        this.adInstance = adInstance;
    }

    @Override
    protected void onBindView(ViewGroup container, List<View> clickViews, FrameLayout.LayoutParams params) {
        // With no bind callback set, binding does nothing: no error is raised and the container is
        // left as it is.
        if (nativeCallback != null) {
            nativeCallback.onBind(container, clickViews, params);
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setReportAdId(String reportAdId) {
        this.reportAdId = reportAdId;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setClickTrackUrl(String clickTrackUrl) {
        this.clickTrackUrl = clickTrackUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * The list is stored as given, not copied, so later changes made by the caller show through
     * getUrlList.
     */
    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setVideoCallback(VideoCallback videoCallback) {
        this.videoCallback = videoCallback;
    }

    public VideoCallback getVideoCallback() {
        return videoCallback;
    }

    public void setDownloadCallback(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    public DownloadCallback getDownloadCallback() {
        return downloadCallback;
    }

    public void setNativeCallback(NativeData.BindCallback nativeCallback) {
        this.nativeCallback = nativeCallback;
    }
}
