/*
 * Contract that pairs a route path with a factory for its page.
 */
package router.core.api.route;

/** A route to a page: its path, and the page it opens. */
public interface FragmentRoute<T> {
    String getPath();

    /** The page, or null when no page is registered under the path. */
    T create();
}
