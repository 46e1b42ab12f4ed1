package com.ralranix.agri.mapping.ui.fragment

import app.error.handler.ErrorHandlers
import app.mapping.aitask.AiLandTaskFragment
import app.net.client.RequestResult

/**
 * 加载失败后器UI回调
 */
class AiLandTaskRequestFailedAction(
  private val callback: AiLandTaskFragment.AiLandTaskUpdateCallback,
  private val result: RequestResult<*>
) : Function0<Unit> {
  /**
   * During a refresh the failure is silent: neither endRefreshing() nor the error message runs.
   */
  override fun invoke() {
    // 刷新失败后不清除覆盖物和数据
    if (!callback.refreshing) {
      callback.fragment.refreshVg.endRefreshing()
      ErrorHandlers.handle(result.throwable).also { e ->
        callback.fragment.kit.showLongToast(e)
      }
    }
  }
}
