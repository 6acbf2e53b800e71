/*
 * Orders the ad lifecycle statuses and maps each one to the AdResultCode a show's caller hears.
 * Declaration order carries meaning, because isAtLeast compares ordinals. For example,
 * CLICK.isAtLeast(SHOW_SUCCESS) is true and LOADING.isAtLeast(LOAD_SUCCESS) is false.
 */
package app.ad.common;

import app.ad.core.data.result.model.entity.AdResultCode;

/**
 * The status of an ad, in the order an ad goes through them: loading, loaded or failed, shown, rewarded,
 * clicked, closed. The session, loader and callback statuses are this one enum.
 */
public enum AdStatus {
    NORMAL(null),
    LOADING(null),
    LOAD_SUCCESS(null),
    LOAD_FAILED(AdResultCode.ERROR),
    LOAD_END(null),
    SHOW_SUCCESS(AdResultCode.SHOW_SUCCESS),
    SHOW_FAILED(AdResultCode.ERROR),
    REWARD(AdResultCode.REWARD),
    CLICK(AdResultCode.CLICK),
    CLOSE(AdResultCode.CLOSE),
    ERROR(AdResultCode.ERROR);

    private final AdResultCode resultCode;

    AdStatus(AdResultCode resultCode) {
        this.resultCode = resultCode;
    }

    /** The code the caller of a show hears for this status; null for the steps it does not hear. */
    public AdResultCode getResultCode() {
        return resultCode;
    }

    /**
     * True when this constant is declared at or after other, so reordering the constants changes
     * every such check.
     */
    public boolean isAtLeast(AdStatus other) {
        return compareTo(other) >= 0;
    }
}
