/*
 * Links the status callback to AdCallback. Status updates pass null checks and go to
 * dispatchAdStatus, ad data comes from the subclass's data source, and a timeout also reports an
 * error.
 */
package app.ad.item.base;

import app.ad.base.common.model.entity.ad.AdData;
import app.ad.feature.impl.core.callback.AdCallback;
import app.ad.feature.impl.model.AdModel;
import app.ad.common.AdStatus;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseAdItem extends AdCallback implements AdStatusCallback {
    public AdModel adItem;

    public BaseAdItem(AdData adRequestData) {
        super(adRequestData.getAdKey());
        Intrinsics.checkNotNullParameter(adRequestData, "data");
    }

    public void setAdItem(AdModel adItem) {
        this.adItem = adItem;
    }

    public abstract AdData getDataSource();

    @Override
    public void handleTimeout() {
        super.handleTimeout();
        // After the inherited timeout handling, an error is reported with a fixed timeout message.
        reportError("打开超时");
    }

    @Override
    public AdData getAdData() {
        return getDataSource();
    }

    public void reloadAd() {
        updateScenes();
    }

    @Override
    public void setAdStatus(AdStatus adStatus, String str) {
        Intrinsics.checkNotNullParameter(adStatus, "adStatus");
        // Both arguments must be non-null; a null fails here before anything is dispatched.
        Intrinsics.checkNotNullParameter(str, "desc");

        dispatchAdStatus(adStatus, str);
    }

    public AdModel getAdItem() {
        return this.adItem;
    }
}
