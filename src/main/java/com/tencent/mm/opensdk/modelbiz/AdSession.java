/*
 * Wraps one ad request as a session. startLoad creates a CachedAdLoader whose status reports come
 * back through callback, which passes any status carrying a result code to the consumer along with
 * the item. startRender shows the ad only if the loader has produced an ad model, the ad is
 * neither shown nor closed, and the container held by the superclass soft reference still exists
 * and carries this session's tag. close releases the ad id in LaunchConfig and asks any existing
 * loader to reload, so startLoad must run before startRender can display anything.
 */
package com.tencent.mm.opensdk.modelbiz;

import java.lang.ref.SoftReference;

import app.ad.core.callback.AdCallback;
import app.ad.base.common.log.AdLog;
import app.ad.core.data.result.model.AdResult;
import app.ad.base.common.model.entity.ad.AdData;
import app.ad.core.data.result.model.entity.AdResultCode;
import app.ad.base.common.model.entity.ad.AdResultData;
import app.ad.item.base.CachedAdLoader;
import com.ads.base.session.model.AdContainer;
import app.ad.common.AdStatus;
import app.ad.feature.impl.model.AdModel;
import app.ad.item.base.view.binder.AdViewBinder;
import app.config.launch.model.LaunchConfig;

/**
 * 广告会话
 */

public final class AdSession extends AbstractSession
{
    private final AdCallback<AdResult<AdResultData>> consumer;
    private final AdData adData;
    private final AdResultData item;
    private CachedAdLoader mAdLoader;

    private final String TAG;

    public AdSession(AdResultData item, AdData adData, AdCallback<AdResult<AdResultData>> consumer) {
        super(null);
        this.item = item;
        this.adData = adData;
        this.consumer = consumer;
        // adData is dereferenced here, so a null adData fails construction with a
        // NullPointerException.
        TAG = "AdSession[" + adData.getAdId() + "]";

    }

    @Override
    public void callback(AdStatus adStatus, String desc) {
        super.callback(adStatus, desc);
        AdResultCode result = adStatus.getResultCode();
        // Statuses without a result code reach only the superclass, never the consumer.
        if (result != null) {
            consumer.onResult(new AdResult<>(item, result, desc));
        }
    }

    @Override
    public void close() {
        super.close();
        // The ad id is released even when startLoad was never called and no loader exists.
        LaunchConfig.getInstance().releaseAd(adData.getAdId(), null);
        CachedAdLoader adLoader = mAdLoader;
        if (adLoader != null) {
            adLoader.reloadAd();
        }
    }


    @Override
    public void startLoad() {
        AdLog.INSTANCE.log(TAG, "startLoad:");
        // Loader statuses go through this session's callback so they reach both the superclass and
        // the consumer.
        mAdLoader = new CachedAdLoader(item, adData, (adStatus, desc) -> AdSession.this.callback(adStatus, desc));
        mAdLoader.load();
    }

    @Override
    public void startRender() {
        AdModel adParamWrap = null;
        AdLog.INSTANCE.log(TAG, "startRender: ");
        CachedAdLoader adLoader = mAdLoader;
        if (adLoader != null) {
            adParamWrap = adLoader.getAdItem();
        }
        // A missing loader or ad model only logs and returns, while the state problems below
        // throw.
        if (adParamWrap == null) {
            AdLog.INSTANCE.log(TAG, "startRender error: adParamWrap is null");
            return;
        }
        CachedAdLoader adLoadShow = mAdLoader;
        if (adLoadShow == null) {
            AdLog.INSTANCE.log(TAG, "startRender error: adLoadShow is null");
            return;
        }
        if (adLoadShow.isShown()) {
            // sneakyThrow never returns; the throw keyword here only satisfies the compiler, and
            // the checked Exception escapes although no throws clause declares it.
            throw sneakyThrow(new Exception("startRender error: ad already show"));
        }
        if (adLoadShow.isClosed()) {
            throw sneakyThrow(new Exception("startRender error: ad already close"));
        }

        AdContainer adContainer = null;
        SoftReference<AdContainer> adContainerReference = getMAdContainerReference();
        if (adContainerReference != null) {
            adContainer = adContainerReference.get();
        }
        if (adContainer == null) {
            throw sneakyThrow(new Exception("startRender error: container is null"));
        }
        // The container must be tagged with this session's toString, so a container prepared for
        // another session is rejected.
        if (!adContainer.matchesTag(this.toString())) {
            throw sneakyThrow(new Exception("startRender error: adContainer tag is different"));
        }
        AdViewBinder.attach(adParamWrap.getView(), item);
        // The loader itself is handed to showAd as the last argument.
        adParamWrap.showAd(adData.getAdId(), adContainer, getMNativeRender(), adLoadShow);
        AdLog.INSTANCE.log(TAG, "startRender success: ");
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged,
        // whether it is checked or not.
        throw (T) thrown;
    }
}
