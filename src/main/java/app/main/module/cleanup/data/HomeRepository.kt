/*
 * Builds home menu data from three lists supplied by the junk repository. Each list is filtered
 * and flagged for staleness, then has its icon text refilled by item type. A count derived from a
 * loaded time is then attached, falling back to zero when loading fails.
 */
package app.main.module.cleanup.data

import app.base.lib.core.stats.ActivityCounter
import app.cleaner.home.bean.CleanupItem
import app.junk.repo.JunkRepository
import app.junk.model.HomeMenuData
import app.main.utils.config.RemoteConfigFlags
import app.main.utils.format.SizeFormatter
import kotlinx.coroutines.rx3.await

class HomeRepository(val iHomeData: JunkRepository) {

    /**
     * 过滤逻辑：负责根据配置过滤列表项，并更新带时间的列表项的标记。
     * [T] 必须是实现了 CleanupItem 接口的数据类型。
     */
    fun <T : CleanupItem> filterItems(list: List<T>?): List<T>? {
        // Null or empty input is returned unchanged, so null stays null.
        if (list.isNullOrEmpty()) return list
        // Removal works on a copy, so the caller's list keeps its size, though its items are still
        // mutated.
        val mutable = list.toMutableList()
        val iterator = mutable.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.isHideable() && RemoteConfigFlags.shouldHide()) {
                iterator.remove()
                continue
            }
            if (item.hasTimestamp()) {
                val formattedSize = SizeFormatter.countSince(item.getTimestamp())
                // A count of 1 or more marks the item stale, and 0 clears the flag.
                item.setStale(formattedSize >= 1)
            }
        }
        return mutable
    }

    /**
     * 遍历列表，通过 iHomeData 为每一项重新计算并回填内容。
     */
    fun <T : CleanupItem> applyLocalizedTitles(list: List<T>?) {
        if (list.isNullOrEmpty()) return
        list.forEach { item ->
            val characterText = iHomeData.scaleCount(item.getType())
            item.setIcon(characterText)
        }
    }

    suspend fun getHomeMenuData(): HomeMenuData {
        // 1. 执行过滤步骤
        val selectedList = filterItems(iHomeData.getSelectedJunk())
        val junkList = filterItems(iHomeData.getJunkList())
        val jumpList = filterItems(iHomeData.getJumpList())
        
        // 2. 分别处理每个列表的内容
        applyLocalizedTitles(selectedList)
        applyLocalizedTitles(junkList)
        applyLocalizedTitles(jumpList)
        
        // Any exception while loading or awaiting the time yields a result with count 0.
        try {
            val time = ActivityCounter.loadTime().await()
            val scaledScenesVolume = SizeFormatter.countSince(time)
            
            return HomeMenuData(selectedList, junkList, jumpList, scaledScenesVolume)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return HomeMenuData(selectedList, junkList, jumpList, 0)
    }
}
