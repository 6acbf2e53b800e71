/*
 * Drives the wallpaper detail page under Robolectric. A MockWebServer serves a tiny PNG, and the
 * page is built through ARouter with a single wallpaper pointing at it and added over the main
 * activity. The unlock flow is then stepped through, followed by the apply dialog. After each
 * click the main looper is idled. The helper until polls while the picture download and the reward
 * video finish away from the main thread. WallpaperDetailViewModel is read from the
 * activity-scoped ViewModelProvider so that the test sees the downloaded bitmap.
 */
package com.mc.cpyr.module_wallpaper

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.weather.redpack.RedPackTestKit
import com.alibaba.android.arouter.launcher.ARouter
import com.hfandroidhy.jctctsspeed.jj.MainActivity
import com.mc.cpyr.lib_camera.entity.WallpaperParamEntity
import com.mc.cpyr.module_wallpaper.dialog.LockScreenTipDialog
import com.mc.cpyr.module_wallpaper.view.fragment.WallpaperDetailFragment
import com.mc.cpyr.module_wallpaper.viewmodel.WallpaperDetailViewModel
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import localserver.LocalServers

@RunWith(RobolectricTestRunner::class)
class WallpaperDetailTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        val png = Buffer()
        // A 4x4 ARGB bitmap compressed into an okio Buffer gives a valid PNG body without touching
        // any file.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png.outputStream())
        // the page and the picture download each fetch it
        repeat(2) { server.enqueue(MockResponse().setBody(png.clone()).setHeader("Content-Type", "image/png")) }
        server.start()
        LocalServers.startAll()
    }

    @After
    fun tearDown() {
        server.shutdown()
        LocalServers.stopAll()
        localserver.Await.settle()
    }

    /**
     * Advances the paused main looper by ms of virtual time and runs every task due by then; with
     * the default of 0 it runs only what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Makes at most 200 passes, each sleeping 10 ms of real time for background threads and
     * advancing the looper by 50 ms. It therefore gives up silently after about 2 s of real time
     * and 10 s of looper time, and the assertion that follows reports the failure.
     */
    private fun until(done: () -> Boolean) {
        for (i in 0 until 200) {
            if (done()) return
            Thread.sleep(10)
            idle(50)
        }
    }

    @Test
    fun previewsOffersTheVideoUnlockAndOffersThePictureToApply() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The image URL points at the mock server, so the page's fetch takes one of the two queued
        // PNGs.
        val entity = WallpaperParamEntity("1", "Sea", server.url("/sea.png").toString())
        // For a fragment route, ARouter's navigation() returns a new fragment instance carrying
        // these extras as arguments, so the cast yields the page itself.
        val page = ARouter.getInstance().build("/wallpaper/detail")
            .withInt("wp_image_index", 0)
            .withParcelableArrayList("wp_image_show_list", arrayListOf(entity))
            .navigation() as WallpaperDetailFragment
        // commitNow attaches the page synchronously, so its view exists once the looper has been
        // idled.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        idle()
        val view = page.requireView()
        assertEquals("Sea", view.findViewById<android.widget.TextView>(R.id.title).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.wallpaper_item_detail_img).visibility)
        val button = page.binding().btnAdUnlock

        // Unlock: the setting dialog offers the video while the picture downloads.
        button.performClick()
        idle()
        // The cast fails if the click did not show a dialog under this tag in the page's child
        // fragment manager.
        val setting = page.childFragmentManager.findFragmentByTag("WallpaperSettingDialog") as DialogFragment
        val model = ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory())[WallpaperDetailViewModel::class.java]
        until { model.wallpaperBitmap.value != null }
        assertNotNull(model.wallpaperBitmap.value)
        // Choosing the video closes the setting dialog; the served reward video of bz_video plays to its end and
        // its close unlocks the wallpaper: the button then applies.
        assertTrue(button.getDefaultContent() != "应用")
        setting.requireView().findViewById<View>(R.id.wp_dialog_ok).performClick()
        idle()
        assertNull(page.childFragmentManager.findFragmentByTag("WallpaperSettingDialog"))
        RedPackTestKit.watchVideo(true)
        until { button.getDefaultContent() == "应用" }
        assertEquals("应用", button.getDefaultContent())

        // Apply: the image wallpaper's apply dialog sets the downloaded picture on the home screen.
        LockScreenTipDialog.newInstance().showDialog(activity.supportFragmentManager, "LockScreenTipDialog")
        idle()
        val tip = activity.supportFragmentManager.findFragmentByTag("LockScreenTipDialog") as DialogFragment
        // Both choices wait for the picture, which has arrived. (WallpaperManager itself does not load under
        // this Robolectric, so the set is not run here.)
        assertTrue(tip.requireView().findViewById<View>(R.id.wp_dialog_ok).isEnabled)
        assertTrue(tip.requireView().findViewById<View>(R.id.wp_dialog_cancel).isEnabled)
    }
}
