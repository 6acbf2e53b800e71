/*
 * Renders one AdData with each native renderer. For each it checks that the root is added to the
 * given parent, the title is drawn, the expected number of views is registered and the click view
 * reaches the data's click listener. The second test shows that registration waits until the
 * parent is attached to a window, and happens only on the first attach.
 */
package ad.render.nativeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.core.base.nativead.view.data.AdData;
import ad.core.base.nativead.view.renderer.AdViewRenderer;
import com.hfandroidhy.jctctsspeed.jj.R;

@RunWith(RobolectricTestRunner.class)
public class NativeAdRendererTest {
    /**
     * Shared across renderers: registered is cleared for each renderer but clicked is not, so
     * clicked grows by one per renderer.
     */
    private final List<View> registered = new ArrayList<>();
    private final List<View> clicked = new ArrayList<>();

    private AdData data(Activity activity) {
        AdData data = new AdData();
        data.setTitle("Title");
        data.setDescription("Desc");
        data.setButtonText("Go");
        data.setMediaView(new FrameLayout(activity));
        // Records every view the renderer registers; returning Unit satisfies the Kotlin function
        // type.
        data.setRegisterViews(views -> {
            registered.addAll(views);
            return kotlin.Unit.INSTANCE;
        });
        data.setClickListener(clicked::add);
        return data;
    }

    @Test
    public void eachRendererDrawsTheDataAndRegistersItsViewsWithTheAttachedParent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdViewRenderer[] renderers = {new FullNativeAdRenderer(), new TipNativeAdRenderer(), new WhiteTipNativeAdRenderer()};
        // Expected registration counts, in renderer order: the full renderer registers six views,
        // and each tip renderer registers two.
        int[] counts = {6, 2, 2};
        for (int i = 0; i < renderers.length; i++) {
            FrameLayout parent = new FrameLayout(activity);
            // Making the parent the content view attaches it first, so registration already
            // happens during render.
            activity.setContentView(parent);
            registered.clear();
            View root = renderers[i].render(activity, parent, data(activity));
            assertSame(parent, root.getParent());
            assertEquals("Title", ((TextView) root.findViewById(R.id.ad_title_tv)).getText().toString());
            assertEquals(counts[i], registered.size());
            root.findViewById(R.id.ad_click_view).performClick();
            assertEquals(i + 1, clicked.size());
        }
    }

    @Test
    public void aDetachedParentRegistersTheViewsOnItsFirstAttachOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View root = new FullNativeAdRenderer().render(activity, parent, data(activity));
        assertEquals(0, registered.size());
        activity.setContentView(parent);
        assertEquals(6, registered.size());
        // The container layout is the first view registered.
        assertSame(root.findViewById(R.id.container_layout), registered.get(0));
        // Detaching and attaching the parent again registers nothing more, so the count stays at
        // six.
        activity.setContentView(new FrameLayout(activity));
        activity.setContentView(parent);
        assertEquals(6, registered.size());
    }
}
