/*
 * One shared instance holding a volatile flag that callers set and read. Reading does not reset
 * it, so it stays set until cleared.
 */
package com.tz.gg.kits.lifecycle.state;

/** The app's lifecycle state: whether the next return home is to be ignored (an ad page was left). */
public final class LifecycleStore {
    private static final LifecycleStore INSTANCE = new LifecycleStore();
    private volatile boolean ignoreHome;

    public static LifecycleStore instance() {
        return INSTANCE;
    }

    public void setIgnoreHome(boolean ignoreHome) {
        this.ignoreHome = ignoreHome;
    }

    public boolean isIgnoreHome() {
        return ignoreHome;
    }
}
