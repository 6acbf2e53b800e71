/*
 * One shared instance holds the install channel; the field is volatile, so a channel set on one
 * thread is seen by the others.
 */
package app.common.lib.core;

/** The install channel; "adt" channels get no content tabs. */
public final class ChannelConfig {
    public static final ChannelConfig INSTANCE = new ChannelConfig();

    public volatile String channel = "";

    public boolean isAdtChannel() {
        return channel != null && channel.startsWith("adt");
    }
}
