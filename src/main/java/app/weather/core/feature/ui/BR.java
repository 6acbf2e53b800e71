/*
 * Int ids naming the bindable properties _all and viewModel for binding change reports.
 */
package app.weather.core.feature.ui;

/** Ids of the bindable properties that the bindings report. */
public final class BR {
    public static final int _all = 0;
    public static final int viewModel = 2;

    private BR() {
    }
}
