/*
 * Copies the asset stream into memory in 4096-byte chunks and decodes the whole byte array only at
 * the end. This way a multibyte character split across two chunks still decodes correctly.
 */
package sdk.wrapper.core.util.common;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads an asset as UTF-8 text; "" when it is missing or unreadable. */
public class AssetUtil {
    public static String readAsset(String path, Context context) {
        // try-with-resources closes the stream on both the normal path and the IOException path.
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return "";
        }
    }
}
