/*
 * Bridges a camera page and a CameraRenderThread. attachPreview hands the thread the preview
 * SurfaceTexture and its size. startPreview creates a detached camera SurfaceTexture, queues it to
 * the thread and passes it to the texture listener. After that, each camera frame bumps a counter
 * and asks the thread to draw. Settings such as mirror and scale type go into the shared
 * RenderState's GlConfig, which the thread reads when drawing. stopPreview and release undo these
 * steps.
 */
package app.camera.render.impl;

import android.content.Context;
import android.graphics.SurfaceTexture;

import java.util.concurrent.atomic.AtomicInteger;

import app.camera.render.BitmapCallback;
import app.camera.render.FrameAvailableListener;
import app.camera.render.RenderController;
import app.camera.render.RenderMarker;
import app.camera.render.RenderState;
import app.camera.render.TextureListener;

/**
 * Drives a CameraRenderThread for a camera page: the page attaches its preview surface, starts the
 * preview (the camera then fills the SurfaceTexture handed to the texture listener), and each new
 * camera frame is drawn on the render thread.
 */
public class CameraRenderController implements RenderController, SurfaceTexture.OnFrameAvailableListener {

    public final CameraRenderThread renderThread;
    public final RenderState renderState;
    /**
     * Counts frames from the camera texture. It is not reset by stopPreview or release.
     */
    public final AtomicInteger frameCount = new AtomicInteger();
    public FrameAvailableListener frameListener;
    public TextureListener textureListener;
    /** The texture the camera writes into; null while the preview is stopped. */
    public SurfaceTexture cameraTexture;

    public CameraRenderController(Context context) {
        renderThread = new CameraRenderThread(context);
        renderState = renderThread.renderState;
    }

    /**
     * Starts the render thread and makes the preview surface (a TextureView's SurfaceTexture) its
     * drawing target.
     */
    public void attachPreview(SurfaceTexture previewTexture, int width, int height) {
        // The thread is started before the surface and size are sent to it.
        renderThread.startThread();
        renderThread.sendSurfaceTexture(previewTexture);
        renderThread.sendSurfaceSize(width, height);
    }

    /** Delivers the next drawn frame to the callback; before the preview the capture stays pending. */
    public void capture(BitmapCallback callback) {
        renderThread.startThread();
        // The callback goes into the shared RenderState before the request reaches the render
        // thread.
        renderState.callback = callback;
        renderThread.requestCapture();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Runs on whatever thread the SurfaceTexture delivers frames on, which is why the counter
        // is atomic. The listener is read into a local once, so a concurrent setFrameListener
        // cannot null it between the check and the call.
        frameCount.incrementAndGet();
        renderThread.requestDraw();
        FrameAvailableListener listener = frameListener;
        if (listener != null) {
            listener.onFrameAvailable(surfaceTexture);
        }
    }

    @Override
    public void setFrameListener(FrameAvailableListener listener) {
        frameListener = listener;
    }

    @Override
    public boolean isReady() {
        // True only while the thread runs and holds an EGL surface.
        return renderThread.isAlive() && renderThread.eglSurface != null;
    }

    @Override
    public void setMirrored(boolean isMirror) {
        renderState.glConfig.mirrored = isMirror;
    }

    @Override
    public int getTextureId() {
        return renderThread.textureId;
    }

    @Override
    public int getRotation() {
        return renderState.glConfig.rotation;
    }

    @Override
    public void startPreview() {
        // Starting again while a camera texture exists does nothing.
        if (cameraTexture != null) {
            return;
        }
        renderThread.startThread();
        // Detached: the render thread attaches it to its own OES texture.
        cameraTexture = new SurfaceTexture(false);
        cameraTexture.setOnFrameAvailableListener(this);
        renderThread.queueSurfaceTexture(cameraTexture);
        // Read once into a local, for the same reason as in onFrameAvailable.
        TextureListener listener = textureListener;
        if (listener != null) {
            listener.onTextureUpdated(cameraTexture);
        }
    }

    @Override
    public int getFrameCount() {
        return frameCount.get();
    }

    @Override
    public void stopPreview() {
        if (cameraTexture == null) {
            return;
        }
        // The frame listener is removed and the thread told to drop the texture before the texture
        // is released, so no callback arrives on a released texture.
        cameraTexture.setOnFrameAvailableListener(null);
        renderThread.clearSurfaceTexture();
        cameraTexture.release();
        cameraTexture = null;
    }

    @Override
    public void setScaleType(RenderMarker marker) {
        renderState.glConfig.scaleType = marker;
    }

    @Override
    public void release() {
        // The camera texture is dropped before the thread shuts down, and the shared state is
        // reset last.
        stopPreview();
        renderThread.shutdown();
        renderState.reset();
    }

    @Override
    public void setTextureListener(TextureListener textureListener) {
        this.textureListener = textureListener;
    }

    @Override
    public int getWidth() {
        return renderThread.textureListener.getWidth();
    }

    @Override
    public boolean isCapturing() {
        return renderState.capturePending;
    }

    @Override
    public void clearPending() {
        // Both fields are cleared under the render thread's lock, so the thread does not see the
        // flag change without the callback.
        synchronized (renderThread.lock) {
            renderState.capturePending = false;
            renderState.callback = null;
        }
    }
}
