/*
 * Robolectric tests for the cleaner features. They cover building, selecting and cleaning the junk
 * tree, loading, filtering and saving the home menu, the LAN address check, the RAM result, the
 * tool suggestions and the gallery's media store query with a test content provider. They also
 * cover how the menu adapters bind and click. The channel is set to "adt_1" in one test and is
 * reset after each test.
 */
package app.junk

import android.Manifest
import android.app.ActivityManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.autoclean.AutoCleanManager
import app.base.recycler.adapter.BaseMenuAdapter
import app.bean.ToolItem
import app.cleaner.home.bean.BusinessMenuItem
import app.cleaner.home.bean.CleanupItem
import app.common.lib.core.ChannelConfig
import app.data.impl.NetworkCheckImpl
import app.data.impl.RamDataImpl
import app.data.impl.ToolImpl
import app.entity.Device
import app.gallery.vm.GalleryViewModel
import app.home.data.HomeDataImpl
import app.junk.model.MenuJunkParent
import app.junk.viewmodel.JunkViewModel
import app.main.junk.entity.JunkEntity
import app.main.module.cleanup.data.HomeRepository
import app.menu.recycler.HomeMenuAdapter
import app.menu.recycler.RecommendMenuAdapter
import app.ui.layout.binding.CardItemBinding
import com.app.module.mine.entity.MenuItem
import com.app.shell.cleaner.CleanupIconScenes
import java.io.File
import localserver.LocalServers
import kotlinx.coroutines.runBlocking
import mine.ui.menu.MineMenuAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.view.View

@RunWith(RobolectricTestRunner::class)
class CleanupDataTest {
    /**
     * The getter fetches the current application on each access, not once per instance.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun restore() {
        ChannelConfig.INSTANCE.channel = ""
    }

    @Test
    fun theJunkTreeGroupsSelectsAndCleansTheSelectedJunk() {
        val a = File(app.cacheDir, "a").apply { writeBytes(ByteArray(100)) }
        val b = File(app.cacheDir, "b").apply { writeBytes(ByteArray(250)) }
        val apk = File(app.filesDir, "x.apk").apply { writeBytes(ByteArray(50)) }
        val vm = JunkViewModel()
        vm.buildJunkTree(listOf(JunkEntity(JunkEntity.TYPE_CACHE, a), JunkEntity(JunkEntity.TYPE_INSTALLER, apk),
            JunkEntity(JunkEntity.TYPE_CACHE, b)))
        assertEquals(listOf("缓存垃圾", "安装包"), vm.parentList.map { it.name })
        // Total size is 100 + 250 + 50 = 400. Both cache files are grouped under the first parent.
        assertEquals(400L, vm.totalSize.value)

        val cache: MenuJunkParent = vm.parentList[0]
        vm.toggleParentExpanded(cache)
        // Expanding the cache parent adds its two children to the two parents, giving 4 rows.
        assertEquals(4, vm.junkItems.value!!.size)
        vm.toggleChildSelected(cache.childList!![1])
        assertFalse(cache.isSelected)
        // Deselecting the 250-byte file leaves 100 + 50 = 150, and the parent is no longer fully
        // selected.
        assertEquals(150L, vm.totalSize.value)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LocalServers.startAll()
        vm.cleanSelected(activity)
        shadowOf(Looper.getMainLooper()).idle()
        LocalServers.stopAll()
        // The wait lets work started by the clean finish before the files are checked.
        localserver.Await.settle()
        // Only the deselected file survives.
        assertFalse(a.exists() || apk.exists())
        assertTrue(b.exists())
        assertEquals(true, vm.statusText().value)
    }

    @Test
    fun theHomeMenuDataLoadsDefaultsFiltersMarksStaleAndSaves() = runBlocking {
        val data = HomeDataImpl()
        val repository = HomeRepository(data)
        val defaults = repository.getHomeMenuData()
        // With no saved data, the defaults are home types 33, 1 and 5 and nine business items.
        assertEquals(listOf(33, 1, 5), defaults.homeList.map { it.getType() })
        assertEquals(9, defaults.businessList.size)
        assertEquals(CleanupIconScenes.cleanup_icon_scenes_caton_speed, defaults.homeList[0].getIcon())

        ChannelConfig.INSTANCE.channel = "adt_1"
        // The "adt_1" channel narrows the business list to these five types.
        assertEquals(listOf(8, 10, 11, 14, 2), repository.getHomeMenuData().businessList.map { it.getType() })

        // This is three days ago, so the first saved item should read back as stale and the
        // current one should not.
        val old = System.currentTimeMillis() - 3 * 24 * 3600 * 1000L
        data.cleanJunk(listOf(CleanupItem(7, old, false), CleanupItem(2, System.currentTimeMillis(), true)))
        data.deleteJunk(mutableListOf(BusinessMenuItem(13)))
        val saved = repository.getHomeMenuData()
        assertEquals(listOf(7, 2), saved.homeList.map { it.getType() })
        assertEquals(listOf(true, false), saved.homeList.map { it.isStale() })
        // Once saved, the lists read back exactly as written instead of the defaults.
        assertEquals(listOf(13), saved.businessList.map { it.getType() })
    }

    @Test
    fun theLanScanFindsTheReachableLocalAddressAndRefusesABadOne() = runBlocking {
        val found = mutableListOf<Device>()
        val check = NetworkCheckImpl()
        // An octet of 256 is not a valid address, so the check fails and adds no device.
        assertFalse(check.checkNetwork("127.0.0.256") { found.add(it) })
        assertTrue(check.checkNetwork("127.0.0.1") { found.add(it) })
        assertTrue(found.contains(Device("未知设备", "127.0.0.1")))
    }

    @Test
    fun theRamBoostResultIsTheMemoryInUse() = runBlocking {
        val manager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(manager).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 4000L; availMem = 1000L })
        // (4000 - 1000) / 4000 = 75 percent of memory in use.
        assertEquals(75f, RamDataImpl().killAllProcessesToPercent(), 0.01f)
    }

    @Test
    fun theToolSuggestionsFollowAutoCleanAndTheStoragePermission() = runBlocking {
        AutoCleanManager.setEnabled(false)
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // With auto clean off and the storage permission denied, both suggestions appear. Turning
        // both on removes them.
        assertEquals(listOf(ToolItem("auto_clean"), ToolItem("open_authority")), ToolImpl().getBellsMenuList())
        AutoCleanManager.setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        assertEquals(emptyList<ToolItem>(), ToolImpl().getBellsMenuList())
    }

    /** The media store of the test: rows for the files it was given. */
    class Images : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(p!!).apply { rows.forEachIndexed { i, f -> addRow(arrayOf(i, f.name, 1500000000L, f.path, f.length())) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

        companion object {
            /**
             * This is shared through the companion object because Robolectric creates the provider
             * instance itself.
             */
            val rows = mutableListOf<File>()
        }
    }

    @Test
    fun theGalleryListsTheMediaStoreImagesWithAdPlaceholders() = runBlocking {
        // Registering at MediaStore's authority sends the view model's queries to this provider.
        Robolectric.setupContentProvider(Images::class.java, MediaStore.AUTHORITY)
        val dir = File(app.filesDir, "DCIM/Camera").apply { mkdirs() }
        Images.rows.clear()
        repeat(10) { i -> Images.rows.add(File(dir, "p$i.jpg").apply { writeBytes(ByteArray(1000)) }) }
        Images.rows.add(File(dir, "small.jpg").apply { writeBytes(ByteArray(10)) })
        // This file is never written, so its row points to a missing file.
        Images.rows.add(File(dir, "gone.jpg"))
        val vm = GalleryViewModel()
        val images = vm.queryImages()
        // Of the 12 rows, the Camera folder keeps 10 images, so the 10-byte and missing files are
        // dropped. The eleventh entry is the type 2 item at index 9.
        assertEquals(11, images.size)
        assertEquals(2, images[9].type)
        // Folders are posted through the main looper, so it is idled before reading them.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("全部图片", "Camera"), vm.folders.value!!.map { it.name })
        assertEquals(10, vm.folders.value!![1].images.size)
    }

    /**
     * Hosts the adapter in a real activity and lays it out at 1000 by 3000, so rows are created
     * and can be clicked. It returns the list and the items clicked.
     */
    private fun <T> show(adapter: BaseMenuAdapter<T>, items: List<T>): Pair<RecyclerView, MutableList<T>> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(FrameLayout(activity).apply { addView(list) })
        val clicked = mutableListOf<T>()
        // Each click records the bound item, so the tests can compare it with the list they passed
        // in.
        adapter.listener = BaseMenuAdapter.OnItemClickListener { _, _, item -> clicked.add(item) }
        list.adapter = adapter
        adapter.setItems(items)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        return list to clicked
    }

    @Test
    fun theHomeRecommendedAndMineMenusBindAndClick() {
        val home = listOf(CleanupItem(33).apply { setIcon(CleanupIconScenes.cleanup_icon_scenes_caton_speed) }, CleanupItem(99))
        val (homeList, homeClicks) = show(HomeMenuAdapter(), home)
        val card = homeList.getChildViewHolder(homeList.getChildAt(0)) as BaseMenuAdapter<*>.BaseMenuViewHolder<*, *>
        assertEquals("卡顿优化", (card.mBinding as CardItemBinding).titleTv.text.toString())
        // A type without a known entry, such as 99, gets the fallback title.
        assertEquals("未知菜单", (homeList.getChildViewHolder(homeList.getChildAt(1)) as BaseMenuAdapter<*>.BaseMenuViewHolder<*, *>)
            .let { (it.mBinding as CardItemBinding).titleTv.text.toString() })
        homeList.getChildAt(1).performClick()
        assertEquals(listOf(home[1]), homeClicks)

        val (recommend, recommendClicks) = show(RecommendMenuAdapter(), listOf(BusinessMenuItem(7)))
        recommend.getChildAt(0).performClick()
        assertEquals(7, recommendClicks.single().getType())

        val mine = listOf(MenuItem(0, "wheel"), MenuItem(4, "settings"))
        val (mineList, mineClicks) = show(MineMenuAdapter(), mine)
        val row = mineList.getChildAt(0)
        // The first mine row shows the lottie icon and the second keeps it gone.
        assertEquals(View.VISIBLE, row.findViewById<View>(com.app.module.mine.R.id.item_menu_icon_lottie).visibility)
        assertEquals(View.GONE, mineList.getChildAt(1).findViewById<View>(com.app.module.mine.R.id.item_menu_icon_lottie).visibility)
        mineList.getChildAt(1).performClick()
        assertEquals(listOf(mine[1]), mineClicks)
    }
}
