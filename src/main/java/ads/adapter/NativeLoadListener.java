/*
 * Converts the first ad of a native load result into a NativeAdData: texts, button label, icon and
 * image URLs are copied over, the render type is chosen from the ad's pattern type, and the data
 * is stored in the renderer's pendingAds under the instance id. Only then is the render callback
 * attached and the instance told that the ad loaded, so a show call made in response finds the
 * data. Empty results, unknown pattern types and types missing their images are reported as load
 * failures instead, and nothing is stored for them.
 */
package ads.adapter;

import android.util.Log;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import ad.model.AdInstance;
import ad.model.AppHolder;
import ads.core.ad.nat.NativeAdData;
import ads.core.tools.common.image.ImageLoader;

public class NativeLoadListener implements NativeADUnifiedListener {
    public final GdtNativeRenderer renderer;
    public final AdInstance instance;

    public NativeLoadListener(GdtNativeRenderer renderer, AdInstance instance) {
        this.renderer = renderer;
        this.instance = instance;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> adList) {
        Log.d(GdtNativeRenderer.getLogTag(renderer), "NativeUnified onADLoaded");
        if (adList == null || adList.size() <= 0 || (adList.get(0) == null)) {
            Log.i(GdtNativeRenderer.getLogTag(renderer), "Data is null,load failed");
            instance.onLoadFail2("", "Data is null,load failed");
            return;
        }
        final NativeUnifiedADData data = adList.get(0);
        final NativeAdData adData = new NativeAdData(AppHolder.getInstance().getApplication(),instance);
        adData.setSourceAd(data);
        adData.setTitle(data.getTitle());
        adData.setDescription(data.getDesc());
        // The button label depends only on whether the ad is an app ad, which gets a download
        // label, or not, which gets a browse label.
        adData.setButtonText(data.isAppAd() ? "点击下载" : "点击浏览");
        // The icon falls back to the single image URL and then to the first entry of the image
        // list; when none of these exists, no icon is set.
        String iconImg = data.getIconUrl();
        if (iconImg == null) {
            iconImg = data.getImgUrl();
        }
        if (iconImg == null) {
            if (data.getImgList() != null && data.getImgList().size() > 0) {
                iconImg = data.getImgList().get(0);
            } else {
                iconImg = null;
            }
        }
        if (iconImg != null) {
            adData.setIconUrl(iconImg);
        }
        int patternType = data.getAdPatternType();
        // The main image falls back to the first entry of the image list in the same way; types 1,
        // 2 and 4 fail without it.
        String imgUrl = data.getImgUrl();
        if (imgUrl == null) {
            if (data.getImgList() != null && data.getImgList().size() > 0) {
                imgUrl = data.getImgList().get(0);
            } else {
                imgUrl = null;
            }
        }
        if (imgUrl != null) {
            // The image is downloaded only to measure its shape, and only while the renderer still
            // holds the default ratio 1.0; once a different ratio is stored, later ads skip the
            // download.
            if (GdtNativeRenderer.getImageAspectRatio(renderer) == 1.0f) {
                new ImageLoader().load(AppHolder.getInstance().getApplication(), imgUrl, new AspectRatioCallback(this));
            }
        }
        // Types 1 and 4 render one image, type 2 renders video with the image as its cover, type 3
        // renders the whole image list, and any other type fails.
        switch (patternType) {
            case 1:
                Log.i(GdtNativeRenderer.getLogTag(renderer), "Type is NATIVE_2IMAGE_2TEXT");
                // 与类型 4 一样按单图处理
            case 4:
                Log.i(GdtNativeRenderer.getLogTag(renderer), "Type is NATIVE_1IMAGE_2TEXT");
                if (imgUrl == null) {
                    instance.onLoadFail2("", "img url is null");
                    return;
                }
                List<String> imgUrls = new ArrayList<>();
                imgUrls.add(imgUrl);
                adData.setImageUrls(imgUrls);
                adData.setRenderType("SignleImg");
                // Stored before onNativeLoaded2 so that the show methods can take it by instance
                // id.
                GdtNativeRenderer.getPendingAds(renderer).put(instance.getId(), adData);
                break;
            case 2: // 视频
                Log.i(GdtNativeRenderer.getLogTag(renderer), "Type is NATIVE_VIDEO");
                if (imgUrl != null) {
                    List<String> imgUrls2 = new ArrayList<>();
                    imgUrls2.add(imgUrl);
                    adData.setImageUrls(imgUrls2);
                    adData.setRenderType("video");
                    GdtNativeRenderer.getPendingAds(renderer).put(instance.getId(), adData);
                    // The video is paused right after loading and then preloaded;
                    // VideoCacheListener only logs the outcome.
                    data.pauseVideo();
                    // The container holds the MediaView as child 0, which bindAdToContainer relies
                    // on when it binds video playback.
                    NativeAdContainer videoContainer = new NativeAdContainer(AppHolder.getInstance().getApplication());
                    MediaView mediaView = new MediaView(AppHolder.getInstance().getApplication());
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    videoContainer.addView(mediaView, params);
                    adData.setAdView(videoContainer);
                    data.preloadVideo(new VideoCacheListener(this));
                    break;
                } else {
                    instance.onLoadFail2("", "img url is null");
                    return;
                }
            case 3: // 三小图
                Log.i(GdtNativeRenderer.getLogTag(renderer), "Type is NATIVE_3IMAGE");
                if (data.getImgList() != null && data.getImgList().size() > 0) {
                    adData.setImageUrls(data.getImgList());
                    adData.setRenderType("GroupImgs");
                    GdtNativeRenderer.getPendingAds(renderer).put(instance.getId(), adData);
                } else {
                    instance.onLoadFail2("", "img list is null");
                    return;
                }
                break;
            default:
                Log.i(GdtNativeRenderer.getLogTag(renderer), "Unknown type,load failed");
                instance.onLoadFail2("", "Unknown type,load failed");
                return;
        }
        // Only successful cases get here; through LayoutReadyCallback the callback binds the
        // rendered layout to this ad.
        adData.setRenderCallback(new LayoutReadyCallback(this, data, adData));
        instance.onNativeLoaded2(adData);
    }

    @Override
    public void onNoAD(AdError error) {
        Log.e(GdtNativeRenderer.getLogTag(renderer), "Renderer no ad,errorCode=" + error.getErrorCode() + ",errorMsg=" + error.getErrorMsg());
        // The SDK's numeric error code is passed on as a string.
        instance.onLoadFail2(String.valueOf(error.getErrorCode()), error.getErrorMsg());
    }
}
