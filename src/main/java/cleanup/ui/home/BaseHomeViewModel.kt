/*
 * Backs the home screen: loadHomeData fills the observable homeData from the repository, scanJunk
 * runs a junk scan whose found entries JunkDeleteCallback adds to JunkManager, and the click
 * handlers open menus or the junk detail route. Repository and scanner work runs in blocks passed
 * to AdSdk.launch with this view model. updateMenuConfig reads homeData, so its launched block
 * does nothing until loadHomeData has stored a value. The public animator field is set from
 * outside and cancelled in onCleared.
 */
package cleanup.ui.home

import android.Manifest
import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.core.data.cache.memory.MemoryCache
import com.app.arch.mvvm.base.BaseViewModel
import app.main.base.ext.AdSdk
import app.main.base.ext.LaunchConfig
import app.main.common.router.Router
import app.main.junk.entity.JunkEntity
import app.main.junk.scan.engine.JunkScanner
import app.main.menu.manager.JunkManager
import app.scenes.config.menu.manager.MenuDataManager
import app.cleaner.home.bean.BusinessMenuItem
import app.cleaner.home.bean.CleanupItem
import app.main.module.cleanup.cache.HomeMenuCache
import app.main.module.cleanup.data.HomeRepository
import app.junk.clean.CleanupLog
import app.junk.model.HomeMenuData
import io.reactivex.rxjava3.functions.Consumer
import o0O0oooo.oo0oo0oO.O00O.oO0OOooO
import oo0ooo00.o00O0Ooo.o0O0oo0
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity

open class BaseHomeViewModel(open val repository: HomeRepository) : BaseViewModel() {

    // 首页菜单数据
    val homeData = o0O0oo0<HomeMenuData>()

    @JvmField
    var animator: ValueAnimator? = null

    /**
     * @description 申请存储写入权限
     * @param activity
     */
    fun requestLocationPermission(activity: FragmentActivity) {
        CleanupLog.log(
            "BaseHomeViewModel",
            "requestLocationPermission: "
        )
        // The result is not returned here; it arrives later as a Boolean in
        // PermissionResultCallback, after this method has already returned.
        oO0OOooO(activity).request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .subscribe(
                PermissionResultCallback(
                    activity
                )
            )
    }

    private class PermissionResultCallback(private val activity: FragmentActivity) :
        Consumer<Boolean> {
        override fun accept(result: Boolean) {
            if (!result) {
                // Only a denial for which the system will no longer show a rationale reaches
                // LaunchConfig.onPermissionDenied, for example when the user chose not to be asked
                // again; a plain denial that can still be retried is ignored.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    LaunchConfig.onPermissionDenied()
                }
            }
        }
    }

    /**
     * @description 更新未读 已读时间
     * @param position
     * @param menuItem
     */
    fun updateMenuConfig(adapter: RecyclerView.Adapter<*>, position: Int, menuItem: CleanupItem) {
        //记录最后点击时间
        menuItem.setLastClickTime(System.currentTimeMillis())
        // The adapter is notified only on the unread-to-read change, so clicking an already-read
        // item updates its click time without a redraw.
        if (menuItem.isUnread()) {
            menuItem.setUnread(false)
            adapter.notifyItemChanged(position)
        }

        AdSdk.launch(this){
            val data = homeData.value
            // Business items pass the whole businessList to deleteJunk, and other items pass
            // homeList to cleanJunk; if homeData has no value or that list is null, the block
            // returns without touching the repository.
            if(menuItem is BusinessMenuItem) {
                val businessList = data?.businessList ?: return@launch
                val menuStore = repository.iHomeData
                menuStore.deleteJunk(businessList)
            } else {
                val homeList = data?.homeList ?: return@launch
                val menuStore = repository.iHomeData
                menuStore.cleanJunk(homeList)
            }
        }

    }


    /**
     * @description 加载首页数据
     */
    fun loadHomeData() {
        AdSdk.launch(this) {
            val data = repository.getHomeMenuData()
            homeData.setOrPost(data)
        }
    }

    /**
     * @description 加载垃圾扫描数据
     * @param delay
     */
    fun scanJunk(delay: Long = 0) {

        AdSdk.launch(this) {
            // The scan state is 1 before the scan and 2 after it. The delay runs between the
            // scan's return and state 2, so with delay 500, state 2 and the last scan time are set
            // 500 ms after the scan returns.
            JunkManager.getInstance().setScanState(1)
            val scanner = JunkScanner.getInstance()
            val result = scanner.scan(69, JunkDeleteCallback)
            kotlinx.coroutines.delay(delay)
            CleanupLog.log("BaseHomeViewModel", "scanJunk: result:$result")
            JunkManager.getInstance().setScanState(2)
            HomeMenuCache.getInstance().setLastScanTime(System.currentTimeMillis())

        }


    }

    /**
     * @description 开始清理
     */
    fun showCleanJunk(context: Context,deleteRequestCode:Int = 22) {
        val junkResult = JunkManager.getInstance().getJunkResult().value

        // Returns without opening anything when there is no junk result or list; otherwise the
        // list is put in MemoryCache before openMenu is called.
        val junkItems = junkResult?.getJunkList() ?: return
        MemoryCache.getInstance().put("junk_list", junkItems)

        MenuDataManager.getInstance().openMenu(context, deleteRequestCode)
    }

    /**
     * @description 菜单项被点击
     * @param menuItem
     */
    fun onMenuItemClick(context: Context, menuItem: CleanupItem) {
        MenuDataManager.getInstance().openMenu(context, menuItem.getType())
    }
    /**
     * Each entity the scanner reports through this callback is added to JunkManager, so results
     * build up there during the scan, apart from the value scan returns.
     */
    object JunkDeleteCallback: Consumer<JunkEntity>{
        override fun accept(entity: JunkEntity) {
            val junkManager = JunkManager.getInstance()
            junkManager.addJunk(entity)
        }

    }

    fun clearCache(){
        val scanner = JunkScanner.getInstance()
        scanner.clearCache()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any animator still running so it does not outlive the view model.
        animator?.cancel()
    }

    fun openJunkDetail(context: Context){
        Router.navigate(
            context,
            "/cl/fragment/junk_detail"
        )
    }

    fun hasStoragePermission(context: Context) :Boolean{
        // Checks WRITE_EXTERNAL_STORAGE, the same permission that requestLocationPermission asks
        // for.
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)

    }

}
