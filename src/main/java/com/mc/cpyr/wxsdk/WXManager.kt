/*
 * Writes bitmaps to files off the main thread and shares an image file through the WeChat helper
 * singleton. saveBitmap emits the path on the main thread once the file is written. share decodes
 * the image back from the imagePath entry of its params.
 */
package com.mc.cpyr.wxsdk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import social.wechat.WeChatHelper
import java.io.File
import java.io.FileOutputStream

/** Shares pictures to WeChat (type 0: chat, 1: moments) through the WeChat SDK. */
class WXManager(private val context: Context, private val fragment: Fragment) {
    companion object

    /** Writes the bitmap as a JPEG at the path and emits the path. */
    fun saveBitmap(bitmap: Bitmap, path: String): Observable<String> = Observable.fromCallable {
        // Quality 90 of 100; use closes the stream even when compress throws, and the error then
        // reaches the subscriber.
        FileOutputStream(File(path)).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        path
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** Shares the image of params["imagePath"]; false when WeChat is not installed. */
    fun share(type: Int, params: HashMap<String, String>): Boolean {
        val helper = WeChatHelper.getInstance()
        if (!helper.isWxInstalled()) return false
        // A file that cannot be decoded gives false, just as a missing WeChat does.
        val image = BitmapFactory.decodeFile(params["imagePath"]) ?: return false
        helper.shareImage("", "", type, image, null)
        return true
    }
}
