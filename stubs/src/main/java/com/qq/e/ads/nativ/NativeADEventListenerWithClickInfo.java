// Stand-in: the GDT SDK's native ad events that name the clicked view.
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADEventListenerWithClickInfo extends NativeADEventListener {
    void onADClicked(View view);

    @Override
    default void onADClicked() {
    }
}
