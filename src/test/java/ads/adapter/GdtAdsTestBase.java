/*
 * A base for tests that drive ads through ADManager. Before each test it resets the ad source and
 * both splash singletons, then creates a Robolectric activity and hands it to ADManager; after
 * each test it resets the source again. Helpers load and open ads, then advance main-looper time
 * by fixed amounts so posted work runs. Other helpers find and tap text inside the activity's
 * content view.
 */
package ads.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.AdSource;
import com.vimedia.ad.common.ADManager;
import com.vimedia.ad.common.HeardListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import ad.model.AdContainer;
import ad.model.AdInstance;

/** Starts GDT ads through ADManager in an activity, with the stand-in SDK filling each request. */
public abstract class GdtAdsTestBase {
    protected Activity activity;
    protected ViewGroup content;
    protected final HeardListener listener = new HeardListener();
    /**
     * The same list object as listener.heard, so assertions see every event the listener records.
     */
    protected final List<String> heard = listener.heard;

    @Before
    public void startActivity() {
        AdSource.reset();
        // Without this reset, the static instances would carry over from an earlier test.
        GdtSplashAd.instance = null;
        GdtNativeSplashAd.instance = null;
        ADManager.getInstance().applicationOnCreate(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ADManager.getInstance().activityOnCreate(activity);
        content = activity.findViewById(android.R.id.content);
    }

    @After
    public void resetSource() {
        AdSource.reset();
    }

    protected AdInstance load(String agent, String type, String code, String... extra) {
        HashMap<String, String> p = new HashMap<>();
        p.put("agent", agent);
        p.put("type", type);
        p.put("code", code);
        p.put("positionName", type + "_pos");
        // extra is read as key-value pairs; for example ("sid", "s1") puts sid=s1, and an odd last
        // entry is ignored.
        for (int i = 0; i + 1 < extra.length; i += 2) {
            p.put(extra[i], extra[i + 1]);
        }
        AdInstance inst = ADManager.getInstance().loadAd(p, listener);
        // 100 ms of main-looper time lets the load's posted callbacks run before the instance is
        // returned.
        idle(100);
        return inst;
    }

    protected void open(AdInstance inst) {
        ADManager.getInstance().openAd(inst, new AdContainer(activity, null));
        idle(300);
    }

    protected static void idle(long millis) {
        // Runs the main-looper tasks that fall due within the given time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The shown view whose text contains the given text, or null. */
    protected static TextView findText(View root, String text) {
        // The search is depth-first in child order, so the first match in the tree wins.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected void tap(String text) {
        // With no match, findText gives null and performClick throws, which fails the test.
        findText(content, text).performClick();
        idle(100);
    }
}
