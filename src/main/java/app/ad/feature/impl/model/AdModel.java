/*
 * Wraps one loaded ad of a position and shows it. showAd fills an empty model from the position's
 * cache entry, records the show's callback and binds itself in AdManager, so the instance's events
 * reach that callback. It then either renders a native ad through AbstractAdRender with the app's
 * renderer, or asks the mediation to open the ad in the container. createAdItem gives the renderer
 * the native ad's texts, icon URL and media view, plus a hook that binds the drawn views back to
 * the native data.
 */
package app.ad.feature.impl.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.ads.base.session.model.AdContainer;
import com.vimedia.ad.common.ADManager;
import com.vimedia.ad.nat.NativeData;

import ad.core.base.nativead.view.data.AdData;
import ad.core.base.nativead.view.renderer.AdViewRenderer;
import ad.model.AdInstance;
import ads.core.base.nativead.NativeAdData;
import app.nativead.NativeAd;
import app.ad.feature.impl.core.cache.AdCacheHolder;
import app.ad.feature.impl.core.callback.AdCallback;
import app.ad.feature.impl.core.manager.AdManager;
import app.ad.render.base.AbstractAdRender;

/**
 * A loaded ad of a position. A native ad (one that came with native data) is drawn by the app's renderer and
 * its views are bound to the source; any other ad is opened by its agent in the container.
 */
public class AdModel extends AbstractAdRender {
    public final app.ad.base.common.model.entity.ad.AdData data;
    public AdInstance instance;
    public NativeData nativeData;
    /** The callback of the show in progress; the instance's events reach it. */
    public AdCallback showing;

    /**
     * A model holding only the position. showAd takes its ad from the cache when it runs.
     */
    public AdModel(app.ad.base.common.model.entity.ad.AdData data) {
        this(data, null, null);
    }

    public AdModel(app.ad.base.common.model.entity.ad.AdData data, AdInstance instance, NativeData nativeData) {
        this.data = data;
        this.instance = instance;
        this.nativeData = nativeData;
    }

    @Override
    public String getRenderKey() {
        return data.getKey();
    }

    public View getView() {
        return cachedView == null ? null : cachedView.get();
    }

    /** Shows the ad in the container; a model made without an ad takes the position's cached one now. */
    public void showAd(String adName, AdContainer container, AdViewRenderer renderer, AdCallback callback) {
        if (instance == null) {
            AdModel cached = AdCacheHolder.INSTANCE.getManager().getCachedAd(data.getKey());
            if (cached == null) {
                // With no cached ad, the show fails at once through the callback and nothing is
                // bound.
                callback.notifyFailed();
                return;
            }
            // Adopts the cached entry's ad and native data. getCachedAd has already removed that
            // entry from the cache.
            instance = cached.instance;
            nativeData = cached.nativeData;
        }
        // showing is set before bind, so the first event the instance reports already has a
        // callback.
        showing = callback;
        AdManager.HOLDER.getInstance().bind(instance, this);
        if (nativeData != null) {
            showNativeAd(adName, container, renderer, callback);
            // Exposure is reported only when the rendered view exists and is attached to a parent.
            if (getView() != null && getView().getParent() != null) {
                instance.onExposure();
            }
        } else {
            ADManager.getInstance().openAd(instance, container);
        }
    }

    @Override
    public AdData createAdItem(Context context, String adName, ViewGroup parent, LifecycleOwner owner) {
        AdData item = new AdData();
        // An empty media frame by default, replaced below when the native ad supplies its own
        // media view.
        item.setMediaView(new FrameLayout(context));
        // Captured here, so the register hook binds to the native data this item was built from,
        // even if the field changes later.
        NativeData source = nativeData;
        // Texts and media come only from NativeAdData sources. Any other native data leaves the
        // item with just the empty media frame.
        NativeAd ad = source instanceof NativeAdData ? ((NativeAdData) source).getNativeAd() : null;
        if (ad != null) {
            item.setTitle(ad.getTitle());
            item.setDescription(ad.getDesc());
            item.setButtonText(ad.getButtonText());
            item.setIconUrl(ad.getIconUrl());
            if (ad.getMediaView() != null) {
                item.setMediaView(ad.getMediaView());
            }
        }
        item.setRegisterViews(views -> {
            source.bindView(parent, views, null);
            return kotlin.Unit.INSTANCE;
        });
        return item;
    }
}
