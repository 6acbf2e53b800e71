/*
 * Turns a loaded native ad into a bottom banner: the first ad of the list fills an inflated
 * layout, is added to the caller's container, is recorded on the renderer by instance id, and is
 * bound for clicks and events. Load success is reported before any check, so an empty result or a
 * banner closed in the meantime ends after onLoaded without a show report. A failed request is
 * reported as a show failure, not a load failure.
 */
package ads.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.R;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import ad.model.AdContainer;
import ad.model.AdInstance;
import ad.model.AppHolder;
import ads.core.util.view.DisplayUtil;
import ads.core.tools.common.image.ImageLoader;

public class BannerLoadListener implements NativeADUnifiedListener {
    public final GdtNativeRenderer renderer;
    public final AdInstance instance;
    public final AdContainer adContainer;

    public BannerLoadListener(GdtNativeRenderer renderer, AdInstance instance, AdContainer adContainer) {
        this.renderer = renderer;
        this.instance = instance;
        this.adContainer = adContainer;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> adList) {
        Log.d(GdtNativeRenderer.getLogTag(renderer), "Renderer Banner load success,adParamId=" + instance.getId());
        instance.onLoaded();
        if (adList == null || adList.size() <= 0 || (adList.get(0) == null)) {
            return;
        }
        final NativeUnifiedADData data = adList.get(0);
        // loadBanner sets this flag and destroyBanner clears it, so an ad that arrives after the
        // banner was closed is dropped here.
        if (!GdtNativeRenderer.isActive(renderer)) return;
        final NativeAdContainer adView = (NativeAdContainer) LayoutInflater.from(AppHolder.getInstance().getApplication()).inflate(R.layout.gdt_native_rendere_banner, null, false);
        // Views are looked up by resource name at run time, so the layout must define img_icon,
        // tv_tittle, tv_desc and img_close under exactly these names.
        final ImageView icon = adView.findViewById(AppHolder.getInstance().getApplication().getResources().getIdentifier("img_icon", "id", AppHolder.getInstance().getApplication().getPackageName()));
        TextView title = adView.findViewById(AppHolder.getInstance().getApplication().getResources().getIdentifier("tv_tittle", "id", AppHolder.getInstance().getApplication().getPackageName()));
        title.setText(data.getTitle() != null ? data.getTitle() : "");
        TextView desc = adView.findViewById(AppHolder.getInstance().getApplication().getResources().getIdentifier("tv_desc", "id", AppHolder.getInstance().getApplication().getPackageName()));
        desc.setText(data.getDesc() != null ? data.getDesc() : "");
        String iconImg = data.getIconUrl();
        // Without an icon URL the main image stands in: pattern types 1, 2 and 4 use the single
        // image URL, type 3 uses the first entry of its image list, and any other type leaves no
        // icon.
        if (iconImg == null) {
            if (data.getAdPatternType() == 1 || data.getAdPatternType() == 2 || data.getAdPatternType() == 4) {
                iconImg = data.getImgUrl();
            } else if (data.getAdPatternType() == 3) {
                iconImg = data.getImgList().get(0);
            }
        }
        // The icon is hidden both when no URL was found and when its download fails.
        if (iconImg != null) {
            new ImageLoader().load(AppHolder.getInstance().getApplication(), iconImg, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onLoadSuccess(String url, Bitmap bmp) {
                    icon.setImageBitmap(bmp);
                }

                @Override
                public void onLoadFail(String url, String msg) {
                    icon.setVisibility(View.GONE);
                }
            });
        } else {
            icon.setVisibility(View.GONE);
        }
        // The banner spans the full width at 50 dp tall and is pinned to the bottom centre; at
        // density 3 that is 150 px.
        int adHeight = DisplayUtil.DensityUtils.dp2px(AppHolder.getInstance().getApplication(), 50.0f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeight);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        adView.setLayoutParams(params);
        adContainer.addAdView(adView, "natBanner");
        instance.onShowSuccess();
        // Keeping the view by instance id lets destroyBanner find and remove it later.
        GdtNativeRenderer.getAdContainers(renderer).put(instance.getId(), adView);
        // The whole banner, the icon, the title and the description all count as click areas; the
        // close button is left out so that it only closes.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adView);
        clickViews.add(icon);
        clickViews.add(title);
        clickViews.add(desc);
        ImageView close = adView.findViewById(AppHolder.getInstance().getApplication().getResources().getIdentifier("img_close", "id", AppHolder.getInstance().getApplication().getPackageName()));
        close.setOnClickListener(new BannerCloseClickListener(this));
        data.bindAdToView(adContainer.getActivity(), adView, null, clickViews);
        data.setNativeAdEventListener(new BannerEventListener(this));
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.e(GdtNativeRenderer.getLogTag(renderer), "Renderer banner no ad,errorCode=" + adError.getErrorCode() + ",errorMsg=" + adError.getErrorMsg());
        instance.onShowFail("" + adError.getErrorCode(), adError.getErrorMsg());
    }
}
