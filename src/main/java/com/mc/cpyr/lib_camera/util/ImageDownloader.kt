/*
 * HTTP download helpers that share one OkHttpClient. downloadImage blocks its caller and returns a
 * decoded bitmap. downloadVideo queues work on one background thread, streams the body to a
 * temporary file, and posts progress and the outcome to the main thread.
 */
package com.mc.cpyr.lib_camera.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.Executors

/** Fetches wallpapers over HTTP: an image into a bitmap, a video into a file. */
object ImageDownloader {
    private val client = OkHttpClient()
    /**
     * With a single thread, video downloads run one after another in the order they were
     * requested.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    /** The picture at url, or null when it cannot be fetched or decoded. Blocks: call it off the main thread. */
    @JvmStatic
    fun downloadImage(url: String): Bitmap? = try {
        // use closes the response on every path. A failed status, a missing body, or bytes
        // BitmapFactory cannot decode all give null.
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) null else response.body?.byteStream()?.let { BitmapFactory.decodeStream(it) }
        }
    } catch (e: Exception) {
        DebugLogger.instance.logger().log("image download failed: ${e.message}")
        null
    }

    /**
     * Fetches the video at url into the file at path, in the background; the callback hears, on the main
     * thread, the percentage done and whether the file is complete (false on failure).
     */
    @JvmStatic
    fun downloadVideo(url: String, path: String, callback: (Int, Boolean) -> Unit) {
        executor.execute {
            val ok = try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    // return@use leaves only the lambda, so ok becomes false and the final failure
                    // callback still runs.
                    if (!response.isSuccessful || body == null) return@use false
                    // Is -1 when the server sends no length; in that case no progress is posted
                    // until the end.
                    val total = body.contentLength()
                    val target = File(path)
                    // Bytes go to path.part first, so the target file appears only after the whole
                    // body has been written.
                    val part = File("$path.part")
                    part.outputStream().use { out ->
                        val input = body.byteStream()
                        val buffer = ByteArray(8192)
                        var done = 0L
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            out.write(buffer, 0, n)
                            done += n
                            if (total > 0) {
                                // For example, 250 of 1000 bytes gives 25. Progress is posted
                                // after each chunk of up to 8192 bytes.
                                val percent = (done * 100 / total).toInt()
                                main.post { callback(percent, false) }
                            }
                        }
                    }
                    // The rename's result is the block's value, so ok is true only when the
                    // finished file is in place.
                    part.renameTo(target)
                }
            } catch (e: Exception) {
                DebugLogger.instance.logger().log("video download failed: ${e.message}")
                false
            }
            // Always the last callback: (100, true) on success, (0, false) otherwise.
            main.post { callback(if (ok) 100 else 0, ok) }
        }
    }
}
