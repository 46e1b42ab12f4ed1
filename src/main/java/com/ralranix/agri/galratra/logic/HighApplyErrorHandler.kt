/*
 * Passes any error it receives straight to the wrapped onError callback.
 */
package com.ralranix.agri.galratra.logic

class HighApplyErrorHandler(private val onError: (Throwable) -> Unit) : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    onError.invoke(error)
  }
}
