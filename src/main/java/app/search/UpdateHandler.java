/*
 * Unpacks each SearchUpdate from the task's progress stream and passes it on to the owning
 * search's listener. A device goes to onDeviceFound and a message to onMessage.
 */
package app.search;

import app.geo.coordinates.task.BaseTask;

public final class UpdateHandler<T> implements BaseTask.Callback {
  public final DeviceSearch owner;

  public UpdateHandler(DeviceSearch owner) {
    this.owner = owner;
  }

  /**
   * Forwards a search update to the listener.
   *
   * @param result the search update
   */
  @Override public void onResult(Object result) {
    DeviceSearch.SearchTask.SearchUpdate update =
        (DeviceSearch.SearchTask.SearchUpdate) result;

    // A null update is ignored.
    if (update == null) return;

    // The two checks are independent. An update carrying both a device and a message reports the
    // device first, then the message.
    if (update.device != null) {
      owner.listener.onDeviceFound(update.device);
    }
    if (update.message != null) {
      owner.listener.onMessage(update.code, update.message);
    }
  }
}
