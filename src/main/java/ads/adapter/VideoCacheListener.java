/*
 * Receives the outcome of preloading a native video ad and only logs it, with the instance id and,
 * on failure, the error code and message; nothing is reported to the instance or stored.
 */
package ads.adapter;

import android.util.Log;

import com.qq.e.ads.nativ.VideoPreloadListener;

public class VideoCacheListener implements VideoPreloadListener {
    public final NativeLoadListener loadListener;

    public VideoCacheListener(NativeLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onVideoCached() {
        Log.i(GdtNativeRenderer.getLogTag(loadListener.renderer), "Video cached,id:" + loadListener.instance.getId());
    }

    @Override
    public void onVideoCacheFailed(int errorCode, String msg) {
        Log.i(GdtNativeRenderer.getLogTag(loadListener.renderer), "Video cache failed,id:" + loadListener.instance.getId() + ",errorCode=" + errorCode + ",errorMsg=" + msg);
    }
}
