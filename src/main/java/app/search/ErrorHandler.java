package app.search;

import app.geo.coordinates.task.BaseTask;

public final class ErrorHandler<T> implements BaseTask.Callback {
  public final DeviceSearch owner;

  public ErrorHandler(DeviceSearch owner) {
    this.owner = owner;
  }

  /**
   * Reports a task error to the listener.
   *
   * @param object the error
   */
  @Override public void onResult(Object object) {
    // The object must be a Throwable, otherwise this cast throws.
    Throwable e = (Throwable) object;
    owner.listener.onError(e);
  }
}
