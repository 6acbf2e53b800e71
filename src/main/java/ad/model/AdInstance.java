/*
 * Represents one ad source item whose settings live in a string map (params). It tracks two kinds
 * of progress: a numeric status (requesting, loaded, prepared, active, finished, failed) and an
 * AdState that setState and markLoadFail only ever move forward. Agent callbacks such as onLoaded,
 * onExposure, onClick and onLoadFail2 funnel into a few markers. Those markers advance the state,
 * push a JSON snapshot built by toParamMap to native code and notify the ad manager. Status
 * changes all end in setStatus, which writes the value back into params, informs native and the
 * manager, and syncs lastStatus. The static reportEvent and loadStartTime track splash events
 * apart from any instance.
 */
package ad.model;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.vimedia.ad.common.ADManager;
import com.vimedia.ad.nat.NativeData;
import com.vimedia.core.kinetic.common.param.Utils;
import com.vimedia.core.kinetic.jni.ADNative;
import com.vimedia.track.TrackManager;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.ads.common.util.log.AdLogger;
import sdk.ads.common.util.thread.MainThreadExecutor;
import sdk.ads.common.config.source.AdSourceInfo;

public class AdInstance implements Serializable {
    /**
     * Numeric lifecycle codes held in status and mirrored into params under "status". The path
     * driven here is REQUESTING(1), then LOADED(3), PREPARED(5), ACTIVE(6) and FINISHED(8), with
     * FAILED(4) reached only from REQUESTING or LOADED.
     */
    public static int STATUS_READY = 7;
    public static int STATUS_FAILED = 4;
    public static int STATUS_REQUESTING = 1;
    public static int STATUS_FINISHED = 8;
    /**
     * Shared by all instances: reportEvent sets it on DEFAULT and reads it on LOADSUCC and
     * LOADFAIL. Zero means no start was recorded, so no duration is sent.
     */
    public static long loadStartTime = 0;
    public static int STATUS_LOADED = 3;
    public static int STATUS_ACTIVE = 6;
    public static int STATUS_LOADING = 2;
    public static int STATUS_PREPARED = 5;
    /**
     * Sum of elapsed milliseconds between successive accumulatePauseTime calls.
     */
    public int pauseTime;
    public interface AdAction {
        void onComplete();
    }

    public interface AdListener {
        void onError(String errorCode, String errorMsg);

        void onNativeData(NativeData nativeData);
    }

    /**
     * Constant order matters: setState and markLoadFail compare ordinals, so a later constant is
     * never replaced by an earlier one. For example, SHOW is ignored once CLICKED is set, and the
     * ordinal is what toParamMap sends as ad_status.
     */
    public enum AdState {
        DEFAULT,
        LOADTIMEOUT,
        LOADDATAFAIL,
        LOADDATA,
        LOADFAIL,
        LOADSUCC,
        SelfSHOW,
        SHOW,
        CLICKED,
        CLOSE
    }
    public AdAction callback;
    public AdInstance.AdListener listener;
    /**
     * Starts at 0, which is none of the STATUS constants, until params or setStatus supplies a
     * value.
     */
    public int status = 0;
    public AdInstance.AdState state = AdInstance.AdState.DEFAULT;
    public HashMap<String, String> params = null;
    public boolean opened = false;
    public boolean shown = false;
    public AdError2 loadError = null;
    /**
     * Merged last into toParamMap, so its entries override the same keys, and its "ecpm" takes
     * precedence in getEcpm.
     */
    public ArrayMap<String, String> extras = null;

    /**
     * Elapsed realtime at construction, reset by accumulatePauseTime. It is also the load-duration
     * start whenever requestTime is 0.
     */
    public long timestamp = 0;
    public long requestTime = 0;
    /**
     * Set equal to status in the constructors and updateFromJson, and only at the very end of
     * setStatus; postStatus relies on this.
     */
    public int lastStatus = 0;
    public boolean selfShown = false;

    public int clickCount = 0;
    public boolean firstClick = true;
    public String errorMessage = "";
    public boolean rewarded = false;

    public AdInstance() {
        timestamp = Utils.getElapsedRealtime();
    }

    public AdInstance(HashMap<String, String> temparams) {
        params = temparams;
        // A missing "status" key yields -1, and a non-numeric value throws NumberFormatException
        // from getInt.
        lastStatus = status = getInt("status");
        timestamp = Utils.getElapsedRealtime();
    }

    // Sends splash ad lifecycle events to tracking; load durations are measured from the DEFAULT event.
    public static void reportEvent(String reportType, AdState adState, String openType) {
        String eventId = "";
        String eventId2 = "";
        long duration = 0;
        if (adState == AdState.LOADSUCC) {
            eventId = "dnwx_loaded_ad";
            eventId2 = "reportSuccess";
            if (AdInstance.loadStartTime > 0) {
                duration = Utils.getElapsedRealtime() - AdInstance.loadStartTime;
            }
        } else if (adState == AdState.LOADFAIL) {
            eventId = "dnwx_load_fail";
            eventId2 = "reportFail";
            if (AdInstance.loadStartTime > 0) {
                duration = Utils.getElapsedRealtime() - AdInstance.loadStartTime;
            }
        } else if (adState == AdState.SHOW) {
            eventId = "dnwx_ad";
            eventId2 = "show";
            // A SHOW first reports SelfSHOW through recursion, so one call emits two reports, the
            // self one first.
            reportEvent(reportType, AdState.SelfSHOW, openType);
        } else if (adState == AdState.SelfSHOW) {
            eventId = "dnwx_self_ad";
            eventId2 = "selfShow";
        } else if (adState == AdState.CLICKED) {
            eventId = "dnwx_clicked_ad";
            eventId2 = "clicked";
        } else if (adState == AdState.DEFAULT) {
            // DEFAULT restarts the shared load clock used by the later LOADSUCC or LOADFAIL
            // report.
            AdInstance.loadStartTime = Utils.getElapsedRealtime();
            eventId = "dnwx_load_ad";
            eventId2 = "report";
        }
        AdLogger.log("splashTrack", "eventId : " + eventId + "，eventId2 : " + eventId2);

        // States with no branch above (LOADTIMEOUT, LOADDATAFAIL, LOADDATA, CLOSE) leave eventId2
        // empty, so only the log line is produced.
        if (eventId2.length() > 0) {
            AdSourceInfo ai = AdSourceRegistry.getInstance().findSourceInfo(AppHolder.getInstance().getApplication());
            if (ai != null) {
                AdSourceInfo.AdRecord record = ai.findRecord(reportType, openType);
                if (record != null && (!TextUtils.isEmpty(record.getSid()))) {
                    HashMap<String, String> paramsMap = new HashMap<String, String>();
                    paramsMap.put("ad_type", "splash");
                    paramsMap.put("ad_sid", record.getSid());
                    paramsMap.put("open_type", "splash");
                    paramsMap.put("ad_pos", "splash");
                    if (duration > 0) {
                        // Caps the reported load time at 100 s; for example, 150000 ms is sent as
                        // 100000, under a key such as agent_code_duration.
                        if (duration > 100 * 1000) {
                            duration = 100 * 1000;
                        }
                        paramsMap.put(record.getAgent() + "_" + record.getCode() + "_duration", String.valueOf(duration));
                    }
                    // Tracking exceptions are swallowed so that the AdTracker call below still
                    // runs.
                    try {
                        TrackManager.getInstance().event(eventId, paramsMap);
                    } catch (Throwable e) {

                    }
                    paramsMap.put("event_name", eventId2);
                    new AdTracker().track(record.getSid(), eventId2);

                }
            }
        }
    }

    /**
     * Replaces params only when the parsed JSON has an "id". Invalid JSON parses to an empty map,
     * so it returns false and keeps the current params.
     */
    public boolean updateFromJson(String json) {
        HashMap<String, String> param = parseJson(json);
        if (param.containsKey("id")) {
            params = param;
            lastStatus = status = getInt("status");
            return true;
        } else {
            return false;
        }
    }

    public final String toJsonString() {
        return new JSONObject(toParamMap()).toString();
    }

    // Applies the status immediately when no change is outstanding, otherwise posts it to the main thread.
    public void postStatus(final int nextStatus) {
        // lastStatus catches up only at the end of setStatus. A postStatus made while setStatus is
        // still notifying native or the manager can therefore see the two differ, and is queued on
        // the main thread instead of nesting.
        if (lastStatus == status) {
            setStatus(nextStatus);
        } else {
            MainThreadExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    setStatus(nextStatus);
                }
            });
        }
    }

    /**
     * Null params or an absent key give an empty string, so callers such as getType can call
     * string methods on the result.
     */
    public String getParam(String key) {
        if (params != null && params.containsKey(key)) {
            return params.get(key);
        } else {
            return "";
        }
    }

    public void onOpenFail(String adError, String errorMsg) {
        // Ignored once the open has succeeded; the error carries this item's sid, agent, type and
        // id.
        if (!opened) {
            AdError2 err = new AdError2("", "", adError, errorMsg);
            err.setAdInfo(getSid(), getAgent(), getType(), getId());
            ADManager.getInstance().openFail(this, err);
        }
    }

    public void refreshStatus() {
        // Only LOADED moves on to PREPARED; any other status is left unchanged.
        if (getStatus() == STATUS_LOADED) {
            postStatus(STATUS_PREPARED);
        }
    }

    public boolean isSameAd(AdInstance adi) {
        // Compares getId values, so two instances without an "id" both give -1 and count as the
        // same ad.
        return adi != null && getId() == adi.getId();
    }

    public int getSubStyle() {
        int ret = getInt("subStyle");
        if (ret == -1) {
            ret = 0;
        }
        return ret;
    }

    public String getCode() {
        return getParam("code");
    }

    public void markSelfShown() {
        if (!selfShown) {
            selfShown = true;
            setState(AdInstance.AdState.SelfSHOW);
        }
    }

    public AdError2 getLoadError() {
        return loadError;
    }

    public String getSid() {
        return getParam("sid");
    }

    /**
     * Adds the time since the last mark, then restarts the mark. For example, timestamp 1000 and
     * now 4000 adds 3000.
     */
    public void accumulatePauseTime() {
        if (timestamp != 0) {
            pauseTime += (Utils.getElapsedRealtime() - timestamp);
        }

        timestamp = Utils.getElapsedRealtime();

    }

    public void onOpenSuccess() {
        // The opened flag makes repeated success callbacks no-ops; markReady moves LOADED or
        // PREPARED to ACTIVE before the manager hears of it.
        if (!opened) {
            opened = true;
            markReady();
            ADManager.getInstance().openSuccess(this);
        }

    }

    public void setListener(AdInstance.AdListener listener) {
        this.listener = listener;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public boolean isSplashOrVideo() {
        // Case-insensitive substring test: "MiniVideo" is false even though it contains "video",
        // while "SplashAd" is true.
        String openType = getType().toLowerCase();
        return openType.contains("plaque") || (openType.contains("video") && !openType.contains("minivideo")) ||
                openType.contains("splash");
    }

    public void markRewarded() {
        rewarded = true;
    }

    public int getSessionId() {
        return getInt("sessionId");
    }

    public void setState(AdState newState) {
        // Advancing also clears errorMessage, so a later snapshot drops an earlier load error.
        if (state.ordinal() < newState.ordinal()) {
            state = newState;
            errorMessage = "";
            ADNative.nativeEventChanged(toJsonString());
        }
    }

    public boolean isRewarded() {
        return rewarded;
    }

    public void markShown() {
        // Runs once per instance, in this order: show stats, SHOW state, manager, then the
        // show-start/end hooks.
        if (!shown) {
            shown = true;
            AdStatsReporter.getInstance().reportShow(getType());
            setState(AdState.SHOW);
            ADManager.getInstance().onShow(this);
            reportShowEvent();
        }
    }

    public HashMap<String, String> toParamMap() {
        HashMap<String, String> ret = new HashMap<String, String>();
        ret.put("ad_sid", getSid());
        ret.put("ad_pos", getPositionName());
        long duration = 0;
        // Duration is only reported after a load outcome and is clamped to 0..300000 ms. For
        // example, requestTime 10000 and now 12500 gives "2500" under both keys.
        if (state == AdState.LOADFAIL || state == AdState.LOADSUCC) {
            long st = (requestTime != 0 ? requestTime : timestamp);
            duration = Utils.getElapsedRealtime() - st;
            if (duration < 0) {
                duration = 0;
            } else if (duration > 5 * 60 * 1000) {
                duration = 5 * 60 * 1000;
            }
            ret.put(getAgent() + "_" + getCode() + "_duration", "" + duration);
            ret.put("ad_load_duration", "" + duration);
        }
        ret.put("ad_status", "" + state.ordinal());
        ret.put("ad_type", getType());
        ret.put("open_type", getOpenType());
        ret.put("adsource_type", getType());
        ret.put("strategyType", getParam("strategyType"));
        ret.put("ecpm", "" + getEcpm());
        if (!TextUtils.isEmpty(errorMessage)) {
            ret.put("err", errorMessage);
        }
        if (extras != null) {
            ret.putAll(extras);
        }
        return ret;
    }

    public void onLoadFail2(String err, String errMsg) {
        int oldStatus = getStatus();
        // The failure state and errorMessage are recorded first, whatever the status. Status moves
        // to FAILED and the manager is told only if the item was REQUESTING or LOADED, while the
        // listener always hears of it.
        markLoadFail(err);
        if (oldStatus == STATUS_REQUESTING || oldStatus == STATUS_LOADED) {
            loadError = new AdError2("", "", err, errMsg);
            loadError.setAdInfo(getSid(), getAgent(), getType(), getId());
            postStatus(STATUS_FAILED);
            ADManager.getInstance().onLoadFail(this, loadError);
        }
        if (listener != null) {
            listener.onError(err, errMsg);
        }
    }

    public void putParam(String key, String val) {
        // Requires params to be non-null; writes go to the shared map when copyParams or
        // updateFrom was used.
        params.put(key, val);
    }

    public String getStrategyName() {
        return getParam("strategyName");
    }

    public String getOpenType() {
        return getParam("openType");
    }

    public int getId() {
        return getInt("id");
    }

    public void copyParams(AdInstance adi) {
        // Assigns the same map object, so later writes through either instance are seen by both.
        params = adi.params;
    }

    public void setPositionName(String position) {
        params.put("positionName", position);
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public String getAgent() {
        return getParam("agent");
    }

    public int getInt(String key) {
        // Returns -1 for a null map, an absent key or an empty value, which cannot be told apart
        // from a stored "-1".
        String val = (params != null && params.containsKey(key)) ? params.get(key) : "";
        if (val.length() > 0) {
            return Integer.parseInt(val);
        }
        return -1;
    }

    public final void markLoadFail(String err) {
        // Does nothing once the state is at LOADFAIL or later (LOADSUCC, SHOW and so on).
        // errorMessage reads like agent_type_err, for example "a_video_3".
        if (state.ordinal() < AdState.LOADFAIL.ordinal()) {
            state = AdState.LOADFAIL;
            errorMessage = getAgent() + "_" + getType() + "_" + err;
            ADNative.nativeEventChanged(toJsonString());
        }
    }

    public int getEcpm() {
        // A value in extras wins over params; a missing ecpm becomes 0.
        if (extras != null && extras.containsKey("ecpm")) {
            return Integer.parseInt(extras.get("ecpm"));
        }
        int i = getInt("ecpm");
        return i == -1 ? 0 : i;
    }

    public void reportShowEvent() {
        if (AppHolder.getInstance().isReportEnabled()) {
            String openType = getOpenType();
            // Exact lowercase matches only, unlike the substring test in isSplashOrVideo.
            if (TextUtils.equals("video", openType) || TextUtils.equals("plaque", openType)
                    || TextUtils.equals("splash", openType)) {
                AppHolder.getInstance().onShowStart();
                AppHolder.getInstance().onShowEnd();
            }
        }
    }

    public void setLockStatus(int lockStatus) {
        // The value is stored in params before native is told about it for this id.
        params.put("lockStatus", "" + lockStatus);
        ADNative.nativeLockStatusChange(getId(), lockStatus);
    }

    public void markReady() {
        int currentStatus = getStatus();
        if (currentStatus == AdInstance.STATUS_LOADED ||
                currentStatus == AdInstance.STATUS_PREPARED) {
            postStatus(AdInstance.STATUS_ACTIVE);
        }
    }

    public void release() {
        // The completion callback runs before the close report and the FINISHED status.
        if (callback != null) {
            callback.onComplete();
        }
        finishShow();
    }

    public String getType() {
        return getParam("type");
    }

    public void onLoadSuccess() {
        int oldStatus = getStatus();
        // The LOADSUCC state is attempted on every call, but status moves only from REQUESTING to
        // LOADED.
        setState(AdState.LOADSUCC);
        if (oldStatus == STATUS_REQUESTING) {
            postStatus(STATUS_LOADED);
        }
    }

    public String getPositionName() {
        String position = getParam("positionName");
        AdLogger.log("ad_skay", "getPositionName pos = " + position);

        return position;
    }

    public void finishShow() {
        // The close report is sent on every call, while FINISHED is posted only once.
        reportCloseEvent();
        if (this.getStatus() != STATUS_FINISHED) {
            postStatus(STATUS_FINISHED);
        }

    }

    public int getStatus() {
        return status;
    }

    public void reportCloseEvent() {
        if (AppHolder.getInstance().isReportEnabled()) {
            String openType = getOpenType();
            if (TextUtils.equals("video", openType) || TextUtils.equals("plaque", openType)
                    || TextUtils.equals("splash", openType)) {
                AppHolder.getInstance().onCloseStart();
                AppHolder.getInstance().onCloseEnd();
            }
        }
    }

    public void onReward() {
        // Forwarded only while opened is still false, that is, before onOpenSuccess has run.
        if (!opened) {
            ADManager.getInstance().onADReward(this);
        }
    }

    public void setOpenType(String openType) {
        params.put("openType", openType);
    }

    public String getTradeId() {
        return getParam("trade_id");
    }

    public void onClick() {
        clickCount++;
        // Each click goes to the manager, but click stats are sent only when the count reaches
        // exactly 3, and the first-click stats and CLICKED state only once.
        if (clickCount == 3) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("sid", getSid());
            map.put("pos", getPositionName());
            map.put("clickNum", "" + clickCount);
            map.put("type", getType());
            AdStatsReporter.getInstance().reportClick(map);
        }
        ADManager.getInstance().onClicked(this);
        if (firstClick) {
            firstClick = false;
            AdStatsReporter.getInstance().reportFirstClick(getType());
            setState(AdState.CLICKED);
        }
    }

    public HashMap<String, String> parseJson(String jsonString) {
        HashMap<String, String> rltMap = new HashMap<String, String>();
        try {
            // Every value is stored through getString, so numbers become strings. A parse error is
            // printed and whatever was read so far is returned, often an empty map.
            JSONObject maps = new JSONObject(jsonString);
            JSONArray keys = maps.names();
            for (int i = 0; keys != null && i < keys.length(); i++) {
                rltMap.put(keys.getString(i), maps.getString(keys.getString(i)));
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return rltMap;
    }

    public void updateFrom(AdInstance adi) {
        // Shares the other instance's map, then writes this instance's status into it, which also
        // changes what the other instance reads.
        params = adi.params;
        putParam("status", "" + status);
    }

    public void onNativeLoaded2(NativeData nd) {
        // The listener receives the data before the manager is notified and before load success is
        // recorded.
        if (listener != null) {
            listener.onNativeData(nd);
        }
        ADManager.getInstance().onNativeLoaded(this);
        onLoadSuccess();
    }

    public void setStatus(int status) {
        // Order: field, params copy, native, manager, and only then lastStatus, which postStatus
        // uses to detect a setStatus still in progress.
        this.status = status;
        putParam("status", "" + status);
        ADNative.nativeSetSourceItemStatus(getId(), status);
        ADManager.getInstance().changeStatus(this);
        lastStatus = status;
    }

    // The agents' names for the same steps: a show that succeeded or failed is the open's outcome, an exposure
    // is the ad seen, and a close after a finished show (a splash dismissed, a rewarded video closed) is a success.
    public void onShowSuccess() {
        onOpenSuccess();
    }

    public void onShow() {
        onOpenSuccess();
    }

    public void onCloseSuccess() {
        onOpenSuccess();
    }

    public void onShowFail(String adError, String errorMsg) {
        onOpenFail(adError, errorMsg);
    }

    public void onExposure() {
        markShown();
    }

    public void onLoaded() {
        onLoadSuccess();
    }

    public void recycle() {
        release();
    }

    public void markDataLoading() {
        setState(AdState.LOADDATA);
    }

    public int getPauseTime() {
        AdLogger.log("onAdCacheStatusChanged"," pauseTime = " + pauseTime);

        return pauseTime;
    }
}
