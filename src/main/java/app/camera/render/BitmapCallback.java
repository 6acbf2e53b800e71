/*
 * Callback that receives the Bitmap produced when a requested frame capture finishes.
 */
package app.camera.render;

import android.graphics.Bitmap;

public interface BitmapCallback {
    public void onBitmapCaptured(Bitmap bitmap);
}
