/*
 * Int id of the cityInfo bindable property, for binding change reports.
 */
package app.weather.core.feature.ui;

/** Ids of the bindable properties that the bindings report. */
public final class BindingIds {
    public static final int cityInfo = 1;

    private BindingIds() {
    }
}
