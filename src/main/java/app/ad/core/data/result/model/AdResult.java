/*
 * Holds one immutable result of an ad show: the show's item, its AdResultCode and a description.
 * toString prints all three, so one log line describes a whole result.
 */
package app.ad.core.data.result.model;

import app.ad.core.data.result.model.entity.AdResultCode;

/** One result of an ad show: the show's item, its code and a description. */
public final class AdResult<T> {
    private final T item;
    private final AdResultCode code;
    private final String desc;

    public AdResult(T item, AdResultCode code, String desc) {
        this.item = item;
        this.code = code;
        this.desc = desc;
    }

    public T getItem() {
        return item;
    }

    public AdResultCode getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "AdResult(item=" + item + ", code=" + code + ", desc=" + desc + ")";
    }
}
