/*
 * Checks NativeAdTemplateFactory and NativeAds.createHolder. The factory's random type always
 * falls in 1 to 3, and types 2 and 3 map to the Standard and Alternate template classes. For each
 * type, the holder class is checked first. Then the holder is inflated into a fresh FrameLayout,
 * and its clickable, media and headline views are checked.
 */
package app.ads.nativetemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.ads.feed.card.nativead.style.AdTemplate;
import app.sdk.adkit.render.NativeAds;
import kotlin.jvm.internal.Reflection;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTemplateTest {
    @Test
    public void theFactoryPicksAKnownTypeAndEachTypeBuildsItsHolder() {
        NativeAdTemplateFactory factory = NativeAdTemplateFactory.instance;
        int type = factory.getRandomTemplateType();
        assertTrue(type >= 1 && type <= 3);
        // Reflection gives the Kotlin class objects, so a Java test can compare them with what
        // getTemplateClass returns.
        assertEquals(Reflection.getOrCreateKotlinClass(AdTemplate.Standard.class), factory.getTemplateClass(2));
        assertEquals(Reflection.getOrCreateKotlinClass(AdTemplate.Alternate.class), factory.getTemplateClass(3));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Class<?>[] holders = {NativeAdImageTextHolder.class, NativeAdMediaHolder.class, NativeAdVideoHolder.class};
        // Expected clickable view counts, indexed by t - 1: four for image-text, three for media
        // and four for video.
        int[] clickable = {4, 3, 4};
        for (int t = 1; t <= 3; t++) {
            NativeAds.Holder holder = NativeAds.createHolder(t);
            assertSame(holders[t - 1], holder.getClass());
            // The views only exist after inflate, so every check on them comes after it.
            holder.inflate(activity, new FrameLayout(activity));
            List<View> views = holder.getClickableViews();
            assertEquals(clickable[t - 1], views.size());
            assertTrue(views.stream().allMatch(v -> v != null));
            assertTrue(holder.getMediaView() != null && holder.getHeadlineView() != null);
        }
    }
}
