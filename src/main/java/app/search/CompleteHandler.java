package app.search;

import app.geo.coordinates.task.BaseTask;

public final class CompleteHandler<T> implements BaseTask.Callback {
  public final DeviceSearch owner;

  public CompleteHandler(DeviceSearch owner) {
    this.owner = owner;
  }

  /**
   * Reports the end of the search to the listener.
   *
   * @param object the task result
   */
  @Override public void onResult(Object object) {
    // onComplete fires whatever the value. A non-Boolean result throws ClassCastException here.
    Boolean isComplete = (Boolean) object;

    owner.listener.onComplete();
  }
}
