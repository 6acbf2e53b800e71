/*
 * Checks that a capture requested from CameraRenderController before any preview frame has been
 * drawn stays pending instead of reaching its callback.
 */
package app.camera.render.impl;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraRenderControllerTest {

    @Test
    public void captureBeforeThePreviewStaysPending() throws Exception {
        CameraRenderController controller = new CameraRenderController(RuntimeEnvironment.getApplication());
        controller.capture(bitmap -> { throw new AssertionError("no frame was drawn"); });
        // The pause gives background work time to act on the request, so isCapturing still being
        // true afterwards shows the request was kept and not dropped.
        Thread.sleep(100);
        assertTrue(controller.isCapturing());
        controller.release();
    }
}
