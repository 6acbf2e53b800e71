/*
 * Builds a white scrolling column and fills it with one text row per news title, loaded off the
 * main thread. It reports LOADING, then LOADED or ERROR, to ContentLoadMonitor. The channel comes
 * from the lock type picked in LockTypeHolder, and KotsNews.newsPage stays true only while the
 * page is resumed.
 */
package com.app.lock.screen.main.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.app.lock.screen.main.content.ContentLoadMonitor
import com.app.lock.screen.main.content.LoadState
import com.dn.vi.app.base.component.ContentFragment
import com.newsfeed.page.state.KotsNews
import content.feed.ContentFeed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The lock screen's news: the first page of the picked news channel (its extra, else "lock"), from the content service. */
open class NewsFragment : ContentFragment() {
    protected var list: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        // Kept so the load in onViewCreated, and subclasses, can add rows to the column inside the
        // scroll view.
        list = column
        return ScrollView(inflater.context).apply { addView(column) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val item = LockTypeHolder.current().get()
        // The extra is used only for a "news" item. Any other type, no pick, or a news item
        // without an extra all fall back to "lock".
        val channel = item?.extra.takeIf { item?.type == "news" } ?: "lock"
        ContentLoadMonitor.report(LoadState.LOADING)
        // The view lifecycle scope cancels the load when the view is destroyed, so rows are added
        // only while the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            val items = try {
                withContext(Dispatchers.IO) { ContentFeed.load(channel, 0) }
            } catch (e: Exception) {
                ContentLoadMonitor.report(LoadState.ERROR)
                return@launch
            }
            items.forEach { news ->
                list?.addView(TextView(view.context).apply {
                    text = news.title
                    setPadding(32, 24, 32, 24)
                })
            }
            ContentLoadMonitor.report(LoadState.LOADED)
        }
    }

    override fun onResume() {
        super.onResume()
        KotsNews.newsPage = true
    }

    override fun onPause() {
        super.onPause()
        KotsNews.newsPage = false
    }

    companion object {
        @JvmStatic
        fun newInstance(): NewsFragment = NewsFragment()
    }
}
