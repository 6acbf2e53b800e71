/*
 * Encodes bitmaps to bytes and shrinks images to fit a 32 KB thumbnail limit. compress decodes the
 * bytes once and then loops: it encodes as JPEG at quality 80 and stops when the result is small
 * enough or either side is 16 px or less. Otherwise it halves both sides and tries again.
 */
package sdk.core.base.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public final class ImageUtil {
    /** WeChat refuses message thumbnails above 32 KB. */
    public static final int THUMB_MAX_BYTES = 32 * 1024;

    private ImageUtil() {
    }

    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Re-encodes an image as JPEG, halving its size until it fits the thumbnail limit.
     * @param thumb whether the thumbnail limit applies; without it the bytes come back unchanged
     */
    public static byte[] compress(byte[] data, boolean thumb) {
        if (!thumb || data.length <= THUMB_MAX_BYTES) {
            return data;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            // Bytes that cannot be decoded come back as they were, even when they are above the
            // limit.
            return data;
        }
        byte[] result = data;
        while (true) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            result = out.toByteArray();
            // For example, a 1024x768 image goes to 512x384, then 256x192, and so on until the
            // JPEG fits or a side reaches 16 px.
            if (result.length <= THUMB_MAX_BYTES || bitmap.getWidth() <= 16 || bitmap.getHeight() <= 16) {
                break;
            }
            Bitmap smaller = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
            // createScaledBitmap may return the same bitmap, and recycling it then would free the
            // bitmap that is still in use.
            if (smaller != bitmap) {
                bitmap.recycle();
            }
            bitmap = smaller;
        }
        bitmap.recycle();
        return result;
    }
}
