/*
 * Lets a receiver take an ad status with a text description and expose its ad data, plus a static
 * helper that fills in the description.
 */
package app.ad.item.base;

import app.ad.base.common.model.entity.ad.AdData;
import app.ad.common.AdStatus;

public interface AdStatusCallback {
    void setAdStatus(AdStatus adStatus, String str);

    AdData getAdData();

    final class AdStatusCallbackDefaults {
        public static void setAdStatus(AdStatusCallback adStatusCallback, AdStatus adStatus, String desc, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setAdStatus");
            }

            // Any mask with bit 2 set, such as 2 or 3, blanks the description; mask 0 or 1 passes
            // desc through.
            String actualDesc = (mask & 2) != 0 ? "" : desc;
            adStatusCallback.setAdStatus(adStatus, actualDesc);
        }
    }
}
