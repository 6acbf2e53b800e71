/*
 * Builds a console screen as a vertical list of status rows whose data comes from the subclass.
 * When the activity is created, a coroutine awaits loadItems, wraps the items in ConsoleAdapter,
 * sets up the RecyclerView and its divider, and then starts each item's checkState in its own
 * coroutine. Items added through addItem receive their list position and the fragment's listener.
 * When an item calls notifyChanged, its row is redrawn by that position. SimpleConsoleItem loads
 * its summary on the IO dispatcher and then notifies.
 */
package app.props.console

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.lib.android.common.adapter.BaseAdapter
import app.base.lib.android.common.adapter.BaseViewHolder
import app.base.AppContextHolder
import app.base.lib.android.common.util.ScreenUtils
import app.base.lib.android.common.widget.drawable.DividerDrawable
import app.base.lib.android.ui.BaseFragment
import app.proxy.client.appproxy.databinding.PppItemConsoleBinding
import decor.recycler.divider.ItemDivider
import events.core.api.listener.ItemListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.display.util.DensityConverter

/**
 * 控制台 Fragment 抽象基类
 */
abstract class AbsConsoleFragment : BaseFragment() {

    abstract val recyclerView: RecyclerView
    private var cache: HashMap<Any, Any>? = null
    lateinit var adapter: BaseAdapter<ConsoleViewHolder, ConsoleItem>
    /**
     * Takes 85% of the screen width; for example, 1080 px gives 918.
     */
    override val preferredWidth get() = (ScreenUtils.screenWidth() * 0.85f).toInt()

    override fun clearCache() {
        cache?.clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        lifecycleScope.launch {
            // 模板方法：让具体的子类告诉我们 Item 列表是什么
            val items = loadItems()
            // The adapter is assigned before any checkState starts, so itemListener can use the
            // lateinit adapter once items report changes.
            adapter = ConsoleAdapter(requireContext(), items)

            // 统一配置 RecyclerView
            val view = recyclerView
            view.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            view.adapter = adapter
            // 统一配置 Divider
            val divider = ItemDivider(requireContext(), RecyclerView.VERTICAL).apply {
                setDrawable(DividerDrawable(1).apply { setColor(0xFFE9E9E9.toInt()) })
            }
            view.addItemDecoration(divider)
            // 遍历处理联动状态
            items.forEach { item ->
                lifecycleScope.launch {
                    item.checkState()
                }
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * Subtracts 48dp converted to pixels (144 px at density 3), or a raw 48 when no context is
     * attached.
     */
    override val availableHeight: Int
        get() = ScreenUtils.screenHeight() - (context?.let { DensityConverter.dpInt2px(it, 48f) } ?: 48)

    /**
     * 抽象方法：子类必须实现，用来提供不同的数据源
     */
    abstract suspend fun loadItems(): ArrayList<ConsoleItem>

    /**
     * 静态适配器
     */
    class ConsoleAdapter(context: Context, list: List<ConsoleItem>) :
        BaseAdapter<ConsoleViewHolder, ConsoleItem>(context, list) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsoleViewHolder {
            val binding = PppItemConsoleBinding.inflate(layoutInflater, parent, false)
            return ConsoleViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ConsoleViewHolder, position: Int) {
            // A null item leaves the holder unbound.
            getItem(position)?.let { holder.bind(it, position) }
        }
    }

    class ConsoleViewHolder(binding: PppItemConsoleBinding) :
        BaseViewHolder<ConsoleItem, PppItemConsoleBinding>(binding), View.OnClickListener {
        override fun onClick(v: View?) {
            val pos = adapterPosition
            // NO_POSITION means the holder is no longer tied to an adapter row, so the click is
            // dropped.
            if (pos == RecyclerView.NO_POSITION) return
            // Passes the adapter position, not item.index, and reads the item bound at click time.
            binding.item?.onItemClick(v?.context, pos)
        }

        override fun bind(item: ConsoleItem, position: Int) {
            binding.item = item
            binding.root.setOnClickListener(this)
            binding.executePendingBindings()
        }
    }

    abstract class ConsoleItem(var title: CharSequence) {
        var summary: CharSequence = ""
        private var _label: String = ""

        // 首次读取时生成 "序号. 标题:" 并缓存
        val label: String
            get() {
                // Built only on the first read, so later changes to title or index are not
                // reflected. Index 2 with title Proxy gives "3. Proxy:", and an item never given
                // an index gives "0. …".
                if (_label.isEmpty()) {
                    _label = "${index + 1}. $title:"
                }
                return _label
            }

        var index: Int = -1
        var changeListener: ItemListener<ConsoleItem>? = null

        abstract suspend fun checkState()

        open fun onItemClick(context: Context?, index: Int) {}

        val appContext get() = AppContextHolder.getAppContext()

        fun notifyChanged() {
            changeListener?.onChanged(this)
        }
    }

    abstract class SimpleConsoleItem(title: CharSequence) : ConsoleItem(title) {
        /**
         * 子类只需要实现这个获取状态文本的方法，无需关心线程切换和回调
         */
        abstract suspend fun loadSummary(): CharSequence

        override suspend fun checkState() {
            // Only loadSummary runs on IO; the summary assignment and notifyChanged resume on the
            // caller's dispatcher.
            summary = withContext(Dispatchers.IO) {
                loadSummary()
            }
            notifyChanged()
        }
    }

    private val itemListener = object : ItemListener<ConsoleItem> {
        override fun onChanged(item: ConsoleItem?) {
            // Uses item.index as the adapter position, so indexes must match list positions.
            item?.let { adapter.notifyItemChanged(it.index) }

        }
    }

    fun MutableList<ConsoleItem>.addItem(item: ConsoleItem) {
        // Size before add equals the new element's position; for example, the third item gets
        // index 2.
        item.index = this.size
        item.changeListener = itemListener
        add(item)
    }


}
