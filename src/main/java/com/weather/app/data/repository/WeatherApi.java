/*
 * Fetches weather for a place over HTTP and stores each parsed answer in WeatherRepository. The
 * three public calls differ only in path, result type and store method. All three go through
 * fetch, which builds the URL from baseUrl, runs a blocking GET on a shared client created on
 * first use, and parses the body with the app's Gson. The work runs on the io scheduler. The
 * repository is written only after a successful parse, so a failed request leaves the stored value
 * as it was.
 */
package com.weather.app.data.repository;

import app.base.AppContextHolder;
import app.base.core.common.util.net.HttpClients;
import app.weather.core.feature.today.data.ForecastData;
import app.weather.core.feature.today.data.WeatherNow;
import app.weather.core.feature.today.repo.WeatherRepository;
import app.weather.display.RawHourlyForecast;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.IOException;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The weather server's three queries for a place (name, province, country): the weather now,
 * the coming hours and the coming 15 days. Each answer is also kept in WeatherRepository.
 */
public final class WeatherApi {
    public static final WeatherApi instance = new WeatherApi();

    /**
     * The weather server's address, a setting: the system property "weather.base.url" unless
     * set here.
     */
    public static String baseUrl = System.getProperty("weather.base.url", "https://weather.example");

    /**
     * Created on first use by client() and then reused for every request.
     */
    private OkHttpClient client;

    private WeatherApi() {
    }

    public Observable<WeatherNow> fetchRealTimeWeather(String name, String province, String country) {
        return fetch("/v1/realtime", WeatherNow.class, name, province, country)
                .doOnNext(WeatherRepository.INSTANCE::putWeatherNow);
    }

    public Observable<RawHourlyForecast> fetchHourlyWeather(String name, String province, String country) {
        return fetch("/v1/hourly", RawHourlyForecast.class, name, province, country)
                .doOnNext(WeatherRepository.INSTANCE::putHourly);
    }

    public Observable<ForecastData> fetchFifteenDayWeather(String name, String province, String country) {
        return fetch("/v1/daily", ForecastData.class, name, province, country)
                .doOnNext(WeatherRepository.INSTANCE::putForecast);
    }

    /**
     * Synchronized so that two first requests on different io threads cannot each build a client.
     */
    private synchronized OkHttpClient client() {
        if (client == null) {
            client = HttpClients.create(true, true);
        }
        return client;
    }

    /** One GET on the io scheduler; an HTTP error or an empty answer ends in onError. */
    private <T> Observable<T> fetch(String path, Class<T> type, String name, String province, String country) {
        // fromCallable defers all work until subscription, so each subscriber sends its own
        // request; anything thrown inside becomes onError.
        return Observable.fromCallable(() -> {
            // baseUrl is read on every request, so a change applies to later calls; text that is
            // not a valid HTTP URL makes parse return null.
            HttpUrl base = HttpUrl.parse(baseUrl + path);
            if (base == null) {
                throw new IllegalArgumentException("unexpected url: " + baseUrl + path);
            }
            HttpUrl url = base.newBuilder()
                    .addQueryParameter("name", name)
                    .addQueryParameter("province", province == null ? "" : province)
                    .addQueryParameter("country", country == null ? "" : country)
                    .build();
            // try-with-resources closes the response and its body on every path, including the two
            // thrown errors below.
            try (Response response = client().newCall(new Request.Builder().url(url).get().build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("weather " + path + ": HTTP " + response.code());
                }
                ResponseBody body = response.body();
                // Gson returns null for empty text, so a missing body, an empty body and a JSON
                // null all end in the empty-answer error.
                T value = body == null ? null : AppContextHolder.INSTANCE.getGson().fromJson(body.string(), type);
                if (value == null) {
                    throw new IOException("weather " + path + ": empty answer");
                }
                return value;
            }
        }).subscribeOn(Schedulers.io());
    }
}
