/*
 * Listener called with a SurfaceTexture whose image was updated.
 */
package app.camera.render;

import android.graphics.SurfaceTexture;

public interface TextureListener {
    void onTextureUpdated(SurfaceTexture surfaceTexture);
}
