/*
 * Abstract base that holds one raw value of type Raw alongside a list of WeatherDisplayWrap items.
 * Subclasses read the value through getValue.
 */
package app.weather.display;

import java.util.List;

public abstract class ValueHolder<Raw> {
    public Raw value;

    public List<WeatherDisplayWrap> items;

    public final Raw getValue() {
        return value;
    }

    public final void setValue(Raw value) {
        this.value = value;
    }

    public final List<WeatherDisplayWrap> getItems() {
        return items;
    }

    public final void setItems(List<WeatherDisplayWrap> items){
        this.items = items;
    }

    public final void setDuration(long current){
        // Does nothing.
    }

    /**
     * Emptiness depends only on the items list, being null or empty, whatever the raw value holds.
     */
    public final boolean isEmpty(){
        return items == null || items.isEmpty();
    }
}
