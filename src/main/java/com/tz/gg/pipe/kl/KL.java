/*
 * Two public volatile flags, readable from any thread. active is written through the setter or the
 * field, and unlocked starts true until changed.
 */
package com.tz.gg.pipe.kl;

/** The news pipe module: active while the news tab is in use. */
public class KL {
    public volatile boolean active;

    /** Whether the lock is open; a lock not shown counts as open. */
    public volatile boolean unlocked = true;

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
