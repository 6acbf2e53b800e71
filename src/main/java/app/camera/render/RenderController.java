/*
 * Contract that a camera preview renderer offers callers. It covers the preview lifecycle, capture
 * status, mirroring and scale options, texture and size queries, and frame or texture listeners.
 */
package app.camera.render;

public interface RenderController {

    void setFrameListener(FrameAvailableListener listener);

    boolean isReady();

    void setMirrored(boolean isMirror);

    int getTextureId();

    int getRotation();

    void startPreview();

    int getFrameCount();

    void stopPreview();

    void setScaleType(RenderMarker marker);

    void release();

    void setTextureListener(TextureListener textureListener);

    int getWidth();

    boolean isCapturing();

    void clearPending();
}
