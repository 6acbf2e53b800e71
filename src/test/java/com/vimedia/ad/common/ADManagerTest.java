package com.vimedia.ad.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;

import ad.model.AdContainer;
import ad.model.AdInstance;

@RunWith(RobolectricTestRunner.class)
public class ADManagerTest {
    /** A test agent in the shape of the ads/adapter agents: load, open into a container, close. */
    public static class TestAgent {
        public static View shown;

        public void load(AdInstance inst) {
            new Handler(Looper.getMainLooper()).post(inst::onLoadSuccess);
        }

        public void show(AdInstance inst, AdContainer container) {
            shown = new View(container.getActivity());
            container.addAdView(shown, "video");
            inst.markShown();
            inst.onOpenSuccess();
        }

        public void close(AdInstance inst) {
            inst.finishShow();
        }
    }

    private final HeardListener listener = new HeardListener();
    private final List<String> heard = listener.heard;

    private static HashMap<String, String> params(String agent) {
        HashMap<String, String> p = new HashMap<>();
        p.put("agent", agent);
        p.put("type", "video");
        p.put("code", "v1");
        p.put("positionName", "reward");
        return p;
    }

    @Test
    public void aLoadGoesToTheAgentByClassNameAndItsCallbacksReachTheCaller() {
        ADManager.registerAgent("testAgent", "video", TestAgent.class.getName(), "load", "show", "close");
        ADManager manager = ADManager.getInstance();
        AdInstance inst = manager.loadAd(params("testAgent"), listener);
        assertEquals(AdInstance.STATUS_REQUESTING, inst.getStatus());

        ShadowLooper.idleMainLooper();
        assertEquals(AdInstance.STATUS_LOADED, inst.getStatus());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.openAd(inst, new AdContainer(activity, null));
        assertSame(activity, TestAgent.shown.getContext());
        assertEquals(activity.findViewById(android.R.id.content), TestAgent.shown.getParent());

        manager.closeAd(inst);
        assertEquals(List.of("loaded", "show", "opened", "closed"), heard);
    }

    @Test
    public void anAgentMissingFromTheBuildFailsTheLoad() {
        ADManager.registerAgent("absent", "video", "ads.adapter.NoSuchAgent", "load", "show", null);
        AdInstance inst = ADManager.getInstance().loadAd(params("absent"), listener);
        assertEquals(AdInstance.STATUS_FAILED, inst.getStatus());
        assertEquals(List.of("loadFail"), heard);
    }
}
