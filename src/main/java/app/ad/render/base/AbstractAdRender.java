/*
 * Builds and shows a native ad view inside an ad container. showNativeAd reuses the view held in a
 * soft reference or, when that is empty or cleared, builds a FrameLayout filled by a renderer from
 * ad data the subclass supplies. A click attaches the frame to the container and reports CLICK.
 * Any failure is logged and reported through notifyFailed.
 */
package app.ad.render.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.lang.ref.SoftReference;

import app.ad.base.common.log.AdLog;
import ad.core.base.nativead.view.data.AdData;
import ad.core.base.nativead.view.renderer.AdViewRenderer;
import app.ad.common.AdStatus;
import app.ad.feature.impl.core.callback.AdCallback;
import com.ads.base.session.model.AdContainer;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;
import ext.view.element.ItemElement;

public abstract class AbstractAdRender {
    /**
     * Held softly so the built view can be shown again without rebuilding, while the garbage
     * collector may still drop it.
     */
    public SoftReference<View> cachedView;

    public AbstractAdRender() {
        System.currentTimeMillis();
    }

    public abstract String getRenderKey();

    //====================添加广告====================
    public final View createNativeView(String adName, AdContainer adContainer, AdViewRenderer item, AdCallback adCallback) throws Exception {
        Context context = adContainer.getContext();

        if (context == null) {
            // Thrown to showNativeAd, which catches it and reports the failure.
            throw new Exception("getNativeView error: context is null");
        }

        AdViewRenderer detailItem;
        // Without a renderer, a default ItemElement draws the data.
        if (item == null) {
            detailItem = new ItemElement();
        } else {
            detailItem = item;
        }
        FrameLayout frameLayout = new FrameLayout(context);
        // The subclass creates the data for this frame and the container's lifecycle owner; the
        // renderer then fills the frame from it.
        AdData data = createAdItem(context, adName, frameLayout, adContainer.getOwner());
        AdLog.INSTANCE.log("AbstractRender", Intrinsics.stringPlus("getNativeView: data:", data));
        detailItem.render(context, frameLayout, data);
        AbstractAdRender abstractRender = this;
        // The listener captures the container, frame and callback, so a later click acts on this
        // exact view.
        data.setClickListener(view -> onViewClicked(adContainer, frameLayout, abstractRender, adCallback, view));
        return frameLayout;
    }

    public static final void onViewClicked(final AdContainer adContainer, final FrameLayout frameLayout, final AbstractAdRender abstractRender, final AdCallback adCallback, final View view) {
        Intrinsics.checkNotNullParameter(adContainer, "$adContainer");
        Intrinsics.checkNotNullParameter(frameLayout, "$parent");
        Intrinsics.checkNotNullParameter(abstractRender, "this$0");

        adContainer.attach(frameLayout, abstractRender.getRenderKey());
        // The callback is optional; with none, a click only attaches the frame.
        if (adCallback != null) {
            adCallback.dispatchAdStatus(AdStatus.CLICK, "");
        }
    }

    public final void showNativeAd(String adName, AdContainer adContainer, AdViewRenderer adViewRenderer, AdCallback adCallback) {
        Intrinsics.checkNotNullParameter(adName, "adName");
        Intrinsics.checkNotNullParameter(adContainer, "adContainer");
        try {
            SoftReference<View> softReference = this.cachedView;
            View view = null;
            if (softReference != null) {
                view = softReference.get();
            }
            AdLog.INSTANCE.log("AbstractRender", Intrinsics.stringPlus("showNativeAd: view:", view));
            if (view == null) {
                view = this.createNativeView(adName, adContainer, adViewRenderer, adCallback);
                this.cachedView = new SoftReference<>(view);
            }
            ViewParent parent;
            // An Android view can have only one parent, so a reused view is detached from its
            // previous group before the container shows it.
            if ((parent = view.getParent()) instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            adContainer.show(view, this.getRenderKey());
        } catch (Exception e) {
            // Errors here, including a null context, do not propagate; the callback, if given, is
            // told the ad failed.
            e.printStackTrace();
            if (adCallback != null) {
                adCallback.notifyFailed();
            }
        }
    }

    public abstract AdData createAdItem(Context context, String adName, ViewGroup parent, LifecycleOwner owner);

    public void onRelease() {
    }
}
