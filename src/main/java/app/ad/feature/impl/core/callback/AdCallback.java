/*
 * Extends OptCallback with an ad key and a source label, and routes its status events. Statuses
 * that end a load or a show stop the open timer before onAdStatusChanged runs. When the timer runs
 * out, the event reaches handleTimeout. Subclasses override those two hooks, and reportError and
 * notifyFailed are shortcuts that dispatch ERROR and SHOW_FAILED.
 */
package app.ad.feature.impl.core.callback;

import app.ad.base.common.log.AdLog;
import app.ad.callback.OptCallback;
import app.ad.common.AdStatus;
import app.ad.feature.impl.core.manager.AdManager;

/**
 * The callback of one ad key: statuses are delivered once each (OptCallback), a started open timer that runs
 * out is a timeout, and the end of a show stops the timer.
 */
public abstract class AdCallback extends OptCallback {
    private final String adKey;
    /**
     * Starts as an empty string until setAdSource is called.
     */
    private String adSource = "";

    public AdCallback(String adKey) {
        this.adKey = adKey;
    }

    public String getAdKey() {
        return adKey;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public String getAdSource() {
        return adSource;
    }

    @Override
    public void onTimeout() {
        handleTimeout();
    }

    public void handleTimeout() {
        AdLog.INSTANCE.log("AdCallback", "timeout: " + adKey);
    }

    public void dispatchAdStatus(AdStatus status, String desc) {
        postCallback(status, desc);
    }

    public void reportError(String desc) {
        dispatchAdStatus(AdStatus.ERROR, desc);
    }

    public void notifyFailed() {
        dispatchAdStatus(AdStatus.SHOW_FAILED, "");
    }

    /** Asks the manager to have an ad of this key ready again. */
    public void updateScenes() {
        // preload returns at once when an ad of the key is already cached or loading.
        AdManager.HOLDER.getInstance().preload(adKey);
    }

    @Override
    protected void onStatusChanged(AdStatus status, String desc) {
        // LOADING, LOAD_SUCCESS, CLICK and REWARD leave the timer running. Only statuses that end
        // the load or the show cancel it.
        switch (status) {
            case SHOW_SUCCESS:
            case SHOW_FAILED:
            case LOAD_FAILED:
            case CLOSE:
            case ERROR:
                cancelTimer();
                break;
            default:
                break;
        }
        onAdStatusChanged(status, desc);
    }

    public void onAdStatusChanged(AdStatus status, String desc) {
    }
}
