/*
 * Declares no members of its own; BaseApplication creates one lazily and forwards its process
 * lifecycle callbacks to it.
 */
package app.base;

public interface AppComponent extends ComponentBase {
}
