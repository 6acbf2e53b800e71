/*
 * Listener called with the SurfaceTexture that has a new camera frame available.
 */
package app.camera.render;

import android.graphics.SurfaceTexture;

public interface FrameAvailableListener {
    public void onFrameAvailable(SurfaceTexture surfaceTexture);
}
