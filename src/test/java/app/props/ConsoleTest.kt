/*
 * Robolectric tests of the debug console. ConsoleViewModel opens a versions dialog whose child
 * WbVerConsoleFragment fills a RecyclerView with build and library versions. It also pushes a
 * debug switch to the ad SDK, the ad cache and the log. The version rows load asynchronously, so
 * the test polls the adapter until all four rows have a summary. @After turns all three switches
 * off, because each is shared state that later tests would otherwise see.
 */
package app.props

import android.os.Looper
import app.base.util.cache.store.AdCacheStore
import app.props.console.AbsConsoleFragment
import app.props.console.ConsoleDialogs
import app.props.console.ConsoleViewModel
import app.props.console.WbVerConsoleFragment
import com.hfandroidhy.jctctsspeed.jj.MainActivity
import com.tencent.mars.xlog.Log
import com.vendor.client.appproxy.AdSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConsoleTest {
    @After
    fun tearDown() {
        AdSdk.debuggable = false
        AdCacheStore.getInstance().setDebugMode(false)
        Log.setConsoleLogOpen(false)
    }

    @Test
    fun versionDialogListsTheBuildInfoAndTheLibraryVersions() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Given the activity's content view, the dialog is added to that activity's fragment
        // manager under ConsoleDialogs.VERSIONS.
        ConsoleViewModel().showVersionDialog(activity.findViewById(android.R.id.content))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag(ConsoleDialogs.VERSIONS) as ConsoleDialogs.ConsoleDialog
        // The dialog hosts the page as a child fragment under the same tag.
        val page = dialog.childFragmentManager.findFragmentByTag(ConsoleDialogs.VERSIONS) as WbVerConsoleFragment
        var items: List<AbsConsoleFragment.ConsoleItem> = emptyList()
        // The loop polls up to 200 times, 10 ms apart (about 2 s). The adapter may be absent or
        // still filling early on, hence the safe cast and mapNotNull.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            val adapter = (page.recyclerView.adapter as? AbsConsoleFragment.ConsoleAdapter)
            if (adapter != null) items = (0 until adapter.itemCount).mapNotNull { adapter.getItem(it) }
            // The loop stops only once all four rows have arrived and none has an empty summary.
            if (items.size == 4 && items.all { it.summary.isNotEmpty() }) break
            Thread.sleep(10)
        }
        // xdd.xml's two keys first, then one row a file of wbVersions/, split at the first dash.
        assertEquals(listOf("codeCommit", "buildAt", "app", "weather"), items.map { it.title.toString() })
        assertEquals(listOf("0000000", "1970-01-01", "1.0.0", "1.0.0"), items.map { it.summary.toString() })
    }

    @Test
    fun debugSettingsReachTheAdsTheCacheAndTheLog() {
        val model = ConsoleViewModel()
        model.debugable.value = true
        // applyDebugSettings() reads debugable and pushes its value to the ad SDK, the ad cache
        // and the console log.
        model.applyDebugSettings()
        assertTrue(AdSdk.debuggable)
        assertTrue(AdCacheStore.getInstance().isDebugMode)
        assertTrue(Log.isConsoleLogOpen())
    }
}
