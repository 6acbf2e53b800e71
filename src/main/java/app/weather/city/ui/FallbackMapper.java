package app.weather.city.ui;

import app.weather.core.feature.today.data.CityInfo;

import oOOo0OOo.O00O.O00O.oOOO0oo.oooOoOo_2;
import oOOo0OOo.O00O.O00O.oooo0.oOOOO0oO_2;
import oOOo0OOo.O00O.O00O.oooo0.oo0OoO0o_2;

public final class FallbackMapper<T, R> implements oooOoOo_2<CityInfo, oo0OoO0o_2<? extends Integer>> {
    public static final FallbackMapper INSTANCE = new FallbackMapper();

    // Any already known city maps to the result code -3.
    @Override
    public final oo0OoO0o_2<? extends Integer> apply(CityInfo it) {
        // The city is not read. -3 differs from the -1 and -2 that AutoLocationFragment reports,
        // so callers can tell all three outcomes apart.
        return oOOOO0oO_2.ooOoOOoo(-3);
    }

}
