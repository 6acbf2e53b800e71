/*
 * shouldHide only forwards ChannelConfig's adt channel check; no remote value is read here.
 */
package app.main.utils.config

import app.common.lib.core.ChannelConfig

/** Flags of the online configuration: hideable menu entries are hidden on the "adt" channels. */
object RemoteConfigFlags {
    @JvmStatic
    fun shouldHide(): Boolean = ChannelConfig.INSTANCE.isAdtChannel()
}
