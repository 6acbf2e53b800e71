package app.ad;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vimedia.ad.common.ADManager;
import com.vimedia.ad.nat.NativeData;

import java.util.List;

import ad.model.AdContainer;
import ad.model.AdInstance;
import app.ad.feature.impl.core.cache.AdCacheHolder;

/** A test-only agent in the mediation for the configured vigame sources, and the route it replaces. */
public final class TestAds {
    public static int loads;
    public static View opened;
    private static ADManager.Route msg;
    private static ADManager.Route plaque;

    /** The native source: its data binds a click on each registered view to the instance. */
    static final class ClickData extends NativeData {
        private final AdInstance inst;

        ClickData(AdInstance inst) {
            this.inst = inst;
        }

        @Override
        protected void onBindView(ViewGroup container, List<View> clickViews, FrameLayout.LayoutParams params) {
            for (View v : clickViews) {
                v.setOnClickListener(x -> inst.onClick());
            }
        }
    }

    public static class Agent {
        public void loadNative(AdInstance inst) {
            loads++;
            new Handler(Looper.getMainLooper()).post(() -> inst.onNativeLoaded2(new ClickData(inst)));
        }

        public void load(AdInstance inst) {
            loads++;
            new Handler(Looper.getMainLooper()).post(inst::onLoadSuccess);
        }

        public void open(AdInstance inst, AdContainer container) {
            opened = new View(container.getActivity());
            container.addAdView(opened, "plaque");
            inst.markShown();
            inst.onOpenSuccess();
        }

        public void close(AdInstance inst) {
            inst.finishShow();
        }
    }

    public static void install() {
        loads = 0;
        opened = null;
        msg = ADManager.findRoute("vigame", "msg");
        plaque = ADManager.findRoute("vigame", "plaque");
        ADManager.registerAgent("vigame", "msg", Agent.class.getName(), "loadNative", null, "close");
        ADManager.registerAgent("vigame", "plaque", Agent.class.getName(), "load", "open", "close");
        AdCacheHolder.INSTANCE.getManager().clear();
    }

    public static void restore() {
        ADManager.registerAgent("vigame", "msg", msg.className, msg.load, msg.open, msg.close);
        ADManager.registerAgent("vigame", "plaque", plaque.className, plaque.load, plaque.open, plaque.close);
        AdCacheHolder.INSTANCE.getManager().clear();
    }
}
