package com.ralranix.agri.mapping.ui.fragment

import app.error.handler.ErrorHandlers
import app.mapping.aitask.AITaskLandFragment
import app.net.client.RequestResult

/**
 * 请求失败后的UI回调
 */
class AiTaskLandErrorAction(
  private val loadCallback: AITaskLandFragment.AiTaskLandLoadCallback,
  private val result: RequestResult<*>
) :
  Function0<Unit> {
  override fun invoke() {
    // dismiss() runs only when the dialog is added. The error is reported either way.
    if (loadCallback.dialog.isAdded()) loadCallback.dialog.dismiss()
    ErrorHandlers.handle(result.throwable).also { e ->
      loadCallback.fragment.kit.showLongToast(e)
    }
  }

}
