/*
 * A single shared record of ad sources, built up as instances register; findSourceInfo returns it
 * once anything has been recorded.
 */
package ad.model;

import android.app.Application;
import android.text.TextUtils;

import sdk.ads.common.config.source.AdSourceInfo;

/** Collects the sources of the ad instances the mediation creates, so reports without an instance find their sid. */
public class AdSourceRegistry {
    private static final AdSourceRegistry INSTANCE = new AdSourceRegistry();
    private final AdSourceInfo info = new AdSourceInfo();
    /**
     * Stays true until the first record is added, so callers get null instead of an empty
     * AdSourceInfo.
     */
    private boolean empty = true;

    public static AdSourceRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(AdInstance instance) {
        // An instance with an empty agent or code is skipped and leaves the registry unchanged.
        if (!TextUtils.isEmpty(instance.getAgent()) && !TextUtils.isEmpty(instance.getCode())) {
            info.addRecord(new AdSourceInfo.AdRecord(instance.getSid(), instance.getAgent(), instance.getCode()));
            empty = false;
        }
    }

    /** The app's sources, or null while none is known. */
    public synchronized AdSourceInfo findSourceInfo(Application application) {
        return empty ? null : info;
    }
}
