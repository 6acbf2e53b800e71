/*
 * Popup scenes that open PopupScenesActivity for a scene key. FlowScene accepts an event of its
 * own type or one whose key is in keys, checks that SceneManager has scenes for that key, then
 * launches the activity with the key and the ad position in every ad slot. DirectScene adds a
 * BatEnv pacing check before that lookup, and OtherScene takes only the CATON key.
 */
package app.scene.bat

import android.content.Context
import app.exception.AppException
import app.popup.scene.base.AbstractPopupScenes
import app.popup.scene.base.PopupScenesManager
import app.popup.scene.base.TriggerEvent
import app.popup.scenes.PopupScenesActivity
import com.app.gg.zz.popup.scene.SceneManager
import com.app.gg.zz.route.data.param.PopupParam

/**
 * A scene that shows the popup flow of the popup scene its event names (the event's data, else its type).
 */
abstract class FlowScene : AbstractPopupScenes() {
    companion object {
        /** The app's interstitial position (assets/ad/positions.json), shown at each ad step of the flow. */
        const val AD_POSITION = "plaque"
    }

    protected lateinit var context: Context

    /** The popup scene keys this scene takes. */
    abstract val keys: Set<String>

    override fun init(context: Context) {
        // Keeps the application context when there is one, else the given context. init must run
        // before onTrigger because context is lateinit.
        this.context = context.applicationContext ?: context
    }

    /**
     * The event's data is the key only when it is a String. Anything else, null included, falls
     * back to the event's type.
     */
    protected fun sceneKey(event: TriggerEvent): String = event.data as? String ?: event.type

    override fun accept(event: TriggerEvent): Boolean = event.isSameSceneType() || sceneKey(event) in keys

    override suspend fun shouldShow(event: TriggerEvent): Boolean = SceneManager.getInstance().getScenes(sceneKey(event)) != null

    override suspend fun onTrigger(event: TriggerEvent): Boolean {
        if (!shouldShow(event)) return false
        val key = sceneKey(event)
        PopupScenesManager.logger.log("show $key on $name")
        // The same key fills the first two arguments and the same position fills the other four.
        PopupScenesActivity.start(context, PopupParam(key, key, AD_POSITION, AD_POSITION, AD_POSITION, AD_POSITION))
        return true
    }
}

/** Battery events (level, power connected or out): paced by BatEnv. */
class DirectScene : FlowScene() {
    override val type = "direct"
    override val name = "direct"
    override val keys = setOf(SceneManager.BATTERY_LEVEL, SceneManager.POWER_REMINDER, SceneManager.RECHARGE_OUT)

    override suspend fun shouldShow(event: TriggerEvent): Boolean = try {
        // checkIntervalPassed reports a failed check by throwing AppException. Its message is
        // logged and the result is false, so the SceneManager lookup runs only when no exception
        // is thrown. Exceptions of other types propagate.
        BatEnv.checkIntervalPassed(event)
        super.shouldShow(event)
    } catch (e: AppException) {
        PopupScenesManager.logger.log(e.message ?: "")
        false
    }
}

/** Every other popup scene. */
class OtherScene : FlowScene() {
    override val type = "other"
    override val name = "other"
    override val keys = setOf(SceneManager.CATON)
}
