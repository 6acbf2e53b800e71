package ads.core.sdk.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vimedia.ad.nat.NativeData;

import java.util.List;

import ad.model.AdInstance;

/**
 * A loaded self-rendered native ad as the host's views see it: its texts, pictures, render type ("SignleImg",
 * "GroupImgs", "video"), the video view, and the source's ad object. Binding the host's view runs the source's
 * render callback; the host may listen to the video and the download.
 */
public class NativeAdData extends NativeData {
    public interface VideoListener {
        void onVideoAdComplete();

        void onVideoLoad();

        void onVideoAdPaused();

        void onVideoAdStartPlay();
    }

    public interface DownloadListener {
        void onInstalled();

        void onDownloadProgress(int progress);

        void onStatusChanged();
    }

    private Object adData;
    private String title;
    private String desc;
    private String buttonText;
    private String iconUrl;
    private List<String> imageList;
    private String renderType;
    private View mediaView;
    private RenderCallback renderCallback;
    private VideoListener videoListener;
    private DownloadListener downloadListener;

    public NativeAdData(Context context, AdInstance instance) {
    }

    public Object getAdData() {
        return adData;
    }

    public void setAdData(Object adData) {
        this.adData = adData;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getRenderType() {
        return renderType;
    }

    public void setRenderType(String renderType) {
        this.renderType = renderType;
    }

    public View getMediaView() {
        return mediaView;
    }

    public void setMediaView(View mediaView) {
        this.mediaView = mediaView;
    }

    public void setRenderCallback(RenderCallback renderCallback) {
        this.renderCallback = renderCallback;
    }

    public VideoListener getVideoListener() {
        return videoListener;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    protected void onBindView(ViewGroup container, List<View> clickViews, FrameLayout.LayoutParams params) {
        if (renderCallback != null) {
            renderCallback.onRender(container, clickViews, params);
        }
    }
}
