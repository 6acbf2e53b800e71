/*
 * Robolectric tests of the GDT banner, interstitial, native and express adapters, each loaded and
 * opened through the shared helpers. Tests find the ad's view by resource id or title text and
 * close it by its close control, its close icon or ADManager.closeAd. They then compare the full
 * event sequence in heard. The order of show against opened differs by ad kind and is pinned here:
 * the native message and native banner report opened before show. AdSource.noAdCode and
 * AdSource.renderFail are set per test to drive the failure paths.
 */
package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.hfandroidhy.jctctsspeed.jj.R;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.AdSource;
import com.vimedia.ad.common.ADManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ad.model.AdInstance;

@RunWith(RobolectricTestRunner.class)
public class GdtViewAdsTest extends GdtAdsTestBase {
    @Test
    public void unifiedBannerIsExposedAndClosesFromItsCloseControl() {
        open(load("gdt", "banner", "b1"));
        assertNotNull(content.findViewById(R.id.dn_id_banner));
        tap("关闭");
        assertNull(content.findViewById(R.id.dn_id_banner));
        assertEquals(List.of("loaded", "show", "opened", "closed"), heard);
    }

    @Test
    public void unifiedBannerWithoutAdFailsTheOpen() {
        // For the unified banner a no-ad answer shows up only at open: the load still reports
        // loaded, and the failure comes through as openFail.
        AdSource.noAdCode = 5004;
        open(load("gdt", "banner", "b2"));
        assertEquals(List.of("loaded", "openFail"), heard);
    }

    @Test
    public void interstitialOpensOverTheActivityAndSucceedsAtClose() {
        open(load("gdt", "plaque", "p1"));
        // Clicking the title before closing is what puts clicked between show and opened.
        findText(content, "GDT 广告 p1").performClick();
        tap("关闭");
        assertNull(findText(content, "GDT 广告 p1"));
        assertEquals(List.of("loaded", "show", "clicked", "opened", "closed"), heard);
    }

    @Test
    public void nativeMessageIsBoundAfterAttachAndClosesFromItsCloseControl() {
        open(load("gdtNative", "msg", "m1"));
        // The extra 300 ms lets binding finish after the view is attached; the title's parent must
        // then be a NativeAdContainer, and the assertion message prints that parent when it is
        // not.
        idle(300);
        View title = findText(content, "GDT 广告 m1");
        assertTrue(String.valueOf(title.getParent()), title.getParent() instanceof NativeAdContainer);
        title.performClick();
        tap("关闭");
        assertNull(findText(content, "GDT 广告 m1"));
        assertEquals(List.of("loaded", "opened", "show", "clicked", "closed"), heard);
    }

    @Test
    public void nativeWithoutAdFailsTheLoad() {
        AdSource.noAdCode = 5004;
        assertEquals(AdInstance.STATUS_FAILED, load("gdtNative", "msg", "m2").getStatus());
    }

    @Test
    public void nativeInterstitialSucceedsAtClose() {
        open(load("gdtNative", "plaque", "p2"));
        assertNotNull(findText(content, "GDT 广告 p2"));
        tap("关闭");
        assertNull(findText(content, "GDT 广告 p2"));
        assertEquals(List.of("loaded", "show", "opened", "closed"), heard);
    }

    @Test
    public void nativeBannerShowsAtTheBottomAndClosesFromItsCloseIcon() {
        open(load("gdtNative", "banner", "nb1"));
        View close = content.findViewById(R.id.img_close);
        assertNotNull(findText(content, "GDT 广告 nb1"));
        close.performClick();
        // The banner is removed only after looper time runs, hence the 100 ms idle before the
        // check.
        idle(100);
        assertNull(findText(content, "GDT 广告 nb1"));
        assertEquals(List.of("loaded", "opened", "show", "closed"), heard);
    }

    @Test
    public void expressMessageWithoutPositionShowsAndCloses() {
        // Width and height are passed as extra load parameters, and no position parameters are
        // given.
        AdInstance inst = load("gdtExpress", "msg", "e1", "width", "600", "height", "300");
        open(inst);
        assertNotNull(content.findViewById(R.id.fl_adContainer));
        ADManager.getInstance().closeAd(inst);
        idle(100);
        assertNull(content.findViewById(R.id.fl_adContainer));
        assertEquals(List.of("loaded", "show", "opened", "closed"), heard);
    }

    @Test
    public void expressMessageThatFailsToRenderFailsTheLoad() {
        // renderFail makes the express ad fail to render, and that failure marks the load as
        // failed rather than the open.
        AdSource.renderFail = true;
        assertEquals(AdInstance.STATUS_FAILED, load("gdtExpress", "msg", "e2").getStatus());
    }
}
