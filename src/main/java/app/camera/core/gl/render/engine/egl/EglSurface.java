/*
 * Pairs an EglCore with one window surface, built from either a SurfaceTexture or a Surface, and
 * forwards makeCurrent and swapBuffers for that surface to the core. release() deletes the EGL
 * surface only once, and it releases the Surface only when the owner asked for that. A
 * SurfaceTexture passed in is never released here.
 */
package app.camera.core.gl.render.engine.egl;

import android.graphics.SurfaceTexture;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * A window surface of an EglCore: a SurfaceTexture (TextureView) or a Surface (SurfaceView,
 * ImageReader) to draw into.
 */
public class EglSurface {

    public final EglCore eglCore;
    public EGLSurface eglSurface;
    public Surface surface;
    /**
     * Only the Surface constructor can set this to true. With a SurfaceTexture the surface field
     * stays null, so there is nothing to release.
     */
    public final boolean releaseSurface;

    public EglSurface(EglCore eglCore, SurfaceTexture surfaceTexture) {
        this.eglCore = eglCore;
        this.eglSurface = eglCore.createWindowSurface(surfaceTexture);
        this.releaseSurface = false;
    }

    /**
     * @param releaseSurface whether release() also releases the Surface
     */
    public EglSurface(EglCore eglCore, Surface surface, boolean releaseSurface) {
        this.eglCore = eglCore;
        this.surface = surface;
        this.eglSurface = eglCore.createWindowSurface(surface);
        this.releaseSurface = releaseSurface;
    }

    public void makeCurrent() {
        eglCore.makeCurrent(eglSurface);
    }

    public boolean swapBuffers() {
        return eglCore.swapBuffers(eglSurface);
    }

    public void release() {
        // The null check and the reset make a second release() skip the EGL surface.
        if (eglSurface != null) {
            eglCore.releaseSurface(eglSurface);
            eglSurface = null;
        }
        if (surface != null && releaseSurface) {
            surface.release();
        }
        surface = null;
    }
}
