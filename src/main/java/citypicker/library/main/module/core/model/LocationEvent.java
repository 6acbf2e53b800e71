/*
 * An immutable message that carries only a city name; receivers read the public final field
 * directly.
 */
package citypicker.library.main.module.core.model;

/** Posted on the EventBus when the device's city is known: its name. */
public class LocationEvent {
    public final String cityName;

    public LocationEvent(String cityName) {
        this.cityName = cityName;
    }
}
