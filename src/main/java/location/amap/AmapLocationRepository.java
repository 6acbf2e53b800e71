/*
 * Queries the map web service over HTTP for forward geocoding, reverse geocoding and IP-based
 * location, and reads device fixes from the system LocationManager, exposing each as an RxJava
 * Flowable. The three HTTP queries share one lazily built OkHttpClient and the AmapRequest
 * template: each subclass supplies the URL, query parameters and JSON parsing, while the base
 * class builds the request, executes it synchronously and emits one value then completes, or emits
 * an error. Device location goes through SystemLocationSource, one per provider, which registers a
 * LocationUpdateListener that forwards fixes to the emitter and unregisters it on cancel.
 * observeLocation merges the GPS and network streams and takes the first value within a timeout,
 * substituting emptyLocation for every failure. Nothing runs until a stream is subscribed.
 */
package location.amap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.base.log.AppLogger;
import app.base.core.common.util.log.LogLevelChecker;
import com.google.gson.annotations.SerializedName;
import util.json.parser.JsonUtils;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Cancellable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 高德地图地址查询相关的逻辑调用方法
 */
public final class AmapLocationRepository {
    /**
     * Exposes the static API key getter that the three key suppliers call.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Application context, used only to look up the location system service inside
     * SystemLocationSource.
     */
    public final Context appContext;
    /**
     * Sentinel emitted instead of a real fix on error or timeout; its provider is "none" and its
     * coordinates are left at 0,0, so callers compare against it to detect that no fix arrived.
     */
    public final Location emptyLocation;
    /**
     * Most recent real fix seen by observeLocation; stays null until one arrives and is never set
     * to emptyLocation.
     */
    public Location lastLocation;
    /**
     * Built on the first getHttpClient call and then reused by every request this repository
     * creates.
     */
    public final Lazy<OkHttpClient> httpClient;

    public AmapLocationRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.emptyLocation = new Location("none");

        this.appContext= context.getApplicationContext();
        // http client
        this.httpClient = LazyKt.lazy(OkHttpClientFactory.INSTANCE);
    }


    public final Location getEmptyLocation() {
        return emptyLocation;
    }



    /**
     * Static accessor that lets the inner SystemLocationSource reach appContext.
     */
    public static final Context getAppContext(AmapLocationRepository repository) {
        return repository.appContext;
    }

    /**
     * The first call builds the client through OkHttpClientFactory; later calls return the same
     * instance.
     */
    public final OkHttpClient getHttpClient() {
        return this.httpClient.getValue();
    }

    public final Flowable<GeocodeResult> geocodeCity(String cityName) {
        Intrinsics.checkNotNullParameter(cityName, "cityName");
        // Each subscription issues one blocking HTTP request on the io scheduler and emits the
        // first geocode match, or an error if the response has none.
        Flowable<GeocodeResult> flowable = Observable.create(new GeocodeRequest(this.getHttpClient(), cityName)).subscribeOn(Schedulers.io()).toFlowable(BackpressureStrategy.LATEST);
        Intrinsics.checkNotNullExpressionValue(flowable, "Observable.create(AMapAd…kpressureStrategy.LATEST)");
        return flowable;
    }

    /** 根据经纬度查询所属地址 */
    public final Flowable<ReGeocodeResponse> reverseGeocode(String longitude, String latitude) {
        Intrinsics.checkNotNullParameter(longitude, "longitude");
        Intrinsics.checkNotNullParameter(latitude, "latitude");
        // Runs the request on the io scheduler; the stream errors when the response has no
        // "regeocode" object.
        Flowable<ReGeocodeResponse> flowable = Observable.create(new ReverseGeocodeRequest(this.getHttpClient(), longitude, latitude)).subscribeOn(Schedulers.io()).toFlowable(BackpressureStrategy.LATEST);
        Intrinsics.checkNotNullExpressionValue(flowable, "Observable.create(AMapAd…kpressureStrategy.LATEST)");
        return flowable;
    }

    public final Flowable<IpInfo> observeIpLocation() {
        // No scheduler is applied here, so the blocking request runs on the subscribing thread
        // unless the caller adds one.
        Flowable<IpInfo> flowable = Observable.create(new IpRequest(this.getHttpClient())).toFlowable(BackpressureStrategy.LATEST);
        Intrinsics.checkNotNullExpressionValue(flowable, "Observable.create(IpLoca…kpressureStrategy.LATEST)");
        return flowable;
    }

    /**
     * Merges network and GPS fixes and emits the first one; falls back to the empty
     * location on error or timeout (never shorter than one second).
     */
    public final Flowable<Location> observeLocation(long timeout) {
        // Clamps short budgets: a timeout of 500 becomes 1000 ms, while 6000 stays 6000.
        long innerTimeout = timeout < 1000L ? 1000L : timeout;
        // Each provider is resubscribed once on error (which registers a fresh listener) and then
        // replaced by emptyLocation, so one failing provider does not terminate the merge; because
        // first() takes whatever arrives first, a provider that fails twice can end the stream
        // with emptyLocation before the other reports.
        Flowable<Location> flowable = Flowable.merge(this.observeNetworkLocation().retry(1L).onErrorReturn(new Function<Throwable, Location>() {
                    @Override
                    public final Location apply(Throwable it) {
                        return emptyLocation;
                    }
                }), this.observeGpsLocation().retry(1L).onErrorReturn(new Function<Throwable, Location>() {
                    @Override
                    public final Location apply(Throwable it) {
                        return emptyLocation;
                    }
                })).timeout(innerTimeout, TimeUnit.MILLISECONDS).doOnNext(new Consumer<Location>() {
                    @Override
                    public void accept(Location it) {
                        // Only real fixes update lastLocation, so a fallback never overwrites a
                        // previous good fix.
                        if (!Intrinsics.areEqual(it, emptyLocation)) {
                            lastLocation = it;
                        }
                    }
        }).onErrorReturn(new Function<Throwable, Location>() {
            @Override
            public final Location apply(Throwable it) {
                return emptyLocation;
            }
        }).first(emptyLocation).toFlowable();
        Intrinsics.checkNotNullExpressionValue(flowable, "Flowable.merge<Location>…            .toFlowable()");
        return flowable;
    }

    public final Flowable<Location> observeDefaultLocation() {
        // A six-second budget for the first fix.
        return this.observeLocation(6000L);
    }

    public final Flowable<Location> observeGpsLocation() {
        // "gps" is the LocationManager GPS provider name; LATEST keeps only the newest fix when
        // the downstream is slow.
        Flowable<Location> flowable = Flowable.create(new SystemLocationSource("gps"), BackpressureStrategy.LATEST);
        Intrinsics.checkNotNullExpressionValue(flowable, "Flowable.create(\n       …Strategy.LATEST\n        )");
        return flowable;
    }

    public final Flowable<Location> observeNetworkLocation() {
        // "network" is the LocationManager network provider name; same backpressure as the GPS
        // stream.
        Flowable<Location> flowable = Flowable.create(new SystemLocationSource("network"), BackpressureStrategy.LATEST);
        Intrinsics.checkNotNullExpressionValue(flowable, "Flowable.create(\n       …Strategy.LATEST\n        )");
        return flowable;
    }

    /**
     * An inner class so that it can reach the outer repository's application context; one instance
     * serves one provider name.
     */
    public final class SystemLocationSource implements FlowableOnSubscribe<Location> {
        public final String provider;

        public SystemLocationSource(String provider) {
            Intrinsics.checkNotNullParameter(provider, "provider");
            this.provider = provider;
        }

        public final String getProvider() {
            return this.provider;
        }

        @SuppressLint({"MissingPermission"})
        @Override
        public void subscribe(FlowableEmitter<Location> emitter) {
            Intrinsics.checkNotNullParameter(emitter, "emitter");
            // "location" is the Context.LOCATION_SERVICE name; anything other than a
            // LocationManager is treated as missing.
            Object serviceSystemService = AmapLocationRepository.getAppContext(AmapLocationRepository.this).getSystemService("location");
            final LocationManager locationManager = serviceSystemService instanceof LocationManager ? (LocationManager)serviceSystemService : null;
            if (locationManager == null) {
                // Errors are only signalled while the subscriber is still active, so a cancelled
                // stream is not sent a late error.
                if (!emitter.isCancelled()) {
                    emitter.onError(new RuntimeException("LocationManager is null"));
                }

            } else {
                if (locationManager.getAllProviders() == null) {
                    if (!emitter.isCancelled()) {
                        emitter.onError(new RuntimeException("no providers found"));
                    }

                } else {
                    // A new listener per subscription, so each retry or resubscribe registers its
                    // own listener and removes only that one.
                    final LocationListener locationListener = new LocationUpdateListener(emitter);
                    final String provider = this.provider;

                    try {
                        // minTime 0 and minDistance 0 request every update the provider produces;
                        // this overload delivers callbacks on the calling thread's Looper. Any
                        // exception, such as a SecurityException without permission or an unknown
                        // provider, is printed and swallowed, so the stream then emits nothing and
                        // relies on the caller's timeout.
                        locationManager.requestLocationUpdates(provider, 0L, 0.0F, locationListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Runs when the subscriber cancels, including when first() in observeLocation
                    // takes its item, unregistering the listener so the LocationManager stops
                    // calling it.
                    emitter.setCancellable((Cancellable)(new Cancellable() {
                        public final void cancel() {
                            if (LogLevelChecker.isEnabled(1)) {
                                String message = "location " + SystemLocationSource.this.getProvider() + ": removed";
                                AppLogger.verbose(message != null ? message.toString() : null);
                            }

                            locationManager.removeUpdates(locationListener);
                        }
                    }));
                }
            }
        }
    }

    /**
     * Bridges LocationManager callbacks into a Flowable emitter; only onLocationChanged produces
     * items.
     */
    public static final class LocationUpdateListener implements LocationListener {
        public final FlowableEmitter<? super Location> subscriber;

        public LocationUpdateListener(FlowableEmitter<? super Location> subscriber) {
            Intrinsics.checkNotNullParameter(subscriber, "subscriber");

            this.subscriber = subscriber;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (LogLevelChecker.isEnabled(1)) {
                String message = "location: " + location;
                AppLogger.verbose(message != null ? message.toString() : null);
            }

            // Null fixes and callbacks that arrive after cancellation are dropped.
            if (!this.subscriber.isCancelled() && location != null) {
                this.subscriber.onNext(location);
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
            if (LogLevelChecker.isEnabled(1)) {
                String message = s + ":" + i;
                AppLogger.verbose(message != null ? message.toString() : null);
            }
        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }
    }

    /**
     * Template for a single GET to the map service: subscribe builds the URL from getUrl plus
     * applyParams, executes it, and hands the body text to parseResponse.
     */
    public abstract static class AmapRequest<T> implements ObservableOnSubscribe<T> {
        public final OkHttpClient httpClient;

        public AmapRequest(OkHttpClient client) {
            Intrinsics.checkNotNullParameter(client, "client");
            this.httpClient = client;
        }

        /**
         * Base address of the endpoint before query parameters are added; it must be an absolute
         * http or https URL.
         */
        public abstract String getUrl();

        /**
         * Returns null when the expected fields are missing, which subscribe turns into an error.
         */
        public abstract T parseResponse(String json);

        /**
         * Adds this request's query parameters, including the API key, to the builder and returns
         * it.
         */
        public abstract HttpUrl.Builder applyParams(HttpUrl.Builder urlBuild);

        @Override
        public void subscribe(ObservableEmitter<T> e) throws IOException {
            Intrinsics.checkNotNullParameter(e, "e");
            if (!e.isDisposed()) {
                String urlText = this.getUrl();
                // HttpUrl.parse returns null for a malformed or non-http URL, such as a baseUrl
                // without a scheme.
                HttpUrl parsedUrl = HttpUrl.parse(urlText);
                if (parsedUrl == null) {
                    e.onError(new IllegalArgumentException("unexpected url: " + urlText));
                } else {
                    HttpUrl url = applyParams(parsedUrl.newBuilder()).build();
                    final Request request = new Request.Builder().url(url).get().build();
                    if (!e.isDisposed()) {
                        final Call call = httpClient.newCall(request);
                        // Registered before the blocking execute, so disposing during the call
                        // cancels it; execute then throws an IOException out of subscribe.
                        e.setCancellable(new Cancellable() {
                            public final void cancel() {
                                if (LogLevelChecker.isEnabled(1)) {
                                    String message = getUrl() + " canceled";
                                    AppLogger.verbose(message != null ? message.toString() : null);
                                }

                                call.cancel();
                            }
                        });

                        // Blocks the current thread until the response headers arrive; a network
                        // failure throws IOException, which Observable.create reports as an error.
                        Response response = call.execute();
                        if (!e.isDisposed()) {
                            try {
                                T obj = null;
                                if (response.isSuccessful()) {

                                    ResponseBody body = response.body();
                                    if (body != null) {

                                        // Reads the whole body into memory as UTF-8 text.
                                        String text = body.source().readUtf8();

                                        obj = parseResponse(text);
                                    }
                                    if (!e.isDisposed()) {
                                        if (obj != null) {

                                            e.onNext(obj);
                                            e.onComplete();
                                        } else {
                                            // Reached when parseResponse returns null, for example
                                            // when the JSON has no "geocodes" array or no
                                            // "regeocode" object.
                                            e.onError(new RuntimeException("amap v4 no found"));
                                        }
                                    }
                                    // Returning here skips the HTTP error branch below; the
                                    // finally block still closes the response.
                                    return;
                                }

                                if (!e.isDisposed()) {
                                    // Non-2xx statuses become errors carrying the code, for
                                    // example "HTTP 404".
                                    e.onError(new RuntimeException("fetch http error. HTTP " + response.code()));
                                }
                            } finally {
                                // Releases the connection on both the success and the error path.
                                response.close();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * IP-based lookup: no location parameter is sent, so the service locates the requester from
     * its address and answers with a bounding rectangle.
     */
    public static final class IpRequest extends AmapRequest<IpInfo> {
        /** 接口url */
        public final String url;
        public final Lazy apiKeyLazy;

        public String getUrl() {
            return this.url;
        }

        public IpRequest(OkHttpClient client) {
            super(client);
            Intrinsics.checkNotNullParameter(client, "client");
            this.url = baseUrl + "/v3/ip";
            // The key is read when applyParams first needs it, not when the request object is
            // built.
            this.apiKeyLazy = LazyKt.lazy(IpApiKeySupplier.INSTANCE);
        }

        public final String getApiKey() {
            return (String) this.apiKeyLazy.getValue();
        }

        public IpInfo parseResponse(String json) {
            Intrinsics.checkNotNullParameter(json, "json");
            // Maps the whole JSON object, then derives location from the rectangle field.
            IpInfo it = (IpInfo) JsonUtils.fromJson(json, IpInfo.class);
            if (it != null) {
                it.parseRectangle();
            }
            return it;
        }

        public HttpUrl.Builder applyParams(HttpUrl.Builder urlBuild) {
            Intrinsics.checkNotNullParameter(urlBuild, "urlBuild");
            return urlBuild.addQueryParameter("key", this.getApiKey());
        }
    }

    public static final class ReverseGeocodeRequest extends AmapRequest<ReGeocodeResponse> {
        public final Lazy apiKeyLazy;
        public final String longitude;
        public final String latitude;
        public final String url;

        public String getUrl() {
            return this.url;
        }

        public ReverseGeocodeRequest(OkHttpClient client, String longitude, String latitude) {
            super(client);
            Intrinsics.checkNotNullParameter(client, "client");
            Intrinsics.checkNotNullParameter(longitude, "longitude");
            Intrinsics.checkNotNullParameter(latitude, "latitude");
            this.longitude = longitude;
            this.latitude = latitude;
            this.url = baseUrl + "/v3/geocode/regeo";
            // Lazy key, resolved on first use in applyParams.
            this.apiKeyLazy = LazyKt.lazy(ApiKeySupplier.INSTANCE);
        }

        public final String getApiKey() {
            return (String) this.apiKeyLazy.getValue();
        }

        public ReGeocodeResponse parseResponse(String json) {
            Intrinsics.checkNotNullParameter(json, "json");
            // Only the nested "regeocode" object is mapped; the rest of the response is ignored.
            JsonObject it = JsonUtils.parseJsonObject(json);

            ReGeocodeResponse response = null;
            if (it != null) {
                JsonObject regeo = it.getAsJsonObject("regeocode");
                JsonObject regeoJson = regeo;
                if (regeo != null) {
                    response = (ReGeocodeResponse) JsonUtils.fromJson(regeoJson, ReGeocodeResponse.class);
                }
            }
            return response;
        }

        public HttpUrl.Builder applyParams(HttpUrl.Builder urlBuild) {
            Intrinsics.checkNotNullParameter(urlBuild, "urlBuild");
            // Longitude comes first in the location parameter, for example "116.48,39.99".
            return urlBuild.addQueryParameter("key", this.getApiKey()).addQueryParameter("location", this.longitude + "," + this.latitude);
        }
    }

    public static final class GeocodeRequest extends AmapRequest<GeocodeResult> {
        public final Lazy apiKeyLazy;
        public final String address;
        public final String url;

        public String getUrl() {
            return this.url;
        }

        public GeocodeRequest(OkHttpClient client, String cityName) {
            super(client);
            Intrinsics.checkNotNullParameter(client, "client");
            Intrinsics.checkNotNullParameter(cityName, "cityName");
            this.address=cityName;
            this.url = baseUrl + "/v3/geocode/geo";
            // Lazy key, resolved on first use in applyParams.
            this.apiKeyLazy = LazyKt.lazy(GeocodeApiKeySupplier.INSTANCE);
        }

        public final String getApiKey() {
            return (String) this.apiKeyLazy.getValue();
        }

        public GeocodeResult parseResponse(String json) {
            Intrinsics.checkNotNullParameter(json, "json");
            JsonObject it = JsonUtils.parseJsonObject(json);
            GeocodeResult geocodeResult = null;
            if (it != null) {
                JsonArray arrGeocode = it.getAsJsonArray("geocodes");
                if (arrGeocode != null) {
                    // Only the first entry of "geocodes" is used; any further matches are ignored.
                    JsonObject firstGeocode = arrGeocode.get(0).getAsJsonObject();
                    Intrinsics.checkNotNullExpressionValue(firstGeocode, "tmp.get(0).asJsonObject");
                     geocodeResult = (GeocodeResult) JsonUtils.fromJson(firstGeocode, GeocodeResult.class);
                    if (geocodeResult != null) {
                        geocodeResult.parseLocation();
                    }
                }
            }
            return geocodeResult;
        }

        public HttpUrl.Builder applyParams(HttpUrl.Builder urlBuild) {
            Intrinsics.checkNotNullParameter(urlBuild, "urlBuild");
            // The city name is sent as the "address" parameter.
            return urlBuild.addQueryParameter("key", this.getApiKey()).addQueryParameter("address", this.address);
        }
    }

    /**
     * Gson target for one geocode match; the "lon,lat" text of the location field is split into
     * its two parts by parseLocation.
     */
    public static final class GeocodeResult {
        @SerializedName("location")
        private String locationText="";
        public String longitude="";

        public String latitude="";

        public final String getLatitude() {
            return this.latitude;
        }

        public final String getLongitude() {
            return this.longitude;
        }

        public final void parseLocation() {
            // For example "116.48,39.99" gives longitude "116.48" and latitude "39.99"; text with
            // fewer than two parts leaves both as empty strings.
            List list = StringsKt.split(this.locationText, new char[]{','}, false, 0);
            if (list != null && list.size() >= 2) {
                this.longitude = (String) list.get(0);
                this.latitude = (String) list.get(1);
            }
        }
    }

    public static final class IpInfo {
        @SerializedName("status")
        private String status = "0";
        @SerializedName("info")
        private String info = "";
        @SerializedName("infocode")
        private String infoCode = "";
        @SerializedName("province")
        private String province = "";
        @SerializedName("city")
        private String city = "";
        @SerializedName("adcode")
        private String adcode = "";
        @SerializedName("rectangle")
        private String rectangle = "";
        /**
         * Transient, so Gson neither fills nor writes it; it is set only by parseRectangle.
         */
        public transient Location location;

        public final String getCity() {
            return this.city;
        }

        public final String getAdcode() {
            return this.adcode;
        }

        public final Location getLocation() {
            return this.location;
        }

        /**
         * The rectangle text holds two "lon,lat" corners separated by ';'. For
         * "116.0,39.0;117.0,40.0" the center is longitude 116.5, latitude 39.5. Any other number
         * of parts, including the single part of an empty string, leaves location null.
         */
        public final void parseRectangle() {
            List<String> points = StringsKt.split(rectangle, new char[]{';'}, false, 0);
            if (points.size() != 2) return;

            Location pLeftBottom = parsePoint(points.get(0));
            Location pRightTop = parsePoint(points.get(1));

            // 计算中心点
            Location centerPoint = new Location("amap");
            centerPoint.setLatitude((pLeftBottom.getLatitude() + pRightTop.getLatitude()) / 2);
            centerPoint.setLongitude((pLeftBottom.getLongitude() + pRightTop.getLongitude()) / 2);
            location=(centerPoint);
            if(LogLevelChecker.isEnabled(1)) {
                AppLogger.verbose("amap: " + location);
            }


        }

        /**
         * A point without exactly two comma parts comes back at 0,0 and still enters the average;
         * a part that is not a number throws NumberFormatException.
         */
        public final Location parsePoint(String point) {
            Location location = new Location("amap");

            List<String> lonLat = StringsKt.split(point, new char[]{','}, false, 0);
            if(lonLat.size() == 2) {
                location.setLongitude(Double.parseDouble(lonLat.get(0)));
                location.setLatitude(Double.parseDouble(lonLat.get(1)));
            }
            return location;
        }
    }

    /**
     * Gson target for the "regeocode" object; only the address component is mapped.
     */
    public static final class ReGeocodeResponse {
        @SerializedName("addressComponent")
        private AddressComponent addressComponent;

        public final AddressComponent getAddressComponent() {
            return this.addressComponent;
        }

        public static final class AddressComponent {
            @SerializedName("adcode")
            private String adcode="";
            @SerializedName("province")
            private String province="";
            @SerializedName("city")
            private String city="";
            @SerializedName("district")
            private String district="";
            @SerializedName("township")
            private String township="";

            public final String getAdcode() {
                return this.adcode;
            }

            /**
             * Empty when both parts are empty; otherwise both are joined with a space, so a
             * district "A" with no township gives "A " with a trailing space.
             */
            public final String formatDistrictTownship() {
                if ((district==null || district.length()==0) && (township==null || township.length()==0)) {
                    return "";
                }
                return district + " " + township;
            }

            /**
             * Falls back to the province when the city is empty, and to an empty string when the
             * province is also null.
             */
            public final String getCityOrProvince() {

                if (city==null || city.length()==0) {
                    return province==null?"":province;
                }
                return city;
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Reads the static apiKey at call time, so the value seen is whatever apiKey holds when a
         * request first resolves its key.
         */
        public final String getApiKey() {
            return AmapLocationRepository.getApiKey();
        }

    }

    /**
     * Shared by all three request types through their key suppliers; a change is seen by any
     * request whose key has not been resolved yet.
     */
    public static String apiKey="YOUR_AMAP_API_KEY";

    /**
     * The map service's address, a setting: the system property "amap.base.url", else the public
     * service. Requests built after a change use the new address.
     */
    public static String baseUrl = System.getProperty("amap.base.url", "https://restapi.amap.com");

    /**
     * Static setter for the repository's last known fix.
     */
    public static final void setLastLocation(AmapLocationRepository repository, Location location) {
        repository.lastLocation = location;
    }

    public static final String getApiKey() {
        return apiKey;
    }
}
