/*
 * Second and last attempt to bind a rendered native ad, run after a delay when the group had no
 * parent at render time. If the group now has a parent, the ad is bound through the renderer.
 * Otherwise the failure is only logged as a stack trace, and no further retry is scheduled.
 */
package ads.adapter;

import android.view.ViewGroup;

import java.util.List;

public class AttachRetryTask implements Runnable {
    public final LayoutReadyCallback layoutCallback;
    public final ViewGroup group;
    public final List list;

    public AttachRetryTask(LayoutReadyCallback layoutCallback, ViewGroup group, List list) {
        this.layoutCallback = layoutCallback;
        this.group = group;
        this.list = list;
    }

    @Override
    public void run() {
        ViewGroup parent = (ViewGroup) group.getParent();
        if (parent != null) {
            NativeLoadListener listener = layoutCallback.loadListener;
            GdtNativeRenderer.bindAdWhenAttached(listener.renderer, group, list, layoutCallback.data, listener.instance, layoutCallback.adData);
        } else {
            try {
                throw new Exception(GdtNativeRenderer.getLogTag(layoutCallback.loadListener.renderer) + ":ViewGroup 必须添加到展示窗口中");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
