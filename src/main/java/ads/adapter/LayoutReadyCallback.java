/*
 * Render callback for a native ad: if the rendered group already has a parent, the ad is bound to
 * it through the renderer; otherwise the bind is retried once after 200 ms by AttachRetryTask.
 */
package ads.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.vimedia.ad.nat.NativeData;

import java.util.List;

import ads.core.ad.nat.NativeAdData;

public class LayoutReadyCallback implements NativeData.RenderCallback {
    public final NativeLoadListener loadListener;
    public final NativeUnifiedADData data;
    public final NativeAdData adData;

    public LayoutReadyCallback(NativeLoadListener loadListener, NativeUnifiedADData data, NativeAdData adData) {
        this.loadListener = loadListener;
        this.data = data;
        this.adData = adData;
    }

    @Override
    public void onRender(ViewGroup group, List<View> list, FrameLayout.LayoutParams params) {
        ViewGroup parent = (ViewGroup) group.getParent();
        // The layout params passed in are not used; only the group and its click list are handed
        // on.
        if (parent == null) {
            // 尚未添加到窗口时稍后重试
            group.postDelayed(new AttachRetryTask(this, group, list), 200);
        } else {
            NativeLoadListener listener = loadListener;
            GdtNativeRenderer.bindAdWhenAttached(listener.renderer, group, list, data, listener.instance, adData);
        }
    }
}
