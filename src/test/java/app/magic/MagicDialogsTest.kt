/*
 * Robolectric tests of two magic-effect dialogs shown over MainActivity. The new-user guide offers
 * an effect other than the one it was created for and reports the choice through result. The toast
 * dialog shows a text with the animation for its outcome. Every show and click is followed by
 * idling the main looper so fragment transactions commit before the asserts.
 */
package app.magic

import android.os.Looper
import android.widget.TextView
import app.magic.guide.dialog.MagicNewUserGuideDialog
import app.magic.guide.dialog.MagicToastDialog
import com.app.magic.core.FaceType
import com.hfandroidhy.jctctsspeed.jj.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MagicDialogsTest {
    /**
     * Built on first use, so each test instance gets its own resumed activity to host the dialogs.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun guide(): MagicNewUserGuideDialog {
        val dialog = MagicNewUserGuideDialog.factory.create(FaceType.CARTOON.key)
        dialog.show(activity.supportFragmentManager, "guide")
        idle()
        return dialog
    }

    @Test
    fun guideOffersAnotherEffectAndDeliversItsOrdinalOrMinusTwo() {
        val offered = guide()
        assertTrue(offered.binding.guildTips.text.isNotEmpty())
        // Accepting the offer dismisses the dialog and sets result to the offered effect's
        // ordinal. That ordinal must differ from CARTOON's and lie in 0..3.
        offered.binding.guildBtn.performClick()
        idle()
        assertNotEquals(FaceType.CARTOON.ordinal, offered.result)
        assertTrue(offered.result in 0..3)
        assertNull(activity.supportFragmentManager.findFragmentByTag("guide"))

        val closed = guide()
        closed.binding.guildClose.performClick()
        idle()
        // Closing without accepting leaves -2 as the result.
        assertEquals(-2, closed.result)
    }

    @Test
    fun toastShowsItsTextWithTheOutcomesAnimation() {
        // The false argument is the outcome that selects the failure animation checked at the end.
        MagicToastDialog.factory.create("saved", false).show(activity.supportFragmentManager, "toast")
        idle()
        val toast = activity.supportFragmentManager.findFragmentByTag("toast") as MagicToastDialog
        assertEquals("saved", (toast.binding.magicToastTips as TextView).text.toString())
        val anim = toast.binding.magicToastAnim
        // The animation composition loads asynchronously. This polls up to 100 times, 20 ms apart,
        // idling the looper so the load callback can run.
        for (i in 0 until 100) {
            if (anim.composition != null) break
            Thread.sleep(20)
            idle()
        }
        // The failure animation (Robolectric does not run Lottie's play here, so its end is not awaited).
        assertEquals("failure", anim.composition!!.layers[0].name)
    }
}
