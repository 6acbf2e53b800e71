package app.share.weather;

import com.mc.cpyr.wxsdk.WXManager;

import java.util.HashMap;

import app.library.common.widget.toast.ToastUtils;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the saved image path and passes it to WXManager together with the share type. shareType
 * is always "0". If share returns false, a toast is shown instead and the share status leaves
 * loading, since no return from the messaging app will resume the screen.
 */
public final class ShareCallback<T> implements Consumer<String> {

    public final WXManager manager;

    public final int type;

    public final ShareViewModel status;

    public ShareCallback(int i, WXManager wXManager, ShareViewModel status) {
        this.type = i;
        this.manager = wXManager;
        this.status = status;
    }

    @Override
    public final void accept(String str) {
        HashMap hashMap = new HashMap();
        Intrinsics.checkNotNullExpressionValue(str, "it");
        hashMap.put("imagePath", str);
        hashMap.put("type", String.valueOf(this.type));
        hashMap.put("shareType", "0");
        if (!this.manager.share(this.type, hashMap)) {
            ToastUtils.show("未安装微信");
            status.showSuccess();
        }
    }
}
