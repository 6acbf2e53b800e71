/*
 * Call order: init, then sizeChanged or setSize, then renderFrame on the thread whose GL context
 * is current. renderFrame binds its own framebuffer for the first pass, then draws the second pass
 * to framebuffer 0. The mirror, scale type and rotation are read from RenderState on every frame,
 * so changes show on the next frame. The offscreen texture is rebuilt only when the frame size
 * changes. release frees it and both renderers.
 */
package app.camera.render.impl;

import android.content.Context;
import android.opengl.GLES30;
import android.opengl.Matrix;

import java.nio.FloatBuffer;

import app.camera.core.gl.render.engine.config.GlConfig;
import app.camera.core.gl.render.engine.filter.preview.GlRenderer;
import app.camera.core.gl.scenes.BufferKind;
import app.camera.core.gl.scenes.GlUtils;
import app.camera.render.RenderState;

/**
 * Renders each camera frame in two passes: the OES texture into a 2D texture of the frame size
 * (the texture a capture redraws), then that texture onto the preview surface, fitted, rotated and
 * mirrored as RenderState's GlConfig says.
 */
public class CameraFilter {

    public GlRenderer oesRenderer;
    public GlRenderer screenRenderer;
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    public final float[] mirrorMatrix = new float[16];
    /** Frame size, set by setSize; the surface size until then. */
    public volatile int width;
    public volatile int height;
    /**
     * Viewport of the second pass; set only by sizeChanged.
     */
    public int surfaceWidth;
    public int surfaceHeight;
    public int frameBuffer;
    public int frameTexture;
    /**
     * The size the current frameTexture was allocated with. prepareFrameBuffer compares it against
     * width and height to decide whether to rebuild.
     */
    public int frameTextureWidth;
    public int frameTextureHeight;

    public void init(Context context) {
        oesRenderer = new GlRenderer(GlRenderer.FRAGMENT_OES);
        screenRenderer = new GlRenderer(null);
        vertexBuffer = GlUtils.createFloatBuffer(BufferKind.VERTEX);
        texCoordBuffer = GlUtils.createFloatBuffer(BufferKind.TEX_COORD);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void sizeChanged(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        // Until setSize is called, the frame size follows the surface so that frames still render.
        // Once it is nonzero, later surface changes leave it alone.
        if (this.width == 0 || this.height == 0) {
            setSize(width, height);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * @return the 2D texture holding the frame
     */
    public int renderFrame(int oesTextureId, float[] texMatrix) {
        // Before init, or with no size, nothing is drawn and the last frame texture (0 at first)
        // is returned.
        if (oesRenderer == null || width <= 0 || height <= 0) {
            return frameTexture;
        }
        prepareFrameBuffer();

        // First pass. The viewport is exactly the frame size, and oesRenderer keeps its default
        // FIT_XY, so the OES image is copied one to one.
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, frameBuffer);
        oesRenderer.setTexMatrix(texMatrix);
        oesRenderer.setSize(width, height);
        oesRenderer.setViewport(width, height);
        oesRenderer.draw(oesTextureId, vertexBuffer, texCoordBuffer);
        // Binding 0 puts drawing back on the window surface for the second pass.
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0);

        GlConfig config = RenderState.getInstance().glConfig;
        Matrix.setIdentityM(mirrorMatrix, 0);
        if (config.mirrored) {
            // Together these map texture x to 1 - x, flipping the frame horizontally. For example,
            // x 0.25 becomes 0.75.
            Matrix.translateM(mirrorMatrix, 0, 1f, 0f, 0f);
            Matrix.scaleM(mirrorMatrix, 0, -1f, 1f, 1f);
        }
        screenRenderer.setTexMatrix(mirrorMatrix);
        screenRenderer.setScaleType(config.scaleType, config.rotation);
        screenRenderer.setSize(width, height);
        // Second pass. The frame size is the content and the surface size is the viewport, so
        // GlRenderer fits the frame to the surface according to the scale type.
        screenRenderer.setViewport(surfaceWidth, surfaceHeight);
        screenRenderer.draw(frameTexture, vertexBuffer, texCoordBuffer);
        return frameTexture;
    }

    /** (Re)creates the frame texture and its framebuffer when the frame size changed. */
    private void prepareFrameBuffer() {
        // frameBuffer 0 means none exists yet or it was released. A matching size keeps the
        // existing pair.
        if (frameBuffer != 0 && frameTextureWidth == width && frameTextureHeight == height) {
            return;
        }
        releaseFrameBuffer();
        frameTexture = GlUtils.createTexture(GLES30.GL_TEXTURE_2D);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, frameTexture);
        // A null pixel pointer allocates width x height RGBA storage without uploading anything;
        // the first pass fills it.
        GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_RGBA, width, height, 0,
                GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, null);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0);

        int[] ids = new int[1];
        GLES30.glGenFramebuffers(1, ids, 0);
        frameBuffer = ids[0];
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, frameBuffer);
        // Attaches the texture as the color output, so drawing with this framebuffer bound writes
        // into frameTexture.
        GLES30.glFramebufferTexture2D(GLES30.GL_FRAMEBUFFER, GLES30.GL_COLOR_ATTACHMENT0,
                GLES30.GL_TEXTURE_2D, frameTexture, 0);
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0);
        frameTextureWidth = width;
        frameTextureHeight = height;
    }

    private void releaseFrameBuffer() {
        // Each id is reset to 0 so that prepareFrameBuffer rebuilds and a repeated call does
        // nothing.
        if (frameBuffer != 0) {
            GLES30.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
            frameBuffer = 0;
        }
        if (frameTexture != 0) {
            GlUtils.deleteTexture(frameTexture);
            frameTexture = 0;
        }
    }

    public void release() {
        // Also needs the GL context to be current. The renderers become null, so later renderFrame
        // calls return early.
        releaseFrameBuffer();
        if (oesRenderer != null) {
            oesRenderer.release();
            oesRenderer = null;
        }
        if (screenRenderer != null) {
            screenRenderer.release();
            screenRenderer = null;
        }
    }
}
