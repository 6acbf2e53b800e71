/*
 * Pairs a show's session key with its result, the position name. toString prints only the session
 * key, which AdManager makes distinct per show with a counter, so logs can tell two shows of one
 * position apart.
 */
package app.ad.base.common.model.entity.ad;

/** The item of one show: its session key and the source (the position) the ad is asked for. */
public final class AdResultData {
    private final String sessionKey;
    private final String result;

    public AdResultData(String sessionKey, String result) {
        this.sessionKey = sessionKey;
        this.result = result;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "AdResultData(" + sessionKey + ")";
    }
}
