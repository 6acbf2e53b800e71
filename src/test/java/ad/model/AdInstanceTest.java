/*
 * Robolectric tests of AdInstance built from a parameter map. They check that load results change
 * the status only while requesting, that the state only moves forward, and that release finishes
 * the instance and runs its callback once. They also check that the parameter map clamps durations
 * and lets extras override keys, and that reportEvent caps the load duration of a loaded event at
 * 100 seconds.
 */
package ad.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.vimedia.ad.common.ADManager;
import com.vimedia.track.TrackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.vimedia.ad.nat.NativeData;

@RunWith(RobolectricTestRunner.class)
public class AdInstanceTest {
    /**
     * Every instance gets the same id, agent, type and code, with the given status as text, so the
     * tests differ only in status.
     */
    private static AdInstance instance(int status) {
        HashMap<String, String> p = new HashMap<>();
        p.put("id", "7");
        p.put("agent", "gdt");
        p.put("type", "plaque");
        p.put("code", "c1");
        p.put("status", String.valueOf(status));
        return new AdInstance(p);
    }

    @Test
    public void loadOutcomesActOnlyFromRequestingOrLoaded() {
        AdInstance requesting = instance(AdInstance.STATUS_REQUESTING);
        requesting.onLoadSuccess();
        assertEquals(AdInstance.STATUS_LOADED, requesting.getStatus());
        assertEquals(AdInstance.AdState.LOADSUCC, requesting.state);

        // A success that arrives in ACTIVE leaves the status unchanged.
        AdInstance active = instance(AdInstance.STATUS_ACTIVE);
        active.onLoadSuccess();
        assertEquals(AdInstance.STATUS_ACTIVE, active.getStatus());

        List<String> errors = new ArrayList<>();
        AdInstance.AdListener listener = new AdInstance.AdListener() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                errors.add(errorCode);
            }

            @Override
            public void onNativeData(NativeData nativeData) {
            }
        };
        AdInstance failing = instance(AdInstance.STATUS_REQUESTING);
        failing.setListener(listener);
        failing.onLoadFail2("404", "no fill");
        assertEquals(AdInstance.STATUS_FAILED, failing.getStatus());
        assertNotNull(failing.getLoadError());
        assertEquals("404", failing.getLoadError().getCode());

        // A late failure in ACTIVE keeps the status and records no load error.
        active.setListener(listener);
        active.onLoadFail2("500", "late");
        assertEquals(AdInstance.STATUS_ACTIVE, active.getStatus());
        assertNull(active.getLoadError());
        // the listener hears both
        assertEquals(2, errors.size());
    }

    @Test
    public void stateOnlyMovesForwardAndReleaseFinishesOnce() {
        AdInstance inst = instance(AdInstance.STATUS_LOADED);
        // After a click, a later SHOW or load failure does not move the state back, and the map
        // then reports ad_status 8 for CLICKED.
        inst.onClick();
        inst.setState(AdInstance.AdState.SHOW);
        assertEquals(AdInstance.AdState.CLICKED, inst.state);
        inst.markLoadFail("x");
        assertEquals(AdInstance.AdState.CLICKED, inst.state);
        assertEquals("8", inst.toParamMap().get("ad_status"));

        // A one-element array lets the lambda count its calls; release must finish the instance
        // and run the callback exactly once.
        int[] completed = {0};
        inst.callback = () -> completed[0]++;
        inst.release();
        assertEquals(AdInstance.STATUS_FINISHED, inst.getStatus());
        assertEquals(1, completed[0]);
    }

    @Test
    public void toParamMapClampsTheLoadDurationAndExtrasWin() {
        AdInstance inst = instance(AdInstance.STATUS_REQUESTING);
        inst.onLoadSuccess();
        // Six minutes is 360000 ms, which is above the 300000 ms cap that both duration keys
        // report.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
        // Extras set after loading override the map's own ad_type value.
        inst.extras = new android.util.ArrayMap<>();
        inst.extras.put("ad_type", "override");
        HashMap<String, String> map = inst.toParamMap();
        assertEquals("300000", map.get("ad_load_duration"));
        assertEquals("300000", map.get("gdt_c1_duration"));
        assertEquals("override", map.get("ad_type"));
        // A LOADSUCC instance reports ad_status 5.
        assertEquals("5", map.get("ad_status"));
    }

    @Test
    public void reportEventCapsTheSplashLoadDurationAt100Seconds() {
        // the mediation learns the source (sid s9 of gdt's position p9) when it creates its instance
        HashMap<String, String> p = new HashMap<>();
        p.put("agent", "gdt");
        p.put("type", "reportOnly");
        p.put("code", "p9");
        p.put("sid", "s9");
        ADManager.getInstance().loadAd(p, null);

        // The DEFAULT event starts the clock. 150 s later the loaded event's 150000 ms is clamped
        // to 100000.
        AdInstance.reportEvent("gdt", AdInstance.AdState.DEFAULT, "p9");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(150));
        AdInstance.reportEvent("gdt", AdInstance.AdState.LOADSUCC, "p9");
        // The test reads the tracking manager's recorded events and checks only the newest one.
        List<TrackManager.Event> events = TrackManager.getInstance().events;
        TrackManager.Event last = events.get(events.size() - 1);
        assertEquals("dnwx_loaded_ad", last.id);
        assertEquals("s9", last.params.get("ad_sid"));
        assertEquals("100000", last.params.get("gdt_p9_duration"));
    }
}
