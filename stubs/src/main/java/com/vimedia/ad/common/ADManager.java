// Stand-in: the vimedia mediation SDK's ad manager. It does the mediation host's part and no more: from a
// position's params it creates an AdInstance (status REQUESTING), finds the ads/adapter agent class that serves
// the instance's agent and type by its class name at run time, calls the agent's load / open / close method by
// name, and relays the instance's callbacks to the caller's listener. It also starts an agent's SDK before its
// loads, and shows an agent's first-launch splash. No ad network, no config server, no waterfall.
package com.vimedia.ad.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ad.model.AdContainer;
import ad.model.AdError2;
import ad.model.AdInstance;
import ad.model.AdSourceRegistry;
import ad.model.AppHolder;
import app.ad.common.AdParamCallback;
import com.vimedia.core.kinetic.common.param.Utils;

public class ADManager {
    private static final String TAG = "ADManager";
    private static final ADManager INSTANCE = new ADManager();

    /** What the caller of loadAd hears about its instance; every method is optional. */
    public interface ADListener {
        default void onLoadSuccess(AdInstance instance) {}

        default void onLoadFail(AdInstance instance, AdError2 error) {}

        default void onNativeLoaded(AdInstance instance) {}

        default void onOpenSuccess(AdInstance instance) {}

        default void onOpenFail(AdInstance instance, AdError2 error) {}

        default void onShow(AdInstance instance) {}

        default void onClicked(AdInstance instance) {}

        default void onReward(AdInstance instance) {}

        default void onStatusChanged(AdInstance instance) {}

        default void onClosed(AdInstance instance) {}
    }

    /** Which agent class serves an agent and ad type, and its load / open / close method names (null: none). */
    public static final class Route {
        public final String className;
        public final String load;
        public final String open;
        public final String close;

        Route(String className, String load, String open, String close) {
            this.className = className;
            this.load = load;
            this.open = open;
            this.close = close;
        }
    }

    private static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();

    // The entry points of the ads/adapter agents, by the instance's "agent" and "type" params. A class that is
    // not in the build is found missing at load time and the load fails.
    static {
        registerAgent("gdt", "splash", "ads.adapter.GdtAdAgent", "loadSplash", "showSplash", "finishAd");
        registerAgent("gdt", "video", "ads.adapter.GdtAdAgent", "requestRewardVideo", "showRewardVideo", null);
        registerAgent("gdt", "banner", "ads.adapter.GdtAdAdapter", null, "loadBanner", "destroyBanner");
        registerAgent("gdt", "plaque", "ads.adapter.GdtAdAdapter", "loadPlaque", "showPlaque", null);
        registerAgent("gdt", "plaqueVideo", "ads.adapter.GdtFullScreenAgent", "loadAd", "showAd", "onAdDismissed");
        registerAgent("gdtNative", "msg", "ads.adapter.GdtNativeRenderer", "loadNativeAd", "showNativeAd", "removeBanner");
        registerAgent("gdtNative", "plaque", "ads.adapter.GdtNativeRenderer", "loadNativeAd", "showPlaqueAd", null);
        registerAgent("gdtNative", "splash", "ads.adapter.GdtNativeRenderer", "loadNativeAd", "showSplashAd", "releaseAndRefresh");
        registerAgent("gdtNative", "banner", "ads.adapter.GdtNativeRenderer", null, "loadBanner", "destroyBanner");
        registerAgent("gdtExpress", "msg", "ads.adapter.NativeExpressAgent", "loadAd", "showMsgView", "closeMsgView");
        registerAgent("headline", "splash", "ads.adapter.HeadlineAdManager", "loadSplash", "showSplash", "dismissAd");
        registerAgent("headline", "plaque", "ads.adapter.HeadlineAdManager", "loadInterstitial", "openIntersitial", "closeInterstitial");
        registerAgent("headline", "banner", "ads.adapter.HeadlineAdManager", null, "openBanner", "closeBanner");
        registerAgent("headline", "video", "ads.adapter.HeadlineAdManager", "loadRewardVideo", "showRewardVideo", null);
        registerAgent("headline", "msg", "ads.adapter.HeadlineAdManager", "loadMsg", "openMsg", "closeMsg");
        registerAgent("headline", "plaqueVideo", "ads.adapter.TtFullScreenVideoAdapter", "loadVideo", "showVideo", "releaseVideo");
        registerAgent("headlineNative", "plaque", "ads.adapter.HeadlineNativeAgent", "loadInterstitial", "showInterstitialAd", "finishAd");
        registerAgent("headlineNative", "banner", "ads.adapter.HeadlineNativeAgent", null, "loadNativeBanner", "removeAdContainer");
        registerAgent("headlineNative", "splash", "ads.adapter.HeadlineNativeAgent", "loadSplashAd", "showSplashAd", "openSplash");
        registerAgent("headlineFeed", "msg", "ads.adapter.FeedAdManager", "loadMessageAd", "openMessage", "closeMessage");
        registerAgent("headlineFeed", "plaque", "ads.adapter.FeedAdManager", "loadMessageAd", "openPlaque", "onPlaqueClosed");
        registerAgent("headlineFeed", "splash", "ads.adapter.FeedAdManager", "loadMessageAd", "openSplash", null);
        registerAgent("headlineFeed", "banner", "ads.adapter.FeedAdManager", null, "openBanner", "closeBanner");
        registerAgent("vigame", "icon", "ads.adapter.VigameAdAgent", "loadAd", "openIcon", "closeIcon");
        registerAgent("vigame", "banner", "ads.adapter.VigameAdAgent", null, "loadBanner", "closeBanner");
        registerAgent("vigame", "plaque", "ads.adapter.VigameAdAgent", "loadPlaque", "openInterstitial", null);
        registerAgent("vigame", "plaqueVideo", "ads.adapter.VigameAdAgent", "loadPlaqueVideo", "openVideoInterstitial", null);
        registerAgent("vigame", "video", "ads.adapter.VigameAdAgent", "loadRewardVideo", "openRewardVideo", null);
        registerAgent("vigame", "msg", "ads.adapter.VigameAdAgent", "loadNativeData", null, "closeMsg");
    }

    // The SDK that an agent's ads need started, by agent name: the class (its getInstance(), else a new object)
    // and its method taking the app id. It is called before each load with the instance's "appid" param, else
    // the app's own (manifest meta-data "appid"); the method starts the SDK once.
    private static final Map<String, String[]> SDK_INITS = new ConcurrentHashMap<>();
    // The splash an agent shows at first launch, before any instance exists: the class and its method taking
    // (code, appId, appKey).
    private static final Map<String, String[]> FIRST_SPLASHES = new ConcurrentHashMap<>();

    static {
        for (String agent : new String[]{"headline", "headlineNative", "headlineFeed"}) {
            SDK_INITS.put(agent, new String[]{"ads.adapter.AdSdkHelper", "init"});
        }
        for (String agent : new String[]{"gdt", "gdtNative", "gdtExpress"}) {
            SDK_INITS.put(agent, new String[]{"ads.adapter.CoreManagerHolder", "init"});
        }
        FIRST_SPLASHES.put("headline", new String[]{"ads.adapter.HeadlineSplashManager", "openSplash"});
        FIRST_SPLASHES.put("gdtNative", new String[]{"ads.adapter.GdtNativeSplashAd", "openFirstSplash"});
        FIRST_SPLASHES.put("headlineNative", new String[]{"ads.adapter.NativeSplashAd", "loadSplashAd"});
    }

    private final Map<String, Object> agents = new ConcurrentHashMap<>();
    private final Map<AdInstance, ADListener> listeners = new ConcurrentHashMap<>();
    private int nextId = 1;
    private AdParamCallback paramCallback;

    public static ADManager getInstance() {
        return INSTANCE;
    }

    /** Sets (or replaces) the agent class and its methods that serve an agent name and ad type. */
    public static void registerAgent(String agent, String type, String className, String load, String open, String close) {
        ROUTES.put(agent + "/" + type, new Route(className, load, open, close));
    }

    public static Route findRoute(String agent, String type) {
        return ROUTES.get(agent + "/" + type);
    }

    public void setADParamCallback(AdParamCallback callback) {
        paramCallback = callback;
    }

    /**
     * Creates the instance of a position's source from its params (id, agent, type, code, sid, openType,
     * positionName, ...), status REQUESTING, and hands it to its agent's load method. An id is given when the
     * params have none. A route without a load method (the agent loads when it opens) is loaded at once.
     */
    public AdInstance loadAd(HashMap<String, String> params, ADListener listener) {
        HashMap<String, String> p = new HashMap<>(params);
        synchronized (this) {
            if (p.get("id") == null || p.get("id").isEmpty()) {
                p.put("id", String.valueOf(nextId++));
            }
        }
        p.put("status", String.valueOf(AdInstance.STATUS_REQUESTING));
        AdInstance instance = new AdInstance(p);
        instance.requestTime = instance.timestamp;
        if (listener != null) {
            listeners.put(instance, listener);
        }
        AdSourceRegistry.getInstance().register(instance);
        String[] sdkInit = SDK_INITS.get(instance.getAgent());
        if (sdkInit != null) {
            String appId = instance.getParam("appid");
            callWithStrings(sdkInit[0], sdkInit[1], appId.isEmpty() ? Utils.get_appid() : appId);
        }
        Route route = findRoute(instance.getAgent(), instance.getType());
        Object agent = route == null ? null : agentOf(route.className);
        if (agent == null) {
            instance.onLoadFail2("", "no agent for " + instance.getAgent() + "/" + instance.getType());
            return instance;
        }
        if (route.load == null) {
            instance.onLoadSuccess();
            return instance;
        }
        String error = call(agent, route.load, instance, null);
        if (error != null) {
            instance.onLoadFail2("", error);
        }
        return instance;
    }

    /** Shows a loaded instance through its agent's open method, in the given container. */
    public void openAd(AdInstance instance, AdContainer container) {
        int status = instance.getStatus();
        if (status != AdInstance.STATUS_LOADED && status != AdInstance.STATUS_PREPARED) {
            instance.onOpenFail("", "not loaded, status " + status);
            return;
        }
        Route route = findRoute(instance.getAgent(), instance.getType());
        Object agent = route == null ? null : agentOf(route.className);
        if (agent == null || route.open == null) {
            instance.onOpenFail("", "no open for " + instance.getAgent() + "/" + instance.getType());
            return;
        }
        String error = call(agent, route.open, instance, container);
        if (error != null) {
            instance.onOpenFail("", error);
        }
    }

    /** Closes an instance through its agent's close method; without one the show just ends. */
    public void closeAd(AdInstance instance) {
        Route route = findRoute(instance.getAgent(), instance.getType());
        Object agent = route == null || route.close == null ? null : agentOf(route.className);
        if (agent == null || call(agent, route.close, instance, null) != null) {
            instance.finishShow();
        }
    }

    /** The ad at a position was closed: its callers hear it. */
    public void closeAD(String positionName) {
        for (AdInstance instance : new ArrayList<>(listeners.keySet())) {
            if (positionName != null && positionName.equals(instance.getPositionName())) {
                closed(instance);
            }
        }
    }

    /**
     * Shows an agent's first-launch splash: it loads and shows at once on the current activity, with no
     * instance (its events are reported by code). False when the agent has none in the build.
     */
    public boolean openSplash(String agent, String code, String appId, String appKey) {
        String[] splash = FIRST_SPLASHES.get(agent);
        return splash != null && callWithStrings(splash[0], splash[1], code, appId, appKey);
    }

    // Calls method(String...) on the class's getInstance(), else on a new object; false when not done.
    private boolean callWithStrings(String className, String methodName, String... args) {
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        try {
            Class<?> cls = Class.forName(className);
            cls.getMethod(methodName, types).invoke(instanceOf(cls), (Object[]) args);
            return true;
        } catch (InvocationTargetException e) {
            Log.e(TAG, methodName + " failed", e.getCause());
        } catch (ReflectiveOperationException | LinkageError e) {
            Log.w(TAG, className + "." + methodName + " not available: " + e);
        }
        return false;
    }

    // The agent of a class, created once: its static getInstance() when it has one, else its no-arg constructor.
    private Object agentOf(String className) {
        Object agent = agents.get(className);
        if (agent != null) {
            return agent;
        }
        try {
            agent = instanceOf(Class.forName(className));
            agents.put(className, agent);
            return agent;
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            Log.w(TAG, "agent " + className + " not available: " + e);
            return null;
        }
    }

    // The class's static getInstance() when it has one (and it gives an object), else a new object.
    private static Object instanceOf(Class<?> cls) throws ReflectiveOperationException {
        try {
            Method getInstance = cls.getMethod("getInstance");
            if (Modifier.isStatic(getInstance.getModifiers())) {
                Object instance = getInstance.invoke(null);
                if (instance != null) {
                    return instance;
                }
            }
        } catch (NoSuchMethodException ignored) {
        }
        return cls.getConstructor().newInstance();
    }

    // Calls agent.method(instance) or agent.method(instance, container), the form that fits the call first;
    // returns an error text, or null when done.
    private String call(Object agent, String methodName, AdInstance instance, AdContainer container) {
        Method found = null;
        for (Method m : agent.getClass().getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (!m.getName().equals(methodName) || types.length == 0 || types.length > 2
                    || !types[0].isAssignableFrom(AdInstance.class)
                    || (types.length == 2 && container != null && !types[1].isInstance(container))) {
                continue;
            }
            if (found == null || types.length == (container != null ? 2 : 1)) {
                found = m;
            }
        }
        if (found != null) {
            Method m = found;
            Class<?>[] types = m.getParameterTypes();
            try {
                if (types.length == 1) {
                    m.invoke(agent, instance);
                } else {
                    m.invoke(agent, instance, container);
                }
                return null;
            } catch (InvocationTargetException e) {
                Log.e(TAG, methodName + " failed", e.getCause());
                return methodName + " failed: " + e.getCause();
            } catch (IllegalAccessException e) {
                return methodName + " not accessible";
            }
        }
        return agent.getClass().getName() + " has no " + methodName;
    }

    private void closed(AdInstance instance) {
        ADListener listener = listeners.remove(instance);
        if (listener != null) {
            listener.onClosed(instance);
        }
    }

    // Relays from the instances.

    public void changeStatus(AdInstance instance) {
        ADListener listener = listeners.get(instance);
        if (listener == null) {
            return;
        }
        listener.onStatusChanged(instance);
        if (instance.getStatus() == AdInstance.STATUS_LOADED) {
            listener.onLoadSuccess(instance);
        } else if (instance.getStatus() == AdInstance.STATUS_FINISHED) {
            closed(instance);
        }
    }

    public void onLoadFail(AdInstance instance, AdError2 error) {
        ADListener listener = listeners.get(instance);
        if (listener != null) {
            listener.onLoadFail(instance, error);
        }
    }

    public void onNativeLoaded(AdInstance instance) {
        ADListener listener = listeners.get(instance);
        if (listener != null) {
            listener.onNativeLoaded(instance);
        }
    }

    public void openSuccess(AdInstance instance) {
        ADListener listener = listeners.get(instance);
        if (listener != null) {
            listener.onOpenSuccess(instance);
        }
    }

    public void openFail(AdInstance instance, AdError2 error) {
        ADListener listener = listeners.get(instance);
        if (listener != null) {
            listener.onOpenFail(instance, error);
        }
    }

    public void onShow(AdInstance instance) {
        ADListener listener = listeners.get(instance);
        if (listener != null) {
            listener.onShow(instance);
        }
    }

    public void onClicked(AdInstance instance) {
        ADListener listener = listeners.get(instance);
        if (listener != null) {
            listener.onClicked(instance);
        }
    }

    public void onADReward(AdInstance instance) {
        ADListener listener = listeners.get(instance);
        if (listener != null) {
            listener.onReward(instance);
        }
    }

    // Lifecycle: the SDK learns the application and the current activity.

    public void init() {
    }

    public void applicationAttachBaseContext(Application application, Context context) {
        AppHolder.getInstance().setApplication(application);
    }

    public void applicationOnCreate(Application application) {
        AppHolder.getInstance().setApplication(application);
    }

    public void activityOnCreate(Activity activity) {
        AppHolder.getInstance().setActivity(activity);
    }

    public void activityOnResume(Activity activity) {
        AppHolder.getInstance().setActivity(activity);
    }

    public void activityOnPause(Activity activity) {
    }
}
