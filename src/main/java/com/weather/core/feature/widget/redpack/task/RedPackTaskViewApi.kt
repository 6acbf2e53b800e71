/*
 * Contract for a view that shows money tasks: it takes the list, a click handler given position
 * and task, and progress updates by position.
 */
package com.weather.core.feature.widget.redpack.task

import app.weather.core.feature.today.data.TodayMoneyTaskList

/** The money-task list of the red-pack screen. */
interface RedPackTaskViewApi {
    fun setTasks(tasks: List<TodayMoneyTaskList.TodayMoneyTask>)

    fun setClickListener(block: (position: Int, data: TodayMoneyTaskList.TodayMoneyTask) -> Unit)

    fun updateProgress(position: Int, finishBlock: (List<TodayMoneyTaskList.TodayMoneyTask>) -> Unit)
}
