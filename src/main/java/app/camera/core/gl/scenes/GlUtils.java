/*
 * Static GL helpers for the renderers: float buffers holding a fixed quad, linear-filtered and
 * edge-clamped textures, and shader programs linked from source. Every method calls GLES30, so a
 * GL context must be current on the calling thread. A failed compile or link deletes the object
 * that failed and throws a RuntimeException carrying the driver's log.
 */
package app.camera.core.gl.scenes;

import android.opengl.GLES11Ext;
import android.opengl.GLES30;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Buffers, textures and programs shared by the camera's GL code.
 */
public final class GlUtils {

    /** A full-frame quad as a triangle strip, in clip space. */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /** The texture coordinates matching VERTICES. */
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private GlUtils() {
    }

    public static FloatBuffer createFloatBuffer(BufferKind kind) {
        // Any kind other than VERTEX yields the texture coordinates.
        float[] values = kind == BufferKind.VERTEX ? VERTICES : TEX_COORDS;
        // Uses 4 bytes per float in a direct buffer with native byte order, which GL can read in
        // place. Each call returns a new buffer, rewound to position 0 after the put.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public static int createOesTexture() {
        return createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    }

    public static int createTexture(int target) {
        int[] ids = new int[1];
        GLES30.glGenTextures(1, ids, 0);
        // Parameters apply to whatever texture is bound to the target, so the new one is bound
        // first and unbound at the end. No storage is allocated here; CameraFilter adds it with
        // glTexImage2D.
        GLES30.glBindTexture(target, ids[0]);
        GLES30.glTexParameteri(target, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameteri(target, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameteri(target, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
        GLES30.glTexParameteri(target, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
        GLES30.glBindTexture(target, 0);
        return ids[0];
    }

    public static void deleteTexture(int textureId) {
        GLES30.glDeleteTextures(1, new int[]{textureId}, 0);
    }

    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES30.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = loadShader(GLES30.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES30.glCreateProgram();
        GLES30.glAttachShader(program, vertexShader);
        GLES30.glAttachShader(program, fragmentShader);
        GLES30.glLinkProgram(program);
        // Deleting attached shaders only flags them; the linked program keeps them until the
        // program itself is deleted.
        GLES30.glDeleteShader(vertexShader);
        GLES30.glDeleteShader(fragmentShader);
        int[] status = new int[1];
        GLES30.glGetProgramiv(program, GLES30.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES30.GL_TRUE) {
            // The log is read before deleting, because it belongs to the program object.
            String log = GLES30.glGetProgramInfoLog(program);
            GLES30.glDeleteProgram(program);
            throw new RuntimeException("program link failed: " + log);
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES30.glCreateShader(type);
        GLES30.glShaderSource(shader, source);
        GLES30.glCompileShader(shader);
        int[] status = new int[1];
        GLES30.glGetShaderiv(shader, GLES30.GL_COMPILE_STATUS, status, 0);
        if (status[0] != GLES30.GL_TRUE) {
            // The log is read before deleting, because it belongs to the shader object.
            String log = GLES30.glGetShaderInfoLog(shader);
            GLES30.glDeleteShader(shader);
            throw new RuntimeException("shader compile failed: " + log);
        }
        return shader;
    }
}
