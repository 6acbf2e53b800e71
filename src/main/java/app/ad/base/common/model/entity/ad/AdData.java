/*
 * Wraps one ad id. The id, the ad key and the cache key all return the same string, so a loader's
 * registration and the position's cached ad always meet under one key.
 */
package app.ad.base.common.model.entity.ad;

/** An ad request: the ad id names the position; the callbacks and the cache know the ad by it. */
public final class AdData {
    private final String adId;

    public AdData(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    /** The key the loader's callbacks are registered under. */
    public String getAdKey() {
        return adId;
    }

    /** The key of the position's cached ad. */
    public String getKey() {
        return adId;
    }

    @Override
    public String toString() {
        return "AdData(" + adId + ")";
    }
}
