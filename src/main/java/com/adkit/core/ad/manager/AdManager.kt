/*
 * A singleton whose one question, whether a position's ad is in the app's cache, is answered by
 * AdCacheHolder's manager; SceneAdLoader.isCached asks the same thing.
 */
package com.adkit.core.ad.manager

import app.ad.feature.impl.core.cache.AdCacheHolder

/** Whether a position's ad is ready, from the app's ad cache. */
class AdManager private constructor() {
    fun isCached(name: String): Boolean = AdCacheHolder.INSTANCE.getManager().contains(name)

    companion object {
        private val INSTANCE = AdManager()

        fun getInstance() = INSTANCE
    }
}
