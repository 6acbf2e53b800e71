/*
 * Lists bindable property ids; only _all, value 0, is defined, the id that stands for every
 * property at once.
 */
package app.ui.layout.main;

/** Ids of the bindable properties that the bindings report. */
public final class BR {
    public static final int _all = 0;

    private BR() {
    }
}
