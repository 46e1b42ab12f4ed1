/*
 * Ignores the applied flag and always calls the wrapped onSuccess callback.
 */
package com.ralranix.agri.galratra.logic

class ManualApplySuccessHandler(private val onSuccess: () -> Unit) : (Boolean) -> Unit {
  override fun invoke(applied: Boolean) {
    onSuccess.invoke()
  }
}
