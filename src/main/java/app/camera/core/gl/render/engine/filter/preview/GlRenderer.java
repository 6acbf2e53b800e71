/*
 * Draws one texture as a full-frame quad into whatever framebuffer or surface is bound, using a
 * fixed vertex shader and a fragment shader the caller picks. Callers set the content size,
 * viewport, texture matrix and scale type, then call draw(). draw links the program on first use,
 * so it must run on the thread whose GL context is current. Each draw rebuilds the MVP matrix from
 * the stored fields, clears the target, draws the quad, and leaves texture and program unbound.
 * After release() deletes the program, the next draw links it again.
 */
package app.camera.core.gl.render.engine.filter.preview;

import android.opengl.GLES11Ext;
import android.opengl.GLES30;
import android.opengl.Matrix;

import java.nio.FloatBuffer;

import app.camera.core.gl.scenes.GlUtils;
import app.camera.render.RenderMarker;
import app.camera.render.impl.ScaleType;

/**
 * Draws a texture as a quad into the current surface. The content (texture) size, the viewport and
 * the scale type decide how the quad is fitted; the texture matrix maps its coordinates.
 */
public class GlRenderer {

    /**
     * uMvpMatrix scales and rotates aPosition. aTexCoord goes through uTexMatrix, and only its xy
     * part reaches the fragment shader, which samples sTexture.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMvpMatrix;\n"
                    + "uniform mat4 uTexMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTexCoord;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = uMvpMatrix * aPosition;\n"
                    + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
                    + "}\n";

    /** Draws a plain 2D texture. */
    public static final String FRAGMENT_2D =
            "precision mediump float;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "uniform sampler2D sTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(sTexture, vTexCoord);\n"
                    + "}\n";

    /** Draws a camera (external OES) texture. */
    public static final String FRAGMENT_OES =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(sTexture, vTexCoord);\n"
                    + "}\n";

    public final String fragmentShader;
    public final int textureTarget;
    public final float[] texMatrix = new float[16];
    public final float[] mvpMatrix = new float[16];
    public int program;
    public int width;
    public int height;
    public int viewportWidth;
    public int viewportHeight;
    public RenderMarker scaleType = ScaleType.FIT_XY;
    public int rotation;

    /**
     * @param fragmentShader the fragment shader, or null for a plain 2D texture
     */
    public GlRenderer(String fragmentShader) {
        this.fragmentShader = fragmentShader != null ? fragmentShader : FRAGMENT_2D;
        // The target is chosen from the shader text. A shader that mentions samplerExternalOES
        // binds as an external OES texture; any other binds as GL_TEXTURE_2D.
        this.textureTarget = this.fragmentShader.contains("samplerExternalOES")
                ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES30.GL_TEXTURE_2D;
        // Stays identity until setTexMatrix is called, so texture coordinates pass through
        // unchanged.
        Matrix.setIdentityM(texMatrix, 0);
    }

    /** The size of the texture's content. */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setViewport(int width, int height) {
        this.viewportWidth = width;
        this.viewportHeight = height;
    }

    public void setTexMatrix(float[] matrix) {
        // Copies exactly 16 floats, so the argument must hold a full 4x4 matrix. Later changes to
        // the caller's array do not reach this renderer.
        System.arraycopy(matrix, 0, texMatrix, 0, 16);
    }

    public void setScaleType(RenderMarker scaleType, int rotation) {
        this.scaleType = scaleType;
        this.rotation = rotation;
    }

    public void draw(int textureId, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer) {
        // Program 0 means not yet linked, or released. GlUtils.createProgram throws if compiling
        // or linking fails.
        if (program == 0) {
            program = GlUtils.createProgram(VERTEX_SHADER, fragmentShader);
        }
        updateMvpMatrix();
        GLES30.glViewport(0, 0, viewportWidth, viewportHeight);
        // Clears the whole bound target first, so nothing from the previous frame stays around a
        // quad that CENTER_INSIDE shrinks.
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT | GLES30.GL_DEPTH_BUFFER_BIT);
        GLES30.glUseProgram(program);

        GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
        GLES30.glBindTexture(textureTarget, textureId);
        // Texture unit 0 was made active above, so the sampler is pointed at unit 0.
        GLES30.glUniform1i(GLES30.glGetUniformLocation(program, "sTexture"), 0);
        GLES30.glUniformMatrix4fv(GLES30.glGetUniformLocation(program, "uMvpMatrix"), 1, false, mvpMatrix, 0);
        GLES30.glUniformMatrix4fv(GLES30.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);

        int position = GLES30.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES30.glGetAttribLocation(program, "aTexCoord");
        // Rewinding both buffers makes every draw read from the first float. A stride of 8 bytes
        // is two floats per vertex.
        vertexBuffer.position(0);
        texCoordBuffer.position(0);
        GLES30.glEnableVertexAttribArray(position);
        GLES30.glVertexAttribPointer(position, 2, GLES30.GL_FLOAT, false, 8, vertexBuffer);
        GLES30.glEnableVertexAttribArray(texCoord);
        GLES30.glVertexAttribPointer(texCoord, 2, GLES30.GL_FLOAT, false, 8, texCoordBuffer);

        // Four vertices in strip order form the two triangles of the quad.
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4);

        // Attributes, texture and program are unbound so that later GL code starts from a neutral
        // state.
        GLES30.glDisableVertexAttribArray(position);
        GLES30.glDisableVertexAttribArray(texCoord);
        GLES30.glBindTexture(textureTarget, 0);
        GLES30.glUseProgram(0);
    }

    /** Rotates the quad, then scales it so the content fits the viewport as the scale type says. */
    private void updateMvpMatrix() {
        float sx = 1f;
        float sy = 1f;
        // If any size is zero, or the scale type is FIT_XY, sx and sy stay 1 and the quad
        // stretches over the whole viewport.
        if (width > 0 && height > 0 && viewportWidth > 0 && viewportHeight > 0 && scaleType != ScaleType.FIT_XY) {
            // At 90 or 270 degrees the content lies the other way, so its width and height swap.
            boolean turned = rotation % 180 != 0;
            float contentWidth = turned ? height : width;
            float contentHeight = turned ? width : height;
            float scaleX = viewportWidth / contentWidth;
            float scaleY = viewportHeight / contentHeight;
            // CENTER_INSIDE takes the smaller factor so the whole content shows. Every other
            // non-FIT_XY type takes the larger factor, which fills the viewport and crops.
            // Example: 1920x1080 content at rotation 90 counts as 1080 wide and 1920 high. In a
            // 1080x1080 viewport, scaleX is 1 and scaleY is 0.5625. CENTER_INSIDE picks 0.5625,
            // which gives sx 0.5625 and sy 1.
            float scale = scaleType == ScaleType.CENTER_INSIDE ? Math.min(scaleX, scaleY) : Math.max(scaleX, scaleY);
            sx = contentWidth * scale / viewportWidth;
            sy = contentHeight * scale / viewportHeight;
        }
        Matrix.setIdentityM(mvpMatrix, 0);
        Matrix.scaleM(mvpMatrix, 0, sx, sy, 1f);
        // rotateM post-multiplies, so each vertex is first rotated by -rotation degrees and then
        // scaled. This matches the swapped sizes used for sx and sy.
        Matrix.rotateM(mvpMatrix, 0, -rotation, 0f, 0f, 1f);
    }

    public void release() {
        // Needs the creating context to be current. Resetting to 0 makes the next draw link a new
        // program.
        if (program != 0) {
            GLES30.glDeleteProgram(program);
            program = 0;
        }
    }
}
