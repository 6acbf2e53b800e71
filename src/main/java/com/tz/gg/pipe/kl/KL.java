package com.tz.gg.pipe.kl;

/** The news pipe module: active while the news tab is in use. */
public class KL {
    public volatile boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }
}
