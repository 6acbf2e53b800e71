/*
 * Robolectric tests of the lock screen flow. A config set through VLogHelper lists the page types,
 * and a SCREEN_OFF broadcast makes the session start LockScreenActivity, which the test then
 * builds from the started intent. The tests check which page is shown for the configured weights.
 * They also check that a CloseLockEvent, the home key and a dialog's close button finish the
 * screen while back does not, and that a failed news load shows the empty-content page. @After
 * destroys the screen and clears the config, the show record and the activity counter, so each
 * test locks from scratch.
 */
package app.lockscreen

import android.content.Intent
import android.os.Looper
import android.view.View
import app.online.persistence.VLogHelper
import com.app.lock.core.ShowRecorder
import com.app.lock.screen.main.content.EmptyContentScreenFragment
import com.app.lock.screen.main.news.NewsFragment
import com.app.lock.session.counter.ActivityCounter
import com.app.lock.session.counter.CloseLockEvent
import com.google.gson.JsonParser
import com.hfandroidhy.jctctsspeed.jj.Finger
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class LockScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<LockScreenActivity>? = null

    @After
    fun reset() {
        // Gone, the screen releases its task: the session may start the next one.
        controller?.destroy()
        // Clearing the config, the show record and the counter keeps one test's lock from changing
        // whether or what the next test's session shows.
        VLogHelper.apply(null)
        ShowRecorder.reset()
        ActivityCounter.get().release()
    }

    /** Screen off: the session starts the lock screen, which shows its picked page. */
    private fun lockOnScreenOff(types: String): LockScreenActivity {
        // The types argument is spliced into the JSON unchanged, so callers pass a JSON array
        // literal.
        VLogHelper.apply(JsonParser.parseString("""{"lock":{"types":$types}}""").asJsonObject)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        // The broadcast is handled on the main looper, and idling it lets the session call
        // startActivity before the started intent is read back.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(LockScreenActivity::class.java.name, started.component!!.className)
        // Robolectric only records the start, so the activity is built by hand from that same
        // intent. The controller is kept so that reset() and later steps can destroy it.
        val activity = Robolectric.buildActivity(LockScreenActivity::class.java, started).also { controller = it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun showsPickedPageAndClosesOnEvent() {
        // The card entry has weight 0 and the news entry weight 5, and the test expects news on
        // every run, so a zero-weight entry is never picked.
        val activity = lockOnScreenOff("""[{"type":"card","weight":0},{"type":"news","extra":"lk","weight":5}]""")
        // The picked page is looked up under the fragment tag "batteryCharge".
        assertTrue(activity.supportFragmentManager.findFragmentByTag("batteryCharge") is NewsFragment)
        EventBus.getDefault().post(CloseLockEvent())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun homeKeyAndDialogCloseDismissButBackDoesNot() {
        val news = lockOnScreenOff("""[{"type":"news","extra":"lk"}]""")
        // Back is swallowed, so the screen stays up.
        @Suppress("DEPRECATION") news.onBackPressed()
        assertFalse(news.isFinishing)
        // The close-dialogs broadcast carries the reason "homekey", and it finishes the screen
        // once the looper runs.
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(news.isFinishing)
        // The screen is destroyed here rather than in reset(), so a second lock can start within
        // the same test.
        controller!!.destroy()
        // unlocked, then locked again: the news dialog's × closes the screen
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        val dialog = lockOnScreenOff("""[{"type":"outNews"}]""")
        // single() fails the test unless exactly one view on the dialog page shows "×".
        val close = ArrayList<View>().also { dialog.window.decorView.findViewsWithText(it, "×", View.FIND_VIEWS_WITH_TEXT) }.single()
        Finger.assertReachable(close)
        close.performClick()
        assertTrue(dialog.isFinishing)
    }

    @Test
    fun newsLoadErrorShowsEmptyScreen() {
        // A blank channel is refused by the content service.
        val activity = lockOnScreenOff("""[{"type":"news","extra":" "}]""")
        // The news load completes off the main thread. This polls up to 100 times, 20 ms apart
        // (about 2 s), and idles the looper each time so the swap to the empty page can commit.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.supportFragmentManager.findFragmentByTag("EmptyContentScreenFragment") != null) return
            Thread.sleep(20)
        }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("EmptyContentScreenFragment") is EmptyContentScreenFragment)
    }
}
