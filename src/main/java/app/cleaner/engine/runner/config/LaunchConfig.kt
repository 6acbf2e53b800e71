/*
 * One eagerly created instance holds a fixed map from three JunkEntity type constants to
 * JunkTypeInfo objects carrying display names.
 */
package app.cleaner.engine.runner.config

import app.cleaner.engine.type.JunkTypeInfo
import app.main.junk.entity.JunkEntity

/** The junk types the scanner knows, with their names. */
class LaunchConfig private constructor() {
    private val types = mapOf(
        JunkEntity.TYPE_CACHE to JunkTypeInfo(JunkEntity.TYPE_CACHE, "缓存垃圾"),
        JunkEntity.TYPE_TEMP to JunkTypeInfo(JunkEntity.TYPE_TEMP, "临时及空文件"),
        JunkEntity.TYPE_INSTALLER to JunkTypeInfo(JunkEntity.TYPE_INSTALLER, "安装包"),
    )

    /**
     * Type codes other than the three mapped ones give null.
     */
    fun getTypeInfo(type: Int): JunkTypeInfo? = types[type]

    companion object {
        private val instance = LaunchConfig()

        @JvmStatic
        fun getInstance(): LaunchConfig = instance
    }
}
