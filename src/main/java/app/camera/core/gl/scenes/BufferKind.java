/*
 * Selects which fixed quad array GlUtils.createFloatBuffer copies.
 */
package app.camera.core.gl.scenes;

/**
 * The two attribute buffers of a full-frame quad.
 */
public enum BufferKind {
    VERTEX,
    TEX_COORD
}
