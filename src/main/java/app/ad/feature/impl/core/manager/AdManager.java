/*
 * Coordinates loading, caching and handing out ads per position key, and relays the events of
 * shown ads. A loader's callback registers by key. A cached ad is claimed by one callback at a
 * time through the handed map, while the others queue in callbacks until a load succeeds or fails.
 * preload asks the mediation for an ad with the position's config, and onLoadSuccess caches it as
 * an AdModel. AdModel.showAd later takes the ad from the cache and binds itself here, so show,
 * click, reward and close events find the show's callback through the shown map.
 */
package app.ad.feature.impl.core.manager;

import androidx.lifecycle.LifecycleOwner;

import com.ads.sdk.core.session.api.AdContainerView;
import com.tencent.mm.opensdk.modelbiz.AdSession;
import com.vimedia.ad.common.ADManager;
import com.vimedia.ad.nat.NativeData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import ad.core.base.nativead.view.renderer.AdViewRenderer;
import ad.model.AdError2;
import ad.model.AdInstance;
import app.ad.base.common.log.AdLog;
import app.ad.base.common.model.entity.ad.AdData;
import app.ad.base.common.model.entity.ad.AdResultData;
import app.ad.common.AdStatus;
import app.ad.core.data.result.model.AdResult;
import app.ad.feature.impl.core.cache.AdCacheHolder;
import app.ad.feature.impl.core.callback.AdCallback;
import app.ad.feature.impl.model.AdModel;
import app.config.launch.model.LaunchConfig;

/**
 * The app's ad manager. A page shows an ad of a position through showAd (a session bound to the page's
 * lifecycle); the session's loader registers here. The manager loads the position's ad through the mediation
 * (ADManager) with the params of the position config, caches it, hands it to one waiting loader of the key at a
 * time, and relays the shown ad's events to the callback of its show.
 */
public final class AdManager implements ADManager.ADListener {
    private static final String TAG = "AdManager";

    /**
     * Eager single instance: instance() and HOLDER.getInstance() return the same object.
     */
    public static final Holder HOLDER = new Holder();

    public static final class Holder {
        private final AdManager instance = new AdManager();

        public AdManager getInstance() {
            return instance;
        }
    }

    public static AdManager instance() {
        return HOLDER.getInstance();
    }

    /**
     * Loaders waiting for an ad of each key, in arrival order. Copy-on-write lists let dispatch
     * iterate while other threads add or remove.
     */
    private final Map<String, List<AdCallback>> callbacks = new ConcurrentHashMap<>();
    /**
     * Keys with a mediation load in flight. add returning false is what stops a second concurrent
     * load of the same key.
     */
    private final Set<String> loading = ConcurrentHashMap.newKeySet();
    /** The loader that each position's cached ad is handed to, while it has not taken it yet. */
    private final Map<String, AdCallback> handed = new ConcurrentHashMap<>();
    /**
     * Native data that arrived for an instance during its request. It moves into the AdModel on
     * success and is dropped on failure.
     */
    private final Map<AdInstance, NativeData> nativeData = new ConcurrentHashMap<>();
    /**
     * Maps each instance to the model showing it, so that instance's mediation events find the
     * show's callback. An entry leaves on close or release.
     */
    private final Map<AdInstance, AdModel> shown = new ConcurrentHashMap<>();
    /**
     * Counter giving each show a distinct session key. For example, the third show of position
     * splash gets the key splash#3.
     */
    private final AtomicInteger sessions = new AtomicInteger();

    /** Shows the position's ad in the container while the owner lives; each status reaches the callback. */
    public AdSession showAd(String adName, AdContainerView container, LifecycleOwner owner, AdViewRenderer renderer,
                            app.ad.core.callback.AdCallback<AdResult<AdResultData>> callback) {
        container.setOwner(owner);
        AdResultData item = new AdResultData(adName + "#" + sessions.incrementAndGet(), adName);
        AdSession session = new AdSession(item, new AdData(adName), callback);
        session.show(container, renderer);
        return session;
    }

    public void register(AdCallback callback) {
        String key = callback.getAdKey();
        // The open timer starts at registration with the position's configured timeout, so the
        // wait for a load counts against it.
        callback.startTimer(LaunchConfig.getInstance().getTimeout(key));
        // The cached ad goes to this callback only if no other callback holds it. putIfAbsent
        // makes the check and the claim one atomic step.
        if (AdCacheHolder.INSTANCE.getManager().contains(key) && handed.putIfAbsent(key, callback) == null) {
            callback.dispatchAdStatus(AdStatus.LOAD_SUCCESS, "");
        } else {
            // Otherwise the callback queues behind earlier ones and a load is requested. preload
            // does nothing while an ad is cached or loading.
            callbacks.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(callback);
            preload(key);
        }
    }

    public void unregister(AdCallback callback) {
        String key = callback.getAdKey();
        List<AdCallback> list = callbacks.get(key);
        // A callback that was still waiting is simply dropped from the queue.
        if (list != null && list.remove(callback)) {
            return;
        }
        // Not waiting: it may hold the handed ad untaken, which then goes to the next waiting loader.
        if (AdCacheHolder.INSTANCE.getManager().contains(key) && handed.remove(key, callback)
                && list != null && !list.isEmpty()) {
            handNext(key, list);
        }
    }

    /** Loads the position's ad unless one is cached or loading. */
    public void preload(String key) {
        if (AdCacheHolder.INSTANCE.getManager().contains(key)) {
            return;
        }
        // No ad is cached at this point, so any leftover claim is stale and is cleared before
        // loading.
        handed.remove(key);
        // Only the first caller for a key starts a load. Later calls return while that load is in
        // flight.
        if (!loading.add(key)) {
            return;
        }
        HashMap<String, String> params = LaunchConfig.getInstance().getPosition(key);
        if (params == null) {
            // The loading mark is cleared before failing the waiters, so a later preload can try
            // again.
            loading.remove(key);
            dispatch(key, AdStatus.LOAD_FAILED, "no ad position " + key);
            return;
        }
        AdLog.INSTANCE.log(TAG, "load " + key + " " + params);
        // This manager is the load's listener, so the outcome arrives in onLoadSuccess or
        // onLoadFail.
        AdInstance instance = ADManager.getInstance().loadAd(params, this);
        // A listener is attached only when the instance has none and is still requesting. This
        // keeps native data delivered during the request for onLoadSuccess.
        if (instance.listener == null && instance.getStatus() == AdInstance.STATUS_REQUESTING) {
            instance.setListener(new AdInstance.AdListener() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                }

                @Override
                public void onNativeData(NativeData data) {
                    nativeData.put(instance, data);
                }
            });
        }
    }

    /** The model now shown for an instance: the instance's events go to its show's callback. */
    public void bind(AdInstance instance, AdModel model) {
        shown.put(instance, model);
    }

    /** Ends the shows of a position: their ads' later events reach no one. */
    public void release(String key) {
        // Scans every shown entry. ConcurrentHashMap allows removing entries during this
        // iteration.
        for (Map.Entry<AdInstance, AdModel> e : shown.entrySet()) {
            if (key.equals(e.getValue().data.getKey())) {
                shown.remove(e.getKey());
                // Clearing showing makes toShow drop any later event that still reaches this
                // model.
                e.getValue().showing = null;
            }
        }
    }

    /** Hands the position's cached ad to the first waiting loader, which holds it until it takes it. */
    private void handNext(String key, List<AdCallback> list) {
        // Both callers check that the list is non-empty first. The first waiter leaves the queue
        // and becomes the holder of the cached ad.
        AdCallback next = list.remove(0);
        handed.put(key, next);
        next.dispatchAdStatus(AdStatus.LOAD_SUCCESS, "");
    }

    /** Tells the loaders waiting for the key of a failed load; none of them waits any more. */
    private void dispatch(String key, AdStatus status, String desc) {
        // remove takes the whole queue at once, so each waiter gets the status once here, and a
        // later load serves only new registrations.
        List<AdCallback> list = callbacks.remove(key);
        if (list != null) {
            for (AdCallback callback : list) {
                callback.dispatchAdStatus(status, desc);
            }
        }
    }

    private void toShow(AdInstance instance, AdStatus status, String desc) {
        AdModel model = shown.get(instance);
        // Events of an instance with no bound model, or whose show was released, are dropped.
        AdCallback callback = model == null ? null : model.showing;
        if (callback != null) {
            callback.dispatchAdStatus(status, desc);
        }
    }

    @Override
    public void onLoadSuccess(AdInstance instance) {
        String key = instance.getPositionName();
        loading.remove(key);
        // Native data collected during the request moves into the model. It is null for a
        // non-native ad, which AdModel.showAd then opens through the mediation.
        AdModel model = new AdModel(new AdData(key), instance, nativeData.remove(instance));
        AdCacheHolder.INSTANCE.getManager().putAd(key, model);
        // The ad goes to the first waiting loader; its take loads the next ad for the others.
        List<AdCallback> list = callbacks.get(key);
        if (list != null && !list.isEmpty()) {
            handNext(key, list);
        } else {
            // No one is waiting, so no holder exists. The ad stays cached for the next register.
            handed.remove(key);
        }
    }

    @Override
    public void onLoadFail(AdInstance instance, AdError2 error) {
        String key = instance.getPositionName();
        loading.remove(key);
        nativeData.remove(instance);
        // Every waiting loader fails together, and none is left queued.
        dispatch(key, AdStatus.LOAD_FAILED, String.valueOf(error));
    }

    @Override
    public void onShow(AdInstance instance) {
        toShow(instance, AdStatus.SHOW_SUCCESS, "");
    }

    @Override
    public void onOpenFail(AdInstance instance, AdError2 error) {
        toShow(instance, AdStatus.SHOW_FAILED, String.valueOf(error));
    }

    @Override
    public void onClicked(AdInstance instance) {
        toShow(instance, AdStatus.CLICK, "");
    }

    @Override
    public void onReward(AdInstance instance) {
        toShow(instance, AdStatus.REWARD, "");
    }

    @Override
    public void onClosed(AdInstance instance) {
        toShow(instance, AdStatus.CLOSE, "");
        // The entry is removed after relaying CLOSE, so the close itself still reaches the
        // callback.
        shown.remove(instance);
    }
}
