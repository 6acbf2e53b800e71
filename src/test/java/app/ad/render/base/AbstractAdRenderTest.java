/*
 * Checks that AbstractAdRender builds a native ad view once and then moves that same view between
 * containers. The anonymous subclass counts createAdItem calls, which shows that a second
 * showNativeAd into a new container reuses the built view rather than making another. The view is
 * detached from the first container when it moves. A click on the view's click target reaches the
 * AdCallback as CLICK, but only after the main looper runs.
 */
package app.ad.render.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.ads.base.session.model.AdContainer;
import com.ads.sdk.core.session.api.AdContainerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import ad.core.base.nativead.view.data.AdData;
import ad.render.nativeview.TipNativeAdRenderer;
import app.ad.common.AdStatus;
import app.ad.feature.impl.core.callback.AdCallback;
import com.hfandroidhy.jctctsspeed.jj.R;

@RunWith(RobolectricTestRunner.class)
public class AbstractAdRenderTest {
    /**
     * How many times the render was asked to build an ad item.
     */
    private int created;

    private final AbstractAdRender render = new AbstractAdRender() {
        @Override
        public String getRenderKey() {
            return "key";
        }

        @Override
        public AdData createAdItem(Context context, String adName, ViewGroup parent, LifecycleOwner owner) {
            created++;
            return new AdData();
        }
    };

    @Test
    public void theViewIsBuiltOnceReusedInTheNextContainerAndAClickIsReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout first = new FrameLayout(activity);
        FrameLayout second = new FrameLayout(activity);
        List<AdStatus> statuses = new ArrayList<>();
        // The callback is built with the same key that the render returns from getRenderKey.
        AdCallback callback = new AdCallback("key") {
            @Override
            public void onAdStatusChanged(AdStatus status, String desc) {
                statuses.add(status);
            }
        };

        render.showNativeAd("ad", new AdContainer(new AdContainerView(first)), new TipNativeAdRenderer(), callback);
        View view = first.getChildAt(0);
        // Showing again in a second container moves the existing view. It leaves first and goes
        // into second, and createAdItem is not called again.
        render.showNativeAd("ad", new AdContainer(new AdContainerView(second)), new TipNativeAdRenderer(), callback);
        assertEquals(1, created);
        assertEquals(0, first.getChildCount());
        assertSame(view, second.getChildAt(0));

        view.findViewById(R.id.ad_click_view).performClick();
        // The click is delivered through the looper, so the status is only recorded after idling.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(AdStatus.CLICK), statuses);
    }
}
