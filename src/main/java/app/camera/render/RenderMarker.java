/*
 * Empty marker type that ScaleType implements, so scale modes can be passed to setScaleType.
 */
package app.camera.render;

public interface RenderMarker {
}
