/*
 * Answers whether a located city exists by asking CityManager on every call, so nothing is cached
 * here.
 */
package com.weather.core.feature.today.location;

import app.city.location.CityManager;

/**
 * Whether the device's city has been found.
 */
public final class LocationHolder {
    public static final LocationHolder instance = new LocationHolder();

    private LocationHolder() {
    }

    public boolean isLocated() {
        return CityManager.getLocatedCity() != null;
    }
}
