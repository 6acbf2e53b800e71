/*
 * Drives the cleanup home tab of MainActivity and the pages that MenuDataManager opens, with local
 * servers started before each test and stopped after it. Scan tests write files of known sizes
 * into the app's cache and files folders and tap the smart button. They wait in idleUntil for the
 * scan state to reach 2, then check the shown size and unit and what the clean step deletes. Other
 * tests cover the settings intent, a refused storage permission, the after-clean page with its ad
 * and close, and a landing page's menu and click.
 */
package cleanup.home

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.lib.core.EventStats
import app.feature.autoscan.manager.core.CoreManagerHolder
import app.landing.content.CardFragment
import app.landing.content.SpeedFragment
import app.main.menu.manager.JunkManager
import app.scenes.config.menu.manager.MenuDataManager
import cleanup.home.viewmodel.CleanupHomeFragment
import com.hfandroidhy.jctctsspeed.jj.Finger
import com.hfandroidhy.jctctsspeed.jj.MainActivity
import com.hfandroidhy.jctctsspeed.jj.R
import com.vimedia.track.TrackManager
import o0O0oooo.oo0oo0oO.O00O.oO0OOooO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ui.scenes.cleanafter.CleanAfterFragment
import java.io.File
import localserver.LocalServers

@RunWith(RobolectricTestRunner::class)
class CleanupHomeTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun resetScan() {
        // The state is set to 1 and then to 0 before each test; 0 is also what a refused scan
        // leaves, and the scan tests wait for 2 before reading results.
        JunkManager.getInstance().setScanState(1)
        JunkManager.getInstance().setScanState(0)
        // Reported events are cleared so the containsAll checks see only this test's events.
        EventStats.INSTANCE.reported.clear()
        LocalServers.startAll()
    }

    @After
    fun stopServices() {
        LocalServers.stopAll()
        localserver.Await.settle()
    }

    private fun idleUntil(condition: () -> Boolean) {
        // Waits at most 10 s of real time, each round moving the clock 100 ms and sleeping 10 ms,
        // for work that needs both real time and clock time.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(10)
        }
        // One more idle after the loop runs whatever the last round posted before the final check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(condition())
    }

    /** The start's cleanup tab shows the cleanup home screen. */
    private fun openCleanupTab(): Pair<MainActivity, CleanupHomeFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = activity.findViewById<android.view.ViewGroup>(R.id.main_bottom_bar)
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { it.contentDescription == "300" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails if main_container holds some other fragment after the click.
        return activity to activity.supportFragmentManager.findFragmentById(R.id.main_container) as CleanupHomeFragment
    }

    /**
     * The !! fails the test if the scan state LiveData has no value yet.
     */
    private fun stateNow() = CoreManagerHolder.getInstance().getScanStateData().value!!.getState()

    @Test
    fun theCleanupTabScansTheFilesShowsTheResultAndCleansThem() {
        // The permission is granted up front, so the scan starts without the request that the
        // refusal test goes through.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Junk to find: 1500 + 500 + 2048 = 4048 bytes, which 4048 / 1024 ≈ 3.95 shows as 4.0 KB;
        // notes.txt must still exist after the clean.
        val cached = File(app.cacheDir, "img/thumb.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1500)) }
        val temp = File(app.filesDir, "upload.tmp").apply { writeBytes(ByteArray(500)) }
        val apk = File(app.filesDir, "old.apk").apply { writeBytes(ByteArray(2048)) }
        val kept = File(app.filesDir, "notes.txt").apply { writeText("keep me") }
        val (_, page) = openCleanupTab()
        val binding = CleanupHomeFragment.getBinding(page)
        assertEquals("垃圾清理", binding.contentSmartBtn.text.toString())

        Finger.tap(binding.contentSmartBtn)
        idleUntil { stateNow() == 2 }
        assertEquals(View.VISIBLE, binding.scanningLayout.visibility)
        assertEquals("4.0", binding.scanningSizeTv.text.toString())
        assertEquals("KB", binding.scanningUnitTv.text.toString())
        assertEquals("一键清理", binding.contentSmartBtnScanning.text.toString())

        Finger.tap(binding.contentSmartBtnScanning)
        shadowOf(Looper.getMainLooper()).idle()
        // The clean completes within one idle: the three junk files are gone, notes.txt stays, and
        // a CleanAfterFragment is added.
        assertFalse(cached.exists() || temp.exists() || apk.exists())
        assertFalse(binding.contentSmartBtnScanning.isShown())
        assertTrue(kept.exists())
        assertTrue(page.parentFragmentManager.fragments.any { it is CleanAfterFragment })
        assertTrue(EventStats.INSTANCE.reported.containsAll(listOf("home_scan_click", "home_clean_layout_click")))
    }

    @Test
    fun theSettingsIconOpensTheAppSettings() {
        val (activity, page) = openCleanupTab()
        Finger.tap(CleanupHomeFragment.getBinding(page).titleSettingIv)
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun anEmptyScanEndsWithNothingFound() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (_, page) = openCleanupTab()
        val binding = CleanupHomeFragment.getBinding(page)
        Finger.tap(binding.contentSmartBtn)
        idleUntil { stateNow() == 2 }
        // With no test files written, the scan ends at 0 B and an empty junk list.
        assertEquals("0", binding.scanningSizeTv.text.toString())
        assertEquals("B", binding.scanningUnitTv.text.toString())
        assertEquals(listOf<Any>(), JunkManager.getInstance().getJunkResult().value!!.getJunkList())
    }

    @Test
    fun aRefusedStoragePermissionStartsNoScanAndTellsHowToGrantIt() {
        // A junk file is present, yet after the refusal the scan state stays 0.
        File(app.filesDir, "old.apk").writeBytes(ByteArray(10))
        val (activity, page) = openCleanupTab()
        Finger.tap(CleanupHomeFragment.getBinding(page).contentSmartBtn)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        // The denial is delivered straight to the request fragment found under the tag
        // permission_request.
        val request = activity.supportFragmentManager.findFragmentByTag("permission_request") as oO0OOooO.RequestFragment
        @Suppress("DEPRECATION")
        request.onRequestPermissionsResult(42, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, stateNow())
        assertEquals(app.getString(R.string.cleanup_permission_denied), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theAfterCleanPageShowsItsAdAndClosesToTheLandingPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MenuDataManager.getInstance().openMenu(activity, 22)
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<CleanAfterFragment>().single()
        // the served ad comes in real time, before the page's own close 5 s on: idle without moving the clock
        localserver.Await.until { page.binding().cleanAfterAdLayout.childCount == 1 }
        assertEquals(1, page.binding().cleanAfterAdLayout.childCount)
        assertTrue(EventStats.INSTANCE.reported.containsAll(listOf("cleanAfterShowEvent", "cleanAfterAdShowEvent")))
        assertTrue(TrackManager.getInstance().events.any { it.id == "cleanAfterShowEvent" && it.params.containsKey("value") })

        // Closing removes the after-clean page and leaves a CardFragment in its place.
        page.binding().cleanAfterCloseIv.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is CleanAfterFragment })
        assertTrue(activity.supportFragmentManager.fragments.any { it is CardFragment })
    }

    @Test
    fun aLandingPageListsItsMenuAndRecordsTheClick() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MenuDataManager.getInstance().openMenu(activity, 1)
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SpeedFragment>().single()
        val list = page.getBinding().speedRecycler
        // A RecyclerView has no children until measured and laid out; the 1000 by 2000 box takes
        // all four rows.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        assertEquals(4, rows.size)
        assertTrue(rows[0].startsWith("垃圾清理"))
        assertEquals("手机加速", rows[3])

        // Clicking the first row records the landing click and opens the after-clean page in the
        // same activity.
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(EventStats.INSTANCE.reported.contains("landing_click_landing_1"))
        assertEquals(true, page.getViewModel().getMenuClicked().value)
        assertNotNull(activity.supportFragmentManager.fragments.filterIsInstance<CleanAfterFragment>().singleOrNull())
    }
}
