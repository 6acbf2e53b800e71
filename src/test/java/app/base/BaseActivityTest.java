/*
 * Checks BaseActivity's start gate and release timing. The Page subclass counts initView and
 * onRelease calls, and a static flag answers canStart. A page that may not start finishes in
 * create, is disabled and never builds its view. A page that is finishing releases on pause,
 * exactly once, and destroy does not release it again.
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    public static class Page extends BaseActivity {
        /**
         * Static, so it is set before the activity exists. It also carries over between tests, so
         * each test sets it first.
         */
        static boolean allowed;
        int views;
        int releases;

        @Override
        public boolean canStart() {
            return allowed;
        }

        @Override
        public void initView() {
            views++;
        }

        @Override
        public void onRelease() {
            releases++;
        }
    }

    @Test
    public void aPageThatMayNotStartExitsWithoutItsView() {
        Page.allowed = false;
        // Only create() runs, and the gate alone must already finish the page.
        Page page = Robolectric.buildActivity(Page.class).create().get();
        assertFalse(page.isEnabled());
        assertEquals(0, page.views);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aFinishingPageReleasesOnceOnPauseAndNotAgainOnDestroy() {
        Page.allowed = true;
        ActivityController<Page> controller = Robolectric.buildActivity(Page.class).setup();
        Page page = controller.get();
        assertEquals(1, page.views);
        // Finishing before pause is what makes the pause release the page.
        page.finish();
        controller.pause();
        assertEquals(1, page.releases);
        controller.stop().destroy();
        // Destroy after a release made on pause does not call onRelease a second time.
        assertEquals(1, page.releases);
    }
}
