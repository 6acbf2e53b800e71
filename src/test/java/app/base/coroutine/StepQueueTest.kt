/*
 * Checks that ResumedContKt.resumeOn holds a queued step until its page is resumed. The block is
 * queued on a StepRunner, and execute runs in the activity's scope. While the activity is only
 * started, the block does not run and execute stays suspended. Once the activity resumes, the
 * block runs and resumes its continuation with true, which becomes execute's result. The second
 * test checks the tip toast and the difference between peeking and taking from Store.
 */
package app.base.coroutine

import android.os.Looper
import android.widget.Toast
import com.app.framework.core.common.step.StepRunner
import com.hfandroidhy.jctctsspeed.jj.MainActivity
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import kotlin.coroutines.resume

@RunWith(RobolectricTestRunner::class)
class StepQueueTest {
    @Test
    fun aQueuedStepRunsItsBlockOnlyOnceThePageIsResumed() {
        // Created and started but not resumed, so the queued step must wait.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create().start()
        val activity = controller.get()
        val runner = StepRunner()
        val ran = ArrayList<String>()
        ResumedContKt.resumeOn(activity, runner) { cont ->
            ran.add("block")
            cont.resume(true)
        }
        var result: Boolean? = null
        activity.scope.launch { result = runner.execute() }
        // With the activity still not resumed, the block has not run and execute is still
        // suspended, so result stays null.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ran.isEmpty())
        assertNull(result)

        // Resuming lets the block run. Its cont.resume(true) completes execute with that value.
        controller.resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("block"), ran)
        assertEquals(true, result)
        controller.pause().stop().destroy()
    }

    @Test
    fun tipShowsOnTheEnclosingPageAndPeekKeepsTheValue() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        ContextExtKt.tip(controller.get(), "saved")
        assertEquals("saved", ShadowToast.getTextOfLatestToast())
        // tip shows a short toast with the given text.
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().duration)
        controller.pause().stop().destroy()

        Store.getInstance().put("city", "Hangzhou")
        // peek reads the value without removing it. take returns the value and removes it, so a
        // peek after take gives null.
        assertEquals("Hangzhou", StoreKt.peek<String>(Store.getInstance(), "city"))
        assertEquals("Hangzhou", Store.getInstance().take("city"))
        assertNull(StoreKt.peek<String>(Store.getInstance(), "city"))
    }
}
