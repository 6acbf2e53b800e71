/*
 * Each field is volatile, so the filter sees each write on its next frame, though each field is
 * read on its own rather than together; scaleType starts as CENTER_CROP.
 */
package app.camera.core.gl.render.engine.config;

import app.camera.render.RenderMarker;
import app.camera.render.impl.ScaleType;

/**
 * How the preview is drawn: written by the render controller, read by the filter on each frame.
 */
public class GlConfig {

    public volatile boolean mirrored;

    /** Clockwise rotation of the preview in degrees. */
    public volatile int rotation;

    public volatile RenderMarker scaleType = ScaleType.CENTER_CROP;
}
