package app.camera.render.impl;

/**
 * Ways a frame can be fitted to the output size.
 */
public enum ScaleType {
    CENTER_INSIDE,
    CENTER_CROP,
    FIT_XY
}
