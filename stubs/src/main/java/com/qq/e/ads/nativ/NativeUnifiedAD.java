// Stand-in: the GDT SDK's self-rendered native ad loader. A load is answered later on the main looper with ads
// made from the position id (the source's pattern type), or with the source's no-ad error.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.AdSource;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final Context context;
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Ignored here, like the setters below; the GDT SDK uses them for how loaded video ads play
     * and which lengths they may have.
     */
    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void loadData(int count) {
        AdSource.post(() -> {
            AdError error = AdSource.noAdError();
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeUnifiedADData(posId, i, AdSource.patternType, AdSource.imageUrl(context)));
            }
            listener.onADLoaded(ads);
        });
    }
}
