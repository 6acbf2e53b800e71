/*
 * Holds shared capture state. The render thread reads the pending-capture flag and the bitmap
 * callback from the static instance, and reset restores their defaults.
 */
package app.camera.render;

import app.camera.core.gl.render.engine.config.GlConfig;

public class RenderState {

    public final static RenderState instance = new RenderState();

    public boolean   capturePending;

    public GlConfig glConfig;

    public BitmapCallback callback;

    public static RenderState getInstance() {
        return instance;
    }

    public RenderState(){
        reset();
    }

    public final void reset(){
        // Clearing the callback means any capture that finishes later is silently dropped.
        callback = null;
        capturePending = false;
        glConfig = new GlConfig();
    }
}
