/*
 * Holds the menu entries by type code in insertion order and decides what opening one does.
 * openMenu finds the FragmentActivity behind the context. Type 22 removes the junk list from
 * MemoryCache, cleans it through JunkManager and shows CleanAfterFragment, whose ad callback swaps
 * that page for a landing page titled with the freed size. Every other type goes straight to
 * showLanding, which gives the activity's ContentViewModel the title, a landing tag and up to
 * three recommendations, then adds a landing fragment on the back stack.
 */
package app.scenes.config.menu.manager

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.basic.lib.core.util.format.SizeFormatter
import app.cleaner.engine.entity.IJunkEntity
import app.common.core.data.cache.memory.MemoryCache
import app.landing.content.BasicSpeedFragment
import app.landing.content.CardFragment
import app.landing.content.SpeedFragment
import app.main.menu.manager.JunkManager
import com.app.openlib.callback.ValueCallback
import com.app.scenes.landing.content.ContentViewModel
import com.app.scenes.landing.content.ContentViewModelFactory
import com.app.scenes.menu.model.MenuContent
import com.app.scenes.menu.model.MenuInfo
import ui.scenes.cleanafter.CleanAfterFragment

/**
 * The menu entries by scene type, and what opening one does: the junk clean (type 22) deletes the
 * junk handed over in the memory cache ("junk_list") and shows the after-clean page, then the
 * landing page; any other entry shows its landing page with the other entries to try next.
 */
class MenuDataManager private constructor() {
    /**
     * Order matters because recommendFor walks the entries in this order. Some types share a name
     * (5 and 30, 3 and 4, 11 and 12), so only the first of each pair can be recommended.
     */
    private val menus = linkedMapOf(
        JUNK_CLEAN to MenuContent("垃圾清理", "清理缓存和残留文件"),
        1 to MenuContent("手机加速", "释放内存，手机更流畅"),
        33 to MenuContent("卡顿优化", "解决手机卡顿"),
        5 to MenuContent("省电优化", "延长待机时间"),
        30 to MenuContent("省电优化", "延长待机时间"),
        2 to MenuContent("手机降温", "降低手机温度"),
        3 to MenuContent("微信清理", "清理微信垃圾"),
        4 to MenuContent("微信清理", "清理微信垃圾"),
        6 to MenuContent("网络加速", "网络更快更稳"),
        7 to MenuContent("病毒查杀", "保护手机安全"),
        8 to MenuContent("短视频清理", "清理短视频缓存"),
        10 to MenuContent("摄像头检测", "检查摄像头安全"),
        11 to MenuContent("QQ清理", "清理QQ垃圾"),
        12 to MenuContent("QQ清理", "清理QQ垃圾"),
        13 to MenuContent("卸载残留", "清理卸载残留"),
        14 to MenuContent("信号增强", "增强网络信号"),
    )

    fun getMenuInfo(type: Int): MenuInfo? = menus[type]?.let { MenuInfo(type, it) }

    /** The entries offered after [type]: up to three others, one per name. */
    fun recommendFor(type: Int): List<MenuInfo> = menus.entries
        .filter { it.key != type && it.value.getName() != menus[type]?.getName() }
        .distinctBy { it.value.getName() }
        .take(3)
        .map { MenuInfo(it.key, it.value) }

    fun openMenu(context: Context, type: Int) {
        // A context that is neither a FragmentActivity nor wraps one makes this call do nothing.
        val activity = context.fragmentActivity() ?: return
        if (type != JUNK_CLEAN) {
            // An unknown type gets an empty title.
            showLanding(activity, type, getMenuInfo(type)?.getContent()?.getName().orEmpty())
            return
        }
        @Suppress("UNCHECKED_CAST")
        val junk = MemoryCache.getInstance().remove("junk_list") as? List<IJunkEntity> ?: emptyList()
        val freed = JunkManager.getInstance().clean(junk)
        val page = CleanAfterFragment()
        page.adCallback = ValueCallback {
            // The callback can fire after the page is gone. isAdded keeps it from removing the
            // page again or opening a second landing page.
            if (page.isAdded) {
                activity.supportFragmentManager.beginTransaction().remove(page).commitAllowingStateLoss()
                // The title is the amount returned by clean, written as the formatted number
                // followed by its unit.
                showLanding(activity, type, "已清理" + SizeFormatter.formatSize(freed) + SizeFormatter.formatUnit(freed))
            }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitAllowingStateLoss()
    }

    private fun showLanding(activity: FragmentActivity, type: Int, title: String) {
        // An unknown type gets no recommendations, which also selects BasicSpeedFragment below.
        val items = if (getMenuInfo(type) == null) emptyList() else recommendFor(type)
        ViewModelProvider(activity, ContentViewModelFactory()).get(ContentViewModel::class.java)
            .show(title, "landing_$type", items)
        // No items gives BasicSpeedFragment, types 1, 5 and 30 give SpeedFragment, and any other
        // type gives CardFragment. For example, type 33 with three items gets CardFragment.
        val page: Fragment = when {
            items.isEmpty() -> BasicSpeedFragment()
            type == 1 || type == 5 || type == 30 -> SpeedFragment()
            else -> CardFragment()
        }
        // Adding into android.R.id.content lays the page over the current screen, and the back
        // stack entry lets Back remove it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page)
            .addToBackStack("landing_$type").commitAllowingStateLoss()
    }

    /**
     * Unwraps ContextWrapper layers recursively until it reaches a FragmentActivity or a context
     * that is not a wrapper.
     */
    private fun Context.fragmentActivity(): FragmentActivity? = when (this) {
        is FragmentActivity -> this
        is ContextWrapper -> baseContext.fragmentActivity()
        else -> null
    }

    companion object {
        const val JUNK_CLEAN = 22
        private val instance = MenuDataManager()

        @JvmStatic
        fun getInstance(): MenuDataManager = instance
    }
}
