/*
 * Loads an ad for one request and reports the outcome through a result callback. load() applies
 * the held result and registers with the ad manager. Status changes then reach onAdStatusChanged,
 * where a load success runs fetchAd, and reloadAd unregisters again.
 */
package app.ad.item.base;

import app.ad.base.common.model.entity.ad.AdData;
import app.ad.base.common.model.entity.ad.AdResultData;
import app.ad.base.function.ResultCallback;
import app.ad.feature.impl.config.helper.AdCacheRules;
import app.ad.feature.impl.core.cache.AdCacheHolder;
import app.ad.feature.impl.core.manager.AdManager;
import app.ad.feature.impl.model.AdModel;
import app.ad.common.AdStatus;
import kotlin.jvm.internal.Intrinsics;

public final class CachedAdLoader extends BaseAdItem {
    public final AdResultData adSource;
    public final AdData adData;
    public final ResultCallback<AdStatus, String> resultCallback;

    public CachedAdLoader(AdResultData item,
                          AdData data,
                          ResultCallback<AdStatus, String> resultCallback) {
        super(data);
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(resultCallback, "consumer2");

        this.adSource = item;
        this.adData = data;
        this.resultCallback = resultCallback;
    }

    public final void load() {
        setAdSource(adSource.getResult());
        //注册广告结果回调
        AdManager.HOLDER.getInstance().register(this);
    }

    @Override
    public void setAdItem(AdModel model) {
        super.setAdItem(model);
        // Only a non-null model refreshes the scenes; passing null just clears the stored item.
        if (model != null)
            updateScenes();
    }

    @Override
    public AdData getDataSource() {
        return adData;
    }

    @Override
    public void onAdStatusChanged(AdStatus adStatus, String desc) {
        Intrinsics.checkNotNullParameter(adStatus, "adStatus");
        Intrinsics.checkNotNullParameter(desc, "desc");

        AdStatus constStatus = AdStatus.LOAD_SUCCESS;
        if (adStatus == constStatus) {
            fetchAd();
        } else {
            // Non-success statuses, errors included, go to the callback with their original
            // description.
            resultCallback.onResult(adStatus, desc);
        }
    }

    public final boolean fetchAd() {
        boolean mResult = false;
        String result = "";

        AdCacheHolder.Companion adCacheHolder = AdCacheHolder.INSTANCE;

        // When the cache manager holds no ad for this data, the result is ERROR with a
        // cache-failure message.
        if (!adCacheHolder.getManager().containsAd(getDataSource())) {
            result = "获取缓存失败";
        } else {
            AdModel model;
            //是否需要缓存
            boolean isCacheNeeded = AdCacheRules.isCacheable(getDataSource());
            // Cacheable data reads the stored model by its key, which may give null; other data
            // gets a fresh model built from the same data.
            if (isCacheNeeded)
                model = adCacheHolder.getManager().getCachedAd(getDataSource().getKey());
            else
                model = new AdModel(getDataSource());

            if (model == null) {
                result = "获取广告源失败";
            } else {
                setAdItem(model);
                mResult = true;
            }
        }

        // Each call reports one result: LOAD_SUCCESS with an empty description, or ERROR with the
        // failure message.
        resultCallback.onResult(mResult ? AdStatus.LOAD_SUCCESS : AdStatus.ERROR, result);
        return mResult;
    }

    @Override
    public void reloadAd() {
        super.reloadAd();

        updateScenes();

        // The parent call and the line above each refresh the scenes; after that the loader is
        // removed from the manager and gets no more status changes.
        AdManager.HOLDER.getInstance().unregister(this);
    }
}
