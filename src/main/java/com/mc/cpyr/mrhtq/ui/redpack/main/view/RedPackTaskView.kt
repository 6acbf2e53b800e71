/*
 * Shows a list of red-pack money tasks in a RecyclerView inside an inflated data-binding layout,
 * and implements RedPackTaskViewApi. Callers fill the list with setTasks and register a click
 * handler with setClickListener. updateProgress advances one task, rewrites its title and hands
 * the whole list back.
 */
package com.mc.cpyr.mrhtq.ui.redpack.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.weather.core.ext.recycler.applyDefaultStyle
import com.weather.core.feature.widget.redpack.task.RedPackTaskViewApi
import app.redpack.ui.adapter.RedPackAdapter
import app.weather.core.feature.today.data.TodayMoneyTaskList
import com.weather.core.module.ui.R
import app.ui.databinding2.TaskListBinding

class RedPackTaskView : ConstraintLayout, RedPackTaskViewApi {

    /** DataBinding */
    private lateinit var binding: TaskListBinding

    /** Adapter */
    private val adapter by lazy {
        // Created on first access, which happens in setupRecycler. Only taps on item_btn inside a
        // row reach the listener.
        RedPackAdapter(R.layout.item_redpack_task).apply {
            animationEnable = true
            addChildClickViewIds(R.id.item_btn)
            // itemClickBlock is read when the tap happens, so a handler set after setup still
            // receives clicks.
            setOnItemChildClickListener { adapter, view, position ->
                itemClickBlock?.invoke(position, data[position])
            }
        }
    }
    var itemClickBlock: ((position: Int, data: TodayMoneyTaskList.TodayMoneyTask) -> Unit)? =
        null

    fun getData(): List<TodayMoneyTaskList.TodayMoneyTask> = adapter.data

    @JvmOverloads
    constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attr,
        defStyleAttr
    ) {
        // inflateBinding must run first because setupRecycler reads the lateinit binding.
        inflateBinding()
        setupRecycler()
    }

    fun inflateBinding() {
        val binding =
            DataBindingUtil.inflate<TaskListBinding>(
                LayoutInflater.from(context),
                R.layout.view_redpack_task,
                this,
                true
            )
        binding.apply { this@RedPackTaskView.binding = this }
    }

    fun setupRecycler() {
        binding.taskRecv.apply {
            this.layoutManager = LinearLayoutManager(this@RedPackTaskView.context)
            this.applyDefaultStyle()
            this.isFocusable = false
            this.adapter = this@RedPackTaskView.adapter
        }
    }

    override fun setTasks(tasks: List<TodayMoneyTaskList.TodayMoneyTask>) {
        adapter.setList(tasks)
    }

    override fun setClickListener(block: (position: Int, data: TodayMoneyTaskList.TodayMoneyTask) -> Unit) {
        itemClickBlock = block
    }

    /**
     * position must be a valid index into adapter.data.
     */
    override fun updateProgress(position: Int, finishBlock: (List<TodayMoneyTaskList.TodayMoneyTask>) -> Unit) {
        val item =
            adapter.data[position]
        // Adds one step and clamps at the target. For example, with progress 2 and target 3 the
        // task reaches 3/3, and isAward becomes false.
        item.progress = item.progress + 1
        if (item.progress >= item.targetProgress) {
            item.progress = item.targetProgress
            item.isAward = false
        }
        // rewrite the "(progress/target)" suffix of the title
        val k = item.title.indexOf("(")
        if (k != -1) {
            item.title = "${item.title.substring(0, k).trim()} (${item.progress}/${item.targetProgress})"
        }
        // Writes the item back to the adapter so its row is redrawn before finishBlock receives
        // the full list.
        adapter.setData(position, item)
        finishBlock(adapter.data)
    }

}
