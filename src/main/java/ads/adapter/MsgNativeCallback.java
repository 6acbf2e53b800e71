/*
 * Binds a loaded native ad into the container that NativeData supplies, handing the ad a
 * MsgVideoClickListener so its shows and clicks reach the original AdInstance. Only the container
 * is passed on to bindView.
 */
package ads.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vimedia.ad.nat.NativeData;

import java.util.List;

import app.nativead.NativeAd;

public class MsgNativeCallback implements NativeData.BindCallback {

    public final MsgLoadCallback loadCallback;
    public final NativeAd nativeAd;

    public MsgNativeCallback(MsgLoadCallback loadCallback, NativeAd nativeAd) {
        this.loadCallback = loadCallback;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onBind(ViewGroup container, List<View> clickableViews, FrameLayout.LayoutParams params) {
        nativeAd.bindView(container, new MsgVideoClickListener(this));
    }
}
