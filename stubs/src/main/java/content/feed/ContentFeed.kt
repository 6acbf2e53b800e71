// Stand-in: the outside news and video content service. It serves pages of items made from the
// request (channel, page, size) and the feed page that lists them; it has no network.
package content.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment

object ContentFeed {
    const val PAGE_SIZE = 20
    /** The channel served to a request that names none. */
    const val DEFAULT_CHANNEL = "recommend"

    data class Item(val id: String, val channel: String, val title: String)

    /** The channel a flag names, or null for a blank flag. */
    fun channel(flag: String?): String? = flag?.trim()?.takeIf { it.isNotEmpty() }

    /** The page of the channel's items; a blank channel or a bad page is refused. */
    fun load(channel: String, page: Int, size: Int = PAGE_SIZE): List<Item> {
        require(channel.isNotBlank()) { "no channel" }
        require(page >= 0 && size > 0) { "bad page $page/$size" }
        return List(size) { i ->
            val n = page * size + i
            Item("$channel:$n", channel, "$channel ${n + 1}")
        }
    }

    /** The service's feed page of the channel; a lazy page loads when first shown. */
    fun fragment(channel: String, lazy: Boolean): Fragment = FeedFragment().apply {
        arguments = Bundle().apply {
            putString("channel", channel)
            putBoolean("lazy", lazy)
        }
    }
}

/** The service's feed page: the channel's first page of items, one row each. */
class FeedFragment : Fragment() {
    private var list: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        list = column
        return ScrollView(inflater.context).apply { addView(column) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (arguments?.getBoolean("lazy") != true) fill()
    }

    override fun onResume() {
        super.onResume()
        fill()
    }

    private fun fill() {
        val column = list ?: return
        if (column.childCount > 0) return
        val channel = arguments?.getString("channel").orEmpty()
        ContentFeed.load(channel, 0).forEach { item ->
            column.addView(TextView(column.context).apply {
                text = item.title
                tag = item.id
                setPadding(24, 24, 24, 24)
            })
        }
    }
}
