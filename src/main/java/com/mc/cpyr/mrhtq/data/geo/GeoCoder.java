/*
 * Geocodes a place name through AmapLocationRepository. It turns the result's string coordinates
 * into a Location whose provider is "amap".
 */
package com.mc.cpyr.mrhtq.data.geo;

import android.content.Context;
import android.location.Location;
import io.reactivex.rxjava3.core.Observable;
import location.amap.AmapLocationRepository;

/**
 * Finds the coordinates of a place name through the map service.
 */
public final class GeoCoder {
    private final AmapLocationRepository repository;

    public GeoCoder(Context context) {
        this.repository = new AmapLocationRepository(context);
    }

    /** The place's coordinates; an unknown place ends in onError. */
    public Observable<Location> search(String address) {
        return repository.geocodeCity(address).toObservable().map(result -> {
            Location location = new Location("amap");
            // parseDouble throws on text that is not a number, and map turns that into onError as
            // well.
            location.setLongitude(Double.parseDouble(result.getLongitude()));
            location.setLatitude(Double.parseDouble(result.getLatitude()));
            return location;
        });
    }
}
