/*
 * Tests ImageCapture without GL by feeding its ImageReader a hand-built 2x2 RGBA image through a
 * Robolectric shadow. The helper posts one frame to the reader's surface and runs the main looper.
 * It then collects the Bitmap that the callback received. The tests check that the row-stride
 * padding is skipped, that RGBA becomes ARGB and that the image is closed.
 */
package app.camera.render.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.Image;
import android.media.ImageReader;
import android.os.Looper;
import android.view.Surface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageReader;

import java.nio.ByteBuffer;

/** There is no GL here: the frame that the capture surface would receive is an image the test makes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ImageCaptureTest.ShadowMadeImageReader.class)
public class ImageCaptureTest {

    /**
     * The shadow replaces acquireNextImage so the reader hands out whatever image the test stored
     * in next instead of a real frame.
     */
    @Implements(ImageReader.class)
    public static class ShadowMadeImageReader extends ShadowImageReader {
        /**
         * This field is static and shared by every reader, so each capture must set it before it
         * posts the frame.
         */
        static Image next;

        @Implementation
        protected Image acquireNextImage() {
            return next;
        }
    }

    /** A 2x2 RGBA image whose rows carry 8 bytes of padding. */
    static class MadeImage extends Image {
        boolean closed;
        /**
         * The row stride of 16 is 2 pixels of 4 bytes plus 8 padding bytes. Row 0 therefore covers
         * bytes 0 to 15 and row 1 starts at byte 16.
         */
        final ByteBuffer buffer = ByteBuffer.wrap(new byte[]{
                0x11, 0x22, 0x33, (byte) 0xff, 0x44, 0x55, 0x66, (byte) 0xff, 9, 9, 9, 9, 9, 9, 9, 9,
                0x01, 0x02, 0x03, (byte) 0xff, (byte) 0xaa, (byte) 0xbb, (byte) 0xcc, (byte) 0xff, 9, 9, 9, 9, 9, 9, 9, 9});

        @Override public int getFormat() { return 1; }
        @Override public int getWidth() { return 2; }
        @Override public int getHeight() { return 2; }
        @Override public long getTimestamp() { return 0; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public void close() { closed = true; }

        @Override
        public Plane[] getPlanes() {
            return new Plane[]{new Plane() {
                @Override public int getRowStride() { return 16; }
                @Override public int getPixelStride() { return 4; }
                @Override public ByteBuffer getBuffer() { return buffer; }
            }};
        }
    }

    /**
     * Wraps the bitmap in a one-element array because the lambda cannot assign a local variable.
     * The null first argument is passed straight to ImageCapture.
     */
    private static Bitmap[] capture(MadeImage image) {
        Bitmap[] delivered = new Bitmap[1];
        ImageCapture capture = new ImageCapture(null, bitmap -> delivered[0] = bitmap);
        capture.setup(2, 2);
        // This must be set before the frame is posted, because the listener calls acquireNextImage
        // when the frame arrives.
        ShadowMadeImageReader.next = image;

        // The frame lands in the reader's surface, which calls the listener setup registered.
        Surface surface = capture.imageReader.getSurface();
        Canvas canvas = surface.lockCanvas(null);
        surface.unlockCanvasAndPost(canvas);
        // The reader's listener runs through the main looper, so delivered[0] stays null until the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        capture.release();
        return delivered;
    }

    @Test
    public void capturedRgbaFrameReachesTheCallbackAsArgbBitmap() {
        MadeImage image = new MadeImage();
        Bitmap[] delivered = capture(image);

        assertNotNull(delivered[0]);
        assertEquals(Bitmap.Config.ARGB_8888, delivered[0].getConfig());
        // Each RGBA group of four bytes becomes one ARGB pixel with alpha moved to the top byte.
        // For example, the first four bytes yield pixel (0,0) as 0xff112233.
        assertEquals(0xff112233, delivered[0].getPixel(0, 0));
        assertEquals(0xff445566, delivered[0].getPixel(1, 0));
        assertEquals(0xff010203, delivered[0].getPixel(0, 1));
        assertEquals(0xffaabbcc, delivered[0].getPixel(1, 1));
        // The capture must close the image once it has copied the pixels.
        assertTrue(image.closed);
    }

    @Test
    public void aFrameWhoseLastRowEndsWithoutPaddingIsCapturedToo() {
        MadeImage image = new MadeImage();
        // A limit of 24 is row 1's start at 16 plus its 8 pixel bytes, so the last row has no
        // padding. Pixel (1,1) at bytes 20 to 23 must still be read without taking a full 16-byte
        // stride.
        image.buffer.limit(24);
        assertEquals(0xffaabbcc, capture(image)[0].getPixel(1, 1));
    }
}
