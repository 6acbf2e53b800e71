/*
 * Fetches a placement's ad materials from the ad service over HTTP and turns each one into a
 * NativeAd. loadAds builds the request address from the base address, which is the setBaseUrl
 * override or the string resource. It then runs the fetch and every icon download on the shared
 * pool WORKER and posts the outcome to the main thread through MAIN. ReportManager and
 * VideoDownloadManager use the same HTTP client, WORKER, MAIN and fetch. Building an ad registers
 * its app download with VideoDownloadManager and may call loadVideoAd, so build runs on the main
 * thread only after all network work is done.
 */
package app.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hfandroidhy.jctctsspeed.jj.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The self-served ad client: asks the ad service for the materials of a placement and builds a
 * NativeAd from each. The service's base address is a setting (the string vigame_ad_base_url, or
 * {@link #setBaseUrl}). Results come back on the main thread.
 */
public class AdLoader {

    /**
     * Always called on the main thread: onLoad gets at least one ad, and onError gets a message,
     * including "no fill" when the answer held no items.
     */
    public interface LoadCallback {
        void onLoad(List<NativeAd> ads);

        void onError(String error);
    }

    /** The video material's states. */
    public interface VideoListener {
        void onVideoPlayStart();

        void onVideoPlayFinish();

        void onVideoPlayError(String error);

        void onVideoLoaded();

        void onVideoLoadFailed(String error);

        void onVideoPause();
    }

    /** The app download of a download ad. */
    public interface DownloadListener {
        void onProgress(int progress);

        void onDownloadStart();

        /** The download stopped; the text is the package name of an app that is already there. */
        void onDownloadPause(String error);

        void onDownloadFailed(String error);

        void onDownloadFinish();
    }

    public interface InteractionListener {
        void onShow();

        void onClick();
    }

    /**
     * Shared by every request in the package: a connection gives up after 15 seconds, and a
     * stalled read gives up after 30.
     */
    static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * This pool has no fixed size: each load or report runs on an idle thread or a new one, so
     * blocking fetches never queue behind each other.
     */
    static final ExecutorService WORKER = Executors.newCachedThreadPool();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Static, so one override applies to every AdLoader; null falls back to the resource value.
     */
    private static String baseUrl;

    private final Context context;
    private final String placementId;

    public AdLoader(Context context, String placementId) {
        // Keeps the application context when there is one, so a loader kept past an Activity's
        // life does not hold that Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.placementId = placementId;
    }

    /** Points the client at an ad service; null goes back to the vigame_ad_base_url setting. */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    static String baseUrl(Context context) {
        return baseUrl != null ? baseUrl : context.getString(R.string.vigame_ad_base_url);
    }

    /** Asks for up to count materials: GET {base}/ads?pid=&count=&pkg= answering {"ads":[...]}. */
    public void loadAds(final int count, final LoadCallback callback) {
        // HttpUrl.parse returns null for a malformed or non-http(s) address; the error is posted
        // rather than thrown, so callers always hear back on the main thread.
        HttpUrl base = HttpUrl.parse(baseUrl(context));
        if (base == null) {
            MAIN.post(() -> callback.onError("bad ad service address"));
            return;
        }
        final HttpUrl url = base.newBuilder().addPathSegment("ads")
                .addQueryParameter("pid", placementId)
                .addQueryParameter("count", String.valueOf(count))
                .addQueryParameter("pkg", context.getPackageName())
                .build();
        WORKER.execute(() -> {
            try {
                // A missing "ads" array gives null items, which the loop treats as no items; a
                // body that is not JSON throws and ends in onError.
                JSONArray items = new JSONObject(fetch(url.toString()).string()).optJSONArray("ads");
                final List<JSONObject> found = new ArrayList<>();
                final List<Bitmap> icons = new ArrayList<>();
                // Stops at count even when the service sends more: with count 2 and five items,
                // only the first two are kept. Icons load one after another on this worker thread,
                // so the load waits for every icon.
                for (int i = 0; items != null && i < items.length() && i < count; i++) {
                    JSONObject item = items.getJSONObject(i);
                    found.add(item);
                    // A missing or failing icon adds null, which keeps icons aligned by index with
                    // found.
                    icons.add(loadIcon(item.optString("icon")));
                }
                MAIN.post(() -> {
                    // An answer with no items ends as "no fill", never as an empty list.
                    if (found.isEmpty()) {
                        callback.onError("no fill");
                        return;
                    }
                    List<NativeAd> ads = new ArrayList<>();
                    for (int i = 0; i < found.size(); i++) {
                        ads.add(build(found.get(i), icons.get(i)));
                    }
                    callback.onLoad(ads);
                });
            } catch (Exception e) {
                // String.valueOf turns a null message into the text "null", so onError never
                // receives null.
                MAIN.post(() -> callback.onError(String.valueOf(e.getMessage())));
            }
        });
    }

    /**
     * Returns the open body of a 2xx response, and the caller must close it. Any other status, or
     * a missing body, closes the response and throws; for example, a 404 becomes IOException "HTTP
     * 404".
     */
    static ResponseBody fetch(String url) throws IOException {
        Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful() || response.body() == null) {
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        return response.body();
    }

    /**
     * Returns null for an empty address, for a network or HTTP failure, and for bytes that
     * BitmapFactory cannot decode, so one bad icon never fails the whole load.
     */
    private static Bitmap loadIcon(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try (ResponseBody body = fetch(url)) {
            return BitmapFactory.decodeStream(body.byteStream());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Missing text fields stay null through optString's null fallback, while id and type become
     * empty strings and a missing action becomes 0.
     */
    private NativeAd build(JSONObject item, Bitmap icon) {
        NativeAd ad = new NativeAd(context);
        ad.setPlacementId(placementId);
        ad.setAdId(item.optString("id"));
        ad.setAdType(item.optString("type"));
        ad.setTitle(item.optString("title", null));
        ad.setDesc(item.optString("desc", null));
        ad.setButtonText(item.optString("button", null));
        ad.setIconUrl(item.optString("icon", null));
        ad.setIcon(icon);
        List<String> images = new ArrayList<>();
        JSONArray list = item.optJSONArray("images");
        // A missing images array gives an empty list, and a non-string entry is added in its
        // string form.
        for (int i = 0; list != null && i < list.length(); i++) {
            images.add(list.optString(i));
        }
        ad.setUrlList(images);
        ad.setVideoUrl(item.optString("video", null));
        ad.setActionType(item.optInt("action"));
        ad.setDeepLink(item.optString("target", null));
        ad.setPackageName(item.optString("package", null));
        ad.setMarketPackage(item.optString("market", null));
        ad.setDownloadUrl(item.optString("download", null));
        ad.setAdUrl(item.optString("page", null));
        ad.setBaseUrl(item.optString("showUrl", null));
        ad.setReportUrl(item.optString("clickUrl", null));
        ad.setTrackUrl(item.optString("clickTrack", null));
        ad.setTrackUrlAlt(item.optString("track", null));
        ad.setBackupUrl(item.optString("backup", null));
        // Only ads with a download address are registered, under their id; VideoDownloadManager's
        // install download later looks the address up by that id.
        if (!TextUtils.isEmpty(ad.getDownloadUrl())) {
            VideoDownloadManager.getInstance().registerDownload(item.optString("id"), ad.getDownloadUrl());
        }
        if (!TextUtils.isEmpty(ad.getVideoUrl())) {
            ad.loadVideoAd();
        }
        return ad;
    }
}
