/*
 * Deletes every day-work row through the owner's database DAO when run as a task callback, and
 * ignores the task argument.
 */
package com.ralranix.agri.operation.record.ui.viewmodel

import com.ralranix.agri.common.executor.SingleTask
import app.record.daywork.viewmodel.DayWorkViewModel as DayViewModel

class DeleteAllAction(private val owner: DayViewModel) : (SingleTask<*>) -> Unit {

    override fun invoke(task: SingleTask<*>) {
        val dao = owner.database.dayWordDao
        dao.delete(dao.all)
    }
}
