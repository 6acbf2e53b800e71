package app.lottery.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class Timestamp {
    public long timestamp;

    public Timestamp() {
        // Passes mask 1, so a no-arg instance starts at the current time, not 0.
        this(0L, 1, null);
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public Timestamp(long j) {
        this.timestamp = j;
    }

    // When bit 0 of the mask is set, the timestamp defaults to the current time
    public /* synthetic */ Timestamp(long j, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? System.currentTimeMillis() : j);
    }

    /**
     * Mutates in place; callers use it to refresh expired entries.
     */
    public void updateTimestamp() {
        this.timestamp = System.currentTimeMillis();
    }
}
