/*
 * Scale modes that can be passed as the RenderMarker taken by RenderController.setScaleType.
 */
package app.camera.render.impl;

import app.camera.render.RenderMarker;

public enum ScaleType implements RenderMarker {
    CENTER_INSIDE,
    CENTER_CROP,
    FIT_XY
}
