/*
 * Maps each JSON object in the online types array to a LockConfig.Item. With no config, no lock
 * settings or no types, it gives a single news item.
 */
package com.app.lock.screen.main.config

import app.online.persistence.VLogHelper
import com.app.lock.core.config.model.LockConfig

/** The lock types to pick from: the online lock settings' "types", else the news type alone. */
object LockTypeConfig {
    fun items(): List<LockConfig.Item> {
        val types = VLogHelper.currentConfig()?.lockSettings()?.types() ?: return listOf(LockConfig.Item("news"))
        return types.map {
            // A missing or JSON-null extra becomes null and a missing weight becomes 1; a missing
            // type throws.
            val o = it.asJsonObject
            LockConfig.Item(
                o.get("type").asString,
                o.get("extra")?.takeUnless { e -> e.isJsonNull }?.asString,
                o.get("weight")?.asInt ?: 1
            )
        }
    }
}
