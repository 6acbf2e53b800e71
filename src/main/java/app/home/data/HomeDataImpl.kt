/*
 * Reads and writes two JSON-encoded menu lists kept in the HomeMenuCache singleton and maps scene
 * codes to icon constants. getJunkList and getSelectedJunk read the business-menu and home-menu
 * JSON on Dispatchers.IO, parse it with a Gson TypeToken, and fall back to a built-in default list
 * when the cache is empty or parses to nothing. deleteJunk and cleanJunk serialise a given list
 * back into those same two cache entries, so the next read returns it. scaleCount and getJumpList
 * use no cache.
 */
package app.home.data

import com.app.common.util.JsonUtils
import app.main.module.cleanup.cache.HomeMenuCache
import app.junk.repo.JunkRepository
import app.cleaner.home.bean.BusinessMenuItem
import app.cleaner.home.bean.CleanupItem
import app.cleaner.home.bean.ScenePlan
import com.app.shell.cleaner.CleanupIconScenes
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeDataImpl : JunkRepository {

    /**
     * 预设的动态业务菜单列表（使用缓存）
     */
    override suspend fun getJunkList(): List<BusinessMenuItem>? {
        // The cache read and the JSON parse both run inside this IO block, so the caller's
        // dispatcher is not used for them.
        return withContext(Dispatchers.IO) {
            // 从缓存获取动态业务菜单JSON
            val businessMenuJson = HomeMenuCache.getInstance().businessMenuJson

            // 不为空时解析缓存
            var businessMenus: MutableList<BusinessMenuItem>? = null
            if (businessMenuJson.isNotEmpty()) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // BusinessMenuItem objects rather than untyped maps.
                val type = object : TypeToken<List<BusinessMenuItem>>() {}.type
                businessMenus = JsonUtils.fromJson<MutableList<BusinessMenuItem>?>(businessMenuJson, type)
            }

            // 如果解析结果为空或者列表为空，使用默认列表
            if (businessMenus == null || businessMenus.isEmpty()) {
                // The nine defaults are built fresh on each call and are never written back, so
                // they keep coming back until deleteJunk stores a non-empty list.
                businessMenus = ArrayList<BusinessMenuItem>()
                businessMenus.add(
                    BusinessMenuItem(
                        6,
                        0L,
                        false,
                        true
                    )
                )
                businessMenus.add(
                    BusinessMenuItem(
                        8
                    )
                )
                businessMenus.add(
                    BusinessMenuItem(
                        7,
                        0L,
                        false,
                        true
                    )
                )
                businessMenus.add(
                    BusinessMenuItem(
                        4,
                        0L,
                        false,
                        true
                    )
                )
                businessMenus.add(
                    BusinessMenuItem(
                        10
                    )
                )
                businessMenus.add(
                    BusinessMenuItem(
                        11
                    )
                )
                businessMenus.add(
                    BusinessMenuItem(
                        14
                    )
                )
                businessMenus.add(
                    BusinessMenuItem(
                        13,
                        0L,
                        false,
                        true
                    )
                )
                businessMenus.add(
                    BusinessMenuItem(
                        2
                    )
                )
            }
            // When parsing returns normally, the result is either the non-empty cached list or the
            // nine defaults, never null or empty despite the nullable return type.
            businessMenus
        }
    }

    /**
     * Despite its name, this overwrites the business-menu JSON that getJunkList reads. An empty
     * list serialises to an empty array, which getJunkList parses as empty and replaces with the
     * defaults.
     */
    override suspend fun deleteJunk(businessMenus: MutableList<BusinessMenuItem?>?): Boolean? = withContext(Dispatchers.IO) {
        // A null result from toJson is stored as an empty string, which getJunkList treats
        // as no cache and answers with the default menu.
        val s: String = JsonUtils.toJson(businessMenus) ?: ""
        HomeMenuCache.getInstance().saveBusinessMenuJson(s)
        // 保存业务菜单
        true
    }


    /**
     * Writes the home-menu JSON that getSelectedJunk reads, replacing whatever was stored before.
     */
    override suspend fun cleanJunk(junks: List<CleanupItem?>?): Boolean? {
        return withContext(Dispatchers.IO) {
            // Same rule as the business menu: null JSON becomes an empty string, so the next
            // getSelectedJunk returns the three default items.
            val s: String = JsonUtils.toJson(junks) ?: ""
            // 保存首页菜单
            HomeMenuCache.getInstance().saveHomeMenuJson(s)
            // The result is true whenever the save call returns; no check of the stored value is
            // made.
            true
        }
    }


    // 根据场景类型返回对应的图标
    override fun scaleCount(cleanupIconScenes: Int): Int {
        // Several codes share one constant: 5 and 30 both give the power-speed icon, and 3 and 4
        // both give the wechat one. Any unlisted code, such as 9, falls through to the same
        // constant as 1.
        when (cleanupIconScenes) {
            1 -> return CleanupIconScenes.cleanup_icon_scenes_phone_speed
            5, 30 -> return CleanupIconScenes.cleanup_icon_scenes_power_speed
            8 -> return CleanupIconScenes.cleanup_icon_scenes_short_video
            3, 4 -> return CleanupIconScenes.cleanup_icon_scenes_wechat_speed
            7 -> return CleanupIconScenes.cleanup_icon_scenes_antivirus
            33 -> return CleanupIconScenes.cleanup_icon_scenes_caton_speed
            11, 12 -> return CleanupIconScenes.cleanup_icon_scenes_qq_speed
            6 -> return CleanupIconScenes.cleanup_icon_scenes_network_speed
            10 -> return CleanupIconScenes.cleanup_icon_scenes_camera_check
            13 -> return CleanupIconScenes.cleanup_icon_scenes_uninstall_clean
            2 -> return CleanupIconScenes.cleanup_icon_scenes_cool_down
            14 -> return CleanupIconScenes.cleanup_icon_scenes_signal_speed
            else -> return CleanupIconScenes.cleanup_icon_scenes_phone_speed
        }
    }

    /**
     * Returns an empty list straight away, with no cache read and no dispatcher switch.
     */
    override suspend fun getJumpList(): List<ScenePlan?>? {
        return emptyList()
    }

    override suspend fun getSelectedJunk(): List<CleanupItem?>? {
        return withContext(Dispatchers.IO) {
            // 从缓存获取首页菜单JSON
            val selectedJunkJson = HomeMenuCache.getInstance().homeMenuJson
            // 不为空时解析缓存
            var selectedJunks: MutableList<CleanupItem?>? = null
            if (selectedJunkJson.isNotEmpty()) {
                // As in getJunkList, the TypeToken keeps CleanupItem as the element type for Gson.
                val type = object : TypeToken<List<CleanupItem>>() {}.type
                selectedJunks = JsonUtils.fromJson<MutableList<CleanupItem?>?>(selectedJunkJson, type)
            }
            // 如果解析结果为空或者列表为空，使用默认数据
            if (selectedJunks == null || selectedJunks.isEmpty()) {
                // Three defaults are used here, 33, 1 and 5, and only item 1 sets the extra
                // constructor arguments.
                selectedJunks = ArrayList()
                selectedJunks.add(
                    CleanupItem(
                        33
                    )
                )
                selectedJunks.add(
                    CleanupItem(
                        1,
                        0L,
                        true
                    )
                )
                selectedJunks.add(
                    CleanupItem(
                        5
                    )
                )
            }
            // When parsing returns normally, the result is never null or empty: either the cached
            // items or the three defaults.
            selectedJunks
        }
    }


}
