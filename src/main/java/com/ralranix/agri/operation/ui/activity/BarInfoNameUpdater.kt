/*
 * Callback that BarInfoUpdater hands to the field manager's count lookup. It rewrites the contract
 * name label as the name plus the count in parentheses, so "North" with 4 gives "North(4)".
 */
package com.ralranix.agri.operation.ui.activity

import android.widget.TextView
import app.field2.FieldItem
import app.resources.ViewIds

internal class BarInfoNameUpdater(private val updater: BarInfoUpdater,
                                  private val contract: FieldItem)
  : Function1<Long, Unit> {
  override fun invoke(cnt: Long) {
    updater.activity.findViewById<TextView>(ViewIds.tv_contract_name_new).apply {
      text = buildString {
        append(contract.name)
        append('(')
        append(cnt)
        append(')')
      }
    }
  }
}
