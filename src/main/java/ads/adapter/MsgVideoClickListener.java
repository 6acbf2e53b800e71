/*
 * Reports a bound native ad's events to the AdInstance reached through
 * nativeCallback.loadCallback: a show only marks the instance shown, and a click is forwarded as
 * onClick.
 */
package ads.adapter;

import android.util.Log;

import app.nativead.AdLoader;

public class MsgVideoClickListener implements AdLoader.InteractionListener {
    public final MsgNativeCallback nativeCallback;

    public MsgVideoClickListener(MsgNativeCallback nativeCallback) {
        this.nativeCallback = nativeCallback;
    }

    @Override
    public void onShow() {
        Log.i("VigameNewAgent", "Msg video onShow");
        nativeCallback.loadCallback.adInstance.markShown();
    }

    @Override
    public void onClick() {
        Log.i("VigameNewAgent", "Msg video onClick");
        nativeCallback.loadCallback.adInstance.onClick();
    }
}
