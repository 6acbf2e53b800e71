/*
 * Robolectric tests of the popup scene flow. PopupScenesManager routes a TriggerEvent to a scene,
 * which starts PopupScenesActivity with a PopupParam, and a cooldown timer then holds back further
 * popups. Other tests check the steps SceneManager lists for its four scene keys, run the
 * activity's flow to completion through its ViewModel, and check that BatEnv's pacing throws an
 * AppException once a show record is written. @Before resets the timer so each test starts outside
 * the cooldown.
 */
package app.popup

import android.content.Intent
import android.os.Looper
import app.base.lib.core.storage.kv.KvLite
import app.exception.AppException
import app.popup.scene.base.PopupScenesManager
import app.popup.scene.base.TriggerEvent
import app.popup.scenes.PopupScenesActivity
import app.popup.scenes.PopupScenesViewModel
import app.scene.bat.BatEnv
import com.app.gg.zz.popup.scene.SceneManager
import com.app.gg.zz.route.data.param.PopupParam
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.lifecycle.ViewModelProvider
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PopupScenesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun resetCooldown() {
        PopupScenesManager.getInstance().timer.reset()
    }

    /**
     * Popups may be started off the test thread, so this polls the recorded starts for about 2 s.
     * A null result means nothing started in that time.
     */
    private fun nextStarted(): Intent? {
        repeat(100) {
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun triggerReachesItsSceneThenOthersWithinCooldown() {
        val manager = PopupScenesManager.getInstance()
        // "other" is OtherScene's own type: asked first, it shows the caton popup.
        manager.acceptEvent(TriggerEvent("other").apply { data = SceneManager.CATON })
        // The !! fails the test if no popup started.
        val first = nextStarted()!!
        assertEquals(PopupScenesActivity::class.java.name, first.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals(SceneManager.CATON, first.getParcelableExtra<PopupParam>("scenes_param")!!.scenesKey())
        // The cooldown starts once the scene has published.
        repeat(100) { if (manager.timer.elapsed() < 0) Thread.sleep(20) }
        // Within the 3 s cooldown the next accepted trigger shows nothing.
        manager.acceptEvent(TriggerEvent("other").apply { data = SceneManager.CATON })
        // nextStarted() waits about 2 s, inside the 3 s cooldown, so null here means the trigger
        // was held back, not merely slow.
        assertNull(nextStarted())
        // After the cooldown, an event of no scene's type reaches the scene that takes its key.
        manager.timer.reset()
        // Type "unknown" matches no scene, so the data key CATON picks the scene and a popup
        // starts again.
        manager.acceptEvent(TriggerEvent("unknown").apply { data = SceneManager.CATON })
        assertNotNull(nextStarted())
    }

    @Test
    fun theFourScenesListThreeStepsEach() {
        // The !! fails the test if any of the four keys has no scene.
        for (key in listOf(SceneManager.BATTERY_LEVEL, SceneManager.CATON, SceneManager.POWER_REMINDER, SceneManager.RECHARGE_OUT)) {
            val scenes = SceneManager.getInstance().getScenes(key)!!
            assertEquals(key, 3, scenes.getTaskData()!!.tasks().size)
            // Each scene keeps distinct white and filled icons.
            assertTrue(scenes.getWhiteIcon() != scenes.getFilledIcon())
        }
        val tasks = SceneManager.getInstance().getScenes(SceneManager.CATON)!!.getTaskData()!!.tasks()
        assertEquals(listOf("正在分析后台应用", "正在关闭后台应用", "正在优化内存"), tasks.map { it.info })
        // The step action is run inside runBlocking, and the second step's action returns true.
        runBlocking { assertTrue(tasks[1].action().invoke()) }
    }

    @Test
    fun popupFlowRunsItsPageAndFinishes() {
        // The scene key, a name and the ad name travel in one PopupParam under "scenes_param", the
        // same extra the first test reads back.
        val intent = Intent(app, PopupScenesActivity::class.java)
            .putExtra("scenes_param", PopupParam(SceneManager.RECHARGE_OUT, "recharge", extraAdName = "plaque"))
        val controller = Robolectric.buildActivity(PopupScenesActivity::class.java, intent).setup()
        // Created from the activity as its ViewModelStoreOwner, this is the activity's own
        // ViewModel, so its LiveData can be read after the flow ends.
        val vm = ViewModelProvider(controller.get()).get(PopupScenesViewModel::class.java)
        val looper = shadowOf(Looper.getMainLooper())
        var finished = false
        // The flow advances with looper time. Each round moves the main looper 100 ms ahead, for
        // up to 200 rounds (20 s of looper time), until the activity finishes. The short real
        // sleep gives work off the main thread a chance to post back.
        repeat(200) {
            if (!finished) {
                looper.idleFor(Duration.ofMillis(100))
                Thread.sleep(5)
                finished = controller.get().isFinishing
            }
        }
        assertTrue(finished)
        // A finished flow leaves progress at 100, one display item, and tips ending in "完成".
        assertEquals(100, vm.progress.value)
        val items = vm.displayItems.value!!
        assertEquals(1, items.size)
        assertTrue(vm.tips.value.toString().endsWith("完成"))
    }

    @Test
    fun flowWithoutParamFinishesAtOnce() {
        // Without a "scenes_param" extra, the activity finishes during setup.
        val controller = Robolectric.buildActivity(PopupScenesActivity::class.java).setup()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun batteryPopupPacing() = runBlocking {
        // The first check passes because no show record is stored yet.
        BatEnv.checkIntervalPassed(TriggerEvent("direct"))
        // The battery style's show record (its repository key) written now blocks events for the interval.
        KvLite.async.putInt(BatEnv.BAT_LEVEL_KEY, 1).blockingAwait()
        try {
            BatEnv.checkIntervalPassed(TriggerEvent("direct"))
            fail()
        } catch (e: AppException) {
            // Inside the interval, the check throws AppException with code 152.
            assertEquals(152, e.code)
        }
        // The battery strategy starts out disabled, and setBatEnabled(true) turns it on.
        assertTrue(BatEnv.batStrategy.isBatEnabled().not())
        BatEnv.batStrategy.setBatEnabled(true)
        assertTrue(BatEnv.batStrategy.isBatEnabled())
    }
}
