/*
 * Gives each TT ad test a freshly started SDK and mediation, a real Robolectric activity, and
 * helpers that load or open an ad and then run the main looper. Running the looper lets callbacks
 * land before the next assertion. Every callback of the default listener is collected in heard,
 * which the tests compare as an ordered list. until covers work that returns from worker threads,
 * and find walks a view tree to reach the controls the tests click.
 */
package ads.adapter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.vimedia.ad.common.ADManager;
import com.vimedia.ad.common.HeardListener;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import ad.model.AdContainer;
import ad.model.AdInstance;

/** Starts the ad SDK as the app does, and loads and opens TT ads through the mediation (ADManager). */
public abstract class TtAdsTestBase {
    protected Activity activity;
    protected final HeardListener listener = new HeardListener();
    protected final List<String> heard = listener.heard;

    @Before
    public void startSdk() {
        // Resetting TTAdSdk and clearing AdSdkHelper.instance before applicationOnCreate makes
        // every test start the SDK again instead of reusing what an earlier test left.
        TTAdSdk.reset();
        AdSdkHelper.instance = null;
        ADManager manager = ADManager.getInstance();
        manager.applicationOnCreate(RuntimeEnvironment.getApplication());
        // The manager gets the activity through activityOnCreate and then activityOnResume, the
        // order an app runs them.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.activityOnCreate(activity);
        manager.activityOnResume(activity);
    }

    protected AdInstance load(String agent, String type, String code) {
        return load(agent, type, code, listener);
    }

    protected AdInstance load(String agent, String type, String code, ADManager.ADListener listener) {
        HashMap<String, String> p = new HashMap<>();
        p.put("agent", agent);
        p.put("type", type);
        // The same value fills type, openType and positionName, and sid is built from the code, so
        // code 887 gives sid_887; appid 5001 is the id TtExpressAdsTest later expects in the TT
        // SDK config.
        p.put("openType", type);
        p.put("code", code);
        p.put("appid", "5001");
        p.put("sid", "sid_" + code);
        p.put("positionName", type);
        AdInstance inst = ADManager.getInstance().loadAd(p, listener);
        // Idling after loadAd lets the load callbacks reach the listener before the caller
        // inspects the returned instance.
        idle();
        return inst;
    }

    protected void open(AdInstance inst) {
        ADManager.getInstance().openAd(inst, new AdContainer(activity, null));
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper until the condition holds, for work that comes back from a worker thread. */
    protected static void until(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of a 10 ms sleep and a looper idle, so at least two seconds of real
        // time pass before the final assertion fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    protected ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /** The first view under root of the class, or the TextView with the text or description, or null. */
    protected static View find(View root, Class<?> type, String text) {
        // Matches by class first, else by text. The text is compared with the content description,
        // turned into a string so that null reads as "null", or with a TextView's text;
        // find(decor, null, "Close") thus matches a button labelled Close.
        if ((type != null && type.isInstance(root)) || (text != null && (text.equals(root.getContentDescription() + "")
                || root instanceof TextView && text.equals(((TextView) root).getText() + "")))) {
            return root;
        }
        // Searches depth first in child order, so the first match in the tree wins; null means no
        // view matched.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
