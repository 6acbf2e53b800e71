/*
 * Renders a given GL texture offscreen into a one-image ImageReader and turns each image into an
 * ARGB Bitmap for a callback. Its own EGL core shares the caller's context, so the caller's
 * texture ids can be sampled. setup must run before drawFrame, which makes the reader surface
 * current, draws, and swaps to hand the frame to the reader. The listener then repacks the single
 * RGBA plane into ints.
 */
package app.camera.render.impl;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;
import android.opengl.EGLContext;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import app.camera.core.gl.render.engine.egl.EglCore;
import app.camera.core.gl.render.engine.egl.EglSurface;
import app.camera.core.gl.render.engine.filter.preview.GlRenderer;
import app.camera.core.gl.scenes.BufferKind;
import app.camera.core.gl.scenes.GlUtils;

public class ImageCapture {

    public ImageReader         imageReader;
    public GlRenderer          previewRenderer;
    public EglSurface       glRenderer;
    public EglCore eglCore;
    public FloatBuffer         vertexBuffer;
    public FloatBuffer         texCoordBuffer;


    public CaptureCallback callback;

    public interface CaptureCallback {
        public void onBitmap(Bitmap bitmap);
    }

    public ImageCapture(EGLContext context, CaptureCallback callback) {
        this.callback = callback;

        // Sharing the passed context makes texture ids from the render thread valid here.
        eglCore = new EglCore(context, 1);

        vertexBuffer = GlUtils.createFloatBuffer(BufferKind.VERTEX);
        texCoordBuffer = GlUtils.createFloatBuffer(BufferKind.TEX_COORD);
    }

    public void setup(int width, int height) {
        if (imageReader == null) {
            // maxImages is 1, so each image must be closed before the reader can accept the next
            // frame.
            imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
            // With a null handler, the listener runs on the looper of the thread that calls setup.
            imageReader.setOnImageAvailableListener(new ImageAvailableListener(), null);
            glRenderer = new EglSurface(eglCore, imageReader.getSurface(), true);
        }

        // Built only once, with its size fixed when it is created.
        if (previewRenderer == null) {
            previewRenderer = new GlRenderer(null);
            previewRenderer.setSize(width, height);
            previewRenderer.setViewport(width, height);
        }
    }

    public void release() {
        // Makes the capture surface current so the renderer's GL objects are deleted in this
        // context.
        unbindEglContext();
        if(imageReader != null){
            imageReader.close();
            imageReader = null;
        }

        if(previewRenderer != null){
            previewRenderer.release();
            previewRenderer = null;
        }

        if(glRenderer != null){
            glRenderer.release();
            glRenderer = null;
        }

        if(eglCore != null){
            eglCore.release();
            eglCore = null;
        }
    }

    public final void unbindEglContext() {
        if(glRenderer != null)
            glRenderer.makeCurrent();
    }
    public final void bindEglContext() {
        if(glRenderer != null)
            glRenderer.swapBuffers();
    }

    public void drawFrame(int oesTexId) {
        // Does nothing useful before setup, because both the surface and the renderer are still
        // null.
        unbindEglContext();
        if(previewRenderer != null){
            previewRenderer.draw(oesTexId, vertexBuffer, texCoordBuffer);
        }
        // Swapping pushes the drawn frame into the ImageReader, which then fires onImageAvailable.
        bindEglContext();
    }

    public class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
        @Override
        public void onImageAvailable(ImageReader reader) {
            if(callback == null){
                return;
            }

            Image image = reader.acquireNextImage();
            Image.Plane[] planes = image.getPlanes();

            int width = image.getWidth();
            int height = image.getHeight();
            int pixelStride = planes[0].getPixelStride();
            int rowStride = planes[0].getRowStride();
            // Example: width 1080, pixelStride 4 and rowStride 4352 give 32 padding bytes, which
            // are skipped after each row.
            int rowPadding = rowStride - pixelStride * width;

            // The copy covers whatever the plane holds; the last row may lack its padding.
            ByteBuffer buffer = planes[0].getBuffer();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);


            int length = width * height;
            int[] pixels = new int[length];
            int offset1=0;
            int offset2=0;
            for (int i = 0; i < height; i++) {

                for (int j = 0; j < width; j++) {
                    int pixel = 0;
                    // Repacks the RGBA bytes into Android's ARGB int, so bytes 10 20 30 FF in hex
                    // become 0xFF102030.
                    pixel |= (data[offset2] & 0xff) << 16;//R
                    pixel |= (data[offset2+1] & 0xff) << 8;//G
                    pixel |= (data[offset2+2] & 0xff);//B
                    pixel |=  (data[offset2+3] & 0xff) << 24;//A
                    offset2+=pixelStride;
                    pixels[offset1] = pixel;
                    offset1++;
                }
                offset2 += rowPadding;
            }

            Bitmap bitmap =  Bitmap.createBitmap(pixels,width,height,Bitmap.Config.ARGB_8888);
            // Closing the image frees the reader's only slot for the next capture.
            image.close();

            callback.onBitmap(bitmap);
        }
    }
}
