/*
 * Encodes text with ZXing's QRCodeWriter into a BitMatrix of the requested size, copies it pixel
 * by pixel into an ARGB_8888 Bitmap, and returns null when encoding fails.
 */
package app.weather.main.base.common.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/** Makes QR code images. */
public final class CoreManagerHolder {
    public static final CoreManagerHolder INSTANCE = new CoreManagerHolder();

    private CoreManagerHolder() {
    }

    /** The QR code of the text, black on white, of the given size; null when it can't be encoded. */
    public Bitmap createQrCode(String content, int width, int height) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
            // Row-major buffer: pixel (x, y) sits at y * width + x, so a 200 by 200 code uses
            // 40000 entries.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}
