/*
 * Checks that the news and video tabs, each created through its route, load a content page whose
 * rows come from the tab setting value, or show the failure text when loading fails. Each test
 * stores a value with TabSettings.putTab, hosts the created fragment with show, then reads the
 * child page through rows. reset clears both keys afterwards so no value leaks into the next test.
 */
package app.quavilor

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.common.lib.router.tab.config.TabSettings
import app.nav.item.NewsTab
import app.nav.item.VideoTab
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quavilor.ui.video.VideoScaleViewModel

@RunWith(RobolectricTestRunner::class)
class QuavilorTabsTest {

    @After
    fun reset() {
        // Runs after every test, whichever tab it used; passing null clears the value for the key.
        TabSettings.putTab("3", null)
        TabSettings.putTab("4", null)
    }

    private fun show(page: Fragment): Pair<FragmentActivity, Fragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // Idling the main looper runs work the fragment posted while starting, so the child page
        // is in place before rows reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to page
    }

    /** The rows of the content page the tab shows. */
    private fun rows(tab: Fragment): List<String> {
        // single() throws unless the tab holds exactly one child fragment, so this also asserts
        // that loading produced one page.
        val content = tab.childFragmentManager.fragments.single().requireView()
        val column = (content as ViewGroup).getChildAt(0) as ViewGroup
        return (0 until column.childCount).map { (column.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun newsTabLoadsItsFlagsPage() {
        TabSettings.putTab("4", "hot")
        val (_, tab) = show(NewsTab().createRoute()!!.create()!!)
        val rows = rows(tab)
        // With the value "hot" the page holds 20 rows, and every row starts with "hot ".
        assertEquals(20, rows.size)
        assertTrue(rows.all { it.startsWith("hot ") })
    }

    @Test
    fun newsTabReportsTheError() {
        // A value of a single space makes loading fail: no child page is added, and the tab's own
        // first child shows the failure text.
        TabSettings.putTab("4", " ")
        val (_, tab) = show(NewsTab().createRoute()!!.create()!!)
        assertTrue(tab.childFragmentManager.fragments.isEmpty())
        assertEquals("加载失败", ((tab.requireView() as ViewGroup).getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun videoTabLoadsThePageOrReportsTheError() {
        TabSettings.putTab("3", "clips")
        val (activity, tab) = show(VideoTab().createRoute()!!.create()!!)
        assertFalse(rows(tab).isEmpty())
        // An empty string passed directly makes loadDataSync return a failed result carrying the
        // same failure text.
        val error = runBlocking { VideoScaleViewModel().loadDataSync(activity, "") }
        assertFalse(error.isSuccess)
        assertEquals("加载失败", error.message)
    }
}
